/*
 * Draws the left column of permission groups. Each row shows the group name, a white background
 * when the group is selected, and how many of the group's action keys appear in the list given to
 * setSelectPower.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PowerBean;

import java.util.ArrayList;

public class LeftPermissionAdapter extends BaseQuickAdapter<PowerBean, BaseViewHolder> {

    /**
     * Keys of the currently granted actions. convert reads this list on every bind, so it must be
     * set before any row is drawn.
     */
    ArrayList<String> powerArr;

    public LeftPermissionAdapter() {
        super(R.layout.item_persimmion_group);
    }

    public void setSelectPower(ArrayList<String> powerList) {

        powerArr = powerList;
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerBean item) {


        helper.setText(R.id.tv_title, item.name);
        if (item.isSelect) {
            helper.setBackgroundColor(R.id.layout_root, 0xffffffff);
        }else  {
            helper.setBackgroundColor(R.id.layout_root, mContext.getResources().getColor(R.color.page_bg));
        }

        // Example: a group with nodes keyed a, b and c, and powerArr holding a and c, shows 2. A
        // group with null nodes shows 0.
        int total = 0;
        if (item.nodes != null) {

            for (PowerBean.PowerActionBean powerActionBean : item.nodes) {
                if (powerArr.contains(powerActionBean.key)) {
                    total++;
                }
            }
        }

        helper.setText(R.id.tv_count, total+"");
    }
}
