// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.modelbase.BaseResp: WeChat's answer. None ever
// arrives here (WeChat is never installed), so only a test would make one.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;
    public String errStr;
}
