package com.pritatec.mlmanager.module.pay;

/**
 * Two-value result of an authorization step: success or failure.
 */
public enum  AuthResultType {
    /**
     * 授权成功
     */
    AUTH_SUCCESS,
    /**
     * 授权失败
     */
    AUTH_FAILURE
}
