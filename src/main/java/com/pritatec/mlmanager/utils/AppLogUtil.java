/*
 * Buffers click counts in the local "click_data" table and reports them to the server in batches.
 * insertLog keeps one row per key and time string, and raises its count when the same click
 * repeats. upClickLog reads up to 500 rows, turns them into beans and posts them. Rows are deleted
 * only after the server answers with retCode "200", so a failed upload leaves them in the table
 * for the next call.
 */
package com.pritatec.mlmanager.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dbv3.DB;
import com.kongzue.dbv3.data.DBData;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.AppClickBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLogUtil {
    /**
     * Table written by insertLog and read and pruned by the upload path.
     */
    static String tableName = "click_data";
    /**
     * Maximum rows sent per upload; any further rows wait for later calls.
     */
    static int limit = 500;
    static boolean upLogFail = false;//上报方法调用是否成功
    //调接口上传点击事件数据
    public static void upClickLog(){
        LogUtils.d("==========upClickLog准备");
        // Nothing is sent while no brand id is set, and the rows stay buffered.
        if (StringUtil.isEmpty(MyApplication.getBrandValue("brandId"))){
            return;
        }
        searchData();
    }

    private static void searchData() {
        try{
            List<DBData> clickList = DB.getTable(tableName).limit(0,limit).find();
            if (clickList.size() == 0){
                return;
            }
            // Rows are written out as a JSON array and parsed back into beans, so each bean keeps
            // the row id that the success handler matches against _id when deleting.
            List<AppClickBean> mClickBeanList = JSON.parseArray(clickList.toString(), AppClickBean.class);
            if (mClickBeanList.size() > 0){
                requestSubmitLog(mClickBeanList);
            }
        }catch (Exception e){
            // A failure while reading or parsing is only logged, and nothing is sent.
            LogUtils.d("=========== AppLogUtil searchData 异常");
        }

    }

    public static void requestSubmitLog(List<AppClickBean> mClickBeanList){
        Map<String,String> clientLog = new HashMap<>();
        clientLog.put("clicks", JSON.toJSONString(mClickBeanList));
        clientLog.put("operateuserid",JSON.toJSONString(mClickBeanList));
        clientLog.put("brandid", MyApplication.getLoginBrandValue("brandId"));
        clientLog.put("placeid", MyApplication.getLoginPlaceValue("id"));
        clientLog.put("operateuserid", MyApplication.getLoginBrandValue("employeId"));
        NetTools.shared().post(null, "public.reportClick", clientLog, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                // Deleting each sent row by its _id keeps it from being sent twice, while any
                // other retCode or a network failure leaves the rows in place.
                if (jsonObject.getString("retCode").equals("200")) {
                    for (AppClickBean report : mClickBeanList) {
                        DB.getTable(tableName).whereEqual("_id",Integer.valueOf(report.id)).delete();
                    }

                }else{
                    upLogFail = true;
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                upLogFail = true;
            }
        });
    }

    //点击事件数据写入本地db
    public static void insertLog(String name, String key, boolean isBVip){
        try{
            String time = DateUtil.getNowDateStr();
            // Repeat clicks on the same key with the same time string from DateUtil merge into one
            // row, so two clicks on key "x" under one time string give a single row with count 2.
            List<DBData> customeDataList = DB.getTable(tableName).whereEqual("key",key).whereEqual("time",time).find();
            String isVip = isBVip ? "1" : "0";
            if (customeDataList == null || customeDataList.size() == 0) {
                DB.getTable(tableName).add(new DBData()
                        .set("name",name)
                        .set("key",key)
                        .set("time",time)
                        .set("count",1)
                        .set("vip",isVip));
            }else{
                DBData dbData = customeDataList.get(0);
                AppClickBean mClickBean = JSON.parseObject(dbData.toString(), AppClickBean.class);
                // The stored count is read through the bean and written back one higher, for
                // example 3 becomes 4, on the same row.
                DB.getTable(tableName).update(dbData.set("count",Integer.valueOf(mClickBean.count).intValue() + 1));
            }
        }catch (Exception e){
            // Errors are only logged, so that click is not recorded.
            LogUtils.d("============ AppLogUtil insertLog 异常");
        }

    }

}
