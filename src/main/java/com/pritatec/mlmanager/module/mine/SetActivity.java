/*
 * Builds a settings screen from a list of tappable rows; each row opens another screen, shows a
 * shared popup, or starts a confirmation flow. The staff record passed in the launching intent
 * under "staff" supplies the mobile number used for account removal. Removal runs in order: a
 * confirmation dialog, an SMS verification dialog for that number, an input dialog for the
 * received code, then a "user.disabled" request whose "200" retCode triggers logout. Logging out
 * alone needs only one confirmation dialog.
 */
package com.pritatec.mlmanager.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.BenefitView;
import com.pritatec.mlmanager.dialog.SmsVerifyDialog;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.login.ForgotPwdActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity {

	/**
	 * Rows of the settings layout, looked up once in onCreate, where each gets exactly one click
	 * handler.
	 */
	private RelativeLayout layout0, layout1, layout2, layout3, layout4, layout5 ,layout6, layoutLogout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setWhiteTheme();
		setContentView(R.layout.activity_set);

		// Replaces the default StaffBean from the field initializer; if the intent lacks the
		// "staff" extra this becomes null, which the removal row checks before continuing.
		displayStaff = (StaffBean) getIntent().getSerializableExtra("staff");

        layout0  	 = (RelativeLayout) findViewById(R.id.layout_0);
		layout1 	 = (RelativeLayout) findViewById(R.id.layout_1);
		layout2 	 = (RelativeLayout) findViewById(R.id.layout_2);
		layout3 	 = (RelativeLayout) findViewById(R.id.layout_3);
		layout4 	 = (RelativeLayout) findViewById(R.id.layout_4);
		layout5 	 = (RelativeLayout) findViewById(R.id.layout_5);
		layout6 	 = (RelativeLayout) findViewById(R.id.layout_6);
		layoutLogout = (RelativeLayout) findViewById(R.id.layout_logout);

		initTitleLayout("设置");

        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				Intent intent = new Intent(SetActivity.this, AppPushSetActivity.class);
				pushNext(intent);
            }
        });
		layout1.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, ForgotPwdActivity.class);
				pushNext(intent);
	        }
	   });
	   layout2.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				// Opens the same popup as the layout6 row, passing true and no callback.
				BenefitView.shared().showWindow(SetActivity.this, true, null);
	        }
	   });
	   layout3.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				// Guards against a missing "staff" extra, since requestGetSmsCode reads the mobile
				// number from this object without its own null check.
				if (displayStaff == null) {
	        		return;
	        	}
				// Test shops stop here with a message, before any dialog is shown.
				if (MyApplication.isTestShop()) {
					showMsg("测试账号，无法删除");
					return;
				}
				new CircleDialog.Builder()
						.setTitle("是否注销账号？")
						.setWidth(0.7f)
						.setText("注销账号将退出认证场馆并清除历史数据")
						.setPositive("确定", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								requestGetSmsCode();
							}
						})
						.setNegative("取消", null)
						.show(getSupportFragmentManager());
	        }
	   });
	   layout4.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, WebViewActivity.class);
				intent.putExtra("title", "悦动-隐私政策");
				intent.putExtra("url", "http://h5.app.example/index.php/public/privacy");
				pushNext(intent);
	        }
	   });
	   layout5.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, AboutUsActivity.class);
				pushNext(intent);
	        }
	   });
		layout6.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				BenefitView.shared().showWindow(SetActivity.this, true, null);
	        }
	   });

	   layoutLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CircleDialog.Builder()
						.setTitle("提示")
						.setWidth(0.7f)
						.setText("是否退出登录")
						.setPositive("确定", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Logout();
							}
						})
						.setNegative("取消", null)
						.show(getSupportFragmentManager());
			}
		});

		// Opened through ActivityUtils rather than pushNext, and with no extras.
		findViewById(R.id.layoutServiceUrl).setOnClickListener(v -> {
			ActivityUtils.startActivity(ServiceIpSettingActivity.class);
		});

	}

	/**
	 * Initialized before onCreate runs, so this instance is only seen until onCreate assigns the
	 * intent value.
	 */
	StaffBean displayStaff = new StaffBean();
	/**
	 * @param smsCode 验证码
	 * 注销账号
	 */
	private void requestRemoveUser(String smsCode) {
		// Sends the code the user typed as "smsCode"; only a retCode of "200" leads to Logout, and
		// this handler does nothing on other codes or on failure, so the user stays on this
		// screen.
		Map<String, String > map = new HashMap<>();
		map.put("smsCode", smsCode);
		NetTools.shared().post(this, "user.disabled", map, null, true, new FastResponseHandler() {
			@Override
			public void onSuccess(int reqCode, JSONObject jsonObject) {
				String retCode = jsonObject.getString("retCode");
				if(retCode.equals("200")) {
					Logout();
				}

			}

			@Override
			public void onFailure(int reqCode, String failMsg) {
			}
		});

	}

	/**
	 * 请求获取验证码
	 */
	private void requestGetSmsCode() {
		// A null or empty mobile number stops the flow with a message, so no SMS dialog is opened.
		String mobileStr = displayStaff.userMobile;
		if(mobileStr == null || mobileStr.equals("")) {
			showMsg("请输入手机号");
			return;
		}
		// The mobile number and "4" are passed unchanged to SmsVerifyDialog; once its listener
		// fires, an input dialog opens that cannot be closed by touching outside it.
		new SmsVerifyDialog(this, mobileStr, "4")
				.showDialog()
				.setOnSmsVerifyListener(() -> new CircleDialog.Builder()
				.setCanceledOnTouchOutside(false)
						.setTitle("已发送验证码，请输入")
						.setWidth(0.7f)
						.setInputText("", "验证码")
						.setText("销输入验证码后，完成账户注销")
						.setPositiveInput("确定", (String text, View v) -> {
							// An empty code shows a prompt and returns false; a non-empty code is
							// sent to requestRemoveUser and the callback returns true.
							if (StringUtil.isEmpty(text)) {
								showMsg("请输入验证码");
								return false;
							}
							requestRemoveUser(text);
							return true;
						})
						.setNegative("取消", null)
						.show(getSupportFragmentManager()));
	}

}
