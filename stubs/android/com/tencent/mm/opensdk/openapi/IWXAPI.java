// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI. WeChat sign-in, share and
// pay are services that cannot be had here, so the app builds against this plain stand-in
// instead; written from the callers (ReloginActivity, HomeMyActivity, PayDemoActivity) plus
// handleIntent for a WXEntryActivity. See WXAPIFactory for what the stand-in does.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
