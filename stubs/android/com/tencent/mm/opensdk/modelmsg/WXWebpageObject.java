// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelmsg.WXWebpageObject. WeChat sharing is
// a service that cannot be had here, so the app builds against this plain stand-in instead;
// written from the caller (HomeMyActivity sets webpageUrl).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
