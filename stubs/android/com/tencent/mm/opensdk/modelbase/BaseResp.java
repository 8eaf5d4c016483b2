// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelbase.BaseResp. WeChat sign-in, share
// and pay are services that cannot be had here, so the app builds against this plain stand-in
// instead; a WXEntryActivity receives it in IWXAPIEventHandler.onResp (errCode 0 = success).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
