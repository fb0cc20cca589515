/*
 * Shows each reminder setting as a label, an on/off status and a summary in tv_value1. The summary
 * wraps configValue between a key-specific prefix from getStartStr and a unit suffix from
 * getEndStr, and the value is highlighted. An empty configValue gives a blank summary, and a
 * disabled reminder shows a not-set text.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MsgBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class ReminAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    public ReminAdapter() {
        super(R.layout.item_remind);
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgBean pItem) {
        helper.setText(R.id.tv_name, pItem.label);
        helper.setText(R.id.tv_value1, pItem.configValue);
        helper.setText(R.id.tv_statu, pItem.status.equals("1") ? "开启" : "关闭");
        if (!StringUtil.isEmpty(pItem.configValue)) {
            if (pItem.status.equals("1")) {
                // Example: remind_card_num_notenough with configValue "3" gives "次数卡不足 3 次提醒", and
                // "3" is passed to StringUtil.setSignedTxtSpan.
                helper.setText(R.id.tv_value1, getStartStr(pItem.configKey)+pItem.configValue+getEndStr(pItem.configKey));
                StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_value1), 0, Color.parseColor("#FF5722"), 0, pItem.configValue);
                // remind_course_cancel shows no summary even when enabled, because its text is
                // cleared after being built.
                if(pItem.configKey.equals("remind_course_cancel")){
                    helper.setText(R.id.tv_value1, "");
                }
            } else {
                helper.setText(R.id.tv_value1, "未设置");
            }
        } else {
            helper.setText(R.id.tv_value1, "");
        }
    }

    /**
     * Returns the prefix for the eight known reminder keys and an empty string for any other key.
     */
    private String getStartStr(String configKey) {
        String  start="";
        switch (configKey){
            case "remind_card_num_notenough":
                start="次数卡不足 ";
                break;
            case "remind_card_money_notenough":
                start="充值卡不足 ";
                break;
            case "remind_card_vaild_date":
                start="有效期剩余 ";
                break;
            case "remind_leave_over":
                start="请假截止日期 ";
                break;
            case "remind_card_open":
                start="开卡日期前 ";
                break;
            case "remind_birthday_day":
                start="会员生日前 ";
                break;
            case "remind_nothave_attend_class":
                start="会员连续 ";
                break;
            case "remind_anniversary":
                start="会员入会纪念日前 ";
                break;

        }
        return start;
    }

    private String getEndStr(String configKey) {
        // The day suffix is the starting value, so the five day-based keys just break and keep it.
        // Unknown keys fall to default and get no suffix.
        String  end=" 天提醒";
        switch (configKey){
            case "remind_leave_over":
            case "remind_card_vaild_date":
            case "remind_birthday_day":
            case "remind_card_open":
            case "remind_anniversary":
                break;
            case "remind_card_num_notenough":
                end=" 次提醒";
                break;
            case "remind_card_money_notenough":
                end=" 元提醒";
                break;
            case "remind_nothave_attend_class":
                end=" 天未来上课提醒";
                break;
            default:
                end="";
                break;
        }
        return end;
    }

}
