// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.diffdev.OAuthErrCode. WeChat scan-login
// is a service that cannot be had here, so the app builds against this plain stand-in instead;
// the app compares with WechatAuth_Err_OK; the stand-in reports WechatAuth_Err_NormalErr when the
// request lacks an app id or signature.
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    WechatAuth_Err_NormalErr
}
