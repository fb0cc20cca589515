/*
 * Reports the outcome of an Alipay order to the user through payResult. payOrder never completes a
 * payment: an empty order string is reported as PAY_FAILURE and any other string as
 * PAY_USER_CLOSE. Each report is posted to the main looper. release cancels pending posts and
 * drops the Activity, so no toast follows a closed page.
 */
package com.pritatec.mlmanager.module.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 支付宝支付。本应用没有接入支付宝 SDK，订单串无法交给支付宝客户端，
 * 所以 payOrder 总是回报“用户取消”（未支付）。
 */
public class AliPayController {

    /**
     * Not final because release clears it; payResult treats null as a page that is gone.
     */
    private Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliPayController(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo 服务端返回的支付宝订单串（public.aliPay 的 retData.package）
     */
    public void payOrder(String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            mainHandler.post(() -> payResult(PayResultType.PAY_FAILURE, "订单信息为空"));
            return;
        }
        // Posting even when already on the main thread means payResult always runs after payOrder
        // has returned.
        mainHandler.post(() -> payResult(PayResultType.PAY_USER_CLOSE, "支付已取消"));
    }

    /**
     * 支付结果（主线程）；子类重写时先调用 super 显示提示
     */
    public void payResult(PayResultType payResultType, String resultInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (payResultType == PayResultType.PAY_SUCCESS) {
            ToastUtils.showShort("支付成功");
        } else if (payResultType == PayResultType.PAY_USER_CLOSE) {
            ToastUtils.showShort("支付已取消");
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(resultInfo) ? "支付失败" : resultInfo);
        }
    }

    /**
     * 释放页面引用
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        activity = null;
    }
}
