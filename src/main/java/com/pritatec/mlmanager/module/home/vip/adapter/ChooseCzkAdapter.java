/*
 * Builds one slash-separated line per card holder containing the name, gender, mobile,
 * home-or-other venue flag and the remaining value with its unit. It then marks the search term in
 * red with StringUtil.setSignedTxtSpan. Rows bound after setKey use the new term.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class ChooseCzkAdapter extends BaseQuickAdapter<ViperCardBean, BaseViewHolder> {

    private String key = "";

    public ChooseCzkAdapter() {
        super(R.layout.item_choose_czk);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperCardBean item) {

        String gender = "";
        // Gender "1" maps to one label and any other non-empty value to the other. An empty gender
        // leaves a blank segment between the slashes.
        if (!StringUtil.isEmpty(item.gender)) {
            gender = item.gender.equals("1") ? "男" : "女";
        }

        String validValue = item.validValue;
        // Only types "1" and "3" get a unit, so validValue "200" on a type "3" card shows "200元"
        // and other types show the bare value.
        switch (item.cardType) {//1、次卡 2、期限卡、3、余额卡 4、体验卡
            case "1":
                validValue += "次";
                break;
            case "3":
                validValue += "元";
                break;
        }

        String isVisitors = item.isOutside.equals("1") ? "外馆" : "本馆";
        helper.setText(R.id.text, item.trueName + "/" + gender + "/" + item.userMobile + "/" + isVisitors + "/" + validValue);
        //将搜索关键字标红显示
        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.text), 0, Color.parseColor("#ff0000"), 0, key);
    }
}
