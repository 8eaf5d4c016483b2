/*
 * Each launch or new intent is handed to the WeChat SDK, which routes it to onReq or onResp, and
 * both of those finish the activity. A granted sign-in starts wxfindpay with its code, and the
 * result comes back through the static main-thread handler to the static callback.
 */
package com.nordetor.dmyyzrpd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.resource.StringResources;
import app.ui.ToastUtils;

import org.json.JSONArray;

/**
 * WeChat's reply to this app (sign-in or share). A granted sign-in's code is exchanged with
 * wxfindpay for the account's payment records, which go to the callback ReloginActivity set.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public interface AuthInfoCallback {
        void onAuthInfo(JSONArray jsonArray);
    }

    /**
     * Static, so it outlives this short-lived activity; while it is null, a successful result is
     * dropped without a message.
     */
    private static AuthInfoCallback authInfoCallback;

    public static void setCallback(AuthInfoCallback callback) {
        authInfoCallback = callback;
    }

    /**
     * Bound to the main looper, so the callback and toasts run on the UI thread whichever thread
     * posts the message.
     */
    private static final Handler payInfoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 122 with no callback set is ignored, not reported as a failure.
            if (msg.what == 122 && authInfoCallback != null) {
                authInfoCallback.onAuthInfo((JSONArray) msg.obj);
            } else if (msg.what != 122) {
                ToastUtils.showShortToast("微信获取付费信息失败。");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent in step with the one being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, StringResources.wxAppId, true);
        // When the SDK does not take the intent, the activity closes here.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is success; share replies and other non-sign-in responses get no toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            AsyncHttpPost.getInstance(payInfoHandler).wxfindpay(((SendAuth.Resp) resp).code);
        } else if (resp instanceof SendAuth.Resp) {
            ToastUtils.showShortToast("微信授权失败，请重试。");
        }
        finish();
    }
}
