/*
 * Fills one detail row per member card with its name, type, number, place, send, open and expiry
 * dates, last price, balance, spending figures, usable places, referrer and remark. The balance
 * depends on the card type. Type "0" lists the packages of the CardNameBean stored by setCardBean,
 * and other types append a unit from getCardUnit. Spent and remaining amounts show only when
 * MyApplication.isVipShop() is true, and "-" otherwise.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.ViperCardBean;

public class CardDetailAdapter extends BaseQuickAdapter<ViperCardBean, BaseViewHolder> {
    public CardDetailAdapter() {
        super(R.layout.item_card_detial);
    }

    /**
     * One bean is shared by all rows, so set it through setCardBean before any type "0" card is
     * bound, because convert reads its setmealList for those rows.
     */
    CardNameBean cardNameBean;

    public void setCardBean(CardNameBean cardName) {
        cardNameBean = cardName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperCardBean item) {

        helper.setText(R.id.tv_card_name,item.cardName);
        helper.setText(R.id.tv_card_type,item.cardTypeStr);
        helper.setText(R.id.tv_card_no,item.cardNo);
        helper.setText(R.id.tv_card_place,item.placeName);
        helper.setText(R.id.tv_card_date_send,item.sendDate);
        helper.setText(R.id.tv_card_date_kaika,item.openDate);
        helper.setText(R.id.tv_card_date_usable,item.overDate);
        helper.setText(R.id.tv_card_price,item.lastPriceNum+"元");

        // Each package becomes "name(validNumStr)", joined by newlines with none after the last;
        // e.g. A with "3" and B with "5" give "A(3)\nB(5)". A null or empty list shows an empty
        // balance.
        if (item.cardType.equals("0")){
            String info = "";
            if (cardNameBean.setmealList!=null&&cardNameBean.setmealList.size()>0) {
                for (int i = 0; i < cardNameBean.setmealList.size(); i++) {
                    CardNameBean.CombineBean cardBean = cardNameBean.setmealList.get(i);
                    if (i!=(cardNameBean.setmealList.size()-1)){
                        info += cardBean.name+"("+ cardBean.validNumStr+")\n";
                    }else {
                        info += cardBean.name+"("+cardBean.validNumStr+")";
                    }
                }
            }
            helper.setText(R.id.tv_card_balance,info);
        }else {
            helper.setText(R.id.tv_card_balance,item.validValue+getCardUnit(item.cardType));
        }

        if (MyApplication.isVipShop()) {
            helper.setText(R.id.tvConsumeMoney, item.consumeMoney + "元");
            helper.setText(R.id.tvRemainderMoney, item.remainderMoney + "元");
        } else {
            helper.setText(R.id.tvConsumeMoney, "-");
            helper.setText(R.id.tvRemainderMoney, "-");
        }

        //可用地点用分行显示
        String placeName = "";
        // Uses the same join rule as the packages, so ["X","Y"] gives "X\nY", and a null or empty
        // list clears the text.
        if (item.placeNames != null && item.placeNames.size() > 0) {
            for (int i = 0; i < item.placeNames.size(); i++) {
                if (i != (item.placeNames.size() - 1)) {
                    placeName += item.placeNames.get(i) + "\n";
                } else {
                    placeName += item.placeNames.get(i);
                }
            }
        }
        helper.setText(R.id.tv_usable_place, placeName);

        helper.setText(R.id.tv_tuijianren,item.referrerTrueName);
        helper.setText(R.id.tv_remark,item.lastRemark);



    }



    /**
     * Types "0", "1" and "4" share one unit suffix, "2" and "3" each have their own, and any other
     * code returns "". For example, validValue "30" on a type "2" card shows "30天".
     */
    private String getCardUnit(String type){
        String tip = "";
        switch (type){
            case "0":
                tip = "次";
                break;
            case "1":
                tip = "次";
                break;
            case "2":
                tip = "天";
                break;
            case "3":
                tip = "元";
                break;
            case "4":
                tip = "次";
                break;
        }

        return tip;
    }
}
