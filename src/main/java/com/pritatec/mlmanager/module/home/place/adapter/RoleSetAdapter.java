/*
 * Lists roles by name with a count line; for example, powerNum 5 gives 共5项权限. The count text is
 * registered as a child click target, so the screen can handle it apart from the row.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RoleBean;

public class RoleSetAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {

    public RoleSetAdapter() {
        super(R.layout.item_role_set);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean item) {

        helper.setText(R.id.tv_name, item.roleName);
        helper.setText(R.id.tv_count, "共" + item.powerNum + "项权限");
        helper.addOnClickListener(R.id.tv_count);
    }
}
