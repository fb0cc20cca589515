/*
 * Binds each RoleBean to a checkbox row that shows the role name, with the checked state taken
 * from isSelected. Selection is changed from outside by updating isSelected and rebinding the row.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RoleBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class ChooseRoleAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {

    public ChooseRoleAdapter() {
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean item) {

        helper.setText(R.id.box, item.roleName);
        CheckBox ivCheck = (CheckBox) helper.getView(R.id.box);
        // Taps go to the row rather than the box, so the box only mirrors the bean's flag.
        ivCheck.setClickable(false);
        ivCheck.setChecked(item.isSelected);
        ivCheck.setCompoundDrawables(null, null, mContext.getResources().getDrawable(R.drawable.selector_muti_checkbox), null);
        ViewUtil.setBtnImg(ivCheck, 23, 2);
    }
}
