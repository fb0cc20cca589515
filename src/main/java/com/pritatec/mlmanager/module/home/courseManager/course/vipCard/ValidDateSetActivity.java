/*
 * Lets the user enter a validity period and choose day or month as its unit, then returns both to
 * the caller as an activity result.
 */
package com.pritatec.mlmanager.module.home.courseManager.course.vipCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.StringUtil;

public class ValidDateSetActivity extends BaseActivity {
    private EditText inputEdit;
    private RadioButton dayBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useble_date_set);
        initTitleAndRightText("有效期", "确认");
        inputEdit = findViewById(R.id.ed_input);
        dayBtn = findViewById(R.id.btn_day);
        String value = getIntent().getStringExtra("value");
        // A previous period is shown only when the caller passes a non-empty value. Otherwise the
        // field starts blank.
        if (!StringUtil.isEmpty(value)){
            inputEdit.setText(value);
        }
        // Without an isDay extra the month button is checked, so month is the default unit.
        boolean isDay = getIntent().getBooleanExtra("isDay", false);
        RadioGroup group = findViewById(R.id.group);
        group.check(isDay? R.id.btn_day : R.id.btn_month);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        String value = inputEdit.getText().toString();
        // An empty period blocks confirming and keeps the screen open. Otherwise the text is
        // returned unparsed, with isDay read from the day button's checked state.
        if (StringUtil.isEmpty(value)){
            showMsg("请输入有效期");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("value", value);
        intent.putExtra("isDay", dayBtn.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }
}
