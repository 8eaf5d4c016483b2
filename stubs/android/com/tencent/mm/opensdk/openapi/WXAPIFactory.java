// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory. WeChat sign-in,
// share and pay are services that cannot be had here, so the app builds against this plain
// stand-in instead; written from the callers (createWXAPI with and without the boolean).
// The IWXAPI it returns reports WeChat as installed (isWXAppInstalled() is always true) and
// registerApp always succeeds; see WXApiStandIn for what sendReq and handleIntent do.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiStandIn(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiStandIn(context, appId);
    }
}
