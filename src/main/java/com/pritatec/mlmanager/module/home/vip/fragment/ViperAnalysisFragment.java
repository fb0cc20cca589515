/*
 * Shows one member's analysis: spending, exercise frequency, favourite course types, card
 * balances, top coaches and chosen courses. onCreateView reads the shop's VIP flag, wires the
 * views through initView and copies puserId from the host activity. On first visibility
 * requestFeedBackList checks the "viper_analysis" permission, posts puserId to
 * "placeUser.getAnalysisV2" and fills every view from the response's retData. isVip decides
 * throughout whether real values or masked placeholders such as "****" are shown. Views and
 * adapters must exist before the response arrives, because the success handler writes to them
 * directly.
 */
package com.pritatec.mlmanager.module.home.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.LessonFeeReportBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.bean.ViperLikeCourseBean;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperChooseCourseAdater;
import com.pritatec.mlmanager.module.home.vip.adapter.ViperLikeCourseAdapter;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperAnalysisFragment extends BasePageFragment {

    private TextView tvVip;
    private LinearLayout layoutService;
    private LinearLayout layoutTeacher;
    private RecyclerView rvCourseTypeList;
    private RecyclerView recyclerView;

    private TextView tvCostRank, tvCostStart, tvCostNum, tvCostAvg;
    private TextView tvUseRank, tvUseStart, tvUseAllNum, tvUseNum, tvUseAvg;
    private TextView tvTeacherOther;

    /**
     * Created with the field and attached in initView to rvCourseTypeList; it receives the parsed
     * courseTypeList on every successful response.
     */
    private ViperLikeCourseAdapter mViperLikeCourseAdapter = new ViperLikeCourseAdapter();


    /**
     * Created in initView on a flow layout; the success handler fills it only when isVip is true.
     */
    private ViperChooseCourseAdater mAdapter;
    /**
     * Starts empty and is overwritten in onCreateView from the host activity, so the request
     * carries the activity's value.
     */
    String puserId = "";
    /**
     * Read once per view creation; it decides the masking for every view filled later.
     */
    boolean isVip = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viper_analysis, container, false);

        // Must be read before initView, which uses it to choose whether the upgrade banner is
        // visible.
        isVip = MyApplication.isVipShop();
        initView(view);
        // The cast requires the host to be ViperDetailActivity; any other host throws
        // ClassCastException here.
        puserId = ((ViperDetailActivity) getActivity()).puserId;
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // initTime has an empty body, so only requestFeedBackList does work in this method.
        initTime();
        requestFeedBackList();
    }

    private void initView(View view) {
        tvVip = view.findViewById(R.id.tv_vip);
        layoutService = view.findViewById(R.id.layout_service);
        layoutTeacher = view.findViewById(R.id.layout_teacher);
        rvCourseTypeList = view.findViewById(R.id.rvCourseTypeList);
        recyclerView = view.findViewById(R.id.recyclerView);

        tvCostRank = view.findViewById(R.id.tv_cost_rank);
        tvCostStart = view.findViewById(R.id.tv_cost_start);
        tvCostNum = view.findViewById(R.id.tv_cost_num);
        tvCostAvg = view.findViewById(R.id.tv_cost_avg);
        tvUseRank = view.findViewById(R.id.tv_use_rank);
        tvUseStart = view.findViewById(R.id.tv_use_start);
        tvUseAllNum = view.findViewById(R.id.tv_use_all_num);
        tvUseNum = view.findViewById(R.id.tv_use_num);
        tvUseAvg = view.findViewById(R.id.tv_use_avg);
        tvTeacherOther = view.findViewById(R.id.tv_teacher_other);

        // Tapping the banner asks MyApplication to show its VIP message, labelled with this
        // feature's title.
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.app.showVipMsg("会员分析");
            }
        });

        // VIP shops see real data, so the banner is hidden for them.
        tvVip.setVisibility(isVip ? View.GONE : View.VISIBLE);

        // A flow layout wraps the chosen-course items onto several lines; auto-measure lets the
        // RecyclerView size itself to that content.
        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ViperChooseCourseAdater(getActivity());
        mAdapter.bindToRecyclerView(recyclerView);


        rvCourseTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseTypeList.setAdapter(mViperLikeCourseAdapter);
    }

    /**
     * Rebuilds layoutService from scratch, with one row per card, so repeated responses never
     * stack rows. A null list or a non-numeric cost throws, and the exception is caught by the
     * caller's try block.
     */
    void addServiceView(List<ViperCardBean> list) {
        layoutService.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ViperCardBean bean = list.get(i);

            // Inflating without a parent drops the layout_ attributes on the item's root view;
            // addView then applies default parameters.
            View view = getLayoutInflater().inflate(R.layout.item_viper_service_cost, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_value = view.findViewById(R.id.tv_value);
            ProgressBar progress = view.findViewById(R.id.progress);
            TextView rate = view.findViewById(R.id.rate);

            tv_name.setText(isVip ? bean.cardName : "****");
            // The remaining value is floor(costFirst - costCurrent) as a double, so 1000 and 250.5
            // display as "剩余:749.0".
            tv_value.setText("剩余:" + (Math.floor(Float.valueOf(bean.costFirst) - Float.valueOf(bean.costCurrent))));
            progress.setMax(100);
            // Only the secondary progress is set, against a maximum of 100, so costRatio is
            // treated as a percentage.
            progress.setSecondaryProgress(StringUtil.toInt(bean.costRatio));
            // A ratio of "37.8" is floored to 37.0 and displays as "37.0%".
            rate.setText(Math.floor(Float.valueOf(bean.costRatio)) + "%");

            layoutService.addView(view);
        }
    }

    /**
     * Adds one row per top coach in list order. Only names are masked for non-VIP shops; lesson
     * counts and ratios are always shown.
     */
    void addTeacherView(List<LessonFeeReportBean.CourseItemBean> list) {
        layoutTeacher.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            LessonFeeReportBean.CourseItemBean bean = list.get(i);

            View view = getLayoutInflater().inflate(R.layout.item_viper_choose_teacher, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_times = view.findViewById(R.id.tv_times);
            TextView tv_rate = view.findViewById(R.id.tv_rate);

            tv_name.setText(isVip ? bean.employeName : "****");
            tv_times.setText(bean.courseNum + "次");
            tv_rate.setText(bean.courseRatio + "%");

            // Rank icons cover only the first three rows; later rows keep the image defined in the
            // item layout.
            if (i == 0) {
                icon.setImageResource(R.drawable.coach_1);
            } else if (i == 1) {
                icon.setImageResource(R.drawable.coach_2);
            } else if (i == 2) {
                icon.setImageResource(R.drawable.coach_3);
            }

            layoutTeacher.addView(view);
        }
    }


    private void initTime() {

    }

    public void requestFeedBackList() {
        // Without the permission, no request is sent and every view keeps its layout text.
        if (!MyApplication.placeHasPower("viper_analysis")) {
            showMsg("权限不足");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("puserId", puserId);
        NetTools.shared().post((BaseActivity) getActivity(), "placeUser.getAnalysisV2", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                // Any other retCode leaves all views unchanged, and no message is shown.
                if (object.getString("retCode").equals("200")) {
                    // A missing key or a parse failure anywhere below stops the update at that
                    // point. Views set before the failure keep their new values, and the rest keep
                    // their old ones.
                    try {
                        String placeAvgMoney = object.getJSONObject("retData").getJSONObject("consumeInfo").getString("placeAvgMoney");
                        String userAvgMoney = object.getJSONObject("retData").getJSONObject("consumeInfo").getString("userAvgMoney");
                        String starLevel = object.getJSONObject("retData").getJSONObject("consumeInfo").getString("starLevel");
                        String exceedRatio = object.getJSONObject("retData").getJSONObject("consumeInfo").getString("exceedRatio");

                        tvCostAvg.setText(!isVip ? "****" : placeAvgMoney);
                        tvCostNum.setText(!isVip ? "****" : userAvgMoney);
                        if (isVip) {
                            // The comparison is on the string, so only exactly "0" counts as no
                            // spending; "0.0" would display as "超过0.0%的会员".
                            if (exceedRatio.equals("0")) {
                                tvCostRank.setText("还没有消费过~");
                            } else {
                                tvCostRank.setText("超过" + exceedRatio + "%的会员");
                            }

                            // Only levels "1" through "5" are mapped. Any other value leaves
                            // tvCostStart with whatever text it had before.
                            switch (starLevel) {
                                case "1":
                                    tvCostStart.setText("★☆☆☆☆");
                                    break;
                                case "2":
                                    tvCostStart.setText("★★☆☆☆");
                                    break;
                                case "3":
                                    tvCostStart.setText("★★★☆☆");
                                    break;
                                case "4":
                                    tvCostStart.setText("★★★★☆");
                                    break;
                                case "5":
                                    tvCostStart.setText("★★★★★");
                                    break;
                            }
                        } else {
                            // Non-VIP shops always see empty stars, whatever level the server
                            // returns.
                            tvCostRank.setText("****");
                            tvCostStart.setText("☆☆☆☆☆");
                        }

                        String userTotalNum = object.getJSONObject("retData").getJSONObject("exerciseInfo").getString("userTotalNum");
                        String placeAvgNum = object.getJSONObject("retData").getJSONObject("exerciseInfo").getString("placeAvgNum");
                        String userAvgNum = object.getJSONObject("retData").getJSONObject("exerciseInfo").getString("userAvgNum");
                        String starLevelV = object.getJSONObject("retData").getJSONObject("exerciseInfo").getString("starLevel");

                        tvUseAllNum.setText(isVip ? userTotalNum : "****");
                        // When masked, the unit suffix is kept, so the text reads "**天/次".
                        tvUseAvg.setText((isVip ? placeAvgNum : "**") + "天/次");
                        tvUseNum.setText((isVip ? userAvgNum : "**") + "天/次");
                        String exceedRatioV = object.getJSONObject("retData").getJSONObject("exerciseInfo").getString("exceedRatio");

                        if (isVip) {
                            if (exceedRatioV.equals("0")) {
                                tvUseRank.setText("还没有练习过~");
                            } else {
                                tvUseRank.setText("超过" + exceedRatioV + "%的会员");
                            }
                            // Uses the same five-level mapping as the spending stars; unmatched
                            // levels again leave the previous text.
                            switch (starLevelV) {
                                case "1":
                                    tvUseStart.setText("★☆☆☆☆");
                                    break;
                                case "2":
                                    tvUseStart.setText("★★☆☆☆");
                                    break;
                                case "3":
                                    tvUseStart.setText("★★★☆☆");
                                    break;
                                case "4":
                                    tvUseStart.setText("★★★★☆");
                                    break;
                                case "5":
                                    tvUseStart.setText("★★★★★");
                                    break;
                            }
                        } else {
                            tvUseRank.setText("****");
                            tvUseStart.setText("☆☆☆☆☆");
                        }
                        String courseTypeList = object.getJSONObject("retData").getString("courseTypeList");
                        // Parsing of the course types is delegated to ViperLikeCourseBean;
                        // setNewData replaces the adapter's previous list.
                        List<ViperLikeCourseBean> list = ViperLikeCourseBean.arrayFromData(courseTypeList);
                        mViperLikeCourseAdapter.setNewData(list);

                        String cardCostList = object.getJSONObject("retData").getString("cardCostList");
                        // cardCostList arrives as a JSON string and is mapped field by field onto
                        // ViperCardBean.
                        List<ViperCardBean> list2 = JSON.parseArray(cardCostList, ViperCardBean.class);
                        addServiceView(list2);

                        String topList = object.getJSONObject("retData").getJSONObject("coachInfo").getString("topList");
                        // topList holds only the ranked coaches; lessons with every other teacher
                        // are summed separately under "other".
                        List<LessonFeeReportBean.CourseItemBean> list3 = JSON.parseArray(topList, LessonFeeReportBean.CourseItemBean.class);
                        addTeacherView(list3);

                        String courseNum = object.getJSONObject("retData").getJSONObject("coachInfo").getJSONObject("other").getString("courseNum");
                        String courseRatio = object.getJSONObject("retData").getJSONObject("coachInfo").getJSONObject("other").getString("courseRatio");
                        // For a non-VIP shop this reads "其他老师上课**次，占**%", masking both numbers.
                        tvTeacherOther.setText("其他老师上课" + (!isVip ? "**" : courseNum) + "次，占" + (!isVip ? "**" : courseRatio) + "%");

                        // For non-VIP shops the chosen-course list is never filled, so that
                        // section stays empty.
                        if (isVip) {
                            String courseTopList = object.getJSONObject("retData").getString("courseTopList");
                            List<CourseBean> list4 = JSON.parseArray(courseTopList, CourseBean.class);
                            mAdapter.setNewData(list4);
                        }
                    } catch (Exception e) {
                        // Errors are only logged; the user sees no indication that the analysis is
                        // incomplete.
                        LogUtils.d(e.toString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }
        });
    }
}
