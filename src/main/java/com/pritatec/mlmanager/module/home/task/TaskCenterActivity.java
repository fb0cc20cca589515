/*
 * Shows a paged list of follow-up tasks, filtered by a status tab and by staff member, under a
 * header that holds the status radio group and a summary line. onCreate reads isUserSelf, sets the
 * title and builds the views, then calls loadNewData, which resets pageIndex and sends both the
 * list request and the statistics request. Tab changes, pull-to-refresh, a returned filter and a
 * successful task result all go through loadNewData, while adapter load-more calls
 * requestGetTaskList for the next page. status, selectStaff, pageIndex and listRequestSeq are
 * shared by the listeners and the network callbacks. The complete and cancel buttons write the new
 * status into the task and open TaskOverVC with request code 1000.
 */
package com.pritatec.mlmanager.module.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.bean.TaskBean;
import com.pritatec.mlmanager.module.home.filter.FilterItemType;
import com.pritatec.mlmanager.module.home.filter.FliterPageUtils;
import com.pritatec.mlmanager.module.home.filter.ListSelectorItemData;
import com.pritatec.mlmanager.module.home.task.adapter.TaskCenterAdapter;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCenterActivity extends BaseActivity {

	RecyclerView	 recyclerView;
	RadioGroup		 group;
	
	View headerView;
	
	
	private TaskCenterAdapter	mAdapter	= null;
	/**
	 * Next 1-based page to request; it only advances after a page loads. Example: page 1 returns
	 * 20 rows, so pageIndex becomes 2 and load-more asks for page 2.
	 */
	int					pageIndex	= 1;

	/**
	 * Counts list requests so that only the reply to the most recent one is applied.
	 */
	int					listRequestSeq	= 0;

	boolean isUserSelf = false;//是否是个人的任务

	/**
	 * Status code sent to the server and used to pick the tab: radio_0 is "1", radio_1 is "2" and
	 * radio_2 is "0".
	 */
	String status = "1";
	/**
	 * An empty employeId means no staff filter, and the request then sends "" for it.
	 */
	StaffBean selectStaff = new StaffBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remind_no_book_class);

		// Defaults to false. When true, the list is limited to the logged-in user through a
		// separate endpoint, and no filter text is set on the title bar.
		isUserSelf = getIntent().getBooleanExtra("isUserSelf",false);

		selectStaff.trueName = "全部";
		if(isUserSelf){
			initTitleLayout("我的待办");
		}else {
			initTitleAndRightText("待办中心","筛选");
		}
		initView();
		loadNewData();
	}


	private void initChecked() {
		// Any status other than "1" or "2" selects radio_2.
		if(status.equals("2")){
			group.check(R.id.radio_1);
		}else if(status.equals("1")){
			group.check(R.id.radio_0);
		}else{
			group.check(R.id.radio_2);
		}
	}

	private void initView() {
		springView = (SpringView) findViewById(R.id.remind_no_class_spring);
		recyclerView = (RecyclerView) findViewById(R.id.remind_no_class_recycler);
		View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

		headerView = getLayoutInflater().inflate(R.layout.layout_task_filter, null);
		group = headerView.findViewById(R.id.group);
		// initChecked runs before the listener is attached, so the first check does not start a
		// second load on top of the one in onCreate.
		initTime();
		initChecked();
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio_0) {
					status = "1";
				} else if (checkedId == R.id.radio_1) {
					status = "2";
				} else if (checkedId == R.id.radio_2) {
					status = "0";
				}

				// After a tab change the list goes back to page 1 with the new status, and the
				// summary line is recomputed.
				initTime();

				loadNewData();
			}
		});

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new TaskCenterAdapter();
		mAdapter.bindToRecyclerView(recyclerView);
		mAdapter.addHeaderView(headerView);
		mAdapter.setHeaderAndEmpty(true);

		// Requests the page held in pageIndex, which the last successful reply already advanced.
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				requestGetTaskList();
			}
		},recyclerView);

		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				//权限控制：只有跟进人员和管理员可以修改
				TaskBean taskBean = (TaskBean) adapter.getData().get(position);
				// True when the logged-in user's id matches any employee on the task. Together
				// with isVipShop it decides whether complete or cancel is allowed.
				boolean hasPost = false;
				if(taskBean.employeList!=null && taskBean.employeList.size()>0){
					for (TaskBean.TaskEmployeeModel employe:taskBean.employeList
					) {
						if(employe.employeId.equals(MyApplication.getUserId_2())){
							hasPost = true;
							break;
						}
					}
				}

				if(view.getId()==R.id.layout_user){
					if(!MyApplication.placeHasPower("viper")){
						showMsg("权限不足");
					}else{
						// The member detail opens only if the user has the "viper" power and the
						// task belongs to the current place.
						if(!MyApplication.getPlaceId().equals(taskBean.placeId)){
							showMsg("非本馆会员，请切换至对应场馆查看");
						}else {
							Intent intent = new Intent(TaskCenterActivity.this, ViperDetailActivity.class);
							intent.putExtra("id", taskBean.puserId);
							intent.putExtra("isGuest","0");
							pushNext(intent);
						}
					}
				}else if(view.getId()==R.id.tv_sure){
					if(!MyApplication.isVipShop() && !hasPost){
						showMsg("只有跟进人和管理员有此权限");
					}else{
					// Status "2" means completed and "0" means abandoned. TaskOverVC chooses its
					// title from it and submits it. The list item itself is changed, and it keeps
					// that status until the list reloads.
					taskBean.status = "2";

					Intent intent = new Intent(TaskCenterActivity.this,TaskOverVC.class);
					intent.putExtra("bean",taskBean);
					startActivityForResult(intent, 1000);
					}
				}else if(view.getId()==R.id.tv_cancel){
					if(!MyApplication.isVipShop() && !hasPost){
						showMsg("只有跟进人和管理员有此权限");
					}else {
						taskBean.status = "0";
						Intent intent = new Intent(TaskCenterActivity.this, TaskOverVC.class);
						intent.putExtra("bean", taskBean);
						startActivityForResult(intent, 1000);
					}
				}
			}
		});
		
		// Paging is driven by the adapter's load-more listener, so the spring view only handles
		// pull-to-refresh.
		springView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
				loadNewData();
			}
			
			@Override
			public void onLoadmore() {
			}
		});
	}

	@Override
	protected void onRightTextClick(View view) {
		super.onRightTextClick(view);
		jumpFilterVC();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter page returns the chosen staff under ALL_WAIT_TASK_COACH. Its name and id
		// replace selectStaff, and the title shows the name only when an id was chosen.
		FliterPageUtils.Companion.getFilterPageResult(requestCode, resultCode, data, hashMap -> {
			selectStaff.trueName = ((ListSelectorItemData)hashMap.get(FilterItemType.ALL_WAIT_TASK_COACH)).getItemName();
			selectStaff.employeId = ((ListSelectorItemData)hashMap.get(FilterItemType.ALL_WAIT_TASK_COACH)).getItemValue();

			if(StringUtil.isNotEmpty(selectStaff.employeId)) {
				initTitleAndRightText(selectStaff.trueName + "-待办","筛选");
			}else{
				initTitleAndRightText("待办中心","筛选");
			}
			loadNewData();
		});

		// RESULT_OK is -1. A task submitted in TaskOverVC changes the list, so it reloads from
		// page 1.
		if(resultCode==-1 && requestCode==1000){
			loadNewData();
		}
	}

	protected void loadNewData() {
		// Page 1 makes the reply replace the adapter data instead of appending to it.
		pageIndex = 1;

		requestGetTaskList();
		getTaskStasticsData();
	}

	private void jumpFilterVC() {
		// Passes the current selection so the filter page can show it as chosen.
		ListSelectorItemData data = new ListSelectorItemData(selectStaff.trueName,selectStaff.employeId);
		new FliterPageUtils().addFilterItem(FilterItemType.ALL_WAIT_TASK_COACH,data).start(this);
	}

	/**
	 * The employeId is the current user in self mode, otherwise the selected staff id or "". The
	 * page size of 20 must match the short-page check in the reply.
	 */
	public void requestGetTaskList() {
		Map<String, String> paramsMap = new HashMap<>();

		paramsMap.put("status",status);
		paramsMap.put("pageIndex", pageIndex + "");

		paramsMap.put("pageSize", "20");
		if(isUserSelf){
			paramsMap.put("employeId", MyApplication.getUserId_2());
		}else{
			if(selectStaff!=null && StringUtil.isNotEmpty(selectStaff.employeId)){
				paramsMap.put("employeId", selectStaff.employeId);
			}else{
				paramsMap.put("employeId", "");
			}
		}

		String url = "place.getFollowList";
		if(isUserSelf){
			url = "place.getFollowMyList";
		}

		// Each call takes a new number. A reply whose number is no longer the latest, such as the
		// reply for a tab left before it arrived, is dropped and cannot overwrite newer data.
		final int requestSeq = ++listRequestSeq;
		NetTools.shared().post(this, url, paramsMap, null, false, new FastResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (requestSeq != listRequestSeq) {
					return;
				}
				if (response.getString("retCode").equals("200")) {
					List<TaskBean> data = JSON.  parseArray(response.getString("retData"), TaskBean.class);

					if (pageIndex == 1) {
						mAdapter.setNewData(data);
					} else {
						mAdapter.addData(data);
					}

					// A short page means no more data. Example: a second page with 7 rows ends
					// load-more, while one with 20 keeps it open.
					if (data.size() < 20){
						mAdapter.loadMoreEnd();
					}else {
						mAdapter.loadMoreComplete();
					}

					pageIndex = pageIndex + 1;

					// For status "1" the summary shows the total count from the list reply. For
					// other statuses the statistics request fills the same text view.
					if(status.equals("1")){
						TextView tvMsg2 = headerView.findViewById(R.id.tv_title);
						tvMsg2.setText("共" + response.getString("retCount") + "条记录");
					}
				} else if (pageIndex > 1) {
					mAdapter.loadMoreFail();
				}
				endRefresh();
			}
			
			@Override
			public void onFailure(int statusCode, String errMsg) {
				if (requestSeq != listRequestSeq) {
					return;
				}
				// pageIndex only moves on after a page loads, so the next load-more retries it.
				if (pageIndex > 1) {
					mAdapter.loadMoreFail();
				}
				endRefresh();
			}
		});
	}

	/**
	 * 获取跟进平均统计数据
	 */
	private void getTaskStasticsData(){
		// Sends the same status and staff filter as the list, without paging.
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("status",status);
		if(isUserSelf){
			paramsMap.put("employeId", MyApplication.getUserId_2());
		}else{
			if(selectStaff!=null && StringUtil.isNotEmpty(selectStaff.employeId)){
				paramsMap.put("employeId", selectStaff.employeId);
			}else{
				paramsMap.put("employeId", "");
			}
		}

		String url = "place.getFollowListTotal";

		NetTools.shared().post(this, url, paramsMap, null, false, new FastResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (response.getString("retCode").equals("200")) {

					// If retData is missing or malformed, the exception is swallowed and the
					// header text stays as it was.
					try{
					JSONObject jsonObject = response.getJSONObject("retData");
					if(!status.equals("1")){
						TextView tvMsg2 = headerView.findViewById(R.id.tv_title);
						tvMsg2.setText("共" + jsonObject.getString("totalNum") + "条，平均周期" + jsonObject.getString("cycleDay") + "天");
					}
					}catch (Exception e){
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {

			}
		});
	}

	private void initTime(){
	}
}
