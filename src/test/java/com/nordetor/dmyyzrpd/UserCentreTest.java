/*
 * Drives the user-centre screens under Robolectric through an AppHost, whose start, run, until,
 * find, tap, toast and current calls start and inspect the app, and whose server field is read
 * back for recorded orders. setUp fixes the signed-in user and book in the static
 * MyApplication.appSettings before every test. tearDown resets the static email-service flag and
 * closes the host, so no test leaks state into the next. Each test opens one screen and clicks
 * rows found by their label. It then checks the next started intent, stored preferences, files
 * under getFilesDir, the clipboard, or what the server holds.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.set.ClearActivity;
import com.nordetor.dmyyzrpd.set.SettingsActivity;
import com.nordetor.dmyyzrpd.user.AboutUsActivity;
import com.nordetor.dmyyzrpd.user.AppMarketActivity;
import com.nordetor.dmyyzrpd.user.ContactUsActivity;
import com.nordetor.dmyyzrpd.user.UserOrderActivity;
import com.nordetor.dmyyzrpd.user.UserXieyiActivity;
import com.nordetor.dmyyzrpd.user.UserYinsiActivity;
import com.nordetor.dmyyzrpd.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.records.MenuItemInfo;
import app.records.OrderItem;
import appstate.AppSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre (issue 7): HomeMy, settings, clear cache, pages, contact and orders. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Made fresh in setUp and closed in tearDown; every test reaches the application, the server
     * and the external intents through it.
     */
    private AppHost host;

    @Before public void setUp() throws Exception {
        host = new AppHost();
        // user 1003 of data.json is bound to no device, so no "signed in elsewhere" warning
        MyApplication.appSettings.userId = 1003;
        // Book 511 is the id the order test pays for and then expects back in the book_id
        // preference.
        MyApplication.appSettings.bookId = 511;
    }

    @After public void tearDown() {
        // This flag is static, so contactByEmailAsksNoServiceAccount's true would otherwise carry
        // into later tests that expect the service-account path.
        AppSettings.isEmailService = false;
        host.close();
    }

    /**
     * Menu rows are found as the parent of the TextView whose text matches the label, and the
     * click goes to that row.
     */
    private View row(String text) {
        return (View) host.find(text).getParent();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start. It
     * gives null when nothing was started, as the version-tap test checks after six taps.
     */
    private String started() {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Reads names straight from the adapter's items, so order and content are checked without
     * inflating any row view.
     */
    private static List<String> menu(HomeMyActivity a) {
        List<String> names = new ArrayList<>();
        for (Object item : a.menuAdapter.items) {
            names.add(((MenuItemInfo) item).getName());
        }
        return names;
    }

    /**
     * Registers a fake activity for ACTION_VIEW on http and https in the shadow package manager;
     * before this runs, the download-update row finds no browser and only shows a toast.
     */
    private void browser() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("http");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test public void homeMyShowsUserInfoAppQrCodeAndRowsOpenTheirScreens() throws Exception {
        // With isLatest false the menu has ten rows, including 下载更新 and 推荐给朋友; the free-user test
        // gets only five rows and neither of these.
        MyApplication.appSettings.isLatest = false;
        HomeMyActivity a = host.start(HomeMyActivity.class);
        assertEquals("E1003-B100005", a.deviceInfoText.getText().toString());
        assertEquals(Arrays.asList("APP激活", "我的订单", "重新登录", "用户设置", "清除缓存", "用户服务协议",
                "用户隐私政策", "联系我们", "下载更新", "推荐给朋友"), menu(a));
        String[][] rows = {{"APP激活", "alipay.PayDemoActivity"}, {"我的订单", "user.UserOrderActivity"},
                {"重新登录", "user.ReloginActivity"}, {"用户设置", "set.SettingsActivity"}, {"清除缓存", "set.ClearActivity"},
                {"用户服务协议", "user.UserXieyiActivity"}, {"用户隐私政策", "user.UserYinsiActivity"},
                {"联系我们", "user.ContactUsActivity"}};
        // Only the first eight labels open in-app screens. started() consumes each intent, so a
        // row that starts nothing fails its own check instead of passing on the previous row's
        // intent.
        for (String[] r : rows) {
            row(r[0]).performClick();
            assertEquals(r[0], "com.nordetor.dmyyzrpd." + r[1], started());
        }
        // the QR code of the app link, stored and shown in the list under the menu
        Bitmap qr = BitmapFactory.decodeFile(new File(host.app.getFilesDir(), "img_appqcode.jpg").getPath());
        // Copies the ARGB pixels into a ZXing luminance source; the PURE_BARCODE hint tells the
        // reader the image holds nothing but the code.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("https://downloads.example/Ufiles/wxlink?appid=com.nordetor.dmyyzrpd&source=com.nordetor.dmyyzrpd", link);
        // Inflates the first QR-list row straight from its adapter; a non-null icon drawable shows
        // the stored image was loaded into it.
        View qrRow = a.qrCodeList.getAdapter().getView(0, null, a.qrCodeList);
        assertTrue(((ImageView) qrRow.findViewById(R.id.iconId)).getDrawable() != null);
    }

    @Test public void homeMyMenuOfAFreeUserOnTheLatestVersion() {
        AppPreferences.setIfFree(host.app, 1);
        HomeMyActivity a = host.start(HomeMyActivity.class);
        assertEquals(Arrays.asList("用户设置", "清除缓存", "用户服务协议", "用户隐私政策", "联系我们"), menu(a));
        assertNull(a.qrCodeList.getAdapter());
        assertFalse(new File(host.app.getFilesDir(), "img_appqcode.jpg").exists());
    }

    @Test public void homeMyDownloadUpdateOpensTheSignedDownloadLink() {
        MyApplication.appSettings.isLatest = false;
        host.start(HomeMyActivity.class);
        row("下载更新").performClick();
        // Gives the posted work time to run; with no browser the outcome is only a toast and an
        // empty external list.
        host.run(100);
        assertEquals("您的系统没有可用浏览器。", host.toast());
        assertTrue(host.external.isEmpty());

        browser();
        row("下载更新").performClick();
        host.run(100);
        Uri link = host.external.get(0).getData();
        assertEquals("downloads.example/v3/Ufiles/downloadmax", link.getHost() + link.getPath());
        assertEquals("99", link.getQueryParameter("funcid"));
        assertEquals("1003", link.getQueryParameter("userid"));
        assertEquals("10000500", link.getQueryParameter("innerversion"));
        assertFalse(link.getQueryParameter("signal").isEmpty());
    }

    @Test public void homeMyRecommendSharesThroughWeChat() {
        HomeMyActivity a = host.start(HomeMyActivity.class);
        row("推荐给朋友").performClick();
        // peek leaves the intent queued. The WXEntryActivity start must carry the command extra
        // "message", and a share code beginning with "Share" must already be set.
        Intent wx = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        assertEquals("message", wx.getStringExtra("wxstandin.command"));
        assertTrue(MyApplication.appSettings.shareCode.startsWith("Share"));
        // After 200 ms HomeMyActivity must be current again, so the share screen does not stay in
        // front of it.
        host.run(200);
        assertSame(a, host.current());
    }

    @Test public void homeMySevenTapsOnTheVersionOpenTheMarket() {
        HomeMyActivity a = host.start(HomeMyActivity.class);
        // Six taps must start nothing and the seventh opens AppMarketActivity, so the threshold is
        // exactly seven.
        for (int i = 0; i < 6; i++) {
            a.versionText.performClick();
        }
        assertNull(started());
        a.versionText.performClick();
        assertEquals(AppMarketActivity.class.getName(), started());
    }

    /**
     * Returns the resource id the shadow recorded for the drawable, so icon_on and icon_off
     * compare as ints.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test public void settingsTogglesPersistAcrossARestart() {
        SettingsActivity s = host.start(SettingsActivity.class);
        assertEquals(R.drawable.icon_off, icon(s.showQuestionIcon));
        assertEquals(R.drawable.icon_off, icon(s.appSoundIcon));
        assertEquals(R.drawable.icon_on, icon(s.textLoopIcon));
        // Starting state is question off, sound off, text loop on; one click each flips all three.
        s.showQuestionRow.performClick();
        s.appSoundRow.performClick();
        s.textLoopRow.performClick();
        // Finishing and starting a new instance proves the icons come from stored preferences, not
        // from the old activity.
        s.finish();
        host.run(50);
        s = host.start(SettingsActivity.class);
        assertEquals(R.drawable.icon_on, icon(s.showQuestionIcon));
        assertEquals(R.drawable.icon_on, icon(s.appSoundIcon));
        assertEquals(R.drawable.icon_off, icon(s.textLoopIcon));
        // All three read "1" after flipping, although text loop went from on to off, so "1" does
        // not mean on for every setting.
        assertEquals("1", AppPreferences.getAppShowQus(host.app));
        assertEquals("1", AppPreferences.getAppSound(host.app));
        assertEquals("1", AppPreferences.getAppTextLoop(host.app));
    }

    @Test public void clearAsksThenDeletesTheCachedFiles() throws Exception {
        File dir = new File(host.app.getFilesDir(), "app");
        dir.mkdirs();
        // One file at the top of getFilesDir and one inside a subfolder show that clearing reaches
        // into folders, while the folder itself must survive.
        File top = new File(host.app.getFilesDir(), "img_appqcode.jpg"), inner = new File(dir, "words_icon.png");
        new FileOutputStream(top).close();
        new FileOutputStream(inner).close();
        ClearActivity c = host.start(ClearActivity.class);
        c.clearButton.performClick();
        // Cancelling the confirmation must leave both files in place.
        host.tap("取消");
        assertTrue(top.exists() && inner.exists());

        c.clearButton.performClick();
        host.find("确定").performClick();
        // Right after confirming, a progress dialog shows; deletion is awaited by polling until it
        // closes, for up to 5000 ms.
        assertTrue(c.dialog.isShowing());
        assertTrue(host.until(() -> !c.dialog.isShowing(), 5000));
        assertFalse(top.exists() || inner.exists());
        assertTrue(dir.isDirectory());
    }

    @Test public void pagesShowTheServersPageForTheirUrl() {
        Object[][] pages = {{AboutUsActivity.class, "48个国际音标"}, {UserXieyiActivity.class, "使用本App即表示您同意"},
                {UserYinsiActivity.class, "不会向第三方出售"}};
        for (Object[] page : pages) {
            Activity a = host.start(new Intent(host.app, (Class<?>) page[0]));
            TextView text = a.findViewById(R.id.titleText);
            // The text arrives after a delay, so titleText is polled for a known fragment, which
            // doubles as the failure message naming the page.
            assertTrue((String) page[1], host.until(() -> text.getText().toString().contains((String) page[1]), 10000));
        }
    }

    @Test public void contactShowsTheServiceAccountCopiesTheServiceCodeAndOpensItsRows() {
        ContactUsActivity c = host.start(ContactUsActivity.class);
        // The account name appears only after a wait. Once it has, service_qr_v1.jpg must exist on
        // disk and be shown in qrCodeImage.
        assertTrue(host.until(() -> "音标学习服务号".contentEquals(c.wechatText.getText()), 10000));
        assertEquals("客服微信公众号：音标学习服务号", c.contactItem.getName());
        assertTrue(new File(host.app.getFilesDir(), "service_qr_v1.jpg").isFile());
        assertTrue(c.qrCodeImage.getDrawable() != null);

        row("点击并复制服务码").performClick();
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The service code reaches the item only after a wait, so it is polled before the
        // clipboard is read; both must be KF1003.
        assertTrue(host.until(() -> "KF1003".equals(c.serviceCodeItem.getCode()), 10000));
        assertEquals("KF1003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        c.toggleLayout.performClick();
        // htmlText only becomes visible after the toggle and a wait, and must then contain the
        // working-hours text.
        assertTrue(host.until(() -> c.htmlText.getVisibility() == View.VISIBLE, 10000));
        assertTrue(c.htmlText.getText().toString().contains("工作时间"));

        row("关于我们").performClick();
        assertEquals(AboutUsActivity.class.getName(), started());
    }

    @Test public void contactByEmailAsksNoServiceAccount() {
        AppSettings.isEmailService = true;
        ContactUsActivity c = host.start(ContactUsActivity.class);
        // After running for 1000 ms the service block is hidden and wechatText is still empty, so
        // no account name was filled in.
        host.run(1000);
        assertEquals(View.GONE, c.serviceLayout.getVisibility());
        assertEquals("客服邮箱：support@service.example", c.contactItem.getName());
        assertEquals("", c.wechatText.getText().toString());
    }

    @Test public void ordersListTheUsersOrdersAndARowSwitchesToItsBook() {
        // Places an order through the app's HTTP client with a null context, then waits until the
        // server lists exactly one order for user 1003.
        AsyncHttpPost.getInstance(null).payorder(0, "511", "39.90");
        assertTrue(host.until(() -> host.server.orders(1003).size() == 1, 10000));
        UserOrderActivity u = host.start(UserOrderActivity.class);
        assertTrue(host.until(() -> u.orderList.getAdapter() != null, 10000));
        OrderItem order = (OrderItem) u.orders.get(0);
        assertEquals("511", order.getId());
        // The order number is read back from the server, since the test cannot know it in advance.
        assertEquals(host.server.orders(1003).get(0).getAsJsonObject().get("orderNo").getAsString(), order.getOrderNumber());
        View row = u.orderList.getAdapter().getView(0, null, u.orderList);
        assertEquals("支付方式：支付宝", ((TextView) row.findViewById(R.id.paymentText)).getText().toString());

        // A row click asks for confirmation; confirming stores the order's book id in the kaouyu
        // preferences and ends on LoginActivity.
        u.orderList.performItemClick(row, 0, 0);
        host.tap("确定");
        assertEquals("511", host.app.getSharedPreferences("kaouyu", 0).getString("book_id", ""));
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 5000));
    }

    @Test public void ordersOfAUserWithoutOrders() {
        UserOrderActivity u = host.start(UserOrderActivity.class);
        // With no orders the screen only shows a toast and never sets an adapter.
        assertTrue(host.until(() -> "暂无订单记录".equals(host.toast()), 10000));
        assertNull(u.orderList.getAdapter());
    }
}
