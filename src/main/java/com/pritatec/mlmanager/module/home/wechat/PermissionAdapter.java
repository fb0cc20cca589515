/*
 * Renders a flat list of MExpandItem rows as group headers (type 0) and permission switches (type
 * 1), and writes each switch change straight back into the ActionBean it shows. Group rows get no
 * binding here. Child rows show the action name and a switch that is checked when status is "1".
 * Because the ActionBean objects are shared with the list the caller built, a toggle changes the
 * caller's data in place.
 */
package com.pritatec.mlmanager.module.home.wechat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.RolePermission;

import java.util.List;

public class PermissionAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    public PermissionAdapter(List<MExpandItem> data) {
        super(data);

        addItemType(0, R.layout.item_persimmion_group);
        addItemType(1, R.layout.item_persimmion_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        switch (item.type) {
            case 0:
                break;
            case 1:
                RolePermission.ActionBean actionBean = (RolePermission.ActionBean) item.getData();
                helper.setText(R.id.tv_name_child, actionBean.name);
                helper.setChecked(R.id.switchView, actionBean.status.equals("1") ? true : false);
                helper.setTag(R.id.switchView, actionBean);
                SwitchCompat switchCompat = helper.getView(R.id.switchView);
                switchCompat.setOnCheckedChangeListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes not made by touch. In convert, setChecked runs while a recycled switch
        // still has this listener and the previous row's tag, so without this check a rebind would
        // overwrite the previous bean's status.
        if (!buttonView.isPressed()) {
            return;
        }

        RolePermission.ActionBean actionBean = (RolePermission.ActionBean) buttonView.getTag();
        actionBean.status = isChecked ? "1" : "0";
    }
}
