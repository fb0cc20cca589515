/*
 * Binds each PlaceBean into the item_place layout and sets only the place name. No child click
 * targets are registered, so taps reach only the item listener.
 */
package com.pritatec.mlmanager.module.home.place.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PlaceBean;

public class PlaceAdapter extends BaseQuickAdapter<PlaceBean, BaseViewHolder> {

    public PlaceAdapter() {
        super(R.layout.item_place);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceBean item) {

        helper.setText(R.id.tv_name, item.placeName);
    }
}
