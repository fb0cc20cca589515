/*
 * Binds menu entries as draggable rows, each with a name and an on/off switch, and writes switch
 * taps straight back into the bound CommonBean so the owning screen can read isSelected later.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;

import java.util.List;

/**
 * 自定义长按拖拽事件
 */

public class WxMenuAdapter extends BaseItemDraggableAdapter<CommonBean, BaseViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public WxMenuAdapter(List data) {
        super(R.layout.item_open_drag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.tv_name_child, item.title);
        helper.setChecked(R.id.switchView, item.isSelected);
        // The tag is set after setChecked, so a recycled row still tagged with its old bean would
        // report a state change for that old bean; the isPressed guard in onCheckedChanged stops
        // that write.
        helper.setTag(R.id.switchView,item);
        ((SwitchCompat) helper.getView(R.id.switchView)).setOnCheckedChangeListener(this);
        helper.addOnClickListener(R.id.tv_name_child);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed())
            return;
        CommonBean commonBean = (CommonBean) buttonView.getTag();
        commonBean.isSelected = isChecked;
    }
}
