/*
 * Edits the filter for the card deduction record list and hands it back as an activity result.
 * initView reads startDate, endDate, keyword and recordType from the launching intent into the
 * views. The two date fields open a date dialog, the tv_right_0 text clears the form, and the
 * title's confirm text runs onRightTextClick. That method re-reads every view, stops if DateUtil
 * rejects the date pair, maps the checked radio button to a type code and returns all four values
 * under the same extra keys with RESULT_OK. clickedText is shared between onClick and the dialog
 * callback, so the picked date lands in the field that was tapped.
 */
package com.pritatec.mlmanager.module.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.Date;

public class UsedMoneyRecordFilterActivity extends BaseActivity implements View.OnClickListener {

    /** 开始日期、截止日期、关键词、记录类型 **/
    String startDate, endDate, keyword, recordType;

    private TextView startText, endText;
    private EditText keyEd;
    private RadioButton allBox, bookBox, handBox, cardBox;
    DatePickDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_money_record_filter);
        initView();
    }

    private void initView() {
        initTitleAndRightText("筛选", "确定");

        /** 设置重置按钮 **/
        TextView rightText = (TextView) findViewById(R.id.tv_right_0);
        rightText.setText("重置");
        // This listener uses views that are only found further down in initView; that works
        // because a click can only arrive after initView has returned. Reset neither closes the
        // screen nor returns a result, since values are only sent on confirm.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /** 清空数据 **/
                startDate = "";
                endDate = "";
                keyword = "";
                keyEd.setText("");
                startText.setText("");
                endText.setText("");
                allBox.setChecked(true);
                startText.setSelected(false);
                endText.setSelected(false);
            }
        });

        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        keyword = getIntent().getStringExtra("keyword");
        recordType = getIntent().getStringExtra("recordType");

        startText = (TextView) findViewById(R.id.tv_date_start);
        endText = (TextView) findViewById(R.id.tv_date_end);
        keyEd = (EditText) findViewById(R.id.ed_keyword);

        startText.setOnClickListener(this);
        endText.setOnClickListener(this);

        allBox = (RadioButton) findViewById(R.id.box_type_all);
        bookBox = (RadioButton) findViewById(R.id.box_type_book);
        handBox = (RadioButton) findViewById(R.id.box_type_hand);
        cardBox = (RadioButton) findViewById(R.id.box_type_card);

        // Selected state follows whether a field holds a value: it is cleared here, set below for
        // each non-empty extra, and set again when a date is picked.
        startText.setSelected(false);
        endText.setSelected(false);
        keyEd.setSelected(false);
        keyEd.setText(keyword);

        /** 初始化所有数据 **/
        if (!StringUtil.isEmpty(startDate)) {
            startText.setSelected(true);
            startText.setText(startDate);
        }
        if (!StringUtil.isEmpty(endDate)) {
            endText.setSelected(true);
            endText.setText(endDate);
        }
        if (!StringUtil.isEmpty(keyword)) {
            keyEd.setSelected(true);
        }
        // Type codes: empty or null checks allBox, "1" bookBox, "2" handBox, and any other value,
        // such as "3", falls through to cardBox.
        if (StringUtil.isEmpty(recordType)) {
            allBox.setChecked(true);
        } else {
            if (recordType.equals("1")){
                bookBox.setChecked(true);
            } else if (recordType.equals("2")) {
                handBox.setChecked(true);
            } else {
                cardBox.setChecked(true);
            }
        }
    }

    /** 点击确定时要做的验证动作 **/
    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Dates are read back from the text views, so what gets validated is whatever a reset or a
        // picked date left there; an empty view gives an empty string.
        startDate = startText.getText().toString();
        endDate = endText.getText().toString();
        // When the check fails the screen stays open and nothing is returned.
        if (!DateUtil.compareStartAndEndDate(startDate, endDate, this, "")) {
            return;
        }
        keyword = keyEd.getText().toString();
        // Inverse of the mapping in initView: allBox gives an empty code, the others 1, 2 or 3, so
        // a round trip through the search screen keeps the same button checked.
        if (allBox.isChecked()) {
            recordType = "";
        } else if (bookBox.isChecked()) {
            recordType = "1";
        } else if (handBox.isChecked()) {
            recordType = "2";
        } else {
            recordType = "3";
        }
        /** 注销焦点收起键盘  **/
        if (keyEd.isFocused()) {
            keyEd.clearFocus();
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(keyEd.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
        /** 传入关键字筛选条件 **/
        Intent intent = new Intent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("keyword", keyword);
        intent.putExtra("recordType", recordType);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private TextView clickedText;
    @Override
    public void onClick(View v) {
        // Only the two date text views register this listener, so the cast holds; the field keeps
        // the tapped view for the dialog's confirm callback.
        clickedText = (TextView) v;
        showTimeSelectior();
    }

    /** 选择日期时要做的验证动作 **/
    private void showTimeSelectior() {
        dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        dialog.setYearLimt(100);
        // The default picker position comes from DateUtil.getNextDay with offset 0, parsed back to
        // a Date; it is replaced below when the tapped field already holds a date.
        dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));

        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                // Writes into whichever field was tapped last, in yyyy-MM-dd form, which is what
                // onRightTextClick later re-reads.
                clickedText.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                clickedText.setSelected(true);
                // Runs the same start/end comparison as confirm right after each pick; its return
                // value is ignored here, so the picked date stays in the field and confirm checks
                // the pair again.
                DateUtil.compareStartAndEndDate(startText.getText().toString(), endText.getText().toString(),
                        UsedMoneyRecordFilterActivity.this, "");
            }
        });

        String currentDateString = clickedText.getText().toString();
        String peopleKey = (String) clickedText.getTag();
        if (!StringUtil.isEmpty(currentDateString)) {
            // A field text in yyyy-MM-dd form gets " 00:00:00" appended to match the yyyy-MM-dd
            // HH:mm:ss form used for the default start date above.
            dialog.setStartDate(DateUtil.String2Date(currentDateString + " 00:00:00"));
        }

        // Replaces the earlier "选择时间" title with the tapped view's tag; the tag must be a String
        // or null, or the cast above fails.
        dialog.setTitle(peopleKey);
        dialog.show();
    }
}
