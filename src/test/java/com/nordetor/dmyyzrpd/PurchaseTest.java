/*
 * Takes a new user through the app's own login, then opens the activation screen PayDemoActivity.
 * It checks the price text, the orders the test server records for each payment route, and whether
 * the book ends up unlocked. lastOrder reads the server's orders for the current userId, and
 * unlocked reads the stored book and book status the way locked items do. toasted looks at both
 * plain and custom-layout toasts. Only the last test marks an order paid on the server, which
 * leads to the unlocked path.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.alipay.PayByQrcodeActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import json.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Logs in as a new user the way the app does, then opens the activation screen (as a locked item does). */
    private PayDemoActivity openAsNewUser() {
        host.launch();
        host.tap("submitButton");
        // After the welcome form is submitted, MainActivity may take up to 20 s to appear.
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 20000));
        PayDemoActivity pay = host.start(PayDemoActivity.class);
        // The price label fills after the book detail loads, so the test waits until label3 has
        // text.
        assertTrue(host.until(() -> pay.label3.length() > 0, 10000));
        return pay;
    }

    private JsonObject lastOrder() {
        JsonArray orders = host.server.orders(MyApplication.appSettings.userId);
        // Returns null when the user has no orders yet; otherwise the newest, which is last in the
        // array.
        return orders.size() == 0 ? null : orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Whether the app holds the book as unlocked (the check every locked item makes). */
    private boolean unlocked() {
        Book book = JsonUtil.fromJson(AppPreferences.getBook(host.app), Book.class);
        // The book is unlocked if the stored book is active or the book status is "1".
        return book.isActive() || "1".equals(AppPreferences.getBookStatus(host.app));
    }

    /** A toast with that text was shown, plain or in the app's toast layout (ToastUtils). */
    private boolean toasted(String text) {
        for (Toast toast : shadowOf(host.app).getShownToasts()) {
            // Toasts in the app's layout carry their text in R.id.msg; those without that view
            // fall through to ShadowToast.showedToast.
            TextView msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.msg);
            if (msg != null && text.contentEquals(msg.getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Opens the scan-to-pay screen and waits for both QR codes. */
    private PayByQrcodeActivity openQrCodes() {
        host.tap("fourthButton");
        // Returns only once the Alipay QR image has a drawable.
        assertTrue(host.until(() -> host.current() instanceof PayByQrcodeActivity
                && ((PayByQrcodeActivity) host.current()).aliQrImage.getDrawable() != null, 10000));
        return (PayByQrcodeActivity) host.current();
    }

    @Test
    public void bookDetailShowsThePriceOfTheUnpaidBook() {
        PayDemoActivity pay = openAsNewUser();
        assertEquals("￥39.90", pay.label3.getText().toString());
        assertEquals("定价：￥99.00", pay.label2.getText().toString());
        assertEquals("48个国际音标视频讲解", pay.label5.getText().toString());
        assertEquals("微信支付", pay.firstButton.getText().toString());
        assertEquals("扫码支付", pay.fourthButton.getText().toString());
        assertFalse(unlocked());
    }

    @Test
    public void weChatPayOrdersTheBookAndTheOrderStaysUnpaid() {
        PayDemoActivity pay = openAsNewUser();
        host.tap("firstButton");
        // Waits for an order whose id equals appSettings.orderId, so it is the order this tap
        // created.
        assertTrue(host.until(() -> lastOrder() != null && lastOrder().get("id").getAsString().equals(MyApplication.appSettings.orderId), 10000));
        assertEquals(1, lastOrder().get("payType").getAsInt());
        // payType 1 marks this route, and amount is in hundredths: 3990 matches ￥39.90.
        assertEquals(3990, lastOrder().get("amount").getAsInt());
        host.run(3000);
        // After 3 s the app is still on the same pay screen, and the order's status stays 0.
        assertSame(pay, host.current());
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertFalse(unlocked());
    }

    @Test
    public void alipayIsUnpaidAndItsPaidClaimIsCheckedWithTheServer() {
        PayDemoActivity pay = openAsNewUser();
        host.tap("secondButton");
        assertTrue(host.until(() -> toasted("您取消了支付"), 10000));
        // This route records payType 0, and its id is kept as appSettings.orderId.
        assertEquals(0, lastOrder().get("payType").getAsInt());
        assertEquals(lastOrder().get("id").getAsString(), MyApplication.appSettings.orderId);

        // The app asks the server (108) only after Alipay answers "9000"; the stand-in never does,
        // so the test hands that answer in: the server's unpaid reply must keep the book locked.
        pay.payResultHandler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        host.run(3500);
        host.tap("是");
        assertTrue(host.until(() -> toasted("支付出现问题，请稍后再试。"), 10000));
        assertFalse(unlocked());
        // Even after returning to MainActivity, the book stays locked.
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 20000));
        assertFalse(unlocked());
    }

    @Test
    public void scanToPayShowsBothCodesAndBothChecksReportUnpaid() {
        openAsNewUser();
        PayByQrcodeActivity qr = openQrCodes();
        assertNotNull(qr.wxQrImage.getDrawable());
        // Both QR URLs must contain the order reference "U<userId>B<orderId>A".
        String order = "U" + MyApplication.appSettings.userId + "B" + lastOrder().get("id").getAsString() + "A";
        assertTrue(MyApplication.appSettings.wxCodeUrl.contains(order));
        assertTrue(MyApplication.appSettings.aliCodeUrl.contains(order));

        // The toast count is taken before the taps, so exactly two new toasts can be awaited.
        int shown = ShadowToast.shownToastCount();
        host.tap("imageFirstButton");
        host.tap("imageSecondButton");
        // both checks answer (two toasts), neither paid nor failed
        assertTrue(host.until(() -> ShadowToast.shownToastCount() == shown + 2, 10000));
        assertTrue(ShadowToast.showedToast("支付未成功，请稍后再试。"));
        assertFalse(ShadowToast.showedToast("未支付或系统延迟请稍后重试！"));
        assertFalse(toasted("已成功激活，感谢您的使用！"));
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 20000));
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertFalse(unlocked());
    }

    @Test
    public void anOrderPaidAtTheServerIsReportedPaidAndUnlocksTheBook() {
        openAsNewUser();
        openQrCodes();
        // The order is marked paid on the server before the check, so the check reports paid.
        host.server.setOrderPaid(lastOrder().get("id").getAsString());
        host.tap("imageFirstButton");
        assertTrue(host.until(() -> toasted("已成功激活，感谢您的使用！"), 10000));
        host.tap("取消");
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 20000));
        assertTrue(((Book) JsonUtil.fromJson(AppPreferences.getBook(host.app), Book.class)).isActive());

        PayDemoActivity pay = host.start(PayDemoActivity.class);
        // A second visit shows the activated state on firstButton and the purchased text in
        // label5.
        assertTrue(host.until(() -> "已激活".contentEquals(pay.firstButton.getText()), 10000));
        assertTrue(pay.label5.getText().toString().startsWith("本书您已购买。"));
        host.tap("fourthButton");
        // Once the book is active, fourthButton opens the store page for the app's package; the
        // newest entry in host.external is that intent.
        Intent store = host.external.get(host.external.size() - 1);
        assertEquals("market://details?id=com.nordetor.dmyyzrpd", store.getDataString());
    }
}
