/*
 * Pairs an abstract onSuccess taking the fastjson JSONObject with the inherited onFailure,
 * redeclared abstract, so each subclass implements both.
 */
package com.pritatec.mlmanager.utils.net;

import com.alibaba.fastjson.JSONObject;

/**
 * fastjson 解析后的回调：NetTools 把整个响应（errCode/retCode/retData）交给 onSuccess，
 * 由调用方自行判断 retCode。回调都在主线程执行。
 */
public abstract class FastResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    @Override
    public abstract void onFailure(int statusCode, String errorMsg);
}
