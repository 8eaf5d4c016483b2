/*
 * Robolectric tests drive ReloginActivity through an AppHost, which launches activities, taps
 * views by their id name, waits with until and exposes a local server whose user records are
 * checked after each sign-in. Most tests first pass the welcome screen as a new user via
 * openAsNewUser, then pick the WeChat or Alipay radio button and a sign-in mode. Successful paths
 * take the single record from the records dialog, and assertReboundTo checks the user id, the
 * stored UserIndex and the server's device field. Failure paths check the toast text and that the
 * user id, stored index and current screen stay as they were.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.user.ReloginActivity;
import com.nordetor.dmyyzrpd.user.UserXieyiActivity;
import com.nordetor.dmyyzrpd.user.UserYinsiActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReloginTest {
    /**
     * Recreated before each test by setUp and closed by tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Logs in as a new user the way the app does, then opens the re-login screen. */
    private ReloginActivity openAsNewUser() {
        // launch opens WelcomeActivity, and tapping submitButton there registers a new user before
        // LoginActivity moves on to MainActivity, as StartPathTest also checks.
        host.launch();
        host.tap("submitButton");
        // MainActivity must be current before ReloginActivity starts, because callers read
        // MyApplication.appSettings.userId afterwards as the new user's id.
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 20000));
        return host.start(ReloginActivity.class);
    }

    /** A toast with that text was shown, plain or in the app's toast layout (ToastUtils). */
    private boolean toasted(String text) {
        // A toast built from the app's layout keeps its text in an R.id.msg TextView, so each
        // shown toast's view is searched first. contentEquals also matches Spanned text.
        for (Toast toast : shadowOf(host.app).getShownToasts()) {
            TextView msg = toast.getView() == null ? null : toast.getView().findViewById(R.id.msg);
            if (msg != null && text.contentEquals(msg.getText())) {
                return true;
            }
        }
        // Plain text toasts have no such view and are matched by ShadowToast instead.
        return ShadowToast.showedToast(text);
    }

    private ListView records() {
        // Returns null while no records dialog exists, which is why callers test for null before
        // getCount.
        return (ListView) host.find("recordList");
    }

    /** Waits for the records dialog (header row + one record), picks the record and logs in with it. */
    private void pickTheRecordAndLogIn() {
        assertTrue(host.until(() -> records() != null && records().getCount() == 2, 10000));
        // Position 1 is the record because position 0 is the header row. No row view is passed.
        records().performItemClick(null, 1, 1);
        host.tap("loginButton");
    }

    /** The app runs as userId again from the login screen on, with the server's index stored and the user bound here. */
    private void assertReboundTo(int userId) {
        // Both conditions are needed because MainActivity is already current as the new user
        // before the rebind finishes.
        assertTrue(host.until(() -> host.current() instanceof MainActivity && MyApplication.appSettings.userId == userId, 20000));
        JsonObject user = host.server.user(userId);
        assertEquals(user.get("index").getAsString(), host.app.getSharedPreferences("kaouyu", 0).getString("UserIndex", ""));
        // The server's device field must hold this device's UUID, so the account is now bound to
        // the device running the test.
        assertEquals(AppDeviceUtils.getDeviceUuid(host.app), user.get("device").getAsString());
    }

    @Test
    public void openingShowsTheSummaryAndLinksTheAgreementAndPrivacyPages() {
        ReloginActivity relogin = host.start(ReloginActivity.class);
        // The summary is filled in after the screen opens, so its prefix is checked only once it
        // is non-empty.
        assertTrue(host.until(() -> relogin.summaryView.length() > 0, 10000));
        assertTrue(relogin.summaryView.getText().toString().startsWith("重新登录："));

        Spanned text = (Spanned) relogin.agreementView.getText();
        ReloginActivity.AgreementSpan[] links = text.getSpans(0, text.length(), ReloginActivity.AgreementSpan.class);
        // links[0] must cover exactly 用户协议 and open UserXieyiActivity, and links[1] must open
        // UserYinsiActivity.
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(relogin.agreementView);
        assertTrue(host.until(() -> host.current() instanceof UserXieyiActivity, 5000));
        host.current().finish();
        // Finishing the pushed page must bring back the same ReloginActivity instance before the
        // second link is clicked.
        assertTrue(host.until(() -> host.current() == relogin, 5000));
        links[1].onClick(relogin.agreementView);
        assertTrue(host.until(() -> host.current() instanceof UserYinsiActivity, 5000));
    }

    @Test
    public void weChatAppSignInListsTheAccountsRecordAndRebindsToIt() {
        openAsNewUser();
        host.tap("wxRadioId");
        host.tap("radioFirstButton");
        assertTrue(host.until(() -> records() != null && records().getCount() == 2, 10000));
        // nothing is preselected: logging in without a pick sends nothing
        host.tap("loginButton");
        host.run(1000);
        assertTrue(toasted("您没有选择付费记录，登录失败。"));
        // An empty UserIndex shows that the refused attempt stored nothing.
        assertEquals("", host.app.getSharedPreferences("kaouyu", 0).getString("UserIndex", ""));

        pickTheRecordAndLogIn();
        // The server's WeChat record belongs to user 1001.
        assertReboundTo(1001);
    }

    @Test
    public void weChatScanSignInShowsTheQrCodeAndRebindsToTheRecord() {
        openAsNewUser();
        host.tap("wxRadioId");
        host.tap("textView1");
        // textView1 selects the scan mode, which is confirmed once qrImage has a drawable.
        assertTrue(host.until(() -> host.find("qrImage") != null && ((ImageView) host.find("qrImage")).getDrawable() != null, 10000));
        pickTheRecordAndLogIn();
        assertReboundTo(1001);
    }

    @Test
    public void alipaySignInRebindsToTheRecord() {
        openAsNewUser();
        host.tap("alipayRadioId");
        host.tap("radioFirstButton");
        pickTheRecordAndLogIn();
        // The server's Alipay record belongs to user 1002.
        assertReboundTo(1002);
    }

    @Test
    public void anAccountWithoutRecordsGoesOnAsTheSameGuest() {
        // An Alipay account id that has no records on the server.
        host.server.setSignedIn("ali", "2088000000009999");
        openAsNewUser();
        // Saved so the test can show that the guest path keeps the same user id.
        int guest = MyApplication.appSettings.userId;
        host.tap("alipayRadioId");
        host.tap("radioFirstButton");
        // With no records the app returns to LoginActivity with the guest toast and never opens
        // the records dialog.
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 10000));
        assertTrue(toasted("登录成功。您还没有付费，将以访客（Guest）身份使用App。"));
        assertNull(records());
        assertEquals(guest, MyApplication.appSettings.userId);
        assertEquals("", host.app.getSharedPreferences("kaouyu", 0).getString("UserIndex", ""));
    }

    @Test
    public void withoutWeChatTheLoadingDialogCloses() {
        ReloginActivity relogin = host.start(ReloginActivity.class);
        // The static wxApi is replaced after the activity has started, so the click below must
        // read it at click time. Only isWXAppInstalled matters here, and it reports false.
        ReloginActivity.wxApi = new IWXAPI() {
            public boolean registerApp(String appId) { return true; }
            public boolean isWXAppInstalled() { return false; }
            public int getWXAppSupportAPI() { return 0; }
            public boolean sendReq(BaseReq req) { return false; }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
        host.tap("wxRadioId");
        relogin.loginButton.performClick();
        host.run(100);
        assertTrue(toasted("微信客户端未安装，请确认"));
        // The loading dialog must be closed again once the missing-client toast has appeared.
        assertFalse(relogin.loadingDialog.isShowing());
    }

    @Test
    public void aRefusedSignInChangesNothing() {
        // A null account id makes the WeChat sign-in fail.
        host.server.setSignedIn("wx", null);
        ReloginActivity relogin = openAsNewUser();
        int user = MyApplication.appSettings.userId;
        host.tap("wxRadioId");
        host.tap("textView1");
        assertTrue(host.until(() -> toasted("微信获取付费信息失败。"), 10000));
        // One more second must pass with the same ReloginActivity on top, no records dialog and
        // the user id unchanged.
        host.run(1000);
        assertSame(relogin, host.current());
        assertNull(records());
        assertEquals(user, MyApplication.appSettings.userId);
    }
}
