/*
 * Shows each StaffBean as a draggable row with its trueName and a switch that is checked when
 * isDisplay is "1", and writes touches on the switch back into that bean. The beans are the list
 * WxCoachActivity later saves, so toggles need no extra bookkeeping.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;

import java.util.List;

public class WxCoachAdapter extends BaseItemDraggableAdapter<StaffBean, BaseViewHolder> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{


    public WxCoachAdapter(List data) {
        super(R.layout.item_open_drag, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StaffBean actionBean) {
        helper.setText(R.id.tv_name_child,actionBean.trueName);
        helper.setChecked(R.id.switchView,actionBean.isDisplay.equals("1") ? true : false);
        SwitchCompat switchCompat = helper.getView(R.id.switchView);
        switchCompat.setTag(actionBean);
        switchCompat.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made by setChecked during binding are ignored, because a recycled switch still
        // has this listener and the previous bean as its tag until setTag runs.
        if (!buttonView.isPressed()){

            return;
        }
        StaffBean actionBean = (StaffBean)buttonView.getTag();
        actionBean.isDisplay = isChecked ? "1" : "0";
    }
}
