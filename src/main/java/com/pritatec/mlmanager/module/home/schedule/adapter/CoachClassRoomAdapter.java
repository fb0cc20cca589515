/*
 * Renders each ClassRoomBean as a checkbox row labelled with the room name, checked when
 * item.isSelected is set. The box is made non-clickable, so a tap cannot toggle it directly; it
 * only changes when isSelected changes and the row is rebound.
 */
package com.pritatec.mlmanager.module.home.schedule.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ClassRoomBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class CoachClassRoomAdapter extends BaseQuickAdapter<ClassRoomBean, BaseViewHolder> {
    public CoachClassRoomAdapter(Context context){
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomBean item) {

        helper.setText(R.id.box,item.roomName);
        CheckBox cb = ((CheckBox)helper.getView(R.id.box));
        cb.setChecked(item.isSelected);
        ViewUtil.setBtnImg(cb,23,2);
        cb.setClickable(false);
    }
}
