/*
 * Carries a payment result code and its extData tag on the default EventBus, where WxPayController
 * instances pick it out by extData.
 */
package com.pritatec.mlmanager.module.pay;

import org.greenrobot.eventbus.EventBus;

public class WechatPayEvent {
    //创建事件
    public static void post(int errCode, String extData) {
        // Posts synchronously to the default bus, and delivery then follows each subscriber's
        // thread mode.
        EventBus.getDefault().post(new WechatPayEvent(errCode, extData));
    }

    private int errCode;
    private String extData;

    public WechatPayEvent(int errCode, String extData) {
        this.errCode = errCode;
        this.extData = extData;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
