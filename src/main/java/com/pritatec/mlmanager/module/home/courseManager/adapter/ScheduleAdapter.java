/*
 * Renders a weekly timetable in a ListView. Each list row is one list of schedule entries and
 * holds seven day cells, one for each entry of the date array passed with the data. notifyData
 * swaps in both the rows and the dates and redraws. getView then reuses or inflates a row and
 * hands its entries to a Holder. The Holder hides all seven cells, reveals each cell whose date
 * matches an entry's scheduleDate, and fills that cell's coach, course, difficulty stars, length,
 * avatar and colour. Tapping a shown cell checks the "courses_arranging" power and opens the
 * detail screen for that entry.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ScheduleBean;
import com.pritatec.mlmanager.module.home.schedule.ScheduleDetialActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

public class ScheduleAdapter extends BaseAdapter {
    /**
     * Used for inflation and also cast to BaseActivity and Activity on click, so it must be an
     * Activity that extends BaseActivity.
     */
    private Context context;
    /**
     * Dates of the seven columns. bindView reads indexes 0 to 6, so the array must hold at least
     * seven entries and be kept in step with the rows.
     */
    private String[] dateArray;
    /**
     * One inner list per list row. It is null until notifyData is called, and getCount reports
     * that as zero rows.
     */
    ArrayList<ArrayList<ScheduleBean>> sortScheduleBeanList;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows and dates are replaced together and then redrawn. The lists are kept as given, so later
     * changes to them appear on the next redraw.
     */
    public void notifyData(ArrayList<ArrayList<ScheduleBean>> priceBeanList, String[] dateArray) {
        this.sortScheduleBeanList = priceBeanList;
        this.dateArray = dateArray;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortScheduleBeanList != null ? sortScheduleBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the row's entries, so callers that need the entries
        // must read the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule, null);
            holder = new Holder(convertView);
            // The Holder is stored as the tag so that recycled rows skip looking up the seven
            // cells again.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every call rebinds all seven cells, because a recycled view still shows the previous
        // row's cells until bindView hides them.
        holder.bindView(sortScheduleBeanList.get(position), convertView);
        return convertView;
    }

    class Holder implements View.OnClickListener {
        /**
         * Cell containers and their course-type labels; index i matches dateArray[i] and the id
         * suffix i.
         */
        public RelativeLayout[] views = new RelativeLayout[7];
        public TextView[] viewGroup = new TextView[7];

        public Holder(View convertView) {
            views[0] = (RelativeLayout) convertView.findViewById(R.id.layout_0);
            views[1] = (RelativeLayout) convertView.findViewById(R.id.layout_1);
            views[2] = (RelativeLayout) convertView.findViewById(R.id.layout_2);
            views[3] = (RelativeLayout) convertView.findViewById(R.id.layout_3);
            views[4] = (RelativeLayout) convertView.findViewById(R.id.layout_4);
            views[5] = (RelativeLayout) convertView.findViewById(R.id.layout_5);
            views[6] = (RelativeLayout) convertView.findViewById(R.id.layout_6);

            viewGroup[0] = (TextView) convertView.findViewById(R.id.tv_group_0);
            viewGroup[1] = (TextView) convertView.findViewById(R.id.tv_group_1);
            viewGroup[2] = (TextView) convertView.findViewById(R.id.tv_group_2);
            viewGroup[3] = (TextView) convertView.findViewById(R.id.tv_group_3);
            viewGroup[4] = (TextView) convertView.findViewById(R.id.tv_group_4);
            viewGroup[5] = (TextView) convertView.findViewById(R.id.tv_group_5);
            viewGroup[6] = (TextView) convertView.findViewById(R.id.tv_group_6);
        }

        public void bindView(ArrayList<ScheduleBean> beanList, View convertView) {
            for (int i = 0; i < 7; i++) {
                // The date is stored under the R.id.icon0 key so it survives when the plain tag is
                // later replaced by the matched entry, which onClick reads.
                views[i].setTag(R.id.icon0, dateArray[i]);
            }

            //隐藏
            for (int i = 0; i < 7; i++) {
                // Resetting every cell first is what clears a recycled row. A cell with no
                // matching entry stays hidden and, being GONE, receives no clicks.
                views[i].setVisibility(View.GONE);
                views[i].setOnClickListener(this);
                viewGroup[i].setVisibility(View.GONE);
            }

            //动态赋值
            for (int i = 0; i < 7; i++) {
                // Every entry is compared with every cell, so when two entries share a date the
                // later one in the list wins. For example, if entries 0 and 2 both fall on
                // dateArray[3], cell 3 ends up showing entry 2.
                for (int j = 0; j < beanList.size(); j++) {
                    // The cast relies on the R.id.icon0 tag set above being a String, and the
                    // equals call needs dateArray[i] to be non-null.
                    if (((String) views[i].getTag(R.id.icon0)).equals(beanList.get(j).scheduleDate)) {
                        viewGroup[i].setVisibility(View.VISIBLE);
                        String t = beanList.get(j).courseTypeStr;
                        // The label is cut to three characters, so a type of "Pilates" shows as
                        // "Pil". A null or empty type hides the label while the cell itself stays
                        // shown.
                        if (t != null && !StringUtil.isEmpty(t))
                            viewGroup[i].setText(t.length() > 3 ? t.substring(0, 3) : t);
                        else
                            viewGroup[i].setVisibility(View.GONE);

                        views[i].setVisibility(View.VISIBLE);
                        // The plain tag now holds the matched entry, which onClick casts back to a
                        // ScheduleBean.
                        views[i].setTag(beanList.get(j));
                        bindItemData(i, beanList.get(j), convertView);
                    }
                }
            }
        }

        /**
         * The position picks which of the seven sets of views (ids with suffix 0 to 6) is filled.
         * Lookups go through convertView because the holder caches only the containers and labels.
         */
        public void bindItemData(Integer position, ScheduleBean beanSchedule, View convertView) {
            String url = beanSchedule.coachAvatarUrl;
            // When the coach has no avatar, the brand logo is loaded instead.
            if(StringUtil.isEmpty(url)){
                url = MyApplication.getBrand().logoImage;
            }
            switch (position) {
                case 0:
                    ((TextView) convertView.findViewById(R.id.tv0_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv0_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv0_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min0)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon0));
                    break;
                case 1:
                    ((TextView) convertView.findViewById(R.id.tv1_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv1_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv1_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min1)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon1));
                    break;
                case 2:
                    ((TextView) convertView.findViewById(R.id.tv2_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv2_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv2_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min2)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon2));
                    break;
                case 3:
                    ((TextView) convertView.findViewById(R.id.tv3_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv3_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv3_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min3)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon3));
                    break;
                case 4:
                    ((TextView) convertView.findViewById(R.id.tv4_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv4_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv4_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min4)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon4));
                    break;
                case 5:
                    ((TextView) convertView.findViewById(R.id.tv5_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv5_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv5_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min5)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon5));
                    break;
                case 6:
                    ((TextView) convertView.findViewById(R.id.tv6_coach)).setText(beanSchedule.coachTrueName);
                    ((TextView) convertView.findViewById(R.id.tv6_course)).setText(beanSchedule.getCourseNameAndSubtitle());
                    ((TextView) convertView.findViewById(R.id.tv6_start)).setText(getStarStr(beanSchedule.courseDifficult));
                    ((TextView) convertView.findViewById(R.id.tv_min6)).setText(beanSchedule.lessonTime + "min");
                    ImageLoaderManager.loadImage(context, url, (ImageView) convertView.findViewById(R.id.icon6));
                    break;
            }

            // The colour may arrive with or without a leading "#", so "FF8800" becomes "#FF8800"
            // before parsing. A null or unparsable colour throws inside this block and is caught,
            // and then no new background is set.
            try {
                String color = beanSchedule.courseColor;
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                GradientDrawable drawable = new GradientDrawable();
                // GradientDrawable takes the radius in pixels, not dp.
                drawable.setCornerRadius(8);
                drawable.setColor(Color.parseColor(color));
                views[position].setBackground(drawable);
            } catch (Exception e) {
            }
        }

        //点击课表
        @Override
        public void onClick(View v) {
            // Without this power the user only sees a message and no screen opens.
            if (!MyApplication.placeHasPower("courses_arranging")) {
                ((BaseActivity) context).showMsg("权限不足");
                return;
            }
            // Only shown cells can be tapped, and each one had its plain tag set to its entry in
            // bindView when it was made visible.
            ScheduleBean bean = (ScheduleBean) v.getTag();
            Intent intent = new Intent(context, ScheduleDetialActivity.class);;
            // The result comes back to the host activity's onActivityResult with request code 10.
            intent.putExtra("bean",bean);
            ((Activity) context).startActivityForResult(intent, 10);
        }
    }

    /**
     * Maps "1" to "4" to that many filled stars out of five. Any other string, such as "5" or "0",
     * gives five filled stars, and num must not be null.
     */
    private String getStarStr(String num) {
        String ret = "";
        if (num.equals("1")) {
            ret = "★☆☆☆☆";
        } else if (num.equals("2")) {
            ret = "★★☆☆☆";
        } else if (num.equals("3")) {
            ret = "★★★☆☆";
        } else if (num.equals("4")) {
            ret = "★★★★☆";
        } else {
            ret = "★★★★★";
        }
        return ret;
    }
}
