/*
 * Shows a bottom popup holding a wheel date picker and delivers the committed date as strings to
 * the listener given to the constructor. The constructor runs init, which builds the popup,
 * presets the wheels and wires the cancel and commit buttons; show displays it over the host
 * window and setLimitDay narrows the choice. The commit handler copies the wheel values into
 * fields before calling back.
 */
package com.pritatec.mlmanager.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.wheelpicker.widgets.WheelDatePicker;

import java.util.Date;

/**
 * 日期选择器
 */
public class DatePickerWindow {

    Context context;
    EasyPopup pickerPopu;

    private WheelDatePicker picker;

    private String selectedText;

    OnDateSelectedListener onDateSelectedListener;

    /**
     * Year through min are overwritten by the commit handler on each commit.
     */
    String year, month, day, hour, min, time;
    Date date;

    public WheelDatePicker getPicker() {
        return picker;
    }

    /**
     * 构造函数
     *
     * @param activity 当前activity
     * @param listener 日期选择回调
     */
    public DatePickerWindow(Context activity, OnDateSelectedListener listener) {
        context = activity;
        onDateSelectedListener = listener;
        init();
    }

    private void init() {
        if (pickerPopu == null) {

            pickerPopu = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5F)
                    .setBackgroundDimEnable(true)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentView(context, R.layout.layout_date_picker)
                    .apply();

            picker = pickerPopu.findViewById(R.id.date_picker);

            // Preselects the wheels from DateUtil.getNextDay with offset 0, one call per field,
            // each result parsed to an int.
            picker.setSelectedYear(StringUtil.toInt(DateUtil.getNextDay("yyyy", 0)));
            picker.setSelectedMonth(StringUtil.toInt(DateUtil.getNextDay("MM", 0)));
            picker.setSelectedDay(StringUtil.toInt(DateUtil.getNextDay("dd", 0)));

            pickerPopu.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerPopu.dismiss();
                }
            });

            pickerPopu.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener check, so commit always closes
                    // it, unlike the city picker.
                    pickerPopu.dismiss();
                    if (onDateSelectedListener != null) {

                        year = picker.getCurrentYear() + "";
                        month = picker.getCurrentMonth() + "";
                        day = picker.getCurrentDay() + "";
                        hour = picker.getHour();
                        min = picker.getMin();


                        // Month and day are left-padded to two digits, e.g. 3 becomes "03" while
                        // 12 stays "12"; year, hour and min are passed on unpadded.
                        if (month.length() == 1) {
                            month = "0" + month;
                        }

                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        onDateSelectedListener.onDateSelected(year, month, day, hour, min);
                    }
                }
            });
        }
    }


    public void show() {
        // Requires the constructor's context to be a BaseActivity; any other Context makes this
        // cast throw ClassCastException.
        pickerPopu.showAtLocation(((BaseActivity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 将可选日期限制为指定的年月日
     *
     * @param year
     * @param month
     * @param day
     */
    public void setLimitDay(int year, int month, int day) {
        // Setting each frame's lower and upper bound to the same value leaves one selectable year,
        // month and day, e.g. month 5 and day 6 only.
        picker.setYearFrame(year, year);
        picker.setMonthFrame(month, month);
        picker.setDayFrame(day, day);

    }

    /**
     * 时间选择完成监听
     */
    public interface OnDateSelectedListener {

        void onDateSelected(String year, String month, String day, String hour, String min);

    }
}
