/*
 * Runs a login or re-login screen where the user picks WeChat or Alipay, authorizes with that
 * service, and then either stores the returned user id or checks the server's payment records.
 * Server requests go through AsyncHttpPost with messageHandler, which dispatches the reply on the
 * main thread by its what code. WeChat has two routes: an app-to-app SendAuth request whose answer
 * comes back through WXEntryActivity's callback, and a QR-code dialog whose auth code is sent on
 * to wxfindpay. Alipay first fetches an auth string from the server, runs AuthTask on a worker
 * thread and hands the result to alipayHandler. The "logintype" extra read in onCreate picks
 * user-login or re-login mode, which sets the title and decides what happens after authorization.
 */
package com.nordetor.dmyyzrpd.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.LoginActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.records.PaymentRecordDialog;
import app.resource.StringResources;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;
import app.binding.RadioSettingsBinding;

import com.gyf.immersionbar.ImmersionBar;
import payresult.AlipayDetail;

import java.util.Map;

import org.json.JSONArray;

/** Re-login activity that supports WeChat and Alipay authorization. */
public class ReloginActivity extends BaseActivity {

    /**
     * Public and static, so it is reachable without an instance; each onCreate replaces it with a
     * newly created and registered handle.
     */
    public static IWXAPI wxApi;

    /** Summary text received. */
    private static final int ACTION_APPINFO = 121;
    /**
     * Each _ERROR code is the negation of its success code, and messageHandler answers each one
     * with a short toast.
     */
    private static final int ACTION_APPINFO_ERROR = -121;
    /** WeChat payment records received. */
    private static final int ACTION_WXFINDPAY = 122;
    private static final int ACTION_WXFINDPAY_ERROR = -122;
    /** WeChat QR code login parameters (noncestr, timestamp, signature) received. */
    private static final int ACTION_WX_LOGIN_INFO = 123;
    private static final int ACTION_WX_LOGIN_INFO_ERROR = -123;
    /** Alipay auth info received. */
    private static final int ACTION_FINDALIAUTH = 124;
    private static final int ACTION_FINDALIAUTH_ERROR = -124;
    /** Alipay payment records received. */
    private static final int ACTION_ALIFINDPAY = 125;
    private static final int ACTION_ALIFINDPAY_ERROR = -125;

    /**
     * Only the Alipay worker thread sends this code, and alipayHandler drops any message without
     * it.
     */
    private static final int MESSAGE_ALIPAY_AUTHORIZED = 2;

    /**
     * Set only on the WeChat branch of the login button and dismissed in that same click.
     */
    public Dialog loadingDialog;
    public TextView titleView;
    public LinearLayout backLayout;

    public RadioGroup loginTypeGroup;
    public TextView qrCodeText;
    public TextView welcomeView;
    public TextView agreementView;
    public Button loginButton;
    public Button rejectButton;
    public TextView summaryView;

    /**
     * True only when the launching intent's "logintype" extra equals "1"; a missing extra or any
     * other value gives re-login mode.
     */
    public boolean isUserLoginMode;

    public RadioSettingsBinding binding;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // backLayout must already be bound by onSetupViews, or this dereferences null.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSetupListeners() {
        super.onSetupListeners();

        welcomeView.setText("欢迎使用" + this.getString(R.string.appName) + "。");

        agreementView.getPaint().setAntiAlias(true);
        // The offsets below depend on this exact text: the eight characters before the first link
        // give [8,12) for the user agreement, one connecting character at 12, then [13,17) for the
        // privacy policy. Editing the sentence means recomputing all four ranges.
        SpannableString spanText = new SpannableString("您可以阅读完整版用户协议和隐私政策");
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 8, 8 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), 13, 13 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AgreementSpan(1), 8, 8 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AgreementSpan(2), 13, 13 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(spanText);
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpan
        // instances.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the default background drawn behind a pressed span.
        agreementView.setHighlightColor(getResources().getColor(android.R.color.transparent));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUserLogin()) {
                    // The state is a mode prefix plus 8 random alphanumerics, e.g. "UserLogin"
                    // followed by 8 characters for 17 in all; the WeChat branch sends it as
                    // req.state.
                    userInfo.state = "UserLogin" + AppDeviceUtils.randomAlphanumeric(8);
                } else {
                    userInfo.state = "ReLogin" + AppDeviceUtils.randomAlphanumeric(8);
                }
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls through
                // to the "choose a login method" toast.
                if (loginTypeGroup.getCheckedRadioButtonId() == R.id.wxRadioId) {
                    userInfo.savedState = userInfo.defaultState;
                    loadingDialog = showLoadingDialog("正在打开微信...", true, null);
                    // When WeChat is missing or too old, isWxReady has already shown a toast and
                    // no callback or request is set up.
                    if (canUseWxLogin(wxApi)) {
                        // The callback clears itself on its first call, so one auth response shows
                        // at most one PaymentRecordDialog.
                        WXEntryActivity.setCallback(new WXEntryActivity.AuthInfoCallback() {
                            @Override
                            public void onAuthInfo(final JSONArray jsonArray) {
                                WXEntryActivity.setCallback(null);
                                new PaymentRecordDialog(ReloginActivity.this, jsonArray).showDialog();
                            }
                        });
                        // snsapi_userinfo asks WeChat for user-info permission, and the state
                        // string is echoed back with the auth response.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = userInfo.state;
                        wxApi.sendReq(req);
                    }
                    // Runs on both outcomes, so the dialog closes right after sendReq returns or
                    // after the readiness check fails.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else if (loginTypeGroup.getCheckedRadioButtonId() == R.id.alipayRadioId) {
                    userInfo.savedState = userInfo.defaultState;
                    // The server's answer reaches messageHandler, where the ACTION_FINDALIAUTH
                    // branch starts the Alipay AuthTask.
                    AsyncHttpPost.getInstance(messageHandler).findaliauth();
                } else {
                    ToastUtils.showShortToast("请选择登录方式。");
                }
            }
        });

        rejectButton.setText("拒绝并退出");
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the agreement exits the whole app rather than only finishing this
                // screen.
                MyApplication.getInstance().exitApp();
            }
        });

        // INVISIBLE keeps the link's layout space; the check-change listener below shows it only
        // while the WeChat option is selected.
        qrCodeText.setVisibility(View.INVISIBLE);
        qrCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the link does nothing unless WeChat is the checked option.
                if (loginTypeGroup.getCheckedRadioButtonId() == R.id.wxRadioId) {
                    // messageHandler receives the reply; its ACTION_WX_LOGIN_INFO branch builds
                    // the QR login dialog.
                    AsyncHttpPost.getInstance(messageHandler).qrcode();
                }
            }
        });
        loginTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.wxRadioId) {
                    qrCodeText.setVisibility(View.VISIBLE);
                } else {
                    qrCodeText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();

        // Every view field is bound here, and the listener setup and onCreate body read these
        // fields, so this binding has to be done before them.
        binding = RadioSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        titleView = binding.toolbar.subtitleView;
        backLayout = binding.toolbar.leftLayout;

        loginTypeGroup = binding.loginTypeGroup;
        qrCodeText = binding.qrCodeText;
        welcomeView = binding.welcomeView;
        agreementView = binding.agreementView;
        loginButton = binding.loginButton;
        rejectButton = binding.rejectButton;
        summaryView = binding.summaryView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops when isAlive() reports false, skipping the title, the summary request and WeChat
        // registration.
        if (!isAlive()) return;

        isUserLoginMode = "1".equals(getIntent().getStringExtra("logintype"));
        if (isUserLoginMode) {
            titleView.setText("登录");
        } else {
            titleView.setText("重新登录");
        }

        // The reply fills summaryView through the ACTION_APPINFO branch, or gives a toast on
        // ACTION_APPINFO_ERROR.
        AsyncHttpPost.getInstance(messageHandler).appinfo();

        // Signature checking is turned on, and registerApp must be called before wxApi.sendReq is
        // used.
        wxApi = WXAPIFactory.createWXAPI(this, StringResources.wxAppId, true);
        wxApi.registerApp(StringResources.wxAppId);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();

        // Lays the toolbar out beneath the status bar for the immersive bar.
        ImmersionBar.setTitleBar(this, binding.toolbar.rootToolbar);
    }

    public static boolean canUseWxLogin(IWXAPI iwxapi) {
        return isWxReady(iwxapi);
    }

    /**
     * Returns false after a toast when WeChat is not installed or reports a supported API level
     * below the required minimum; otherwise true, with no toast.
     */
    public static boolean isWxReady(IWXAPI iwxapi) {
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast("微信客户端未安装，请确认");
            return false;
        }
        // minimum WeChat API level required for QR code login
        if (iwxapi.getWXAppSupportAPI() < 570425345) {
            ToastUtils.showShortToast("您的微信版本过低，不支持微信扫码登录，请安装或升级微信版本。");
            return false;
        }
        return true;
    }

    private boolean isUserLogin() {
        return isUserLoginMode;
    }

    /**
     * Bound to the main looper, so every branch may update views and start activities directly. A
     * null message is ignored, and any what value not matched below, including unknown success
     * codes, gets the generic server-failure toast.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == ACTION_WXFINDPAY) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    // In user-login mode the reply is only used to fetch the WeChat user id; in
                    // re-login mode it is checked for payments.
                    if (isUserLogin()) {
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // The id is read from column 8 of the first row and becomes "" when
                            // that column is missing.
                            JSONArray jsonContextAry = jsonArray.optJSONArray(0);
                            String wxUserId = jsonContextAry.optString(8, "");
                            ToastUtils.showLongToast("微信授权已成功，正在为您跳转...");
                            AppPreferences.setWxUserId(getApplicationContext(), wxUserId);
                            AppPreferences.setAppAds(getApplicationContext(), "");
                            // Waits 1500 ms so the toast can be read, and then continues only if
                            // this activity is still alive.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (!AppDeviceUtils.isActivityAlive(ReloginActivity.this))
                                        return;
                                    MyApplication.getInstance().logout();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            }, 1500);
                        } else {
                            ToastUtils.showLongToast("微信授权失败，请重试。");
                        }
                    } else {
                        // A row counts as paid only when both of its first two columns are
                        // positive; for [[0,3],[30,1]] the first row fails and the second sets
                        // bHasPaid, ending the scan.
                        boolean bHasPaid = false;
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray jsonRowAry = jsonArray.optJSONArray(i);
                                int paySubTotal = jsonRowAry.optInt(0, 0);
                                int paySubMonths = jsonRowAry.optInt(1, 0);
                                if (paySubTotal > 0 && paySubMonths > 0) {
                                    bHasPaid = true;
                                    break;
                                }
                            }
                        }
                        if (bHasPaid) {
                            // The dialog receives the full array, not only the paid row.
                            new PaymentRecordDialog(ReloginActivity.this, jsonArray).showDialog();
                        } else {
                            // A null array or no qualifying row both land here: ads setting
                            // cleared, logout, then LoginActivity.
                            ToastUtils.showLongToast("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                            AppPreferences.setAppAds(getApplicationContext(), "");
                            MyApplication.getInstance().logout();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                } else if (msg.what == ACTION_WX_LOGIN_INFO) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // The login info is [noncestr, timestamp, signature]. A missing entry becomes "" via
                        // optString.
                        String noncestr = jsonArray.optString(0);
                        String timestamp = jsonArray.optString(1);
                        String signature = jsonArray.optString(2);
                        // On WechatAuth_Err_OK the dialog's auth code goes to wxfindpay, whose
                        // reply returns as ACTION_WXFINDPAY; any other error code only shows a
                        // toast.
                        WxLoginDialog wxLoginDialog = new WxLoginDialog(ReloginActivity.this
                                , noncestr, timestamp, signature, new WxLoginDialog.AuthCallback() {
                            @Override
                            public void onResult(OAuthErrCode errCode, String authCode) {
                                if (errCode == OAuthErrCode.WechatAuth_Err_OK) {
                                    AsyncHttpPost.getInstance(messageHandler).wxfindpay(authCode);
                                } else {
                                    ToastUtils.showShortToast("未正常扫码授权。");
                                }
                            }
                        });
                        wxLoginDialog.showDialog();
                    } else {
                        ToastUtils.showShortToast("解析微信二维码信息失败！");
                    }
                } else if (msg.what == ACTION_FINDALIAUTH) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    // Takes the first element as the Alipay auth string, "" when it is absent.
                    final String authInfo = jsonArray.optString(0, "");
                    // authV2 blocks until the user finishes in Alipay, so it runs on a new thread
                    // and posts its result map to alipayHandler on the main looper.
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AuthTask aliAuthTask = new AuthTask(ReloginActivity.this);
                            Map<String, String> authRet = aliAuthTask.authV2(authInfo, true);
                            Message msg = new Message();
                            msg.what = MESSAGE_ALIPAY_AUTHORIZED;
                            msg.obj = authRet;
                            alipayHandler.sendMessage(msg);
                        }
                    };
                    new Thread(authRunnable).start();
                } else if (msg.what == ACTION_ALIFINDPAY) {
                    // Uses the same paid-row rule as the WeChat re-login branch, but applies it in
                    // either mode.
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    boolean bHasPaid = false;
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONArray jsonRowAry = jsonArray.optJSONArray(i);
                            int paySubTotal = jsonRowAry.optInt(0, 0);
                            int paySubMonths = jsonRowAry.optInt(1, 0);
                            if (paySubTotal > 0 && paySubMonths > 0) {
                                bHasPaid = true;
                                break;
                            }
                        }
                    }
                    if (bHasPaid) {
                        new PaymentRecordDialog(ReloginActivity.this, jsonArray).showDialog();
                    } else {
                        ToastUtils.showLongToast("登录成功。您还没有付费，将以访客（Guest）身份使用App。");
                        AppPreferences.setAppAds(getApplicationContext(), "");
                        MyApplication.getInstance().logout();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (msg.what == ACTION_WXFINDPAY_ERROR) {
                    ToastUtils.showShortToast("微信获取付费信息失败。");
                } else if (msg.what == ACTION_ALIFINDPAY_ERROR) {
                    ToastUtils.showShortToast("支付宝获取付费信息失败。");
                } else if (msg.what == ACTION_FINDALIAUTH_ERROR) {
                    ToastUtils.showShortToast("获取支付宝授权信息失败！");
                } else if (msg.what == ACTION_WX_LOGIN_INFO_ERROR) {
                    ToastUtils.showShortToast("获取微信二维码信息失败！");
                } else if (msg.what == ACTION_APPINFO) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // The summary is the first column of the first row.
                        JSONArray summaryRow = jsonArray.optJSONArray(0);
                        summaryView.setText(summaryRow.optString(0));
                    } else {
                        ToastUtils.showShortToast("解析简要说明失败！");
                    }
                } else if (msg.what == ACTION_APPINFO_ERROR) {
                    ToastUtils.showShortToast("获取简要说明失败！");
                } else {
                    ToastUtils.showShortToast("服务器通信失败！");
                }
            }
        }
    };

    /** Handles the result of the Alipay authorization. */
    public final Handler alipayHandler = new Handler(Looper.getMainLooper()) {
        // msg.obj is cast unchecked to the map that authV2 returned.
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ALIPAY_AUTHORIZED) return;
            Map<String, String> authRet = (Map<String, String>) msg.obj;
            AlipayDetail aliAuthResult = new AlipayDetail(authRet, true);
            String resultStatus = aliAuthResult.getResultStatus();
            /**
             * resultStatus 为“9000”且 result_code 为“200”时表示授权成功。
             */
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(aliAuthResult.getResultCode(), "200")) {
                String sAuthRet = aliAuthResult.getResult();
                // Prepending a base and '?' makes Uri treat the key=value pairs of the result
                // string as query parameters; a key that is absent yields null.
                Uri authUri = Uri.parse("https://app.example?" + sAuthRet);
                String user_id = authUri.getQueryParameter("user_id");
                String auth_code = authUri.getQueryParameter("auth_code");
                // User-login mode stores the Alipay user id and returns to LoginActivity after
                // 1500 ms; re-login mode sends user_id and auth_code to alifindpay, whose reply
                // comes back as ACTION_ALIFINDPAY.
                if (isUserLogin()) {
                    ToastUtils.showShortToast("支付宝授权已成功，正在为您跳转...");
                    AppPreferences.setAliUserId(getApplicationContext(), user_id);
                    AppPreferences.setAppAds(getApplicationContext(), "");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!AppDeviceUtils.isActivityAlive(ReloginActivity.this))
                                return;
                            MyApplication.getInstance().logout();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }, 1500);
                } else {
                    AsyncHttpPost.getInstance(messageHandler).alifindpay(user_id, auth_code);
                }
            } else {
                ToastUtils.showShortToast("支付宝未能正常授权！");
            }
        }
    };

    /**
     * Link span for the agreement text. linkType 1 and 2 open separate activities, and it draws in
     * R.color.linkColor with an underline.
     */
    public class AgreementSpan extends ClickableSpan {
        /**
         * 1 opens the user-agreement screen, 2 the privacy screen; any other value makes clicks do
         * nothing.
         */
        public final int linkType;

        public AgreementSpan(int type) {
            this.linkType = type;
        }

        @Override
        public void onClick(View view) {
            if (linkType == 1) {
                Intent intent = new Intent(ReloginActivity.this, UserXieyiActivity.class);
                startActivity(intent);
            } else if (linkType == 2) {
                Intent intent = new Intent(ReloginActivity.this, UserYinsiActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling, and the color set after it overrides the
            // default link color.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.linkColor));
            ds.setUnderlineText(true);
        }
    }
}
