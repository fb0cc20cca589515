/*
 * Shows a date and time picker over the activity's content view, using a custom layout whose
 * buttons cancel or confirm. One shared instance keeps the most recently built picker in pvTime,
 * and the button handlers act on that field; each call rebuilds it. On confirm, the picked date is
 * formatted as yyyy-MM-dd HH:mm and passed to the listener.
 */
package com.pritatec.mlmanager.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.utils.DateUtil;

import java.util.Calendar;

public class TimeSelectDialog {
    private static class Holder {
        private static final TimeSelectDialog INSTANCE = new TimeSelectDialog();
    }

    public interface SelectTimeListener {
        void onSelectTime(String value);
    }

    /**
     * Lets callers implement only time(String); the default onSelectTime forwards the value to it.
     */
    public interface OnTimeSelect extends SelectTimeListener {
        void time(String time);

        default void onSelectTime(String time) { time(time); }
    }

    /**
     * Replaced on every call; the layout buttons read this field, so they act on the latest
     * picker.
     */
    private TimePickerView pvTime;

    public static TimeSelectDialog getInstance() {
        return Holder.INSTANCE;
    }

    public void showTimeSelectior(Activity activity, String startTime, SelectTimeListener listener) {
        Calendar selectedDate = null;
        Calendar startDate = null;
        // A range is set only for a non-empty startTime when the shop is not a VIP shop; otherwise
        // both bounds stay null.
        if (startTime != null && !startTime.isEmpty() && !MyApplication.isVipShop()) {
            selectedDate = Calendar.getInstance();
            long starTimeLong = TimeUtils.string2Millis(startTime, "yyyy-MM-dd");
            selectedDate.setTimeInMillis(starTimeLong);
            // The upper bound is the parsed startTime, read with day precision, and the lower
            // bound is the current moment.
            startDate = Calendar.getInstance();
        }
        // Shows year, month, day, hour and minute and hides seconds; the picker first opens on the
        // current time.
        pvTime = new TimePickerBuilder(activity, (date, v) -> {
            if (listener != null) {
                listener.onSelectTime(DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm"));
            }
        })
                .setLineSpacingMultiplier(1.8f)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setContentTextSize(22)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT))
                .setLayoutRes(R.layout.layout_time_picker_2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.sure);
                        //返回按钮
                        TextView tvCancel = v.findViewById(R.id.cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the builder's callback with the picked date
                                // before the picker closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, selectedDate)
                .build();
        pvTime.show();
    }
}
