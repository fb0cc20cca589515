/*
 * Shows each card as one text line made of the name, an optional set meal, the status, a value
 * part and overDate, joined by slashes. Cards whose isReserve is "0" are drawn in grey
 * strike-through text.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;

/*
 *课程卡和次卡列表
 * */
public class AddReserveCardAdapter extends BaseQuickAdapter<ViperBean.CardBean, BaseViewHolder> {

    public AddReserveCardAdapter() {
        super(R.layout.item_reserve_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ViperBean.CardBean item) {
        // The value part depends on cardType: "1" gives validValue+"次/", "3" gives
        // validValue+"元/", "0" uses validValueStr, and any other type shows none. Example: type
        // "3" with validValue 50 gives "50元/".
        String valueStr="";
        if (item.cardType.equals("1")){
            valueStr=item.validValue+"次/";
        }else if (item.cardType.equals("3")){
            valueStr=item.validValue+"元/";
        }
        if (item.cardType.equals("0")){
            valueStr=item.validValueStr+"/";
            helper.setText(R.id.tv_card,item.cardName+"/"+item.setmealName+"("+item.statusStr+")/"+valueStr+item.overDate);
        }else {
            helper.setText(R.id.tv_card,item.cardName+"("+item.statusStr+")/"+valueStr+item.overDate);
        }
        // The last row gets plain white instead of the underline drawable.
        if (helper.getAdapterPosition()==getData().size()-1){
            helper.setBackgroundColor(R.id.tv_card, Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundRes(R.id.tv_card,R.drawable.layer_under_line_gray);
        }
        TextView tvCard = helper.getView(R.id.tv_card);
        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is set
        // again afterwards. The else branch clears the strike-through because a recycled view
        // keeps the previous item's paint.
        if (item.isReserve.equals("0")){
            tvCard.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
            tvCard.setTextColor(Color.parseColor("#999999"));
            tvCard.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            tvCard.setTextColor(Color.parseColor("#333333"));
            tvCard.getPaint().setFlags(0); //取消中划线
            tvCard.getPaint().setAntiAlias(true);//抗锯齿
        }

    }


}
