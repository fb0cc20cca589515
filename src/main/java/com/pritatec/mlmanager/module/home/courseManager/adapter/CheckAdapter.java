/*
 * Binds CheckBean items to checkbox rows and writes user taps back into the beans, optionally
 * enforcing a single choice across the whole list.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CheckBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class CheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    //是否单选 true-单选  false-多选
    public boolean singleChoose = false;

    public CheckAdapter() {
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        helper.setText(R.id.box, item.text);
        CheckBox box = (CheckBox) helper.getView(R.id.box);
        box.setChecked(item.isChecked);
        ViewUtil.setBtnImg(box, 23, 2);
        // The listener is attached before the tag is updated, so on a recycled row setChecked may
        // fire it while the tag still points at the previous item.
        box.setOnCheckedChangeListener(checkedChangeListener);
        box.setTag(item);
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a user press counts; changes made by setChecked during binding are ignored,
            // which keeps them from writing into the wrong bean.
            if (!buttonView.isPressed())
                return;
            CheckBean bean = (CheckBean) buttonView.getTag();
            bean.isChecked = isChecked;
            // In single choice, checking one item unchecks all others.
            if (singleChoose && isChecked) {
                for (CheckBean other : getData()) {
                    other.isChecked = other == bean;
                }
                // The refresh redraws every box so the unchecked ones show their new state; in
                // multi choice the tapped box already shows it, so no refresh is made.
                notifyDataSetChanged();
            }
        }
    };
}
