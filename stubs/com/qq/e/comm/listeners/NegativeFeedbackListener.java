// Stand-in for Tencent GDT's com.qq.e.comm.listeners.NegativeFeedbackListener (never called: no ad shows).
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
