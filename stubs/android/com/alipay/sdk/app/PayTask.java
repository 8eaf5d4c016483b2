// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry here serves (and
// Alipay payment is a service that cannot be had here); written from the caller
// (alipay/PayDemoActivity: new PayTask(activity).payV2(orderInfo, true)). Billing stand-in:
// payV2 never pays; it always answers as if the user cancelled (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "Payment cancelled: no Alipay service in this build.");
        result.put("result", "");
        return result;
    }
}
