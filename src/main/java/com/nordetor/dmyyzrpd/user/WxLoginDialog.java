/*
 * Shows a dialog that runs a QR-code OAuth login and hands the outcome to a caller-supplied
 * callback. The constructor inflates the view, starts authorization with the nonce, timestamp and
 * signature, and wires the close button; showDialog then sizes and shows the window.
 * QrAuthListener receives the SDK events: it paints the QR code with a logo overlay when it
 * arrives, shows a toast once the code is scanned, and on finish stores the code, dismisses the
 * dialog and reports to the callback. Any dismissal removes the listeners, then stops and detaches
 * the OAuth session.
 */
package com.nordetor.dmyyzrpd.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.app.util.AppDeviceUtils;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import com.nordetor.dmyyzrpd.R;
import app.resource.StringResources;

/**
 * 微信登录弹窗
 */
public class WxLoginDialog {

    public Context context;

    public final Dialog dialog;
    public final View view;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final ImageView qrImage;

    /**
     * Holds the auth code from onAuthFinish; empty until then.
     */
    public String authResult;
    public final IDiffDevOAuth oauth;

    public final AuthCallback callback;

    public interface AuthCallback {
        void onResult(OAuthErrCode errCode, String result);
    }

    /**
     * Starts the QR login as soon as the dialog is built, before showDialog, so the listener may fire
     * before the dialog is visible.
     */
    public WxLoginDialog(Context context, String noncestr, String timestamp,
                         String signature, AuthCallback callback) {
        this.context = context;
        this.callback = callback;

        this.dialog = new Dialog(context, R.style.dialogStyle);
        this.view = LayoutInflater.from(context).inflate(R.layout.wx_login_dialog, null);

        this.progressBar = view.findViewById(R.id.progressBar);
        this.statusText = view.findViewById(R.id.statusText);
        this.qrImage = view.findViewById(R.id.qrImage);

        authResult = "";
        oauth = DiffDevOAuthFactory.getDiffDevOAuth();
        // The app id and scope are fixed; results arrive asynchronously on QrAuthListener.
        oauth.auth(StringResources.wxAppId, "snsapi_userinfo", noncestr, timestamp, signature, new QrAuthListener());

        // This button is the user's only way to close the dialog, because showDialog makes it
        // non-cancelable.
        Button close = view.findViewById(R.id.closeButton);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        this.progressBar.setVisibility(View.VISIBLE);
        this.statusText.setText("正在生成二维码...");

        // Runs for dismissal from the close button and from onAuthFinish alike, so the OAuth
        // session is torn down whenever the dialog goes away.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                oauth.removeAllListeners();
                oauth.stopAuth();
                oauth.detach();
            }
        });
    }

    public void showDialog() {
        // Sizing needs the window; without it the dialog is not shown at all.
        if (dialog != null && dialog.getWindow() != null) {
            // 获取屏幕尺寸
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            int screenWidth = 720; // 默认宽度
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
            }

            dialog.getWindow().setContentView(view);
            // Width is 90% of the screen: 1080 px gives 972. With no WindowManager, the 720
            // fallback gives 648. Height follows the content.
            dialog.getWindow().setLayout((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false); // 禁用返回键和触摸外部关闭
            dialog.getWindow().setDimAmount(0.7f); // 设置遮罩透明度
            dialog.show();
        }
    }

    public class QrAuthListener implements OAuthListener {
        @Override
        public void onAuthFinish(OAuthErrCode errCode, String authCode) {
            // The dismissal happens before the callback. errCode is passed through unchanged, so a
            // failed authorization still reports whatever code string the SDK supplied.
            authResult = authCode;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onResult(errCode, authResult);
            }
        }

        @Override
        public void onAuthGotQrcode(String qrcodeImgPath, byte[] qrCode) {
            // A null image leaves the spinner and the "generating" text in place.
            if (qrCode != null) {
                Bitmap qrCodeBitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.length);
                Bitmap logo = AppDeviceUtils.createRoundedIconBitmap(context, R.drawable.logo, 400, 400, true);
                // 把 Logo 覆盖进二维码
                Bitmap merged = AppDeviceUtils.overlayScaledBitmap(qrCodeBitmap, logo, 0.2f);

                // Only the merged bitmap is displayed, so the two source bitmaps are recycled
                // right after the overlay.
                qrCodeBitmap.recycle();
                logo.recycle();

                qrImage.setImageBitmap(merged);
                progressBar.setVisibility(View.GONE);
                statusText.setText("扫码完成前请勿退出此页面");
            }
        }

        @Override
        public void onQrcodeScanned() {
            Toast.makeText(context, "请同意微信授权。", Toast.LENGTH_SHORT).show();
        }
    }
}
