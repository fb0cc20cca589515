/*
 * Shows a paged list of place staff from the "placeStaff.getPlaceStaffList" endpoint and returns
 * the chosen staff to the caller through setResult. The caller's KEY_SELECTED_MODEL extra sets the
 * mode. In single mode a tap returns that one StaffBean at once. In multi mode taps toggle
 * isSelected, and the right title button returns every checked bean as an ArrayList under
 * KEY_SELECT_RESULT_LIST. Pull to refresh and load more both go through getCoachList, which shares
 * pageIndex with them and pre-checks staff whose employeId is in KEY_SELECT_STAFF_IDS.
 */
package com.pritatec.mlmanager.module.home.task;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.databinding.ActivityTaskStaffListBinding;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CoachListAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择员工的列表
 */
public class TaskStaffListActivity extends ViewBindingActivity<ActivityTaskStaffListBinding> {
    public static final String KEY_SELECT_RESULT_LIST = "KEY_SELECT_RESULT_LIST";//返回
    public static final int MODEL_SELECTED_MULTI = 0;//多选
    public static final String KEY_SELECTED_MODEL = "KEY_SELECTED_MODEL";//多选还是单选,
    public static final int MODEL_SELECTED_SINGLE = 1;//单选
    public static final String KEY_SELECT_STAFF_IDS = "KEY_SELECT_STAFF_IDS";
    /**
     * Used when the caller passes no mode extra.
     */
    private int selectedModel = MODEL_SELECTED_SINGLE;//多选还是单选
    private CoachListAdapter mCoachListAdapter = new CoachListAdapter(this);
    /**
     * Holds the employee ids passed in by the caller in multi mode; it stays null when the caller
     * sends none, which getCoachList checks for.
     */
    private ArrayList<String> selectedCoachIds = new ArrayList<>();
    /**
     * Number of the next page to request; starts at 1 and advances only after a successful load.
     */
    private int pageIndex = 1;
    public static final int PAGE_SIZE = 20;

    @Override
    public ActivityTaskStaffListBinding getViewBinding() {
        return ActivityTaskStaffListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        selectedModel = getIntent().getIntExtra(KEY_SELECTED_MODEL, MODEL_SELECTED_SINGLE);

        if (selectedModel == MODEL_SELECTED_SINGLE) {
            initTitleLayout("选择员工");
            mCoachListAdapter.setIsMuti(false);
            mCoachListAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<StaffBean> coachListRsp = mCoachListAdapter.getData();
                Intent intent = new Intent();
                // Returns a single StaffBean rather than a list, so single mode callers read this
                // key differently from multi mode callers.
                intent.putExtra(KEY_SELECT_RESULT_LIST, coachListRsp.get(position));
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            initTitleAndText("选择员工(多选)", "全选", "确认");
            mCoachListAdapter.setIsMuti(true);
            //已经选中的数据
            selectedCoachIds = (ArrayList<String>) getIntent().getSerializableExtra(KEY_SELECT_STAFF_IDS);
            mCoachListAdapter.setOnItemClickListener((adapter, view, position) -> {
                StaffBean coachListRsp = (StaffBean) adapter.getData().get(position);
                // The flag lives on the bean itself, so selections survive paging, and it is what
                // onRightTextClick and select all read.
                coachListRsp.isSelected = !coachListRsp.isSelected;
                adapter.notifyDataSetChanged();
            });
        }

        mViewBinding.rvStaffList.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvStaffList.setAdapter(mCoachListAdapter);

        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes getCoachList replace the adapter data instead of appending to
            // it.
            pageIndex = 1;
            getCoachList();
        });
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getCoachList());
        getCoachList();
    }

    @Override
    protected void onLeftTextClick(View view) {
        super.onLeftTextClick(view);//全选
        // Marks only the rows loaded so far; pages fetched later keep their own flags.
        for (StaffBean coachListRsp : mCoachListAdapter.getData()) {
            coachListRsp.isSelected = true;
        }
        mCoachListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTextClick(View view) {
        //完成
        List<StaffBean> coachListRsp = mCoachListAdapter.getData();

        // With no rows loaded the button does nothing, not even the at least one staff message.
        if (coachListRsp != null && coachListRsp.size() > 0) {
            ArrayList<StaffBean> selectedStaffBeans = new ArrayList<>();
            for (StaffBean coachListRsp1 : coachListRsp) {
                if (coachListRsp1.isSelected) {
                    selectedStaffBeans.add(coachListRsp1);
                }
            }
            if (selectedStaffBeans.size() == 0) {
                showMsg("请至少选择一位员工");
            } else {
                Intent intent = new Intent();
                intent.putExtra(KEY_SELECT_RESULT_LIST, selectedStaffBeans);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    private void getCoachList() {
        Map<String, String> map = new HashMap<>();
        map.put("status", "1");
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Always requests active staff ("status" 1), twenty at a time, for the page in pageIndex.
        NetTools.shared().post(this, "placeStaff.getPlaceStaffList", map, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int reqId, JSONObject response) {
                stopLoading();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    List<StaffBean> coachListRsp = JSON.parseArray(response.getString("retData"), StaffBean.class);
                    //初始化选中的员工数据
                    if (selectedCoachIds != null && selectedCoachIds.size() > 0) {
                        for (String selectedId : selectedCoachIds) {
                            for (StaffBean staffBean : coachListRsp) {
                                if (selectedId.equals(staffBean.employeId)) {
                                    staffBean.isSelected = true;
                                }
                            }
                        }
                    }
                    if (pageIndex == 1) {
                        mCoachListAdapter.setNewData(coachListRsp);
                    } else {
                        mCoachListAdapter.addData(coachListRsp);
                    }
                    // Moves to the next page only here, so a failed or non-200 response leaves
                    // pageIndex alone and the next load more asks for the same page again.
                    pageIndex++;
                    // A short page ends paging: with 45 staff, pages 1 and 2 return 20 each, page
                    // 3 returns 5, and load more is then turned off.
                    if (coachListRsp == null || coachListRsp.size() < PAGE_SIZE) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int reqId, String errorMsg) {

                stopLoading();
            }
        });
    }

    /**
     * Called on both success and failure, so the refresh and load more spinners stop whatever the
     * outcome.
     */
    @Override
    public void stopLoading() {
        super.stopLoading();
        mViewBinding.refreshLayout.finishRefresh();
        mViewBinding.refreshLayout.finishLoadMore();
    }
}
