/*
 * Draws the actions of one permission group with name and icon. The selected marker is shown for
 * each action whose key is in the list given to setSelectPower.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PowerBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.ArrayList;

public class RightPermissionAdapter extends BaseQuickAdapter<PowerBean.PowerActionBean, BaseViewHolder> {

    /**
     * Granted action keys. This must be set before the first bind, because convert checks every
     * item's key against it.
     */
    ArrayList<String> powerArr;

    public RightPermissionAdapter() {
        super(R.layout.item_permission_menu);
    }

    public void setSelectPower(ArrayList<String> powerList) {

        powerArr = powerList;
    }

    @Override
    protected void convert(BaseViewHolder helper, PowerBean.PowerActionBean item) {

        helper.setText(R.id.tv_name, item.name);
        helper.setGone(R.id.layout_select, powerArr.contains(item.key));
        ImageLoaderManager.loadImage(mContext, item.icon, (ImageView) helper.getView(R.id.iv_icon));
    }
}
