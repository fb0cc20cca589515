/*
 * Shows each reason as a checkbox row whose checked state mirrors the item's isSelected flag.
 */
package com.pritatec.mlmanager.module.home.presale.adapter;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class PresaleReasonAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public PresaleReasonAdapter() {
        super(R.layout.item_coach);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.box, item.title);
        CheckBox box = helper.getView(R.id.box);
        // The box ignores taps so the row handles them; to toggle it, change isSelected and
        // rebind.
        box.setClickable(false);
        box.setChecked(item.isSelected);
        Drawable draw = mContext.getResources().getDrawable(R.drawable.selector_muti_checkbox);
        // Places the selector drawable on the right side of the text.
        box.setCompoundDrawables(null, null, draw, null);
        ViewUtil.setBtnImg(box,23,2);

    }
}
