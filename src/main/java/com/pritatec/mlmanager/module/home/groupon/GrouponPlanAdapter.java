/*
 * Binds editable group-buying tiers (people count, group price, membership card) to list rows and
 * writes each edit straight back into that row's GroupDataModel, so the adapter's data list always
 * holds the current input. Text edits reach the bean through view tags. Card choice goes through
 * one shared selection dialog. Deletion is left to the host through a child click.
 */
package com.pritatec.mlmanager.module.home.groupon;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;

public class GrouponPlanAdapter extends BaseQuickAdapter<ActivityBean.GroupDataModel, BaseViewHolder> {

    public GrouponPlanAdapter() {
        super(R.layout.item_group_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.GroupDataModel item) {

        // The tag is set before the text because the listener reads its bean from the tag, so any
        // edit lands in the item now bound to this recycled view and not in the one it showed
        // before.
        helper.setTag(R.id.ed_count, item);
        helper.setText(R.id.ed_count, item.peopleNum);
        ((MEditText) helper.getView(R.id.ed_count)).setOnTextChangedListener((editText, beforeText, afterText) -> ((ActivityBean.GroupDataModel) editText.getTag()).peopleNum = afterText);

        helper.setTag(R.id.ed_price, item);
        helper.setText(R.id.ed_price, item.tuanPrice);
        ((MEditText) helper.getView(R.id.ed_price)).setOnTextChangedListener((editText, beforeText, afterText) -> ((ActivityBean.GroupDataModel) editText.getTag()).tuanPrice = afterText);

        // Clicks on the delete button go to the host's item-child click listener.
        helper.addOnClickListener(R.id.tv_del);

        //会员卡
        helper.setText(R.id.tv_card_name, item.cardName);
        // One dialog is created on first use and reused for all rows; each click sets the
        // selection callback for this row's item.
        helper.getView(R.id.layoutCard).setOnClickListener(v -> {
            if (selectViperCardDialog == null) {
                selectViperCardDialog = new SelectViperCardDialog(mContext);
            }
            selectViperCardDialog.showDialog().setOnSelectViperCard(cardBean -> {
                // An empty card id clears both the name and the id, and the row is then redrawn at
                // its position at the moment of the choice.
                if (ObjectUtils.isEmpty(cardBean.id)) {
                    item.cardName = "";
                    item.cardId = "";
                } else {
                    item.cardName = cardBean.cardName;
                    item.cardId = cardBean.id;
                }
                notifyItemChanged(helper.getLayoutPosition());
            });
        });
    }

    private SelectViperCardDialog selectViperCardDialog;
}
