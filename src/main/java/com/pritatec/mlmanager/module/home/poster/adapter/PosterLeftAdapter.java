/*
 * Renders the left-hand list of poster sections, one row per PosterSectionBean, with its name, a
 * selected-state look and an optional tag.
 */
package com.pritatec.mlmanager.module.home.poster.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.PosterSectionBean;

import java.util.ArrayList;

public class PosterLeftAdapter extends BaseQuickAdapter<PosterSectionBean, BaseViewHolder> {

    ArrayList<String> powerArr;

    public PosterLeftAdapter(){
        super(R.layout.item_poster_left);
    }

    public void setSelectPower(ArrayList<String> arr){
        powerArr = arr;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterSectionBean item) {
        helper.setText(R.id.tv_title, item.posterName);

        // A selected row gets a white background and its selection bar; other rows take the page
        // background colour from resources.
        if (item.isSelect){
            helper.setBackgroundColor(R.id.layout_root, Color.WHITE);
        }else {
            helper.setBackgroundColor(R.id.layout_root, mContext.getResources().getColor(R.color.page_bg));
        }

        helper.setGone(R.id.view_select,item.isSelect);
        // The tag is visible only for sections whose typeId is "2".
        helper.setGone(R.id.tv_tag,item.typeId.equals("2"));
    }
}
