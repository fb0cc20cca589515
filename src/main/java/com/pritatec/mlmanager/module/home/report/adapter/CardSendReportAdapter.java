/*
 * Renders the card-issue report as a multi-type list. Type 0 is a header with text and a total,
 * and type 1 is a card with count, amount and a circular share progress. Type 2 uses the room
 * layout with nothing bound. Card figures are shown only when MyApplication.isVipShop() is true;
 * otherwise they are masked with "**".
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardSendReportBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ValueTextBean;
import com.pritatec.mlmanager.customview.CircleProgress;
import com.pritatec.mlmanager.customview.CurrencyUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class CardSendReportAdapter extends BaseMultiItemQuickAdapter<MExpandItem,BaseViewHolder> {
    public CardSendReportAdapter(List<MExpandItem> data) {
        super(data);

        addItemType(0, R.layout.item_report_header);
        addItemType(1, R.layout.item_report_card_send);
        addItemType(2, R.layout.item_report_room);
    }


    @Override
    protected void convert(BaseViewHolder helper, MExpandItem itemInfo) {
        switch (itemInfo.getItemType()) {
            case 0:
                ValueTextBean headerBean =  (ValueTextBean)itemInfo.getData();
                helper.setText(R.id.header_name,headerBean.text);
                helper.setText(R.id.tv_total,headerBean.value);
                break;
            case 1:
                CardSendReportBean.ItemBean bean = (CardSendReportBean.ItemBean)itemInfo.getData();
                helper.setText(R.id.tv_name,bean.cardName);

                if (MyApplication.isVipShop()){
                    helper.setText(R.id.tv_num,bean.cardNum+"张");
                    helper.setText(R.id.tv_money,"¥"+bean.cardMoney);
                    CircleProgress pg = helper.getView(R.id.pg);

                    String rateStr="0";
                    try {
                        // The share is cardMoney × 100 divided by the item's total, at 2 decimals:
                        // cardMoney 25 and total 200 give 12.50. If the division throws, rateStr
                        // stays "0".
                        String sub = CurrencyUtil.div("" + StringUtil.toFloat(bean.cardMoney) * 100, bean.total, 2);
                        rateStr=sub;
                    } catch (Exception e) {

                    }
                    pg.setProgress(StringUtil.toFloat(rateStr));
                }else {
                    // Masked rows also set the progress to 0, so a recycled view does not keep an
                    // earlier value.
                    helper.setText(R.id.tv_num,"**张");
                    helper.setText(R.id.tv_money,"¥**");
                    CircleProgress pg = helper.getView(R.id.pg);
                    pg.setProgress(StringUtil.toFloat("0"));
                }

                break;


        }
    }
}
