/*
 * Lets the user edit a record filter made of a keyword and a start and end date, and returns it to
 * the screen that opened this one. The incoming values arrive as intent extras and fill the
 * fields. Tapping either date field opens a date picker that writes into that field. The left
 * title action clears every field. The right title action validates the dates, then returns all
 * three values under the same extra keys and closes the screen.
 */
package com.pritatec.mlmanager.module.home.douyin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.pritatec.mlmanager.base.ViewBindingActivity;
import com.pritatec.mlmanager.databinding.ActivityDouyinRecordFilterBinding;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.Date;

public class DouyinRecordFilterActivity extends ViewBindingActivity<ActivityDouyinRecordFilterBinding> {

    private String keyword;
    private String startDate;
    private String endDate;

    DatePickDialog dialog;


    @Override
    public ActivityDouyinRecordFilterBinding getViewBinding() {
        return ActivityDouyinRecordFilterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleAndText("筛选", "重置", "确认");

        keyword = getIntent().getStringExtra("keyword");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");


        mViewBinding.etKeyword.setText(keyword);

        mViewBinding.tvSendDateStart.setText(startDate);
        mViewBinding.tvSendDateStart.setSelected(true);
        // Both date fields share one picker routine; the field passed in is the one that receives
        // the picked date and supplies the preselected date.
        mViewBinding.tvSendDateStart.setOnClickListener(view -> showTimeSelectior(mViewBinding.tvSendDateStart));

        mViewBinding.tvSendDateEnd.setText(endDate);
        mViewBinding.tvSendDateEnd.setSelected(true);
        mViewBinding.tvSendDateEnd.setOnClickListener(view -> showTimeSelectior(mViewBinding.tvSendDateEnd));

    }

    @Override
    protected void onLeftTextClick(View v) {
        super.onLeftTextClick(v);
        // Resetting only clears the fields on screen; nothing reaches the caller until the confirm
        // action returns a result.
        mViewBinding.etKeyword.setText("");

        mViewBinding.tvSendDateStart.setText("");
        mViewBinding.tvSendDateEnd.setText("");
    }

    private void showTimeSelectior(TextView timeView) {

        // A fresh dialog is built on every tap and replaces the one held in the field, so no
        // picker state carries over between taps.
        dialog = new DatePickDialog(this);
        dialog.setYearLimt(5);
        dialog.setTitle("选择时间");

        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");

        dialog.setOnChangeLisener(null);
        dialog.setYearLimt(100);

        // The initial date comes from DateUtil.getNextDay with offset 0, parsed back into a Date;
        // it is replaced below when the field already holds a date.
        String nowTime = DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0);
        Date nowDate = DateUtil.String2Date(nowTime);

        dialog.setStartDate(nowDate);

        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date datez) {

                // The picked date is written before the order check, and the check's boolean
                // result is not used here, so the field keeps the date either way; confirm runs
                // the check again.
                timeView.setText(DateUtil.dateToStr(datez, "yyyy-MM-dd"));

                String start = mViewBinding.tvSendDateStart.getText().toString();
                String end = mViewBinding.tvSendDateEnd.getText().toString();
                DateUtil.compareStartAndEndDate(start, end, DouyinRecordFilterActivity.this, "");

            }
        });

        // Preselect the date already shown in the field
        String startDate = timeView.getText().toString();
        // The view's tag replaces the title set earlier; the cast assumes the tag, if present, is
        // a String.
        String title = (String) timeView.getTag();
        if (!StringUtil.isEmpty(startDate)) {
            // The field holds only yyyy-MM-dd, so " 00:00:00" is appended to match the
            // date-and-time pattern used for the default date; a field showing a day becomes
            // midnight of that day.
            dialog.setStartDate(DateUtil.String2Date(startDate + " 00:00:00"));
        }
        dialog.setTitle(title);
        dialog.show();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        // Three cases: both dates empty means no date filter and passes; both set must pass the
        // order check; exactly one set shows a message and keeps the screen open.
        String start = mViewBinding.tvSendDateStart.getText().toString();
        String end = mViewBinding.tvSendDateEnd.getText().toString();


        if (!start.isEmpty() && !end.isEmpty()) {
            if (!DateUtil.compareStartAndEndDate(start, end, this, "")) {
                return;
            }
        } else if (!start.isEmpty() || !end.isEmpty()) {
            showMsg("请选择完整的时间");
            return;
        }

        // Trimming means a keyword of only spaces is returned as an empty string.
        String keyword = mViewBinding.etKeyword.getText().toString().trim();


        // The result uses the same extra keys that initView reads, so the caller can pass the
        // returned values back in when it reopens this screen.
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        intent.putExtra("startDate", start);
        intent.putExtra("endDate", end);
        setResult(RESULT_OK, intent);
        finish();
    }
}
