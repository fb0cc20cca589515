/*
 * Shows weeks of dates in an endless ViewPager and tracks one selected day. Three inflated week
 * views are reused in turn by page position, and each caches a Holder in its tag that fills seven
 * day cells from getWeekDateArray. Tapping a day stores its date string, rebinds every page and
 * reports the date to the listener. Dates are yyyy-MM-dd strings compared by equality, so the
 * selection and the today reference must share that format.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

public class WeekAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * getWeekDateArray subtracts the same 10000, so this page has week offset zero and each page
     * before or after it steps one week.
     */
    public static final int ITEM_INDEX = 10000;
    private String selectedDate;
    private View[] views = new View[3];

    public WeekAdapter(Context context,ViewPager viewPager) {
        this.selectedDate= DateUtil.getNextDay("yyyy-MM-dd",0);
        LayoutInflater inflater = LayoutInflater.from(context);
        views[0] = inflater.inflate(R.layout.item_week_date, null);
        views[1] = inflater.inflate(R.layout.item_week_date, null);
        views[2] = inflater.inflate(R.layout.item_week_date, null);
        this.viewPager=viewPager;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild the visible pages, which is how a new
        // selection gets redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions share three views round-robin; for example, position 10001 uses views[1]. The
        // view is detached from any earlier parent before being added, because it may still sit in
        // a container from another position.
        int i = position % views.length;
        View view = views[i < 0 ? i + views.length : i];
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) viewGroup.removeView(view);
        container.addView(view);
        initView(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    private void initView(View view, int position) {
        // A Holder is created once per view and kept in its tag, so the cell lookups run only on
        // first use.
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        holder.bindView(position);
    }

    String[]monthArray = {"一","二","三","四","五","六","七","八","九","十","十一","十二"};
    public class Holder {
        TextView[] dayTextArray = new TextView[7];
        TextView[] monthTextArray = new TextView[7];
        TextView monthText;
        LinearLayout weekLayout;

        public Holder(View itemView) {
            // Expects layout_week to hold seven RelativeLayout cells, each with the day text first
            // and the month text second. Only the day texts get the adapter's click listener.
            weekLayout = itemView.findViewById(R.id.layout_week);
            for (int i = 0; i < 7; i++) {
                dayTextArray[i] = (TextView) ((RelativeLayout) weekLayout.getChildAt(i)).getChildAt(0);
                monthTextArray[i] = (TextView) ((RelativeLayout) weekLayout.getChildAt(i)).getChildAt(1);
                dayTextArray[i].setOnClickListener(WeekAdapter.this);
            }
        }

        public void bindView(int position) {
            String[] weekArray = getWeekDateArray(position);
            for (int i = 0; i < 7; i++) {
                String dateStr =weekArray[i];

                String[] dateSplitArray = dateStr.split("-");
                if (dateSplitArray != null && dateSplitArray.length == 3) {
                    String day = dateSplitArray[2];
                    // Drops a leading zero, so "05" shows as 5. The full date string is stored in
                    // the tag for onClick to read back.
                    if(day.startsWith("0")){
                        day=day.substring(1);
                    }
                    dayTextArray[i].setText(day);
                    dayTextArray[i].setTag(dateStr);
                    // The selected day shows its month, e.g. month "03" gives monthArray[2], on a
                    // blue oval. Unselected cells clear the month, and today's cell gets a grey
                    // circle.
                    if (dateStr.equals(selectedDate)){
                        //选中的日期
                        monthTextArray[i].setText(monthArray[StringUtil.toInt(dateSplitArray[1])-1]+"月");
                        dayTextArray[i].setBackgroundResource(R.drawable.shape_oval_bluebg);
                        if (DateUtil.compareDate(dateStr, DateUtil.getNextDay("yyyy-MM-dd", 0))){
                            dayTextArray[i].setTextColor(Color.parseColor("#ffffff"));
                        }else{
                            dayTextArray[i].setTextColor(Color.parseColor("#666666"));
                        }
                    } else{
                        //未选中的日期
                        monthTextArray[i].setText("");
                        if (dateStr.equals(DateUtil.getNextDay("yyyy-MM-dd", 0))){
                            dayTextArray[i].setBackgroundResource(R.drawable.shape_circle_gray);
                            dayTextArray[i].setTextColor(Color.parseColor("#333333"));
                        }else{
                            dayTextArray[i].setBackgroundColor(Color.parseColor("#ffffff"));

                            if (DateUtil.compareDate(dateStr, DateUtil.getNextDay("yyyy-MM-dd", 0))){
                                dayTextArray[i].setTextColor(Color.parseColor("#333333"));
                            }else{
                                dayTextArray[i].setTextColor(Color.parseColor("#666666"));
                            }
                        }

                    }
                }
            }

            String[] firstDateSplitArray = weekArray[0].split("-");
            if (firstDateSplitArray != null) {
                int length = firstDateSplitArray.length;
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Saving the tapped date and calling notifyDataSetChanged redraws all pages before the
        // listener hears the new date.
        String selectedDate = (String) v.getTag();
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this.selectedDate);
        }
    }

    /**
     * 获取当前7天的 日期列表
     */
    private String[] getWeekDateArray(int position) {
        int dayIndex = DateUtil.getDayIndex();
        String[] weekDateArray = new String[7];
        // 相对于当前页的周偏移
        int weekOffset= (position - 10000);
        for (int i = 0; i < 7; i++) {
            int day = dayIndex - i;
            int dayDiff=weekOffset*7-day;
            String date = DateUtil.getNextDay("yyyy-MM-dd", dayDiff);
            weekDateArray[i] = date;
        }
        return weekDateArray;
    }

    OnDateSelectedListener onDateSelectedListener;
    ViewPager viewPager;
    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

}
