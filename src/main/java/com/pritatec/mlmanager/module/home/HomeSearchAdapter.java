/*
 * Binds one searchable function entry per row, showing its title and description with the current
 * search key highlighted. An info icon appears only when the entry has about content, and its
 * clicks go to the hosting activity's child-click listener.
 */
package com.pritatec.mlmanager.module.home;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

public class HomeSearchAdapter extends BaseQuickAdapter<VipFuncSectionBean.VipFuncItemBean, BaseViewHolder> {

    ArrayList<String> selectData = new ArrayList<>();

    public HomeSearchAdapter() {
        super(R.layout.item_home_search);
    }

    private String mKey = "";

    /**
     * Set before new data is bound so that every rebound row highlights the latest key.
     */
    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipFuncSectionBean.VipFuncItemBean item) {
        helper.setGone(R.id.iv_about, item.about.size() > 0);
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_desp, item.discription);
        helper.setGone(R.id.iv_right, !StringUtil.isEmpty(item.jumpKey));
        // Both the name and the description pass mKey to StringUtil.setSignedTxtSpan with colour
        // #FF5722.
        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_name),0, Color.parseColor("#FF5722"),0,mKey);
        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_desp),0, Color.parseColor("#FF5722"),0,mKey);

        helper.addOnClickListener(R.id.iv_about);
    }
}
