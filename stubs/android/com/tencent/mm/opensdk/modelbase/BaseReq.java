// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelbase.BaseReq. WeChat sign-in, share
// and pay are services that cannot be had here, so the app builds against this plain stand-in
// instead; written from the app's callers (they set transaction on SendMessageToWX.Req).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
