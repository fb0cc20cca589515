/*
 * Shows reservation records grouped by date. Header rows wrap a ReserveSectionBean and show the
 * date with its weekday. Data rows wrap a ReserveRecordBean and show time span, course, status
 * and, for multi-place brands, the place name. The instanceof checks mean an entity of the wrong
 * class for its view type is left unbound rather than failing a cast.
 */
package com.pritatec.mlmanager.module.fragment.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.bean.ReserveSectionBean;
import com.pritatec.mlmanager.utils.DateUtil;

import java.util.List;

public class MeMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_DATA = 1;
    public static final int TYPE_LEVEL_HEADER = 0;

    public MeMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_me_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_me_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                if (item instanceof GroupItem) {
                    GroupItem itemHeader = (GroupItem) item;
                    ReserveSectionBean bean_r = (ReserveSectionBean) itemHeader.getData();
                    // Prints the date followed by its weekday in brackets, taken from
                    // DateUtil.getWeekZhou.
                    helper.setText(R.id.tv_parent, bean_r.date + " (" + DateUtil.getWeekZhou(bean_r.date) + ")");
                    helper.setTextColor(R.id.tv_parent, Color.parseColor("#999999"));
                }
                break;
            case TYPE_LEVEL_DATA:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    ReserveRecordBean bean = (ReserveRecordBean) childItem.getData();
                    String place = bean.placeName;
                    // The place name is shown only when the brand has more than one place; a null
                    // or single-entry list hides it.
                    if (MyApplication.getBrand().placeList != null && MyApplication.getBrand().placeList.size() > 1) {
                        helper.setGone(R.id.tv_place_name, true);
                        helper.setText(R.id.tv_place_name, place);
                    } else {
                        helper.setGone(R.id.tv_place_name, false);
                    }
                    LinearLayout layout = helper.getView(R.id.layout_bg);
                    helper.setText(R.id.tv_time, bean.scheduleStartTime + "-" + bean.scheduleEndTime);
                    // Status "2" (started) and "0" (cancelled) get fixed labels; any other status
                    // shows the reserved count, for example "已约3人" for three bookings.
                    if (bean.status.equals("2")) {
                        helper.setText(R.id.tv_status, "已开课");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"));
                        // Every branch sets the background, so a recycled row never keeps the grey
                        // of an earlier cancelled record.
                        layout.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                    } else if (bean.status.equals("0")) {
                        helper.setText(R.id.tv_status, "已取消");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#E13400"));
                        layout.setBackground(new ColorDrawable(Color.parseColor("#dcdcdc")));
                    } else {
                        helper.setText(R.id.tv_status, "已约" + bean.reserveNum + "人");
                        helper.setTextColor(R.id.tv_status, Color.parseColor("#aab0ed"));
                        layout.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                    }
                    helper.setText(R.id.tv_course_name, bean.courseName + "("+bean.courseTypeStr+")");
                    // Taps on the row body are reported via the adapter's child click listener.
                    helper.addOnClickListener(R.id.layout_bg);
                }
                break;
        }
    }


}
