/*
 * Renders one member per item_vip row in a filtered or searched list: real name with an optional
 * nickname, phone number, avatar, gender icon, a place label and a guest tag. The phone is masked
 * unless the place has the phone_protect power. The key passed to setKey is highlighted inside the
 * phone text on each bind.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class ViperFilterAdapter extends BaseQuickAdapter<ViperBean, BaseViewHolder> {

    /**
     * Search text to highlight, read on every bind; setKey does not notify the adapter, so rows
     * already drawn only pick up a new key when they are rebound.
     */
    private String key = "";

    public ViperFilterAdapter() {
        super(R.layout.item_vip);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean item) {
        // The nickname is appended in parentheses after the real name, and the gray colour applies
        // to that last span only, so a real name A with nickname B shows as A(B) with (B) in gray.
        if (ObjectUtils.isNotEmpty(item.nickName)) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                    .append(item.trueName)
                    .append("(" + item.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        }  else {
            helper.setText(R.id.tv_name, item.trueName);
        }
        // Without the phone_protect power the number goes through StringUtil.protectPhone; with it
        // the full number is shown.
        if (!MyApplication.placeHasPower("phone_protect").booleanValue()) {
            helper.setText(R.id.tv_point, StringUtil.protectPhone(item.userMobile));
        } else{
            helper.setText(R.id.tv_point, item.userMobile);
        }
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_user));
        // gender is compared as a string: "1" picks the male icon and any other value picks the
        // female one.
        if (item.gender.equals("1")) {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nan);
        }else {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nv);
        }
        // Runs after tv_point has its final text, so StringUtil.setSignedTxtSpan works on the
        // masked or full number actually shown, with key and an orange colour.
        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_point), 0, Color.parseColor("#FF5722"), 0, key);
        // The place label is hidden for members of the current place and shows placeName for
        // members of any other place.
        if(MyApplication.getPlaceId().equals(item.placeId)){
            helper.setGone(R.id.tv_place,false);
        }else {
            helper.setGone(R.id.tv_place,true);
            helper.setText(R.id.tv_place,item.placeName);
        }
        // The guest tag is visible only when isGuest is "1".
        helper.setGone(R.id.tv_guest,item.isGuest.equals("1"));
    }
}
