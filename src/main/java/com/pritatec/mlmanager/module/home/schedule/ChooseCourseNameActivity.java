/*
 * Lets the user pick one course of the requested type for the current place from a paged,
 * searchable list. Tapping a row returns the CourseBean under the extra bean and finishes the
 * activity. Pull-to-refresh, search and any RESULT_OK return from the footer's course editor all
 * call onRefresh, which resets paging and reloads page 1. Load-more fetches the next page.
 * pageIndex is the state shared between these paths and the network callback.
 */
package com.pritatec.mlmanager.module.home.schedule;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.databinding.ActivityChooseCourseNameBinding;
import com.pritatec.mlmanager.module.home.courseManager.course.CourseEditActivity;
import com.pritatec.mlmanager.module.home.schedule.adapter.CourseChooseAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCourseNameActivity extends ViewBindingActivity<ActivityChooseCourseNameBinding> {

    private CourseChooseAdapter leftAdapter;

    /**
     * Taken from the launching intent and sent unchanged in every list request.
     */
    private String courseType;

    /**
     * The 1-based number of the next page to request. It is reset to 1 by onRefresh and advanced
     * only after a successful response.
     */
    private int pageIndex = 1;

    /**
     * Sent as the request size and also used to detect the last page, since a shorter reply ends
     * paging.
     */
    private int pageSize = 20;

    @Override
    public ActivityChooseCourseNameBinding getViewBinding() {
        return ActivityChooseCourseNameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleLayout("选择课程");

        courseType = getIntent().getStringExtra("courseType");

        mViewBinding.choosePlaceRecycler.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new CourseChooseAdapter(this);
        leftAdapter.bindToRecyclerView(mViewBinding.choosePlaceRecycler);
        leftAdapter.addFooterView(getLayoutInflater().inflate(R.layout.layout_footer_choose_course, null));

        // The footer opens the course editor with request code 10. A successful return reloads the
        // list so a newly created course can appear.
        leftAdapter.getFooterLayout().setOnClickListener(v -> startActivityForResult(new Intent(this, CourseEditActivity.class), 10));

        // The position indexes the adapter's data list. The chosen bean is handed back through
        // setResult before finish.
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CourseBean bean = leftAdapter.getData().get(position);
            Intent intent = new Intent();
            // 返回数据
            intent.putExtra("bean", bean);
            this.setResult(RESULT_OK, intent);
            finish();
        });

        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getCourseList());

        mViewBinding.viewSearchBar.setHint("课程名称");
        // A new search keyword must start again from page 1, not append to the pages already
        // loaded.
        mViewBinding.viewSearchBar.setOnSearchListener(() -> onRefresh());

        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting before the fetch makes the response replace the adapter data instead of
        // appending to it.
        pageIndex = 1;
        getCourseList();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // The guard stops the refresh layout from being touched once the activity is finishing.
        if (isFinishing()) return;
        mViewBinding.refreshLayout.finishRefresh();
        mViewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any RESULT_OK result triggers a reload.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * 课程列表
     */
    private void getCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("placeId", MyApplication.getPlaceId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("courseType", courseType);
        map.put("showCoach", "1");
        map.put("formatPc", "1");
        // The current search text is read at request time, so load-more pages keep the same
        // keyword filter.
        map.put("keyword", mViewBinding.viewSearchBar.getText());

        NetTools.shared().post(this, "course.getCourseList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject resp) {
                // A response that arrives after finish is dropped.
                if (isFinishing()) return;
                stopLoading();
                // 解析数据
                String retCode = resp.getString("retCode");
                // If retCode is not "200" or retData is absent, the list and pageIndex stay as
                // they are, and loading has already stopped.
                if (retCode.equals("200") && resp.containsKey("retData")) {
                    List<CourseBean> data = JSON.parseArray(resp.getString("retData"), CourseBean.class);

                    // Page 1 replaces the shown data, and every later page is appended to it.
                    if (pageIndex == 1) {
                        leftAdapter.setNewData(data);
                    } else {
                        leftAdapter.addData(data);
                    }

                    pageIndex++;
                    // Example with pageSize 20: a reply of 20 rows keeps load-more active. A reply
                    // of 13 rows, or an empty one, marks the end. pageIndex is still incremented
                    // in that case.
                    if (ObjectUtils.isEmpty(data) || data.size() < pageSize) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mViewBinding.refreshLayout.resetNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the spinners stop; pageIndex is unchanged, so load-more retries
                // the same page.
                stopLoading();
            }
        });
    }
}
