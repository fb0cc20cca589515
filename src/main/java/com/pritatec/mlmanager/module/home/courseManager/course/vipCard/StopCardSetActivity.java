/*
 * Edits a stop-card rule using the same three-option form and result format as the leave settings
 * screen, with its own layout and title. An incoming type code "1", "2" or "3" selects a radio
 * button. The check listener converts the selected button into the label held in qjStr and reveals
 * the bottom inputs only for the third option. The confirm action returns that label with the two
 * input strings under the keys qjStr, ci and tian.
 */
package com.pritatec.mlmanager.module.home.courseManager.course.vipCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

public class StopCardSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private RadioGroup mRgroup;
    private TextView mTvRight0;
    private TextView mRightTitleTextView;
    private LinearLayout mLayoutTextRight;
    private ImageView mTopRightBtn;
    private ImageView mTopRightBtn2;
    private ImageView mTopBackBtn;
    private RelativeLayout mLayoutTopTitle;
    private RadioButton mBtn1;
    private RadioButton mBtn2;
    private RadioButton mBtn3;
    private RadioGroup mGroup;
    private TextView mTip1;
    private EditText mEdCi;
    private TextView mTip2;
    private EditText mEdTian;
    private LinearLayout mLayoutBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_card_set);
        initView();

        initTitleAndRightText("停卡设置", "确认");
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);

        String ci = mEdCi.getText().toString();
        String tian = mEdTian.getText().toString();
        // The only rejected state is the third option with both fields blank. The other options
        // pass even if the now hidden fields still hold text, and that text is returned too.
        if(StringUtil.isEmpty(ci) && StringUtil.isEmpty(tian) && mBtn3.isChecked()){
            showMsg("至少设置一项");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("qjStr", qjStr);
        intent.putExtra("ci", ci);
        intent.putExtra("tian", tian);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void initView() {
        // An empty type means a fresh setup: no button is checked and the prefill strings are not
        // applied.
        String type = getIntent().getStringExtra("type");
        String ci = getIntent().getStringExtra("ci");
        String tian = getIntent().getStringExtra("tian");

        mRgroup = (RadioGroup) findViewById(R.id.rgroup);
        mTvRight0 = (TextView) findViewById(R.id.tv_right_0);
        mRightTitleTextView = (TextView) findViewById(R.id.right_title_text_view);
        mLayoutTextRight = (LinearLayout) findViewById(R.id.layout_text_right);
        mTopRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        mTopRightBtn2 = (ImageView) findViewById(R.id.top_right_btn_2);
        mTopBackBtn = (ImageView) findViewById(R.id.top_back_btn);
        mLayoutTopTitle = (RelativeLayout) findViewById(R.id.layout_top_title);
        mBtn1 = (RadioButton) findViewById(R.id.btn_1);
        mBtn2 = (RadioButton) findViewById(R.id.btn_2);
        mBtn3 = (RadioButton) findViewById(R.id.btn_3);
        mGroup = (RadioGroup) findViewById(R.id.group);
        mTip1 = (TextView) findViewById(R.id.tip1);
        mEdCi = (EditText) findViewById(R.id.ed_ci);
        mTip2 = (TextView) findViewById(R.id.tip2);
        mEdTian = (EditText) findViewById(R.id.ed_tian);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);

        // Registered ahead of the mGroup.check call so that restoring the checked button runs
        // onCheckedChanged, which fills qjStr and sets the bottom area's visibility. Without this,
        // a confirmed result would carry an empty label.
        mBtn1.setOnCheckedChangeListener(this);
        mBtn2.setOnCheckedChangeListener(this);
        mBtn3.setOnCheckedChangeListener(this);

        if (!StringUtil.isEmpty(type)){
            switch (type){
                case "1":
                    mGroup.check(R.id.btn_1);
                    break;
                case "2":
                    mGroup.check(R.id.btn_2);
                    break;
                case "3":
                    mGroup.check(R.id.btn_3);
                    break;
            }
            mEdCi.setText(ci);
            mEdTian.setText(tian);
        }


    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking one button in the group unchecks another, which also calls this method with b
        // false. That call is skipped, so the state follows only the selected button.
        if (b){
            mLayoutBottom.setVisibility(compoundButton.getId() == R.id.btn_3? View.VISIBLE : View.GONE);
            if (compoundButton.getId() == R.id.btn_1){
                qjStr = "不限制";
            } else if (compoundButton.getId() == R.id.btn_2){
                qjStr = "不允许";
            } else if (compoundButton.getId() == R.id.btn_3){
                qjStr = "允许";
            }
        }
    }

    /**
     * Holds the label of the selected option. It is empty when nothing has been checked and is
     * returned that way.
     */
    private String qjStr = "";
}
