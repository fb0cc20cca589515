/*
 * Binds each ClassRoomBean into an item_classroom row showing the room name and people count, and
 * registers the delete, edit and menu views so that taps on them reach the adapter's child-click
 * listener.
 */
package com.pritatec.mlmanager.module.home.schedule.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ClassRoomBean;

public class ClassRoomManagerAdapter extends BaseQuickAdapter<ClassRoomBean,BaseViewHolder> {
    public ClassRoomManagerAdapter(Context context) {
        super(R.layout.item_classroom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRoomBean item) {
        helper.setText(R.id.tv_name,item.roomName);
        helper.setText(R.id.tv_qty,item.peopleNum);
        helper.addOnClickListener(R.id.btn_del, R.id.btn_edit,R.id.menulayout);
    }
}
