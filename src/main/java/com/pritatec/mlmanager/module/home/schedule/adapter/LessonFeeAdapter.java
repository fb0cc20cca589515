/*
 * Drives a fee list with three row kinds, chosen by getItemType, each casting its payload from
 * getData. A header row shows a course's name and colour. Each coach fee gets a row that switches
 * between a read-only view and an inline price editor. A bottom form adds a new coach fee. Prices
 * typed into bottom forms flow through one shared text watcher into the editBean of the
 * LessonFeeBean tagged on the focused field.
 */
package com.pritatec.mlmanager.module.home.schedule.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.LessonFeeBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonFeeAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    public static final int TYPE_TOP = 0;//头部
    public static final int TYPE_ITEM = 1;//中间项
    public static final int TYPE_BOTTOM = 2;//添加项，可编辑
    //store all edittexts
    private ArrayList<EditText> allPriceEditArray = new ArrayList<>();

    /**
     * Every item's getItemType must return one of these three values; convert has no case for any
     * other, so such rows are left unbound.
     */
    public LessonFeeAdapter(List<MExpandItem> data) {
        super(data);

        addItemType(TYPE_TOP, R.layout.item_fee_0);
        addItemType(TYPE_ITEM, R.layout.item_fee_1);
        addItemType(TYPE_BOTTOM, R.layout.item_fee_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {

        switch (item.getItemType()) {
            case TYPE_TOP:
                // The colour may come with or without a leading '#', so "FF8800" becomes "#FF8800"
                // before parsing.
                LessonFeeBean bean = (LessonFeeBean) item.getData();
                helper.setText(R.id.tv_lesson_name, bean.courseName);
                // A malformed colour makes parseColor throw, and a null one fails at contains;
                // both are swallowed, leaving the colour bar with the background it already had.
                try {
                    if (bean.courseColor.contains("#")) {
                        helper.setBackgroundColor(R.id.view_color, Color.parseColor(bean.courseColor));

                    } else {
                        helper.setBackgroundColor(R.id.view_color, Color.parseColor("#" + bean.courseColor));
                    }
                } catch (Exception e) {
                }
                break;

            case TYPE_ITEM:
                LessonFeeBean.LessonFeeListBean feeListBean = (LessonFeeBean.LessonFeeListBean) item.getData();
                helper.addOnClickListener(R.id.iv_edit, R.id.btn_edit, R.id.btn_del, R.id.iv_save_item);

                ImageView iv_img = (ImageView) helper.getView(R.id.img);
                ImageLoaderManager.loadImage(mContext, feeListBean.avatarUrl, iv_img);

                helper.setText(R.id.tv_name, feeListBean.trueName);
                helper.setText(R.id.tv_price, "￥" + feeListBean.lessonFee);
                // Tags let click handlers reach related views: the edit icon carries the read-only
                // layout, and the save icon carries the price EditText that holds the typed fee.
                helper.setTag(R.id.iv_edit, helper.getView(R.id.layout_show));
                // isSelected marks edit mode; both layouts are set on every bind so a recycled row
                // never keeps another row's mode.
                helper.setGone(R.id.layout_edit_item, item.isSelected);//编辑布局
                helper.setGone(R.id.layout_show, !item.isSelected);//显示布局

                ImageView bottomImageView = (ImageView) helper.getView(R.id.img_bottom_item);
                ImageLoaderManager.loadImage(mContext, feeListBean.avatarUrl, bottomImageView);
                helper.setText(R.id.tv_name_choose_item, feeListBean.trueName);
                helper.setText(R.id.ed_price_item, feeListBean.lessonFee);
                helper.setTag(R.id.iv_save_item, helper.getView(R.id.ed_price_item));
                break;

            case TYPE_BOTTOM:

                helper.addOnClickListener(R.id.btn_edit_bottom, R.id.tv_name_choose, R.id.iv_save);

                // Here isSelected means the add form is open; the toggle button's selected state
                // and its label both follow it.
                helper.setGone(R.id.layout_edit, item.isSelected);//编辑布局
                helper.getView(R.id.btn_edit_bottom).setSelected(item.isSelected);//编辑按钮 选中 isSelected
                helper.setTag(R.id.tv_name_choose, helper.getView(R.id.layout_bottom_edit));
                helper.setTag(R.id.iv_save, helper.getView(R.id.layout_bottom_edit));
                helper.setText(R.id.tv_bottom, item.isSelected ? "取消" : "新增教练课时费");
                LessonFeeBean feeBean = (LessonFeeBean) item.getData();

                LessonFeeBean.EditBean editBean = feeBean.editBean;
                // Re-tagged on every bind so that, after recycling, the shared watcher writes into
                // the bean this row now shows.
                helper.setTag(R.id.ed_price, feeBean);
                addToList((EditText) helper.getView(R.id.ed_price));
                ImageView imageView = (ImageView) helper.getView(R.id.img_bottom);
                if (editBean != null) {
                    StaffBean staffBean = editBean.coachBean;
                    if (staffBean != null) {
                        ImageLoaderManager.loadImage(mContext, staffBean.avatarUrl, imageView);
                        helper.setText(R.id.tv_name_choose, staffBean.trueName);
                    }

                    // These setText calls fire the shared watcher, which only writes back if this
                    // field has focus.
                    if (!StringUtil.isEmpty(editBean.price)) {
                        helper.setText(R.id.ed_price, editBean.price);
                    } else {
                        helper.setText(R.id.ed_price, "");
                    }
                } else {
                    // With no editBean the form is reset, so a recycled row shows nothing left
                    // over from another item.
                    imageView.setImageResource(R.drawable.default_mili);
                    helper.setText(R.id.tv_name_choose, "");
                    helper.setText(R.id.ed_price, "");
                }
                break;
        }
    }

    /**
     * The watcher receives only the Editable, so it finds its source by scanning for the focused
     * registered field. It then stores that field's text as the price in the tagged bean's
     * editBean, creating the editBean on first input; if no field has focus, nothing is stored.
     */
    private FloatTextWatcher floatTextWatcher = new FloatTextWatcher(8, 4) {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            for (EditText maxPriceText : allPriceEditArray) {
                if (!maxPriceText.isFocused()) {
                    continue;
                }
                LessonFeeBean feeBean = (LessonFeeBean) maxPriceText.getTag();
                if (feeBean.editBean == null) feeBean.editBean = new LessonFeeBean.EditBean();
                feeBean.editBean.price = maxPriceText.getText().toString();
                break;
            }
        }
    };

    /**
     * The identity check keeps each EditText to one list entry and one watcher, however often a
     * recycled view is rebound.
     */
    private void addToList(EditText maxPriceEt) {//store all max price edit texts
        if (!allPriceEditArray.contains(maxPriceEt)) {
            allPriceEditArray.add(maxPriceEt);
            maxPriceEt.addTextChangedListener(floatTextWatcher);
        }
    }
}
