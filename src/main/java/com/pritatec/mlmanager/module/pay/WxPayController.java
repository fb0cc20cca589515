/*
 * Starts a WeChat payment and routes its result back to one listener. The constructor registers
 * the instance on the default EventBus under an extData tag. payOrder copies a PayBean into a
 * PayReq carrying that tag and sends it through the shared IWXAPI. The result later arrives as a
 * WechatPayEvent, and only events whose extData matches are passed to the listener on the main
 * thread. Call release when done so the bus stops holding and notifying this instance.
 */
package com.pritatec.mlmanager.module.pay;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.pritatec.mlmanager.base.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxPayController{

    private String extData;//用于匹配 WechatPayEvent 中的支付回调

    private OnWechatPayResultListener onWechatPayResultListener;

    /**
     * Read once when the instance is created, so MyApplication.iwxapi must already be set at that
     * point.
     */
    private IWXAPI api=MyApplication.iwxapi;


    public void setOnWechatPayResultListener(OnWechatPayResultListener onWechatPayResultListener) {
        this.onWechatPayResultListener = onWechatPayResultListener;
    }

    /**
     * @param extData 支付拓展字段，用于匹配支付回调事件
     */
    public WxPayController(String extData) {
        this.extData = extData;
        // The check skips a second registration of the same instance on the bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void payOrder(PayBean wxPayBean) {
        // If WeChat is missing, the user sees a toast and no request is sent, so the listener is
        // never called.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        if (wxPayBean != null) {
            PayReq req = new PayReq();
            req.appId = wxPayBean.appid;
            req.partnerId = wxPayBean.partnerid;
            req.prepayId = wxPayBean.prepayid;
            req.nonceStr = wxPayBean.noncestr;
            req.timeStamp = wxPayBean.timestamp;
            req.packageValue = wxPayBean.packageX;
            req.sign = wxPayBean.sign;
            // The request carries this tag so that the later WechatPayEvent can be matched back to
            // this controller.
            req.extData = extData;
            api.sendReq(req);
        } else
            Log.d("WxPay", "WxPayBean参数异常");
    }

    //可以在此事件中获取支付回调结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayEvent(WechatPayEvent event) {
        // Events from other controllers' payments are ignored here, which lets several controllers
        // stay registered at once.
        if (!event.getExtData().equals(extData)) return;
        if (onWechatPayResultListener != null) {
            // The raw errCode is forwarded unchanged, and without a listener the result is
            // dropped.
            onWechatPayResultListener.onPayResult(event.getErrCode());
        }
    }


    /**
     * 支付监听事件
     */
    public interface OnWechatPayResultListener {
        /**
         * 支付回调结果
         *
         * @param errCode 0：支付成功，-1：支付错误，-2：用户取消
         */
        void onPayResult(int errCode);
    }

    /**
     * 释放支付资源
     */
    public void release() {
        // Unregistering stops callbacks and drops the bus's reference to this controller and its
        // listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
