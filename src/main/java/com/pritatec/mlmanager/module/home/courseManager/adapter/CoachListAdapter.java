/*
 * Binds staff members to rows in one of two modes. In multi mode each row shows a checkbox drawn
 * from StaffBean.isSelected. Otherwise the row shows the staff avatar with no checkbox drawable.
 * The checkbox itself is made unclickable, so selection has to be changed on the bean and shown by
 * rebinding.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

public class CoachListAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {
    public Boolean isMuti = false;
    Context context;

    public CoachListAdapter(Context context) {
        super(R.layout.item_coach);
        this.context = context;
    }

    /**
     * Only stores the mode; rows change on the next bind, so the caller must refresh the list.
     */
    public void setIsMuti(Boolean muti) {
        isMuti = muti;
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {
        helper.setText(R.id.box, item.trueName);
        CheckBox box = (CheckBox) helper.getView(R.id.box);
        // With the box unclickable, taps reach the row rather than toggling the box.
        box.setClickable(false);
        if (isMuti) {
            box.setChecked(item.isSelected);
            // The multi-choice selector is set as the right-hand drawable before
            // ViewUtil.setBtnImg is applied to the box.
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.selector_muti_checkbox);
            box.setCompoundDrawables(null, null, mDrawable, null);
            ViewUtil.setBtnImg(box, 23, 2);
        } else {
            box.setFocusable(false);
            box.setFocusableInTouchMode(false);
            box.setClickable(false);
            helper.setVisible(R.id.img, true);
            ImageView coach_img = helper.getView(R.id.img);
            ImageLoaderManager.loadImage(context, item.avatarUrl, coach_img);
            // Clearing the compound drawables removes the selector a recycled multi-mode row may
            // still carry.
            box.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Copies a box's checked state into the StaffBean stored as its tag.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            StaffBean bean = (StaffBean) buttonView.getTag();
            bean.isSelected = isChecked;
        }
    };
}
