/*
 * Lets the user pick coaches in one of two modes chosen by the "index" extra. CHOOSE returns one
 * tapped coach as "coachBean". MUTI_SELECT lets rows be toggled and returns the selected ones as
 * "coachList" when the title's right text is pressed. The list comes from place.getCoachList with
 * an optional courseId, unless CHOOSE mode is given coaches with isRequestCoach false. Ids passed
 * as selectedCoachIds are marked once the list arrives, and in multi-select a super user gets a
 * footer that opens the add-staff screen.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.courseManager.adapter.CoachListAdapter;
import com.pritatec.mlmanager.module.home.place.StaffMsgActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练列表
 *
 */
public class CoachListActivity extends BaseActivity {
	//是否时多选
	public static final int MUTI_SELECT = 0;
	//时单选
	public static final int CHOOSE = 1;
	
	/**
	 * Defaults to MUTI_SELECT when the caller passes no "index".
	 */
	private int STATUS_INDEX = MUTI_SELECT;
	
	private RecyclerView mRecyclerView;

	private CoachListAdapter mAdapter;

	/**
	 * Only read in multi-select mode; when null, nothing is preselected.
	 */
	ArrayList<String> selectedCoachIds;
	
	String courseId = "";


	private ArrayList<StaffBean> coachs = new ArrayList<StaffBean>();


	/**
	 * Only CHOOSE mode can turn this off, so multi-select always fetches the list.
	 */
	boolean isRequestCoach = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cocah_list);
		STATUS_INDEX = getIntent().getIntExtra("index", MUTI_SELECT);
		String tempCourseId = getIntent().getStringExtra("courseId");
        if(!StringUtil.isEmpty(tempCourseId)) {
        	courseId = tempCourseId; //编辑团课 选择教练
        }
		//adapter
		mAdapter = new CoachListAdapter(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter.bindToRecyclerView(mRecyclerView);
		if(MyApplication.isSuper() && STATUS_INDEX == MUTI_SELECT) {
			mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.layout_footer_add_coach, null));
			mAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					jumpAddStaffVC();
				}
			});
		}
		if(STATUS_INDEX == CHOOSE) {
			ArrayList<StaffBean> tempCoachs = (ArrayList<StaffBean>) getIntent().getSerializableExtra("coachs");
			if(tempCoachs != null) {
				coachs = tempCoachs;
			}
			isRequestCoach  = getIntent().getBooleanExtra("isRequestCoach",true);
			mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					List<StaffBean> data = mAdapter.getData();
					Intent intent = new Intent();
					intent.putExtra("coachBean", data.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			});

			initTitleLayout("选择教练");
			// With fetching on, the passed coaches are never displayed and the fetched list is
			// shown instead.
			if(coachs.size() > 0 && !isRequestCoach) {
				mAdapter.setNewData(coachs);
			}
		} else { //选择任多个
			mAdapter.setIsMuti(true);
			selectedCoachIds = (ArrayList<String>) getIntent().getSerializableExtra("selectedCoachIds");
			
			String title = "选择教练(多选)";
			initTitleAndRightText(title, "确认");
			TextView textView = (TextView) findViewById(R.id.tv_right_0);
			textView.setText("全选");
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Select-all only sets flags and never clears them, so pressing it twice still
					// leaves everything selected.
					for(StaffBean bean : mAdapter.getData()) {
						bean.isSelected = true;
					}
					mAdapter.notifyDataSetChanged();
				}
			});
			
			mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					StaffBean staffBean = (StaffBean) adapter.getData().get(position);
					staffBean.isSelected = !staffBean.isSelected;
					adapter.notifyDataSetChanged();
				}
			});
		}

        if(isRequestCoach) {
			getCoachList();
		}
	}
	

	void jumpAddStaffVC()
	{
		Intent intent = new Intent(this, StaffMsgActivity.class);
		intent.putExtra("type", HandleType.ADD);
		intent.putExtra("isFromCoach", true);
		startActivityForResult(intent, 10);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 comes only from jumpAddStaffVC. The list reloads whatever the result
		// code, so a cancelled add still refetches.
		if(requestCode == 10) {
			getCoachList();
		}
	}
	

	@Override
	protected void onRightTextClick(View view) {
		List<StaffBean> data = mAdapter.getData();
		// With no rows the button does nothing; with rows but none selected it shows a message and
		// the screen stays open.
		if(data != null && data.size() > 0) {
			ArrayList<StaffBean> list = new ArrayList<>();
			for(StaffBean bean : data) {
				if(bean.isSelected) {
					list.add(bean);
				}
			}
			if(list.size() == 0) {
				showMsg("请至少选择一位教练");
			} else {
				Intent intent = new Intent();
				intent.putExtra("coachList", list);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	

	/**
	 * 获取教练列表
	 */
	private void getCoachList() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
		NetTools.shared().post(this, "place.getCoachList", params, null, true, new FastResponseHandler() {
		@Override
		public void onSuccess(int statusCode, JSONObject result) {
			if (result.getString("retCode").equals("200") && result.containsKey("retData")) {
				List<StaffBean> staffs = JSON.parseArray(result.getString("retData"), StaffBean.class);
				// Every id is checked against every coach, so duplicate ids do no harm and ids
				// missing from the reply are ignored.
				if(selectedCoachIds != null) {
					for(String coachId : selectedCoachIds) {
						for(StaffBean bean : staffs) {
							if(coachId.equals(bean.employeId)) {
								bean.isSelected = true;
							}
						}
					}
				}
				// Replacing the data drops toggles made before a reload, and only ids from
				// selectedCoachIds are marked again.
				mAdapter.setNewData(staffs);
			}
		}

		@Override
		public void onFailure(int statusCode, String error_msg) {

		}
	  });
	}

}
