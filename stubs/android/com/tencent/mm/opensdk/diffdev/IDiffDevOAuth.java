// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.diffdev.IDiffDevOAuth. WeChat
// scan-login is a service that cannot be had here, so the app builds against this plain stand-in
// instead; written from the caller (WxLoginDialog). See DiffDevOAuthStandIn for the behaviour.
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timeStamp, String signature,
                 OAuthListener listener);

    boolean stopAuth();

    void removeAllListeners();

    void detach();
}
