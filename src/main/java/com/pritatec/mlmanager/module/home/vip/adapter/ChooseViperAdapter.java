/*
 * Builds a search-result row per member from the name with an optional nickname, the mobile
 * (masked unless the venue has the "phone_protect" power), the venue name for members of another
 * venue only, and a visitor tag for non-members. It also counts the cards flagged as reservable.
 * setKey supplies the term highlighted in red; it is null until set.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseViperAdapter extends BaseQuickAdapter<ViperBean, BaseViewHolder> {


    private String key;

    public ChooseViperAdapter() {
        super(R.layout.item_choose_czk);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean item) {
        String gender = "";
        if (!StringUtil.isEmpty(item.gender)) {
            gender = item.gender.equals("1") ? "男" : "女";
        }

        String trueName=item.trueName;
        if(ObjectUtils.isNotEmpty(item.nickName)){
            trueName = item.trueName + "(" + item.nickName + ")";
        }

        String info = trueName + " / ";
        //如果不是同一个场馆，才显示场馆名称
        boolean isSamePlace = item.placeId.equals(MyApplication.getPlaceValue("id")) ? true : false;
        if (MyApplication.placeHasPower("phone_protect")) {
            info += item.userMobile;
        } else {
            info += StringUtil.protectPhone(item.userMobile);
        }

        if (!isSamePlace) {
            info = info + " / " + item.placeName;
        }

        info = info + (item.isMember.equals("1") ? "" : " / (访客)");

        helper.setText(R.id.text, info);
        List<ViperBean.CardBean> reserveCard = new ArrayList<>();
        // Counts the cards whose isReserve is "1". For example, three cards with two flagged show
        // "2张可约", and zero hides the label. cardList is iterated directly, so it must be non-null.
        for (ViperBean.CardBean card : item.cardList) {
            if (card.isReserve.equals("1")) {
                reserveCard.add(card);
            }
        }
        if (reserveCard.size() > 0) {
            helper.setGone(R.id.tv_content,true);
            helper.setText(R.id.tv_content,reserveCard.size()+"张可约");
        }else {
            helper.setGone(R.id.tv_content,false);
        }


        //将搜索关键字标红显示
        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.text), 0, Color.parseColor("#ff0000"), 0, key);
    }


    public void setKey(String key) {
        this.key = key;
    }
}
