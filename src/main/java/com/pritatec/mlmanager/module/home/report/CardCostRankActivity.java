/*
 * Shows a ranking of members by booking count for the current place, filtered by a date range and
 * a course type. getDepleteUserData posts those filters, puts the first three returned members
 * into a podium in the list header, and hands the rest to the adapter. The "筛选" title action opens
 * the filter screen with the current values. Its result replaces startDate, endDate and
 * courseType, updates the header range and reloads. Pull-to-refresh reloads after a one-second
 * delay, and endRefresh stops the spinner.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.UserRankBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.IFilterPageResult;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.report.adapter.UserRankAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardCostRankActivity extends BaseActivity {

    /**
     * Initial range comes from DateUtil with argument 0. Both ends are sent as-is and shown in the
     * header joined by "至".
     */
    private String startDate = DateUtil.getMonthFirstDay(0);
    private String endDate = DateUtil.getMonthEndDay(0);

    private RecyclerView userRecycleView;
    private TextView tvUserHeader;
    private UserRankAdapter userAdapter;
    private ImageView fUserImg;
    private TextView tvFUserName;
    private TextView tvFUserValue;
    private ImageView sUserImg;
    private TextView tvSUserName;
    private TextView tvSUserValue;
    private ImageView tUserImg;
    private TextView tvTUserName;
    private TextView tvTUserValue;



    private SwipeRefreshLayout springView;
    /**
     * Empty by default, and sent empty until a filter result sets it.
     */
    private String courseType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_cost_rank);
        initView();
        // Loads after initView because the response handler writes into header views and
        // endRefresh needs springView.
        getDepleteUserData();
    }

    private void initView() {
        initTitleAndRightText("约课排行","筛选");
        initUserRankView();
        springView = findViewById(R.id.swipe_refresh_layout);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads one second after the pull. The spinner stays until the request's handler
                // calls endRefresh.
                Handler m = new Handler();
                m.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDepleteUserData();
                    }
                },1000);
            }
        });
    }
    private void initUserRankView(){
        userRecycleView = findViewById(R.id.choose_place_recycler);
        userRecycleView.setLayoutManager(new LinearLayoutManager(this));

        userAdapter = new UserRankAdapter();
        userAdapter.bindToRecyclerView(userRecycleView);

        // The header holds the top-three podium and the range text. It is added before any data so
        // it stays above the list rows.
        View headerView = getLayoutInflater().inflate(R.layout.header_rank_viper,null);
        userAdapter.addHeaderView(headerView);

        tvUserHeader = headerView.findViewById(R.id.tv_date);
        tvUserHeader.setText(startDate+"至"+endDate);

        TextView tvDateName = headerView.findViewById(R.id.tv_date_name);
        tvDateName.setText("会员约课排行");

        fUserImg =  headerView.findViewById(R.id.iv_user_first);
        sUserImg =  headerView.findViewById(R.id.iv_user_second);
        tUserImg =  headerView.findViewById(R.id.iv_user_third);

        tvFUserName = headerView.findViewById(R.id.tv_name_first);
        tvSUserName = headerView.findViewById(R.id.tv_name_second);
        tvTUserName = headerView.findViewById(R.id.tv_name_third);

        tvFUserValue = headerView.findViewById(R.id.tv_value_first);
        tvSUserValue = headerView.findViewById(R.id.tv_value_second);
        tvTUserValue = headerView.findViewById(R.id.tv_value_third);

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Joined with "~" so the filter result can be split back into start and end the same way,
        // e.g. "start~end".
        String date = startDate+"~"+endDate;
        new FliterPageUtils()
                .addFilterItem(FilterItemType.DATE, date)
                .addFilterItem(FilterItemType.COURSE_TYPE, courseType)
                .start(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, new IFilterPageResult() {
            @Override
            public void onFilterResult(HashMap<FilterItemType, ListSelectorItemData> map) {

                // The range is updated only when the returned value contains "~". Otherwise the
                // previous start and end are kept.
                String date = map.get(FilterItemType.DATE).getItemValue();
                if (!StringUtil.isEmpty(date)&&date.contains("~")){
                    String[] item = date.split("~");
                    startDate = item[0];
                    endDate = item[1];
                }
                // Course type is replaced unconditionally, including with an empty value.
                courseType = map.get(FilterItemType.COURSE_TYPE).getItemValue();
                // Header text is refreshed before reloading, so it shows the new range even if the
                // request fails.
                tvUserHeader.setText(startDate+"至"+endDate);
                getDepleteUserData();
            }
        });
    }

    /**
     * 会员约课排行列表
     */
    private void getDepleteUserData(){
        // Posts place, range and course type to placeStatistics.getDepleteUserData.
        Map<String, String> param = new HashMap<>();
        param.put("placeId", MyApplication.getPlaceId());
        param.put("startDate", startDate);
        param.put("endDate", endDate);
        param.put("courseType", courseType);
        NetTools.shared().post(this,"placeStatistics.getDepleteUserData", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode,JSONObject response) {
                endRefresh();
                // Only retCode "200" with retData updates the screen, and the ranking is read from
                // retData.reserveList.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    JSONObject object = response.getJSONObject("retData");
                    List<UserRankBean> userList = JSON.parseArray(object.getString("reserveList"), UserRankBean.class);
                    // Each remove(0) takes the next top entry off the list. With 5 entries, three
                    // fill the podium and 2 are left for the list. With 2 entries, the third slot
                    // is reset to "-" and the list is empty.
                    if (userList.size()>0){
                        UserRankBean bean = userList.remove(0);
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, bean.avatarUrl,fUserImg);
                        // Nickname, when present, follows the true name in grey, the same way in
                        // all three slots.
                        if (ObjectUtils.isNotEmpty(bean.nickName) ){
                            SpanUtils.with(tvFUserName)
                                    .append(bean.trueName)
                                    .append("("+bean.nickName+")")
                                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                                    .create();
                        }else {
                            tvFUserName.setText(bean.trueName);
                        }
                        tvFUserValue.setText(bean.reserveNum+"次");
                    }else {
                        // An empty slot gets an empty image URL and dashes, so a previous result
                        // does not linger.
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, "",fUserImg);
                        tvFUserName.setText("-");
                        tvFUserValue.setText("-次");
                    }
                    if (userList.size()>0){
                        UserRankBean bean = userList.remove(0);
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, bean.avatarUrl,sUserImg);
                        if (ObjectUtils.isNotEmpty(bean.nickName) ){
                            SpanUtils.with(tvSUserName)
                                    .append(bean.trueName)
                                    .append("("+bean.nickName+")")
                                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                                    .create();
                        }else {
                            tvSUserName.setText(bean.trueName);
                        }
                        tvSUserValue.setText(bean.reserveNum+"次");
                    }else {
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, "",sUserImg);
                        tvSUserName.setText("-");
                        tvSUserValue.setText("-次");
                    }
                    if (userList.size()>0){
                        UserRankBean bean = userList.remove(0);
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, bean.avatarUrl,tUserImg);
                        if (ObjectUtils.isNotEmpty(bean.nickName) ){
                            SpanUtils.with(tvTUserName)
                                    .append(bean.trueName)
                                    .append("("+bean.nickName+")")
                                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                                    .create();
                        }else {
                            tvTUserName.setText(bean.trueName);
                        }
                        tvTUserValue.setText(bean.reserveNum+"次");
                    }else {
                        ImageLoaderManager.loadImage(CardCostRankActivity.this, "",tUserImg);
                        tvTUserName.setText("-");
                        tvTUserValue.setText("-次");
                    }
                    // By now userList holds only ranks from fourth down, because the top three
                    // were removed above.
                    userAdapter.setNewData(userList);


                }
            }

            @Override
            public void onFailure(int statusCode,String msg) {
                // The spinner also stops on failure, and the previous ranking stays on screen.
                endRefresh();
            }
        });
    }

    @Override
    public void endRefresh() {
        // Called from onSuccess before retCode is checked, so any response stops the spinner.
        springView.setRefreshing(false);
    }
}
