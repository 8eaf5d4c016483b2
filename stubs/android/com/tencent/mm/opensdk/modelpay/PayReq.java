// Stand-in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq. WeChat Pay is a service
// that cannot be had here, so the app builds against this plain stand-in instead (sending it pays
// nothing: the order stays unpaid); written from the caller (PayDemoActivity sets these fields).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
