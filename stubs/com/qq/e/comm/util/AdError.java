// Stand-in for Tencent GDT's com.qq.e.comm.util.AdError: the reason given with onNoAD.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "AdError(" + errorCode + ", " + errorMsg + ")";
    }
}
