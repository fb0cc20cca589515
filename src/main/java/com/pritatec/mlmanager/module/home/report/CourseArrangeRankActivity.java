/*
 * Shows schedule rankings on two ViewPager pages, one by course and one by coach, each a
 * RecyclerView list filled from its own endpoint. Both requests share the fields startDate,
 * endDate, order and courseType. The sort sheet sets order, and the filter page sets the date
 * range and course type. Page selection, pull-to-refresh, sorting and the filter result each start
 * requests chosen by pager.getCurrentItem(). Both request handlers stop the shared
 * SwipeRefreshLayout on success and on failure.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CourseRankBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.report.adapter.CoachArrangeAdapter;
import com.pritatec.mlmanager.module.report.adapter.CourseArrangeAdapter;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排课分析
 */
public class CourseArrangeRankActivity extends BaseActivity {
    /**
     * Page index 0 is the course list and index 1 the coach list; this follows the order of
     * viewList and getPageTitle.
     */
    ViewPager pager;

    private SmartTabLayout tabLayout;
    private SwipeRefreshLayout springView;
    private CourseArrangeAdapter courseAdapter;
    private CoachArrangeAdapter coachAdapter;

    /**
     * The order matters: the course view is added first and the coach view second, matching the
     * page titles and the switch cases on page index.
     */
    private List<View> viewList = new ArrayList<>();

    private RecyclerView courseRecycleView;
    private RecyclerView coachRecycleView;

    /**
     * Defaults to the current month until the filter page returns a range.
     */
    private String startDate = DateUtil.getMonthFirstDay(0);
    private String endDate = DateUtil.getMonthEndDay(0);
    /**
     * Server sort key; sortRank sets it to total_num_desc, success_ratio_desc or sign_ratio_desc.
     */
    private String order = "total_num_desc";
    /**
     * Starts empty and is sent unchanged with every request until the filter result overwrites it.
     */
    private String courseType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_rank);
        initView();

        // Only the course list is requested at start; the coach request is sent by one of the
        // later triggers.
        requestCourseData();
    }

    /**
     * Action sheet with three options; each stores its sort key in order, which both requests
     * send, then branches on the current page to reload.
     */
    private void sortRank() {
        new UIActionSheet.Builder(this)
                .addOption("排课次数排序", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        order = "total_num_desc";
                        switch (pager.getCurrentItem()) {
                            case 0:
                                requestCourseData();
                            case 1:
                                requestCoachData();
                                break;
                        }
                    }
                })
                .addOption("成课率排序", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        order = "success_ratio_desc";
                        switch (pager.getCurrentItem()) {
                            case 0:
                                requestCourseData();
                            case 1:
                                requestCoachData();
                                break;
                        }
                    }
                })
                .addOption("上座率排序", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        order = "sign_ratio_desc";
                        switch (pager.getCurrentItem()) {
                            case 0:
                                requestCourseData();
                            case 1:
                                requestCoachData();
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * The right title text (tv_right) opens the filter through onRightTextClick, while tv_right_0
     * is set up here as the sort button.
     */
    private void initView() {
        initTitleAndRightText("排课分析", "筛选");
        TextView tvRight = findViewById(R.id.tv_right_0);
        tvRight.setText("排序");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortRank();
            }
        });
        // The pages are built before the adapter is set, because MAdapter reads viewList for its
        // count and views.
        viewList.add(getCourseRankView());
        viewList.add(getCoachRankView());
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        tabLayout = findViewById(R.id.viewpagertab);
        // The tab labels come from MAdapter.getPageTitle.
        tabLayout.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page reloads by its index, so a tab switch refetches with the
                // current filters and order.
                switch (i) {
                    case 0:
                        requestCourseData();
                    case 1:
                        requestCoachData();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        springView = findViewById(R.id.swipe_refresh_layout);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted 1000 ms later; the spinner keeps turning until a request
                // handler calls endRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (pager.getCurrentItem()) {
                            case 0:
                                requestCourseData();
                            case 1:
                                requestCoachData();
                                break;
                        }
                    }
                }, 1000L);
            }
        });
    }

    private View getCourseRankView() {
        // Both pages inflate the same layout, so each findViewById call is made on its own
        // inflated view to reach that page's list.
        View customerView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        courseRecycleView = customerView.findViewById(R.id.choose_place_recycler);
        courseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        courseAdapter = new CourseArrangeAdapter();
        courseAdapter.bindToRecyclerView(courseRecycleView);
        return customerView;
    }

    private View getCoachRankView() {
        View view = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        coachRecycleView = view.findViewById(R.id.choose_place_recycler);
        coachRecycleView.setLayoutManager(new LinearLayoutManager(this));
        coachAdapter = new CoachArrangeAdapter();
        coachAdapter.bindToRecyclerView(coachRecycleView);
        return view;
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The filter page receives the range as "start~end" plus the current courseType.
        String startAndEndDate = startDate + "~" + endDate;
        new FliterPageUtils().addFilterItem(FilterItemType.DATE, startAndEndDate).addFilterItem(FilterItemType.COURSE_TYPE, courseType).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty date value, or one without "~", keeps the old range; courseType is always
        // replaced by the COURSE_TYPE entry's value.
        FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, map -> {
            ListSelectorItemData startAndEndDate = map.get(FilterItemType.DATE);
            String itemValue = startAndEndDate.getItemValue();
            if (!StringUtil.isEmpty(itemValue) && itemValue.contains("~")) {
                String[] split = itemValue.split("~");
                startDate = split[0];
                endDate = split[1];
            }

            courseType = map.get(FilterItemType.COURSE_TYPE).getItemValue();

            switch (pager.getCurrentItem()) {
                case 0:
                    requestCourseData();
                case 1:
                    requestCoachData();
                    break;
            }
        });
    }

    /**
     * Serves the prebuilt views from viewList instead of creating them. instantiateItem adds the
     * view and returns it as the page key, which isViewFromObject compares by identity, and
     * destroyItem removes that same view.
     */
    public class MAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow viewList order: index 0 is courses and index 1 is coaches; any other
            // index gets an empty title.
            switch (position) {
                case 0:
                    return "课程";
                case 1:
                    return "教练";
                default:
                    return "";
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    private void requestCourseData() {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("order", order);
        params.put("courseType", courseType);
        NetTools.shared().post(this, "placeStatistics.getScheduleAnalysis", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Called before the retCode check, so the spinner stops even when the response is
                // not 200.
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    String courseData = response.getString("retData");
                    // retData is parsed as a JSON array of CourseRankBean; the list only changes
                    // when retCode is "200" and retData is present.
                    List<CourseRankBean> courseRankBeans = JSON.parseArray(courseData, CourseRankBean.class);
                    courseAdapter.setNewData(courseRankBeans);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                endRefresh();
            }
        });
    }

    private void requestCoachData() {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("order", order);
        params.put("courseType", courseType);
        NetTools.shared().post(this, "placeStatistics.getScheduleCoachAnalysis", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    String retData = response.getString("retData");
                    // The coach endpoint's array is parsed with the same CourseRankBean class as
                    // the course list.
                    List<CourseRankBean> courseRankBeans = JSON.parseArray(retData, CourseRankBean.class);
                    coachAdapter.setNewData(courseRankBeans);
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                endRefresh();
            }
        });
    }

    @Override
    public void endRefresh() {
        springView.setRefreshing(false);
    }
}
