/*
 * Holds one delay record as public string fields and turns JSON array text into a list of them
 * with fastjson. Every value stays text, so numbers and dates such as finishNum or finishDate must
 * be parsed by callers.
 */
package com.pritatec.mlmanager.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class DelayRecordBean implements Serializable {

    public String id;
    public String brandId;
    public String placeId;
    public String employeId;
    public String option;
    public String condition;
    public String day;
    public String remark;
    public String operateTrueName;
    public String operateUserMobile;
    public String finishDate;
    public String finishTime;
    public String finishResult;
    public String finishNum;
    public String lastId;
    public String status;
    public String statusStr;
    public String createTime;
    public String createDate;

    /**
     * Fastjson matches JSON keys to the public field names, and it throws on malformed text.
     */
    public static List<DelayRecordBean> arrayFromData(String str) {
        return JSON.parseArray(str, DelayRecordBean.class);
    }
}
