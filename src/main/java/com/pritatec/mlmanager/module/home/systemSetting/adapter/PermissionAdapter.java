/*
 * Lists role permissions as group rows and child rows, and each child has a switch bound to a
 * RolePermission.ActionBean. The adapter is its own click listener. A tap writes the switch state
 * back into the bean's status, so the data list holds the edits.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.RolePermission;

import java.util.List;

public class PermissionAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> implements View.OnClickListener{




    public PermissionAdapter( List<MExpandItem> data) {
        super(data);
        addItemType( 0,R.layout.item_persimmion_group);
        addItemType( 1,R.layout.item_persimmion_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if(item.type==0){
            RolePermission.PermissionBean  actionBean= (RolePermission.PermissionBean)item.getData();

        }else{
            RolePermission.ActionBean  mActionBean= (RolePermission.ActionBean)item.getData();
            helper.setText(R.id.tv_name_child,mActionBean.name);
            helper.setChecked(R.id.switchView,mActionBean.status.equals("1"));
            // The bean goes in the switch tag so onClick can find which action was tapped.
            helper.setTag(R.id.switchView,mActionBean);
            helper.getView(R.id.switchView).setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        RolePermission.ActionBean mActionBean=(RolePermission.ActionBean)v.getTag();
        // CompoundButton toggles before notifying its click listener, so isChecked already gives
        // the new state; checked stores "1" and unchecked "0".
        mActionBean.status=((SwitchCompat)v).isChecked()?"1":"0";
    }
}
