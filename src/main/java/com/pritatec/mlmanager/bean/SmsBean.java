package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SMS record; string fields start empty, and counts must be parsed before any math.
 */
public class SmsBean implements Serializable {
    public String id = "";
    //            *expireDate":"",//到期时间
    //            *payTime":"",//支付时间
    //            *decNumber":"",////申请的条数 注册不用此字段
    //            *setmealName":"试用",
    //            *number":"10"//总条数

    public String expireDate = "";
    public String payTime = "";
    public String setmealName = "";
    public String number = "";
    public String decNumber = "";


    //            20,待下发,
    //            30,成功,
    //            40,失败,
    //            50,运营充值,
    //            60,试用赠送,
    //            70,购买代币,
    //            80,推荐会员相关,
    //            90,其他
    public String placeName = "";
    public String createDate = "";
    public String fromStr = "";
    public String creType = "";//业务类型

    //            *surNumber":"",//会员相关的余额 下发失败的时候恢复
    //            *successNum":"",//成功数量
    //            *failNum":"",//失败数量
    //            *feeNum":"",//消耗数量
    // 0 待下发
    //            10,手机端操作充值,
    //            11,pc端操作充值,
    //            12,pc端操作减掉余额,
    //            1,支付宝充值,
    //            2,微信充值,
    //            3,苹果支付,
    //            20,购买代币,提现,
    //            30,成功下发,
    //            31,下发失败返回代币,
    //            40,失败下发,
    //            41,失败下发返回代币,
    //            50,运营充值,
    //            51,运营扣除,
    //            60,运营为新用户添加的试用赠送条数,
    //            70,试用赠送,
    //            71,供货商购买代币提现,
    // 推荐会员相关 80,推荐会员赠送或消耗小于0的消耗大于0的是赠送,对方成为会员的赠送,
    // 90,其他 赠送
    public String surNumber = "";
    public String successNum = "";
    public String failNum = "";
    public String feeNum = "";
    public String status = "";
    public String statusStr = "";
    public String content = "";//短信内容
    public String employeName = "";
    public String remark = "";
    public String totalNum = "";
    public ArrayList<String> itemList = new ArrayList<>();

}
