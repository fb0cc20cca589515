/*
 * Binds each booking-setting item to an item_book_set row: header and VIP marker visibility, the
 * on/off status label with its color, and a one-line summary in tv_value1. The summary comes from
 * a chain of checks in convert. A remark containing the #var# placeholder is filled from
 * configValue first. Otherwise specific configKey values get fixed text built from their JSON
 * configValue, and anything else shows the remark as is. Every branch writes tv_value1, including
 * empty strings, so a recycled row never keeps a previous item's summary.
 */
package com.pritatec.mlmanager.module.home.systemSetting.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BookSetBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookSetAdapter extends BaseQuickAdapter<BookSetBean.BookSetItemBean, BaseViewHolder> {
    /**
     * Rows whose configKey is listed here get tv_statu hidden. These are the daily and cancel
     * booking keys, which are summarized in tv_value1 instead of showing on or off.
     */
    List<String> statusIgnoredArr = new ArrayList<>(Arrays.asList("reserve_coach_cancel_way_time","reserve_group_cancel_way_time","reserve_coach_daily_way_time","reserve_group_daily_way_time"));


    public BookSetAdapter() {
        super(R.layout.item_book_set);
    }


    @Override
    protected void convert(BaseViewHolder helper, BookSetBean.BookSetItemBean pItem) {
        // Any exception thrown below is caught by the empty handler, whether from a null bean
        // field, JSON that fails to parse or a bad index. The row then keeps only what was set
        // before the throw.
        try {
            // setGone shows the view when the flag is true and sets it GONE otherwise, so the
            // header block appears only on items flagged hasHeader.
            helper.setGone(R.id.ll_header, pItem.hasHeader);
            helper.setGone(R.id.tv_vip, pItem.vip.equals("1"));
            helper.setText(R.id.tv_header, pItem.headTitle);
            helper.setText(R.id.tv_name, pItem.label);
            //statusIgnoredArr中的配置项不显示开关状态
            helper.setText(R.id.tv_statu, pItem.status.equals("1") ? "开启" : "关闭");
            // Enabled items (status "1") get #aab0ed; every other status gets #999999.
            helper.setTextColor(R.id.tv_statu, Color.parseColor(pItem.status.equals("1") ?"#aab0ed": "#999999"));
            helper.setGone(R.id.tv_statu, !statusIgnoredArr.contains(pItem.configKey));



            //如果text中需要替换
            if (pItem.remark.contains("#var#")) {
                if (pItem.type.equals("range_time")) {
                    // Example: configValue {"start":"08:00","end":"22:00"} gives replaceStr
                    // "08:00-22:00", and a remark "Open #var#" becomes "Open 08:00-22:00". That
                    // substring is then handed to StringUtil.setSignedTxtSpan with the #FF5722
                    // color.
                    JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                    String replaceStr = mJSONObject.getString("start") + "-" + mJSONObject.getString("end");
                    String text1 = pItem.remark.replace("#var#", replaceStr);
                    helper.setText(R.id.tv_value1, text1);
                    StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_value1), 0, Color.parseColor("#FF5722"), 0, replaceStr);

                } else if (pItem.type.equals("single_date")) {
                    // For single_date the date range is shown only while the switch is on; when it
                    // is off the summary is blanked.
                    if (pItem.status.equals("1")) {
                        JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                        String replaceStr = mJSONObject.getString("start_date") + "-" + mJSONObject.getString("end_date");
                        String text1 = pItem.remark.replace("#var#", replaceStr);
                        helper.setText(R.id.tv_value1, text1);
                        StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_value1), 0, Color.parseColor("#FF5722"), 0, replaceStr);
                    } else {
                        helper.setText(R.id.tv_value1, "");
                    }
                } else {
                    //直接替换的text
                    String replaceStr = pItem.configValue;
                    // Other types substitute the raw configValue. For example, remark "#var#
                    // minutes" with configValue "30" gives "30 minutes".
                    String text1 = pItem.remark.replace("#var#", replaceStr);
                    helper.setText(R.id.tv_value1, text1);
                    StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_value1), 0, Color.parseColor("#FF5722"), 0, replaceStr);
                }
            }  else if(pItem.configKey.equals("reserve_group_sign_new_oneself")|| pItem.configKey.equals("reserve_group_sign_new_scan")||
                    pItem.configKey.equals("reserve_coach_sign_new_oneself")|| pItem.configKey.equals("reserve_coach_sign_new_scan")){
                // The four sign-in keys store a JSON object whose "time" field selects the text.
                // The minute and end fields are read only for the modes that show them, and an
                // unlisted mode leaves an empty summary.
                JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                String text="";
                if(mJSONObject.getString("time").equals("not_allow")){
                    text="不允许";
                }else if(mJSONObject.getString("time").equals("any_time")){
                    text="上课当日随时可以签到";
                }else if(mJSONObject.getString("time").equals("range_time")){
                    text="签到时间：从课程开始前"+mJSONObject.getString("minute")+"分钟，截止课程结束后"+mJSONObject.getString("end")+"分钟";
                }else if(mJSONObject.getString("time").equals("before_time")){
                    text="签到时间：从课程开始前"+mJSONObject.getString("minute")+"分钟，截止课程开始";
                }else if(mJSONObject.getString("time").equals("after_time")){
                    text="签到时间：从课程结束开始，截止"+mJSONObject.getString("end")+"分钟";
                }
                helper.setText(R.id.tv_value1, text);
            } else if(pItem.configKey.equals("reserve_group_daily_way_time")|| pItem.configKey.equals("reserve_coach_daily_way_time") ){
                // The "type" field picks one of three fixed texts; any other value yields an empty
                // summary.
                JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                String text="";
                if(mJSONObject.getString("type").equals("not_allow")){
                    text="不允许会员自主预约";
                }else if(mJSONObject.getString("type").equals("not_time")){
                    text="不限制会员预约时间";
                }else if(mJSONObject.getString("type").equals("range_time")){
                    text="按照条件限制会员预约";
                }
                helper.setText(R.id.tv_value1, text);
            } else if(pItem.configKey.equals("reserve_coach_cancel_way_time")|| pItem.configKey.equals("reserve_group_cancel_way_time") ){
                JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                String text="";
                // Only range_time shows a cutoff built from start_time minutes; every other type
                // shows that cancelling is not allowed.
                if(mJSONObject.getString("type").equals("range_time")){
                    text="取消时间：截止课程开始前"+mJSONObject.getString("start_time")+"分钟；";
                }else{
                    text="不允许取消";
                }
                helper.setText(R.id.tv_value1, text);
            }else if(pItem.configKey.equals("wehcat_reserve_ide_limit")) {
                List<String>  dataList= new ArrayList<>(Arrays.asList("不限制","仅会员","会员及访客"));
                // configValue is a 0-based index into dataList: "0" gives the first entry and "2"
                // the third. A non-numeric or out-of-range value throws and is caught below.
                String text = dataList.get(Integer.valueOf(pItem.configValue));
                helper.setText(R.id.tv_value1, text);
            }else if(pItem.configKey.equals("reserve_group_page_show")) {
                List<String>  dataList= new ArrayList<>(Arrays.asList("还可预约几人","已约人数/容纳人数","预约满几人开课"));
                // Unlike the previous key, this value is 1-based, so "1" maps to index 0 and "3"
                // to index 2.
                String text = dataList.get(Integer.valueOf(pItem.configValue)-1);
                helper.setText(R.id.tv_value1, text);
            }  else if(pItem.configKey.equals("reserve_group_lineup_open") ){
                if(pItem.status.equals("1")){
                    JSONObject mJSONObject = JSONObject.parseObject(pItem.configValue);
                    String text="";
                    // Each part is appended only when its field is non-empty. limit_num "5" with
                    // cancel_min "30" produces both sentences, and with neither the summary stays
                    // empty.
                    if(StringUtil.isNotEmpty(mJSONObject.getString("limit_num"))){
                        text ="最大排队人数"+mJSONObject.getString("limit_num")+"人；";
                    }
                    if(StringUtil.isNotEmpty(mJSONObject.getString("cancel_min"))){
                        text =text+"开课前"+mJSONObject.getString("cancel_min")+"分钟停止候补；";
                    }
                    helper.setText(R.id.tv_value1, text);
                }else{//开关关闭
                    helper.setText(R.id.tv_value1, "");
                }
            }
            else {
                //直接显示remark
                helper.setText(R.id.tv_value1, pItem.remark);
            }
        } catch (Exception e) {

        }
    }
}
