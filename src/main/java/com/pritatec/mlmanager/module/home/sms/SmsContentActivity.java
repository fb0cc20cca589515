/*
 * Shows one sent SMS record from the SmsBean passed under the "detail" extra: its status,
 * recipient counts, fee per person and total, send time, operator, content and failure reason.
 * onCreate binds the views, fills them, and colors the status text by the status code. Status "0"
 * adds a right-title action that reopens the message in SmsSendActivity for re-editing and keeps
 * the reason visible; any other status hides the reason. Tapping the fail-count row opens the
 * recipient list for this SMS.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.SmsBean;

//展示短信的详细信息
public class SmsContentActivity extends BaseActivity {

    //状态
    private TextView tvStatus;
    //总人数
    private TextView tvPeopleCount;
    //成功人数
    private TextView tvSuccessCount;
    //失败人数
    private TextView tvFailCount;
    //单人消费
    private TextView tvFeeCount;
    //总费用
    private TextView tvFeeSumCount;
    //发送时间
    private TextView tvTime;
    //操作员
    private TextView tvMan;
    //短信内容
    private TextView tvContent;
    //失败原因
    private TextView tvReason;


    /**
     * Read once from the intent in onCreate and reused by the click handlers that open the
     * recipient list and the re-edit screen.
     */
    SmsBean smsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms_content);


        smsBean = (SmsBean) getIntent().getSerializableExtra("detail");

        // initView must run before the setText calls below, because the view fields stay null
        // until it runs.
        initView();

        tvStatus.setText(smsBean.statusStr);
        // Colors by status: "0" orange, "1" grey, anything else green. The same "0" check below
        // decides whether re-editing is offered.
        if (smsBean.status.equals("0")) {
            tvStatus.setTextColor(Color.parseColor("#FF5722"));
        } else if (smsBean.status.equals("1")) {
            tvStatus.setTextColor(Color.parseColor("#666666"));
        } else {
            tvStatus.setTextColor(Color.parseColor("#2bc689"));
        }

        //总人数
        tvPeopleCount.setText("已选" + smsBean.totalNum + "人");
        tvSuccessCount.setText(smsBean.successNum + "人");
        tvFailCount.setText(smsBean.failNum + "人");

        findViewById(R.id.layout_fail_count).setOnClickListener(view -> {

            Intent intent = new Intent(SmsContentActivity.this, ReceiveSmsUserListActivity.class);
            // The recipient screen receives the whole bean under KEY_SMS_BEAN.
            intent.putExtra("KEY_SMS_BEAN", smsBean);
            pushNext(intent);
        });


        tvFeeCount.setText(smsBean.feeNum + "条");

        try {
            // Total = successNum × feeNum; for example, 12 successful recipients × 2 messages each
            // gives "24条". Only successful recipients are counted.
            int countNum = Integer.valueOf(smsBean.successNum);
            int feeNum = Integer.valueOf(smsBean.feeNum);

            int result = countNum * feeNum;

            tvFeeSumCount.setText(result + "条");
        } catch (Exception e) {
            // A non-numeric count throws here, so the total keeps the layout's own text while the
            // other fields are still filled.
            e.printStackTrace();
        }


        tvTime.setText(smsBean.createDate);
        tvMan.setText(smsBean.employeName);
        tvContent.setText(smsBean.content);
        tvReason.setText("失败原因:" + smsBean.remark);

        //如果通知失败，则可以选择重新编辑
        if (smsBean.status.equals("0")) {
            initTitleAndRightText("短信详情", "重新编辑");
        } else {
            initTitleLayout("短信详情");
            tvReason.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        jumpSmsSendVC(smsBean);
    }

    void jumpSmsSendVC(SmsBean bean) {
        //跳转到编辑界面
        Intent intent = new Intent(SmsContentActivity.this, SmsSendActivity.class);
        // The bean is passed on under the same "detail" key that this screen reads.
        intent.putExtra("detail", bean);
        pushNextWithResult(intent, 1000);
    }

    private void initView() {
        tvStatus = findViewById(R.id.tv_status);
        tvPeopleCount = findViewById(R.id.tv_people_count);
        tvSuccessCount = findViewById(R.id.tv_success_count);
        tvFailCount = findViewById(R.id.tv_fail_count);
        tvFeeCount = findViewById(R.id.tv_fee_count);
        tvFeeSumCount = findViewById(R.id.tv_fee_sumcount);
        tvTime = findViewById(R.id.tv_time);
        tvMan = findViewById(R.id.tv_man);
        tvContent = findViewById(R.id.tv_content);
        tvReason = findViewById(R.id.tv_reason);
    }

}
