/*
 * Binds the places a staff member can be assigned to. Each row has a select box, and selecting a
 * row reveals its role area. A selected place that is custom, or that has any chosen powers, shows
 * 自定义 and a power count. Otherwise the row shows its chosen role names joined together, or 请选择
 * when there are none.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class StaffPlaceAdapter extends BaseQuickAdapter<PlaceBean, BaseViewHolder> {

    public StaffPlaceAdapter() {
        super(R.layout.item_staff_place);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceBean item) {

        helper.setText(R.id.tv_title, item.placeName);
        // The power text, the select box and the role label are child click targets handled by the
        // screen.
        helper.addOnClickListener(R.id.tv_power, R.id.box_select, R.id.tv_role_type);

        CheckBox ivCheck = (CheckBox) helper.getView(R.id.box_select);
        ViewUtil.setBtnImg(ivCheck, 23, 2);
        ivCheck.setChecked(item.isSelect);

        helper.setGone(R.id.layout_role, item.isSelect);

        // With a null power list the method returns here, leaving the power area and the role
        // label as they were.
        if (null == item.power) return;
        // Example: a selected place with 3 powers shows 自定义 and 共3项权限.
        if (item.isSelect && (item.power.size() > 0 || item.isRoleCustom)) {
            //选中状态，若果是自定义展示自定义和权限个数
            helper.setGone(R.id.layout_power, true);
            helper.setText(R.id.tv_role_type, "自定义");
            helper.setText(R.id.tv_power, "共" + item.power.size() + "项权限");

        }else {
            //角色展示所选角色名字
            helper.setGone(R.id.layout_power, false);

            if (item.roleList != null && item.roleList.size() > 0) {
                String roleStr = "";
                for (RoleBean roleBean : item.roleList) {
                    // Two roles named A and B produce "A B ", with a trailing space.
                    roleStr += roleBean.roleName + " "; //拼接角色名字
                }
                helper.setText(R.id.tv_role_type, roleStr);
            }else {
                helper.setText(R.id.tv_role_type, "请选择");
            }
        }
    }
}
