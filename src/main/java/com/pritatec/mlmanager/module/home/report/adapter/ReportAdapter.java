/*
 * Renders a sales report list from MExpandItem entries in three layouts. Type 0 is a header with a
 * titled total, type 1 is a row with a name, a value and a CircleProgress, and type 2 is a room
 * row. Type 0 reads a String from getData() and uses the item's index to choose its title. Type 1
 * accepts either a card report bean or a user report bean and sets a progress value derived from
 * the row's value and its total.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.SaleReportBean;
import com.pritatec.mlmanager.customview.CircleProgress;
import com.pritatec.mlmanager.customview.CurrencyUtil;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class ReportAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    public ReportAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_report_header);
        addItemType(1, R.layout.item_report);
        addItemType(2, R.layout.item_report_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        int position = item.index;
        int itemDeffType = item.getItemType();
        switch (itemDeffType) {
            case 0:
                String value = (String) item.getData();
                // Index 0 shows total income formatted as currency, and indexes 1 and 2 show new
                // members and new visitors with the unit "人". Any other index leaves the recycled
                // header text unchanged.
                if (position == 0) {
                    helper.setText(R.id.header_name, "总收入");
                    helper.setText(R.id.tv_total, CurrencyUtil.getCurrencyFormat(value));
                } else if (position == 1) {
                    helper.setText(R.id.header_name, "新增会员");
                    helper.setText(R.id.tv_total, value + "人");
                } else if (position == 2) {
                    helper.setText(R.id.header_name, "新增访客");
                    helper.setText(R.id.tv_total, value + "人");
                }

                break;
            case 1:
                CircleProgress pg = helper.getView(R.id.pg);
                String value1 = "";
                String total = "";
                Object entity = item.getData();
                if (entity instanceof SaleReportBean.CardReportBean) {
                    SaleReportBean.CardReportBean cardReportBean= (SaleReportBean.CardReportBean) entity;
                    helper.setText(R.id.tv_name, cardReportBean.changeType);
                    helper.setText(R.id.tv_value1, CurrencyUtil.getCurrencyFormat(cardReportBean.cardMoney));
                    value1 = cardReportBean.cardMoney;
                    total = cardReportBean.total;
                } else {
                    SaleReportBean.UserReportBean userReportBean = (SaleReportBean.UserReportBean) entity;
                    helper.setText(R.id.tv_name, userReportBean.channelName);
                    value1 = userReportBean.userNum;
                    helper.setText(R.id.tv_value1, userReportBean.userNum);
                    total = userReportBean.total;
                }

                // progress stays "0" when the division throws, so the ring gets zero. For value1
                // "30", the numerator string is "3000.0", which is passed to CurrencyUtil.div with
                // total and 2 as the remaining arguments.
                String progress = "0";
                try {
                    progress = CurrencyUtil.div(StringUtil.toFloat(value1 )* 100 + "",total, 2 );
                } catch (Exception e) {
                }

                pg.setProgress(StringUtil.toFloat(progress ));
                break;
            case 2:
                // Room rows show their layout as inflated, and nothing from the item is bound.
                break;
        }
    }
}
