/*
 * Binds a member's cards to rows showing the number, name, balance and expiry, a card image chosen
 * by type and a status badge chosen by status, plus a share button.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class ViperCardAdapter extends BaseQuickAdapter<ViperCardBean, BaseViewHolder> {

    public ViperCardAdapter() {
        super(R.layout.item_viper_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperCardBean item) {
        helper.setText(R.id.tv_card_no, item.cardNo);
        helper.setText(R.id.tv_card_name, item.cardName);
        // Type "3" balances read in yuan; all other types read in uses.
        String str = item.cardType.equals("3") ? "元" : "次";
        helper.setText(R.id.tv_card_balance, "余额：" + item.validValue + str);
        helper.setText(R.id.tv_card_overdate, "有效期至：" + item.overDate);

        // The outside-venue tag shows when isCurrentPlace is anything but "1"; an empty value
        // leaves the tag as the recycled row had it.
        if (StringUtil.isNotEmpty(item.isCurrentPlace)) {
            helper.setGone(R.id.tv_outSide, !item.isCurrentPlace.equals("1"));
        }
        // The balance is hidden for types "2" and "4", while VipCardListAdapter hides it only for
        // type "2".
        helper.setGone(R.id.tv_card_balance, !(item.cardType.equals("2") || item.cardType.equals("4")));
        // iv_tiyanka shows only for cardCate "2".
        helper.setGone(R.id.iv_tiyanka, item.cardCate.equals("2"));
        // Types outside "0" to "4", and statuses not listed below, set no image, so a recycled row
        // keeps the last one.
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
        // Registered on every row, so each card's share button reaches the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.btnShareCard);
    }
}
