/*
 * A staff picker that loads the staff list and shows it as a four-column grid of single-choice
 * items, with an "all" entry first. receiveStaff starts as the selection passed in and is replaced
 * on every tap. Confirm returns it under "staffBean" with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.module.home.report.adapter.CheckAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFilterActivity extends BaseActivity implements View.OnClickListener {
	private RecyclerView		mRecycleView2;
	private CheckAdapter mAdapter2;
	StaffBean receiveStaff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_filter);

		// May be null. If it is set, the matching staff item is pre-checked when the list arrives.
		receiveStaff= (StaffBean) getIntent().getSerializableExtra("staffBean");

		initView();
		initListener();
		bindView();
		getStaffList();
	}

	private void initView() {
		initTitleAndRightText("筛选","确认");

		// The second right-hand text is relabelled as a reset button, and the main right text
		// stays as confirm.
		TextView rightTV = findViewById(R.id.tv_right_0);
		rightTV.setText("重置");
		rightTV.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				reset();
			}
		});

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Each item takes one span, so four fit in a row.
				return 1;
			}
		});
		mRecycleView2 = (RecyclerView) findViewById(R.id.recyclerView2);
		mRecycleView2.setLayoutManager(gridLayoutManager);
		mAdapter2 = new CheckAdapter();
		mAdapter2.bindToRecyclerView(mRecycleView2);
	}

	private void initListener(){
		mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				List<CheckBean> data = mAdapter2.getData();

				// Clears only the first checked item it finds, relying on at most one item being
				// checked at a time.
				for (CheckBean bean : data) {
					if (bean.isChecked) {
						bean.isChecked = false;
						mAdapter2.notifyItemChanged(data.indexOf(bean));
						break;
					}
				}

				CheckBean bean = data.get(position);
				bean.isChecked = true;
				mAdapter2.notifyItemChanged(position);

				// A new StaffBean is built from the tapped item, so choosing "all" gives an empty
				// employeId.
				receiveStaff = new StaffBean();
				receiveStaff.employeId = bean.id;
				receiveStaff.trueName = bean.text;
			}
		});
	}

	/**
	 * Resets by simulating a tap on position 0, the "all" entry. The view passed is null, which
	 * the listener does not read.
	 */
	private void reset(){
		bindView();

		List<CheckBean> datas = mAdapter2.getData();
		if (datas != null && datas.size() > 0) {
			mAdapter2.getOnItemClickListener().onItemClick(mAdapter2, null, 0);
		}
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onRightTextClick(View view) {
		super.onRightTextClick(view);

		Intent intent = new Intent();
		// receiveStaff is returned as it stands, and is null if none was passed in and nothing was
		// tapped.
		intent.putExtra("staffBean",receiveStaff);
		setResult(RESULT_OK,intent);
		finish();
	}

	private void onBoxClick(ArrayList<CheckBox> allChecks,CheckBox check) {
		for (CheckBox boxes : allChecks) {
			boxes.setChecked(false);
		}

		check.setChecked(true);
	}

	/**
	 * 获取员工列表
	 */
	private void getStaffList() {
		Map<String, String> paramsMap = new HashMap<>();
		// Requests the staff list with an empty keyword.
		paramsMap.put("keyword", "");
		NetTools.shared().post(this, "place.employeHavePowerList", paramsMap, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (response.getString("retCode").equals("200")) {
					if(!response.containsKey("retData"))
						return;

					List<StaffBean> listStaff = JSON.parseArray(response.getString("retData"), StaffBean.class);
					ArrayList<CheckBean> bean = new ArrayList();

					// The "all" entry has an empty id and is checked by default, and it is
					// unchecked when an incoming staff member matches.
					CheckBean allBean = new CheckBean();
					allBean.text = "全部";
					allBean.id = "";
					allBean.isChecked = true;
					bean.add(allBean);
					for (StaffBean staffBean : listStaff) {
						CheckBean temp = new CheckBean();
						temp.text = staffBean.trueName;
						temp.id = staffBean.employeId;

						bean.add(temp);

						if(receiveStaff!=null && receiveStaff.employeId.equals(staffBean.employeId)){
							temp.isChecked = true;
							allBean.isChecked = false;
						}
					}

					mAdapter2.setNewData(bean);
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {

			}
		});
	}

	private void bindView() {
	}
}
