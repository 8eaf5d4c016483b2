/*
 * Shows a WeChat and an Alipay QR code for the current order and checks with the server whether
 * payment went through. onCreate either reuses bitmaps cached on userInfo (same user and order,
 * under 90 minutes old) or reads the sale price and requests the WeChat code, whose reply handler
 * then requests the Alipay code, so the two requests run in that order. Each confirm button waits
 * two seconds behind a loading dialog before asking for the payment status, and the check handlers
 * record success and mostly end in redirectToLogin. Back presses and the title-bar back layout
 * share payFinished and backPressCount to hold the user on the page until payment is confirmed.
 */
package com.nordetor.dmyyzrpd.alipay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.LoginActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.DialogUtils;
import app.ui.MessageDialog;
import app.ui.ToastUtils;

import org.json.JSONArray;

import com.nordetor.dmyyzrpd.R;

import app.binding.ImageButtonsBinding;

import json.JsonUtil;

import qrcode.QrCodeUtils;

/**
 * Four main-looper handlers receive replies, one for each request made through
 * AsyncHttpPost.getInstance(handler); each one first checks msg.what and then reads a JSONArray
 * from msg.obj by position.
 */
public class PayByQrcodeActivity extends BaseActivity {
    /**
     * Set only in onCreate when the cache misses, and sent with both code requests; on the cached
     * path it stays null and is not used.
     */
    public String salePrice;
    /**
     * Holds the most recent loading dialog; both confirm buttons write it and their delayed
     * runnables dismiss it.
     */
    public Dialog progressDialog;
    public ImageButtonsBinding binding;
    public TextView titleText;
    public ImageView wxQrImage, aliQrImage;
    public Button wxConfirmButton, aliConfirmButton;
    public LinearLayout backLayout;
    /**
     * Set true by either check handler on a successful payment, and by the exit button in
     * onBackPressed so that the re-entered onBackPressed takes the plain super path.
     */
    public boolean payFinished = false;
    /**
     * Counts exit attempts since the last onResume; the exit button stays disabled while the count
     * is below 2.
     */
    public int backPressCount = 0;

    /**
     * Reply layout: [0] is 0 on success, [1] is compared with "success" ignoring case, [2] is the
     * code URL later used for the payment check, and [3] is the text encoded into the QR image.
     */
    public Handler aliQrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 113) {
                    final JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        int index = jsonArray.optInt(0, -1);
                        String status = jsonArray.optString(1, "");

                        // Stored before the success test, so a failed reply still replaces the
                        // cached URL; a missing entry gives "", which makes the confirm button
                        // show its toast instead of checking.
                        userInfo.aliCodeUrl = jsonArray.optString(2, "");
                        String codeUrl = jsonArray.optString(3, "");

                        // For example, [0, "SUCCESS", u, c] passes because the status match
                        // ignores case, while [1, "success", u, c] leaves the image unchanged.
                        if (index == 0 && status.equalsIgnoreCase("success")) {
                            Bitmap placeHolderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alipay_qr_default);
                            // Encodes the [3] text as a 300-pixel black QR code, passing the
                            // bundled Alipay default image as the placeholder bitmap.
                            Bitmap qrBitmap = QrCodeUtils.encode(codeUrl, 300, Color.BLACK, placeHolderBitmap);
                            aliQrImage.setImageBitmap(qrBitmap);
                            userInfo.aliQrBitmap = qrBitmap;
                            // qrCreatedTime is shared by both codes, so the later of the two
                            // timestamps sets the age that onCreate checks.
                            userInfo.qrCreatedTime = System.currentTimeMillis();
                            return;
                        }
                    }
                } else {
                    // Only reached for message codes other than 113; a 113 reply that fails the
                    // success test is silently ignored.
                    ToastUtils.showShortToast("支付宝二维码生成异常！");
                }
            }
        }
    };
    /**
     * Same reply layout as aliQrHandler, but for message code 112 and the WeChat image and cache
     * fields.
     */
    public Handler wxQrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Every 112 message goes on to request the Alipay code, even when the payload is
                // null or failed, so the Alipay code is requested only after a WeChat reply
                // arrives.
                if (msg.what == 112) {
                    final JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        int index = jsonArray.optInt(0, -1);
                        String status = jsonArray.optString(1, "");

                        userInfo.wxCodeUrl = jsonArray.optString(2, "");
                        String codeUrl = jsonArray.optString(3, "");

                        if (index == 0 && status.equalsIgnoreCase("success")) {
                            Bitmap placeHolderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wxpay_qr_default);
                            Bitmap qrBitmap = QrCodeUtils.encode(codeUrl, 300, Color.BLACK, placeHolderBitmap);
                            wxQrImage.setImageBitmap(qrBitmap);
                            userInfo.wxQrBitmap = qrBitmap;
                            userInfo.qrCreatedTime = System.currentTimeMillis();
                        }
                    }

                    // The Alipay code is requested once the WeChat request has answered
                    AsyncHttpPost.getInstance(aliQrHandler).getalicode(userInfo.orderId, salePrice);
                } else {
                    ToastUtils.showShortToast("微信二维码生成异常！");
                }
            }
        }
    };
    /**
     * Reply layout: [0] is the payment status, [1] is 1 to show a follow-up prompt, and [2] and
     * [3] are that prompt's title and text.
     */
    public Handler wxPayCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 114) {
                    final JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        String status = jsonArray.optString(0, "");
                        int funLinkTipOn = jsonArray.optInt(1, 0);
                        String funLinkTipTitle = jsonArray.optString(2, "");
                        String funLinkTipDetail = jsonArray.optString(3, "");

                        // Exact, case-sensitive match, unlike the "success" test in the code
                        // handlers.
                        if (status.equals("SUCCESS")) {
                            payFinished = true;

                            // Stores book status "1" before any dialog or redirect runs, so the
                            // paid state is saved even if the user never answers the prompt.
                            AppPreferences.setBookStatus(PayByQrcodeActivity.this, "1");

                            ToastUtils.showLongToast("已成功激活，感谢您的使用！");
                            // The prompt needs the flag and both texts; if any is missing, the
                            // redirect comes after 2000 ms instead.
                            if (funLinkTipOn == 1 && !TextUtils.isEmpty(funLinkTipTitle) && !TextUtils.isEmpty(funLinkTipDetail)) {
                                String[] btnTitles = new String[]{"取消", "去商店好评"};
                                DialogUtils.showButtons(PayByQrcodeActivity.this, funLinkTipTitle, funLinkTipDetail, btnTitles,
                                        new DialogUtils.DialogListener() {
                                            @Override
                                            public void onButtonClick(Dialog dialog, int btnIndex, Object data) {
                                                switch (btnIndex) {
                                                    // Index 1 is the second button title; this branch
                                                    // does not redirect, but records setShouldGoLogin(1)
                                                    // and opens the rating flow.
                                                    case 1:
                                                        AppPreferences.setShouldGoLogin(PayByQrcodeActivity.this, 1);
                                                        AppDeviceUtils.rateApp(PayByQrcodeActivity.this);
                                                        break;
                                                    // Index 0, the first button, and any other index
                                                    // lead to the login redirect after 1000 ms, as does
                                                    // cancelling the dialog.
                                                    default:
                                                        redirectToLogin(1000);
                                                }
                                            }

                                            @Override
                                            public void onCancel(Dialog dialog, Object data) {
                                                redirectToLogin(1000);
                                            }
                                        }, false, true, null);
                            } else {
                                redirectToLogin(2000);
                            }
                            return;
                        }
                    }

                    // Reached for a null payload or any status other than "SUCCESS"; payFinished
                    // stays false, but the user is still sent to login after 2000 ms.
                    Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                    redirectToLogin(2000);
                } else {
                    // Message codes other than 114 also end in a redirect after 2000 ms.
                    Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();
                    redirectToLogin(2000);
                }
            }
        }
    };
    /**
     * Mirrors wxPayCheckHandler for message code 115, except that three status strings count as
     * paid.
     */
    public Handler aliPayCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                if (msg.what == 115) {
                    final JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        String status = jsonArray.optString(0, "");
                        int funLinkTipOn = jsonArray.optInt(1, 0);
                        String funLinkTipTitle = jsonArray.optString(2, "");
                        String funLinkTipDetail = jsonArray.optString(3, "");

                        if (status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED") || status.equals("SUCCESS")) {
                            payFinished = true;

                            AppPreferences.setBookStatus(PayByQrcodeActivity.this, "1");

                            ToastUtils.showLongToast("已成功激活，感谢您的使用！");
                            if (funLinkTipOn == 1 && !TextUtils.isEmpty(funLinkTipTitle) && !TextUtils.isEmpty(funLinkTipDetail)) {
                                String[] btnTitles = new String[]{"取消", "去商店好评"};
                                DialogUtils.showButtons(PayByQrcodeActivity.this, funLinkTipTitle, funLinkTipDetail, btnTitles,
                                        new DialogUtils.DialogListener() {
                                            @Override
                                            public void onButtonClick(Dialog dialog, int btnIndex, Object data) {
                                                switch (btnIndex) {
                                                    case 1:
                                                        AppPreferences.setShouldGoLogin(PayByQrcodeActivity.this, 1);
                                                        AppDeviceUtils.rateApp(PayByQrcodeActivity.this);
                                                        break;
                                                    default:
                                                        redirectToLogin(1000);
                                                }
                                            }

                                            @Override
                                            public void onCancel(Dialog dialog, Object data) {
                                                redirectToLogin(1000);
                                            }
                                        }, false, true, null);
                            } else {
                                redirectToLogin(2000);
                            }

                            return;
                        }
                    }

                    Toast.makeText(PayByQrcodeActivity.this, "支付未成功，请稍后再试。", Toast.LENGTH_LONG).show();
                    redirectToLogin(2000);
                } else {
                    Toast.makeText(PayByQrcodeActivity.this, "未支付或系统延迟请稍后重试！", Toast.LENGTH_LONG).show();
                    redirectToLogin(2000);
                }
            }
        }
    };

    /**
     * Wires the back layout and both confirm buttons; it uses the view fields assigned in
     * onSetupViews, so those must be set before it runs.
     */
    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // Title-bar back handler with the same gate as onBackPressed, except that its exit button
        // calls finish() directly without setting payFinished.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payFinished) {
                    finish();
                    return;
                }

                // Example: the first tap after a resume makes the count 1 and shows the exit
                // button disabled; a second tap makes it 2, enabling it in the accent colour.
                backPressCount++;
                MessageDialog quitDialog = MessageDialog.createDialog(PayByQrcodeActivity.this,
                        "退出确认", "支付尚未确认，仍然退出吗？",
                        null, "是，退出支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                finish();
                            }
                        }, "否，返回确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Triggers both payment checks; each button tests its own URL, so
                                // a missing WeChat URL only toasts while the Alipay check still
                                // goes ahead.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.wxConfirmButton.callOnClick();
                                        binding.aliConfirmButton.callOnClick();
                                    }
                                });
                            }
                        }
                        , null, null, Boolean.FALSE, Boolean.FALSE);
                Button positiveButton = quitDialog.getPositiveButton();
                // Leaving is only allowed from the second attempt on
                if (backPressCount < 2) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                quitDialog.show();
            }
        });

        // Requires a non-empty wxCodeUrl from wxQrHandler; shows the loading dialog, waits 2000
        // ms, then dismisses it and sends the payment check, whose reply goes to
        // wxPayCheckHandler.
        wxConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.wxCodeUrl != null && userInfo.wxCodeUrl.length() > 0) {
                    progressDialog = showLoadingDialog("支付结果确认中...", false, null);
                    // A Handler built without a looper uses the calling thread's looper, here the
                    // main thread running the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The activity may have been closed during the 2000 ms wait; stopping
                            // here avoids touching its dialog or starting a request for it.
                            if (!AppDeviceUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                                return;
                            }

                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            AsyncHttpPost.getInstance(wxPayCheckHandler).comfirm_wxcodepay(userInfo.orderId, userInfo.wxCodeUrl);
                        }
                    }, 2000);
                } else {
                    ToastUtils.showShortToast("没有付款信息！");
                }
            }
        });
        // Same sequence as the WeChat button, using aliCodeUrl and sending the reply to
        // aliPayCheckHandler.
        aliConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.aliCodeUrl != null && userInfo.aliCodeUrl.length() > 0) {
                    progressDialog = showLoadingDialog("支付结果确认中...", false, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (!AppDeviceUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                                return;
                            }

                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            AsyncHttpPost.getInstance(aliPayCheckHandler).comfirm_alicodepay(userInfo.orderId, userInfo.aliCodeUrl);
                        }
                    }, 2000);
                } else {
                    ToastUtils.showShortToast("没有付款信息！");
                }
            }
        });
    }

    /**
     * Inflates the layout and copies its views into fields; the dialogs and initStatusBar also
     * read binding directly, so it must be set first.
     */
    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = ImageButtonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        titleText = binding.titleBar.subtitleView;
        wxQrImage = binding.wxQrImage;
        aliQrImage = binding.aliQrImage;
        wxConfirmButton = binding.wxConfirmButton;
        aliConfirmButton = binding.aliConfirmButton;
        backLayout = binding.titleBar.leftLayout;
    }

    /**
     * After payment, back behaves normally; otherwise every press raises the count and shows the
     * exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (payFinished) {
            super.onBackPressed();
            return;
        }

        backPressCount++;
        MessageDialog quitDialog = MessageDialog.createDialog(PayByQrcodeActivity.this,
                "退出确认", "支付尚未确认，仍然退出吗？",
                null, "是，退出支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Setting the flag first makes the nested onBackPressed call take the
                        // super path and leave; from then on payFinished also covers an abandoned
                        // payment.
                        payFinished = true;
                        PayByQrcodeActivity.this.onBackPressed();
                    }
                }, "否，返回确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The "no, go back and confirm" choice runs both payment checks, the same
                        // as tapping both confirm buttons.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.wxConfirmButton.callOnClick();
                                binding.aliConfirmButton.callOnClick();
                            }
                        });
                    }
                }
                , null, null, Boolean.FALSE, Boolean.FALSE);
        Button positiveButton = quitDialog.getPositiveButton();
        // Leaving is only allowed from the second attempt on
        if (backPressCount < 2) {
            positiveButton.setEnabled(false);
        } else {
            positiveButton.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        quitDialog.show();
    }

    /**
     * The early return skips all setup when isAlive() reports the activity unusable after the base
     * onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isAlive()) {
            return;
        }

        titleText.setText("扫描二维码支付");

        // The cache window is 90 * 60 * 1000 = 5,400,000 ms; a code made 5,399,999 ms ago is
        // reused, one made 5,400,000 ms ago is not.
        long currentTime = System.currentTimeMillis();
        // Example: userId 7 and orderId 42 give "U7B42A"; both cached URLs must contain it, so
        // codes from another user or order are never shown.
        String identifier = "U" + userInfo.userId + "B" + userInfo.orderId + "A";

        // Reuse the cached codes if they belong to this user and order and are less than 90 minutes old
        if (!TextUtils.isEmpty(userInfo.wxCodeUrl) && userInfo.wxCodeUrl.contains(identifier)
                && !TextUtils.isEmpty(userInfo.aliCodeUrl) && userInfo.aliCodeUrl.contains(identifier)
                && userInfo.wxQrBitmap != null && userInfo.aliQrBitmap != null && (currentTime - userInfo.qrCreatedTime) < 90 * 60 * 1000) {
            // Cache hit: both stored bitmaps are shown and no request is sent, so salePrice stays
            // unset.
            wxQrImage.setImageBitmap(userInfo.wxQrBitmap);
            aliQrImage.setImageBitmap(userInfo.aliQrBitmap);
        } else {
            // Cache miss: the sale price comes from the book JSON stored in AppPreferences; only
            // the WeChat request starts here, and wxQrHandler starts the Alipay one.
            Book book = JsonUtil.fromJson(AppPreferences.getBook(this), Book.class);
            salePrice = book.getSale_price();
            AsyncHttpPost.getInstance(wxQrHandler).getwxcode(userInfo.orderId, salePrice);
        }
    }

    /**
     * Resetting the count makes the first exit attempt after each return to this page disabled
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();

        backPressCount = 0;
        // When getIfFree returns 1, the user is sent to login after 1000 ms without any payment
        // check.
        if (AppPreferences.getIfFree(this) == 1) {
            redirectToLogin(1000);
        }
    }

    /**
     * Attaches the title-bar toolbar to ImmersionBar; this reads binding, so onSetupViews must
     * already have run.
     */
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }

    /**
     * After the delay, and only if the activity is still alive, clears the stored app-ads value,
     * logs out through MyApplication and starts LoginActivity.
     */
    public final void redirectToLogin(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppDeviceUtils.isActivityAlive(PayByQrcodeActivity.this)) {
                    return;
                }

                AppPreferences.setAppAds(PayByQrcodeActivity.this, "");
                MyApplication.getInstance().logout();
                Intent jumpintent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(jumpintent);
            }
        }, delayMillis);
    }
}
