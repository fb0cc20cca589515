// Stand-in for WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory: makes the stand-in IWXAPI,
// for which WeChat is never installed: sendReq only records the request and answers false, so nothing
// is ever paid or shared.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WXAPIFactory {
    private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The checkSignature argument is ignored here. In the OpenSDK it makes the API verify the
        // installed WeChat app's signature before using it.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                Log.d("WXAPI", "not sent (no WeChat here): " + req);
                return false;
            }
        };
    }

    /** Requests handed to sendReq so far, oldest first (for tests). */
    public static List<BaseReq> sentRequests() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
