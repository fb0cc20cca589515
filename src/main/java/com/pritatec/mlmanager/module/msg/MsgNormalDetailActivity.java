/*
 * Shows one message's title, creation date and content from the RemindBean passed as the "bean"
 * extra. The navigation title comes from its navTitle, or a default when that is empty.
 */
package com.pritatec.mlmanager.module.msg;

import android.os.Bundle;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class MsgNormalDetailActivity extends BaseActivity {

    private RemindBean receiveMsg;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvCentent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_normal_detail);
        receiveMsg = (RemindBean) getIntent().getSerializableExtra("bean");
        // An empty navTitle falls back to "消息详情".
        initTitleLayout(StringUtil.isEmpty(receiveMsg.navTitle) ? "消息详情" : receiveMsg.navTitle);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Needs receiveMsg, so onCreate calls it only after reading the extra; the three bean fields
     * go straight into the layout's text views.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvCentent = findViewById(R.id.tv_centent);

        tvTitle.setText(receiveMsg.title);
        tvTime.setText(receiveMsg.createDate);
        tvCentent.setText(receiveMsg.content);
    }
}
