package com.pritatec.mlmanager.module.pay;

/**
 * Three payment outcomes: success, user cancelled, or failure.
 */
public enum PayResultType {
    /**
     * 支付成功
     */
    PAY_SUCCESS,
    /**
     * 用户取消支付
     */
    PAY_USER_CLOSE,
    /**
     * 支付失败
     */
    PAY_FAILURE
}
