/*
 * Binds member cards to rows that can switch into a selection mode, in which each card shows a
 * checkbox that follows its isSelected flag. The screen sets the mode with setEditStatus and a
 * search key with setKey. Both are read only during binding, so a row changes only when it is
 * bound again. The card type picks the balance unit and card image; the status picks the badge and
 * whether the card can be selected.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.ViewUtil;
import com.pritatec.mlmanager.utils.StringUtil;

public class VipCardListAdapter extends BaseQuickAdapter<ViperCardBean, BaseViewHolder> {
    /**
     * When true the checkboxes show; when false they are hidden and unchecked.
     */
    private boolean isEditStatus;
    private String key = "";

    public VipCardListAdapter() {
        super(R.layout.item_user_card);
    }

    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperCardBean item) {
        helper.setText(R.id.tv_card_no, item.cardNo);
        helper.setText(R.id.tv_card_name, item.cardName);
        CheckBox checkBox = helper.getView(R.id.check_box);
        // The card bean is stored on the checkbox so a click handler can reach the card it was
        // bound to.
        checkBox.setTag(item);
        ViewUtil.setBtnImg(checkBox, 18, 0);
        if (isEditStatus) {
            checkBox.setChecked(item.isSelected);
        } else {
            checkBox.setChecked(false);
        }
        // Only cards with status "1" or "4" can be checked; the rest are disabled and dimmed to 20
        // percent opacity.
        if (item.status.equals("1") || item.status.equals("4")) {
            checkBox.setEnabled(true);
            checkBox.setAlpha(1f);
        } else {
            checkBox.setEnabled(false);
            checkBox.setAlpha(0.2f);
        }
        helper.addOnClickListener(R.id.check_box);
        checkBox.setVisibility(isEditStatus ? View.VISIBLE : View.GONE);
        // Type "3" balances read in yuan and all other types in uses; type "2" hides the balance
        // line below.
        String str = item.cardType.equals("3") ? "元" : "次";
        helper.setText(R.id.tv_card_balance, "余额：" + item.validValue + str);
        helper.setText(R.id.tv_card_overdate, "有效期至：" + item.overDate);
        helper.setText(R.id.tv_truename, item.trueName);

        TextView tv_card_no = helper.getView(R.id.tv_card_no);
        TextView tv_truename = helper.getView(R.id.tv_truename);
        // The card number and the holder name both get the current key with red, so they follow
        // the same search term.
        StringUtil.setSignedTxtSpan(tv_card_no, 0, Color.parseColor("#ff0000"), 0, key);
        StringUtil.setSignedTxtSpan(tv_truename, 0, Color.parseColor("#ff0000"), 0, key);

        helper.setGone(R.id.tv_card_balance, !item.cardType.equals("2"));
        helper.setGone(R.id.iv_tiyanka, item.cardCate.equals("2"));
        helper.setGone(R.id.tv_truename, true);
        helper.setGone(R.id.iv_arrow, false);//无箭头
        // Types outside "0" to "4" set no image, so a recycled row keeps the image it showed
        // before; the status switch below does the same for unlisted statuses.
        switch (item.cardType) {
            case "1":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_1);
                break;
            case "2":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_2);
                break;
            case "3":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_3);
                break;
            case "4":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_4);
                break;
            case "0":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_0);
                break;
        }
        switch (item.status) {
            case "1"://正常
                helper.setImageResource(R.id.iv_statu, R.drawable.zhengchang);
                break;
            case "2"://未开卡
                helper.setImageResource(R.id.iv_statu, R.drawable.weikaika);
                break;
            case "3"://已请假
                helper.setImageResource(R.id.iv_statu, R.drawable.yiqingjia);
                break;
            case "4"://已过期
                helper.setImageResource(R.id.iv_statu, R.drawable.yiguoqi);
                break;
            case "5"://已挂失
                helper.setImageResource(R.id.iv_statu, R.drawable.yiguashi);
                break;
            case "6"://已退卡
                helper.setImageResource(R.id.iv_statu, R.drawable.yituika);
                break;
            case "7"://已停卡
                helper.setImageResource(R.id.iv_statu, R.drawable.yitingka);
                break;
            case "9"://已转卡
                helper.setImageResource(R.id.iv_statu, R.drawable.ic_yizhuanka);
                break;
        }
    }

    public void setKey(String key) {
        this.key = key;
    }
}
