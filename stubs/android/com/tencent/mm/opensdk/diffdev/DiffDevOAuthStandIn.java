// Stand-in for the WeChat OpenSDK's scan-login (IDiffDevOAuth) implementation. WeChat scan-login
// is a service that cannot be had here, so this plain stand-in lets the app's code run:
// auth(...) posts to the main looper onAuthGotQrcode(path, PNG bytes of a placeholder QR image,
// drawn with ZXing, that encodes the request's parameters), then, QR_SCAN_DELAY_MS later as if
// the user had scanned, onQrcodeScanned() and onAuthFinish(WechatAuth_Err_OK, a code derived from
// nonceStr and signature). An empty appId or signature finishes with WechatAuth_Err_NormalErr.
// stopAuth, removeAllListeners and detach cancel the callbacks still pending.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Collections;

final class DiffDevOAuthStandIn implements IDiffDevOAuth {
    private static final long QR_SCAN_DELAY_MS = 1500;
    private static final int QR_SIZE = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private OAuthListener listener;

    @Override
    public boolean auth(final String appId, final String scope, final String nonceStr,
                        final String timeStamp, final String signature, OAuthListener oAuthListener) {
        listener = oAuthListener;
        if (appId == null || appId.length() == 0 || signature == null || signature.length() == 0) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_NormalErr, null);
                    }
                }
            }, token, SystemClock.uptimeMillis());
            return false;
        }
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                byte[] png = renderQr("wxstandin://qrconnect?appid=" + enc(appId) + "&scope=" + enc(scope)
                        + "&noncestr=" + enc(nonceStr) + "&timestamp=" + enc(timeStamp)
                        + "&signature=" + enc(signature));
                if (listener != null) {
                    listener.onAuthGotQrcode(savePng(png), png);
                }
            }
        }, token, SystemClock.uptimeMillis());
        // No scan by a user is awaited here: the scanned and finished callbacks fire on a fixed
        // timer, whereas the real SDK depends on a phone actually scanning the code.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onQrcodeScanned();
                }
                if (listener != null) {
                    // The auth code is a local MD5 of nonceStr and signature, not a code issued by
                    // WeChat, so a server-side token exchange with it would not succeed.
                    listener.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, "wx" + md5Hex(nonceStr + "|" + signature));
                }
            }
        }, token, SystemClock.uptimeMillis() + QR_SCAN_DELAY_MS);
        return true;
    }

    @Override
    public boolean stopAuth() {
        handler.removeCallbacksAndMessages(token);
        return true;
    }

    @Override
    public void removeAllListeners() {
        listener = null;
        handler.removeCallbacksAndMessages(token);
    }

    @Override
    public void detach() {
        listener = null;
        handler.removeCallbacksAndMessages(token);
    }

    private static byte[] renderQr(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    // the QR image is also written to the temporary folder; its path is what onAuthGotQrcode gets
    private static String savePng(byte[] png) {
        if (png == null) {
            return null;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "wx_qrcode.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(png);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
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
