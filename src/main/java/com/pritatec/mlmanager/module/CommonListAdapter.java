/*
 * Binds each CommonBean to an item_coach row whose CheckBox shows the bean's text. The box is made
 * non-clickable, so only the owning activity's item click listener changes selection. When isMuti
 * is set, convert adds a multi-select checkbox drawable on the right and mirrors isSelected into
 * the checked state; otherwise the drawable is cleared and the box is also made non-focusable.
 */
package com.pritatec.mlmanager.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.ViewUtil;

public class CommonListAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {
    Context context;
    public Boolean isMuti = false;

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((StaffBean) buttonView.getTag()).isSelected = isChecked;
        }
    };

    public CommonListAdapter(Context context) {
        super(R.layout.item_coach);
        this.context = context;
    }

    public void setIsMuti(Boolean muti) {
        isMuti = muti;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.box, item.text);
        CheckBox cbCoach = helper.getView(R.id.box);
        // Keeping the CheckBox from being clickable leaves taps to the row, so the adapter's item
        // click listener receives them instead of the box toggling itself.
        cbCoach.setClickable(false);

        if (isMuti) {
            // The checked state is set on every bind because recycled row views would otherwise
            // show a previous bean's state.
            cbCoach.setChecked(item.isSelected);
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_muti_checkbox);
            cbCoach.setCompoundDrawables(null, null, drawable, null);
            ViewUtil.setBtnImg(cbCoach, 23, 2);
        } else {
            cbCoach.setFocusable(false);
            cbCoach.setFocusableInTouchMode(false);
            cbCoach.setClickable(false);
            cbCoach.setCompoundDrawables(null, null, null, null);
        }
    }
}
