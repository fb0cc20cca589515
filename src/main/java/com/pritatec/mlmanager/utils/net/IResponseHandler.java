/*
 * Only the failure callback is shared; success callbacks are declared by implementing classes such
 * as FastResponseHandler.
 */
package com.pritatec.mlmanager.utils.net;

/**
 * 网络请求回调。NetTools 在网络失败时调用 onFailure(0, "")，retCode 为 231 时调用 onFailure(231, retMsg)。
 */
public interface IResponseHandler {

    void onFailure(int statusCode, String errorMsg);
}
