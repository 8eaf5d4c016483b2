// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory. WeChat
// scan-login is a service that cannot be had here, so the app builds against this plain stand-in
// instead; written from the caller (WxLoginDialog). Each call returns a new DiffDevOAuthStandIn.
package com.tencent.mm.opensdk.diffdev;

public final class DiffDevOAuthFactory {
    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new DiffDevOAuthStandIn();
    }
}
