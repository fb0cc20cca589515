/*
 * Lays out five equal-width numeric wheels for year, month, day, hour and minute, each item shown
 * with its unit. Year and month share one callback that rebuilds the day list for the chosen
 * month: choosing February of a non-leap year cuts the list to 1..28 and moves a selected 31 to
 * 28. The frame fields bound the year, month and day lists. Each frame setter rebuilds its wheel,
 * keeps the old value when it still fits (otherwise it snaps to the nearest end) and then rebuilds
 * the days. Hour and minute are fixed at 0..23 and 0..59.
 */
package com.pritatec.mlmanager.wheelpicker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month, day, hour and minute wheels side by side. The day wheel follows the chosen year
 * and month; each wheel can be limited to a range (setYearFrame, setMonthFrame, setDayFrame).
 */
public class WheelDatePicker extends LinearLayout {

    private final DateWheel yearWheel;
    private final DateWheel monthWheel;
    private final DateWheel dayWheel;
    private final DateWheel hourWheel;
    private final DateWheel minuteWheel;

    /**
     * Inclusive bounds of each list. The day bounds can cut the list below the month's real length
     * but never extend it.
     */
    private int yearStart = 1900, yearEnd = 2100;
    private int monthStart = 1, monthEnd = 12;
    private int dayStart = 1, dayEnd = 31;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int textColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, Color.GRAY);
        int selectedColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, Color.BLACK);
        a.recycle();

        // A single callback for both year and month, because either one changes how many days the
        // month has.
        Runnable dateChanged = new Runnable() {
            @Override
            public void run() {
                updateDays();
            }
        };
        yearWheel = addWheel(context, "年", textColor, selectedColor, dateChanged);
        monthWheel = addWheel(context, "月", textColor, selectedColor, dateChanged);
        dayWheel = addWheel(context, "日", textColor, selectedColor, null);
        hourWheel = addWheel(context, "时", textColor, selectedColor, null);
        minuteWheel = addWheel(context, "分", textColor, selectedColor, null);

        // The order matters. Year and month are selected before updateDays, which reads them. The
        // day is selected only after updateDays has built the day list, and since that list is
        // still empty at that point, updateDays starts from day 1.
        Calendar now = Calendar.getInstance();
        yearWheel.setData(range(yearStart, yearEnd));
        monthWheel.setData(range(monthStart, monthEnd));
        hourWheel.setData(range(0, 23));
        minuteWheel.setData(range(0, 59));
        select(yearWheel, now.get(Calendar.YEAR));
        select(monthWheel, now.get(Calendar.MONTH) + 1);
        updateDays();
        select(dayWheel, now.get(Calendar.DAY_OF_MONTH));
        select(hourWheel, now.get(Calendar.HOUR_OF_DAY));
        select(minuteWheel, now.get(Calendar.MINUTE));
    }

    private DateWheel addWheel(Context context, String unit, int textColor, int selectedColor, Runnable onChanged) {
        DateWheel wheel = new DateWheel(context, unit, onChanged);
        wheel.setItemTextColor(textColor);
        wheel.setSelectedItemTextColor(selectedColor);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Inclusive on both ends, e.g. range(0, 23) gives 24 items; start greater than end gives an
     * empty list.
     */
    private static List<Integer> range(int start, int end) {
        List<Integer> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * indexOf compares the autoboxed Integer with equals. Example: data 1..28 and value 31 gives
     * no match; 31 is not below the first item, so the last index, 27, is selected. On an empty
     * wheel nothing is selected.
     */
    private static void select(WheelPicker wheel, int value) {
        List data = wheel.getData();
        int index = data.indexOf(value);
        if (index < 0 && !data.isEmpty()) {
            // 超出范围时选最近的一端
            index = value < (Integer) data.get(0) ? 0 : data.size() - 1;
        }
        if (index >= 0) {
            wheel.setSelectedItemPosition(index);
        }
    }

    /**
     * Returns 0 for an empty wheel, so callers such as updateDays still get a number.
     */
    private static int current(WheelPicker wheel) {
        List data = wheel.getData();
        if (data.isEmpty()) {
            return 0;
        }
        return (Integer) data.get(wheel.getCurrentItemPosition());
    }

    private void updateDays() {
        // Remembers the current day so that it is selected again after the list is replaced. On
        // the first call the list is still empty, and day 1 is used.
        int day = dayWheel.getData().isEmpty() ? 1 : current(dayWheel);
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only year, 0-based month and day 1 are set.
        // Math.max keeps the month at 0 when the month wheel is empty and current() returns 0.
        // getActualMaximum then gives the month's length, e.g. 29 for February of a leap year.
        c.clear();
        c.set(current(yearWheel), Math.max(0, current(monthWheel) - 1), 1);
        // min is clamped so the list is never empty. Example: dayStart 30 in a 28-day February
        // gives max 28 and min 28, so the list is [28].
        int max = Math.min(dayEnd, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        int min = Math.min(dayStart, max);
        dayWheel.setData(range(min, max));
        select(dayWheel, day);
    }

    /**
     * The day list depends on the year, through leap years, so it is rebuilt after the year
     * changes. A day change needs no rebuild.
     */
    public void setSelectedYear(int year) {
        select(yearWheel, year);
        updateDays();
    }

    public void setSelectedMonth(int month) {
        select(monthWheel, month);
        updateDays();
    }

    public void setSelectedDay(int day) {
        select(dayWheel, day);
    }

    public int getCurrentYear() {
        return current(yearWheel);
    }

    public int getCurrentMonth() {
        return current(monthWheel);
    }

    public int getCurrentDay() {
        return current(dayWheel);
    }

    /**
     * Always two digits, e.g. 5 gives "05".
     */
    public String getHour() {
        return String.format(Locale.getDefault(), "%02d", current(hourWheel));
    }

    public String getMin() {
        return String.format(Locale.getDefault(), "%02d", current(minuteWheel));
    }

    /**
     * The current year is read before the list is replaced, so it stays selected when it is still
     * inside the frame. An end below start collapses the frame to the single year start.
     */
    public void setYearFrame(int start, int end) {
        int year = current(yearWheel);
        yearStart = start;
        yearEnd = Math.max(start, end);
        yearWheel.setData(range(yearStart, yearEnd));
        select(yearWheel, year);
        updateDays();
    }

    public void setMonthFrame(int start, int end) {
        int month = current(monthWheel);
        // Clamped into 1..12, with the end never below the start: (0, 15) gives 1..12 and (5, 3)
        // gives 5..5.
        monthStart = Math.max(1, start);
        monthEnd = Math.min(12, Math.max(monthStart, end));
        monthWheel.setData(range(monthStart, monthEnd));
        select(monthWheel, month);
        updateDays();
    }

    public void setDayFrame(int start, int end) {
        // Clamped to 1..31 and only stored here; updateDays applies the bounds when it rebuilds
        // the day list.
        dayStart = Math.max(1, start);
        dayEnd = Math.min(31, Math.max(dayStart, end));
        updateDays();
    }

    /**
     * One wheel of numbers shown with a unit, e.g. "2024年", "03月".
     */
    private static class DateWheel extends WheelPicker {
        private final String unit;
        private final Runnable onChanged;

        DateWheel(Context context, String unit, Runnable onChanged) {
            super(context);
            this.unit = unit;
            this.onChanged = onChanged;
        }

        @Override
        protected String getItemText(Object item) {
            // The year is shown unpadded. Every other number is padded to two digits and followed
            // by its unit, e.g. 3 with the month unit gives "03月".
            if (item instanceof Integer && !"年".equals(unit)) {
                return String.format(Locale.getDefault(), "%02d", (Integer) item) + unit;
            }
            return item + unit;
        }

        @Override
        protected void onItemSelected(int position) {
            if (onChanged != null) {
                onChanged.run();
            }
        }
    }
}
