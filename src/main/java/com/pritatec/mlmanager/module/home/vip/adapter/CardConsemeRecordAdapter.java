/*
 * Binds card consumption records into list rows. The icon and title come from each record's type,
 * and the amount and remaining balance are formatted by the card type given to the constructor.
 * The time shown is the reservation date and start time when both are present, otherwise the
 * creation date, passed through StringUtil.chinaTime.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardConsumeRecordBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class CardConsemeRecordAdapter extends BaseQuickAdapter<CardConsumeRecordBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, so every row is formatted with this card type, whatever
     * the record holds.
     */
    private String cardType;

    public CardConsemeRecordAdapter(String cardType) {
        super(R.layout.item_card_value_record);
        this.cardType = cardType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardConsumeRecordBean item) {
        helper.setText(R.id.tv_remark, item.remark);
        //有预约日期和时间时显示预约时间, 否则显示创建时间
        String createDate = item.createDate ;
        // If either the reservation date or the start time is empty, the creation date is used.
        if(StringUtil.isEmpty(item.reserveDate) || StringUtil.isEmpty(item.reserveStartTime)){
            createDate = item.createDate ;
        }else{
            createDate = item.reserveDate + " " + item.reserveStartTime ;
        }
        helper.setText(R.id.tv_sub_title, item.operateTrueName + "  " + StringUtil.chinaTime(createDate));
        // Reset to black on every bind, because rows with fee option "1" switch this view to
        // another color and rows are reused.
        helper.setTextColor(R.id.tv_value, Color.parseColor("#000000"));
        String symble = "";
        // Fee option "1" gives a plus sign and the colored text; any other value gives a minus
        // sign.
        if(item.feeOption.equals("1")){
            helper.setTextColor(R.id.tv_value, Color.parseColor("#aab0ed"));
            symble = "+" ;
        }else{
            symble = "-" ;
        }
        if (item.type.equals("2")) {
            // Fee option "2" shows 减少 and any other value shows 增加.
            helper.setText(R.id.tv_name, item.feeOption.equals("2") ? "减少" : "增加");
            helper.setImageResource(R.id.iv_statu, R.drawable.shoudongtiaozheng_s);
        }else if(item.type.equals("1")){
            if(item.courseType.equals("2")){
                helper.setImageResource(R.id.iv_statu, R.drawable.yuyuesijiao);
            }else{
                helper.setImageResource(R.id.iv_statu, R.drawable.yuyuetuanke_s);
            }
            helper.setText(R.id.tv_name, item.courseName);
        }else{
            //其他
            helper.setImageResource(R.id.iv_statu, R.drawable.qita_s);
            helper.setText(R.id.tv_name, item.cardName + "(" + item.cardNo + ")");
        }

        // Example: card type "3", fee option "2", fee value "50" and balance "120" render as
        // "-¥50" and "余额:¥120"; card type "4" shows only the amount, and unknown types blank both
        // views.
        if (cardType.equals("1")) {
            helper.setText(R.id.tv_value, symble + item.feeValue + "次");
            helper.setText(R.id.tv_validValue, "余额:" + item.feeLater + "次");
        } else if (cardType.equals("3")) {
            helper.setText(R.id.tv_value, symble+"¥" + item.feeValue);
            helper.setText(R.id.tv_validValue, "余额:¥" + item.feeLater);
        } else if (cardType.equals("0")) {
            helper.setText(R.id.tv_value, item.setmealName + " "+ symble + item.feeValue + "次");
            helper.setText(R.id.tv_validValue, "余额:" + item.setmealName + " " + item.feeLater + "次");
        } else if (cardType.equals("4")) {
            helper.setText(R.id.tv_value, symble+"¥" + item.feeValue);
            helper.setText(R.id.tv_validValue, "");
        } else {
            helper.setText(R.id.tv_value, "");
            helper.setText(R.id.tv_validValue, "");
        }
    }
}
