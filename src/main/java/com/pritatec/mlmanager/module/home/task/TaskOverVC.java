/*
 * Completes or abandons one follow-up task. The caller passes the TaskBean under "bean" with its
 * status already set, "0" to abandon and anything else to complete. The screen shows the member's
 * avatar and name and requires a remark. Confirm posts the task id, remark and status, and a reply
 * with code 200 and retData sets RESULT_OK and finishes so the caller reloads.
 */
package com.pritatec.mlmanager.module.home.task;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.TaskBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class TaskOverVC extends BaseActivity {

	TaskBean receiveTaskBean;

	private TextView tvName;
	private CircularImage ivUser;
	private MEditText edRemark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_over);

		initView();
	}

	private void initView() {
		receiveTaskBean = (TaskBean) getIntent().getSerializableExtra("bean");
		// Without a bean the title and views are left unset.
		if(receiveTaskBean==null){
			return;
		}

		if(receiveTaskBean.status.equals("0")) {
			initTitleAndRightText("放弃跟进", "确认");
		}else {
			initTitleAndRightText("完成跟进", "确认");
		}
		ivUser = (CircularImage) findViewById(R.id.iv_user);
		tvName = (TextView) findViewById(R.id.tv_name);
		edRemark = (MEditText) findViewById(R.id.ed_remark);

		ImageLoaderManager.loadImage(this, receiveTaskBean.user.avatarUrl, ivUser, R.drawable.default_mili);
		tvName.setText(receiveTaskBean.user.trueName);
	}

	@Override
	protected void onRightTextClick(View view) {
		super.onRightTextClick(view);
		addPlaceUserReturnVisit();
	}

	/**
	 * 提交跟进结果  place.getFollowPost
	 */
	private void addPlaceUserReturnVisit() {
		String operateRemark = edRemark.getText().toString();
		// An empty remark blocks the submit with a message.
		if (StringUtil.isEmpty(operateRemark)) {
			showMsg("请输入备注");
			return;
		}
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("followId", receiveTaskBean.id);
		paramsMap.put("operateRemark", operateRemark);
		paramsMap.put("status", receiveTaskBean.status);

		NetTools.shared().post(this, "place.getFollowPost", paramsMap, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				endRefresh();
				if (response.getString("retCode").equals("200")) {
					// A 200 reply without retData leaves the screen open with no result set.
					if(!response.containsKey("retData"))
						return;

					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				endRefresh();
			}
		});
	}
}
