/*
 * Renders members in item_vip_2 with a select marker, current points, a right-hand title and
 * subtitle, a gender icon and an avatar. Selection is kept outside the adapter: the host passes
 * the selected puserId values through setSelectData and handles taps on layout_select through
 * child-click events. Each bind checks the row's puserId against that list.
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
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

public class ViperListAdapter extends BaseQuickAdapter<ViperBean, BaseViewHolder>{

    private String mKey = "";
    /**
     * puserId values of the selected members; a row shows the theme check icon when its puserId is
     * in this list.
     */
    ArrayList<String> selectData = new ArrayList<>();

    public ViperListAdapter() {
        super(R.layout.item_vip_2);
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show on the next bind.
     */
    public void setSelectData(ArrayList selectData){
        this.selectData = selectData;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean item) {
        if (ObjectUtils.isNotEmpty(item.nickName)) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                    .append(item.trueName)
                    .append("(" + item.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        }  else {
            helper.setText(R.id.tv_name, item.trueName);
        }
        helper.setText(R.id.tv_point, "当前积分："+item.point);

        // When either right-hand text is missing, the row falls back to the last-class label and
        // the last reserve date.
        if(StringUtil.isEmpty(item.rightTitle) || StringUtil.isEmpty(item.rightSubTitle)){
            helper.setText(R.id.tv_course, "最近上课");
            // The first ten characters are kept only when the value has at least eleven; a
            // 16-character value shows characters 0 to 9, and a value of ten characters or fewer
            // leaves the time blank.
            if(!StringUtil.isEmpty(item.lastReserveDate) && item.lastReserveDate.length() >=11){
                helper.setText(R.id.tv_time, item.lastReserveDate.substring(0,10));
            }else {
                helper.setText(R.id.tv_time, "");
            }
        }
        else{
            helper.setText(R.id.tv_course, item.rightTitle);
            helper.setText(R.id.tv_time, item.rightSubTitle);
        }
        // contains uses equals, so the selection check matches by id value and not by object
        // identity.
        if(selectData.contains(item.puserId)){
            helper.setImageResource(R.id.iv_select,R.drawable.select_theme);
        }else{
            helper.setImageResource(R.id.iv_select,R.drawable.no_select_gray);
        }

        // gender is compared as a string: "1" picks the male icon and any other value picks the
        // female one.
        if (item.gender.equals("1")) {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nan);
        }else {
            helper.setImageResource(R.id.iv_male, R.drawable.icon_nv);
        }
        helper.addOnClickListener(R.id.layout_select);

        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_user));
    }
}
