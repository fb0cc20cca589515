/*
 * Renders each card template as a row with an icon chosen by card type, its name, user count,
 * places, price, a validity-and-quota line, badges for common use and stopped sale, and warning
 * markers. The swipe menu layout and its delete and edit buttons are registered as child-click
 * targets for the adapter's owner.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class CardNameListAdapter extends BaseQuickAdapter<CardNameBean, BaseViewHolder> {
    public CardNameListAdapter() {
        super(R.layout.item_card_name_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CardNameBean item) {
        switch (item.cardType) {
            case "0":
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_0);
                break;
            case "1"://次卡
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_1);
                break;
            case "2"://期限卡
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_2);
                break;
            case "3"://余额卡
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_3);
                break;
            case "4"://体验卡
                helper.setImageResource(R.id.iv_card, R.drawable.card_type_4);
                break;
        }
        helper.setText(R.id.tv_name, item.cardName);

        String placeName = "";
        if (item.placeNames != null) {
            // Each place name is followed by one space, so ["A","B"] gives "A B ".
            for (String name :item.placeNames){
                placeName += name+" ";
            }
        }
        helper.setText(R.id.tv_count, item.useNum + "人在用");

        helper.setText(R.id.tv_place, placeName );
        helper.setText(R.id.tv_price, "售价：" + item.priceNum + "元");
        // In this library setGone(id, true) makes the view visible, so the warning text and icon
        // appear together only when courseNum is empty or zero and the type is not "0".
        helper.setGone(R.id.tv_warn,StringUtil.isEmptyOrZero(item.courseNum) && !item.cardType.equals("0"));

        helper.setGone(R.id.iv_warn,StringUtil.isEmptyOrZero(item.courseNum) && !item.cardType.equals("0"));
        String feeValue = "";
        //有效期
        if (!StringUtil.isEmpty(item.validTermNum)) {
            if (item.validTermOption.equals("0")) {
                feeValue += (item.validTermNum) + "无限制" + "     ";
            } else if (item.validTermOption.equals("1")) {
                feeValue += (item.validTermNum) + "天" + "     ";
            } else if (item.validTermOption.equals("2")) {
                feeValue += (item.validTermNum) + "个月" + "     ";
            }
        }
        // Only types "1" and "3" append a quota, e.g. "额度 10次" for a type "1" card with validValue
        // "10".
        if (!StringUtil.isEmpty(item.validValue)) {
            //在有效额度值的基础上再加次数或者元
            if (item.cardType.equals("1")) {
                feeValue += "额度 " + item.validValue + "次";
            } else if (item.cardType.equals("3")) {
                feeValue += "额度 " + item.validValue + "元";
            }
        }
        helper.setText(R.id.tv_feeValue, feeValue);

        helper.setGone(R.id.iv_tongyongka, item.cardCommon.equals("1"));
        helper.setGone(R.id.tv_stop_sale, item.status.equals("2"));//1销售中、2停售

        helper.addOnClickListener(R.id.menulayout).addOnClickListener(R.id.btn_del).addOnClickListener(R.id.btn_edit);
    }

}
