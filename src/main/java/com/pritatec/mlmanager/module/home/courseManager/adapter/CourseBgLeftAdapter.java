/*
 * Left-hand category list for course backgrounds: each section row shows its name, and the
 * selected section gets a white background and a visible indicator while the others use the page
 * background.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CourseBgSectionBean;

import java.util.ArrayList;

public class CourseBgLeftAdapter extends BaseQuickAdapter<CourseBgSectionBean, BaseViewHolder> {

    ArrayList<String> powerArr;

    public CourseBgLeftAdapter() {
        super(R.layout.item_poster_left);
    }

    /**
     * Keeps a reference to the given list; no copy is made.
     */
    public void setSelectPower(ArrayList<String> powers) {
        powerArr = powers;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBgSectionBean item) {
        helper.setText(R.id.tv_title, item.name);
        if (item.isSelect) {
            helper.setBackgroundColor(R.id.layout_root, Color.WHITE);
        } else {
            helper.setBackgroundColor(R.id.layout_root, mContext.getResources().getColor(R.color.page_bg));
        }
        helper.setGone(R.id.view_select, item.isSelect);
        // The tag view is hidden on every row.
        helper.setGone(R.id.tv_tag, false);
    }
}
