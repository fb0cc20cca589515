/*
 * Renders each CommonBean as a checkbox labelled with its text and checked from isSelected, with
 * ViewUtil.setBtnImg applied to the box.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.ViewUtil;

import java.util.ArrayList;

public class BookSetSelectAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    Context context;
    private ArrayList<CommonBean> displayList;

    public BookSetSelectAdapter(Context pContext) {
        super(R.layout.item_coach);
        this.context = pContext;
    }


    public void setBookData(ArrayList<CommonBean> pBooks) {
        displayList = pBooks;

    }


    @Override
    protected void convert(BaseViewHolder helper, CommonBean pItem) {
        helper.setText(R.id.box, pItem.text);
        CheckBox checkBox = helper.getView(R.id.box);
        checkBox.setChecked(pItem.isSelected);
        ViewUtil.setBtnImg(checkBox, 23, 2);
        // The bean is stored as the checkbox tag and the box is registered as a child click
        // target. The adapter's child-click listener then receives the click and can read the item
        // back from the view.
        checkBox.setTag(pItem);
        helper.addOnClickListener(R.id.box);

    }
}
