// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.diffdev.OAuthListener. WeChat
// scan-login is a service that cannot be had here, so the app builds against this plain stand-in
// instead; written from the implementer (WxLoginDialog.QrAuthListener).
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    void onAuthGotQrcode(String qrcodeImgPath, byte[] imgBuf);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
