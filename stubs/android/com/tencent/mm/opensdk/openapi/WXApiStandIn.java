// Stand-in for the WeChat OpenSDK's IWXAPI implementation. WeChat sign-in, share and pay are
// services that cannot be had here, so this plain stand-in lets the app's code run:
// - isWXAppInstalled() is always true, registerApp() always true, getWXAppSupportAPI() is high
//   enough for the app's check;
// - sendReq(SendAuth.Req) and sendReq(SendMessageToWX.Req) start the app's own
//   <package>.wxapi.WXEntryActivity (explicit component, FLAG_ACTIVITY_NEW_TASK) with the extras
//   below, from which handleIntent(intent, handler) rebuilds a SendAuth.Resp (errCode 0, the
//   request's state, a code derived from state, scope and app id) or a SendMessageToWX.Resp
//   (errCode 0) and passes it to handler.onResp;
// - sendReq(PayReq) returns true and does nothing else: no payment, no response (stays unpaid).
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.security.MessageDigest;

final class WXApiStandIn implements IWXAPI {
    static final String EXTRA_COMMAND = "wxstandin.command";          // "auth" or "message"
    static final String EXTRA_ERR_CODE = "wxstandin.errCode";         // int, 0
    static final String EXTRA_TRANSACTION = "wxstandin.transaction";  // the request's transaction
    static final String EXTRA_STATE = "wxstandin.state";              // auth only
    static final String EXTRA_CODE = "wxstandin.code";                // auth only
    static final String COMMAND_AUTH = "auth";
    static final String COMMAND_MESSAGE = "message";

    // a supported API level at or above what the app asks for
    private static final int SUPPORT_API = 0x22000001;

    private final Context context;
    private final String appId;

    WXApiStandIn(Context context, String appId) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof PayReq) {
            return true;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXEntryActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ERR_CODE, 0);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            intent.putExtra(EXTRA_COMMAND, COMMAND_AUTH);
            intent.putExtra(EXTRA_STATE, auth.state);
            intent.putExtra(EXTRA_CODE, "wx" + md5Hex(auth.state + "|" + auth.scope + "|" + appId));
        } else if (req instanceof SendMessageToWX.Req) {
            intent.putExtra(EXTRA_COMMAND, COMMAND_MESSAGE);
        } else {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String command = intent != null ? intent.getStringExtra(EXTRA_COMMAND) : null;
        BaseResp resp;
        if (COMMAND_AUTH.equals(command)) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = intent.getStringExtra(EXTRA_STATE);
            auth.code = intent.getStringExtra(EXTRA_CODE);
            resp = auth;
        } else if (COMMAND_MESSAGE.equals(command)) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
