/*
 * Robolectric tests follow the start path from WelcomeActivity through LoginActivity to
 * MainActivity, and also cover the update download, the ad banner and MainActivity's buttons. Each
 * test builds its own AppHost, and tearDown closes it. The state a test needs is placed before
 * launch: agreed writes a UserID into the kaouyu preferences and sets the Xieyi flag to 1, the
 * value that tapping submitButton produces in the first test. hostWith copies the seed data.json,
 * lets the test edit it, and hands the result to a new AppHost together with the shared media
 * folder. Tests then wait with host.until for the expected activity or dialog and check the
 * preferences, the server's users and the intents the app sends out.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.MessageDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.pindu.PinduListActivity;
import com.nordetor.dmyyzrpd.user.UserXieyiActivity;
import com.nordetor.dmyyzrpd.user.UserYinsiActivity;
import com.nordetor.dmyyzrpd.zimu.ZimuMainActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Welcome -> login -> main screen against the stand-in backend (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    private SharedPreferences prefs() {
        return host.app.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
    }

    /** A host whose stand-in data is the seed changed by edit (media stay shared). */
    private AppHost hostWith(Consumer<JsonObject> edit) throws Exception {
        // The seed is read from stubs/server/data.json relative to the working directory, so the
        // tests must run from the module root.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        // Each call creates a new temp directory under target, which must already exist, so edits
        // never reach the seed file or another test's copy.
        Path dir = Files.createTempDirectory(Paths.get("target"), "data");
        Files.write(dir.resolve("data.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        // The media folder is linked rather than copied, so the edited data finds the same media
        // files. This needs a filesystem that allows symbolic links.
        Files.createSymbolicLink(dir.resolve("media"), Paths.get("stubs/server/media").toAbsolutePath());
        return new AppHost(dir.resolve("data.json"));
    }

    private void agreed(int userId) {
        // commit writes synchronously, so the UserID is already stored when host.launch runs.
        prefs().edit().putInt("UserID", userId).commit();
        AppPreferences.setXieyi(host.app, 1);
    }

    @Test
    public void agreeLeadsThroughLoginToTheMainScreen() throws Exception {
        host = new AppHost();
        WelcomeActivity welcome = (WelcomeActivity) host.launch();
        host.tap("submitButton");
        // Tapping submitButton registers a new user whose id lands in UserID, and the server must
        // know that id.
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 10000));
        int userId = prefs().getInt("UserID", 0);
        assertTrue(host.server.user(userId) != null);
        assertEquals(1, AppPreferences.getXieyi(host.app));
        LoginActivity login = (LoginActivity) host.current();
        // The login screen fills its title and stores the book JSON with id 511 before it moves on
        // to MainActivity.
        assertTrue(host.until(() -> login.titleText.getText().length() > 0, 10000));
        assertTrue(AppPreferences.getBook(host.app).contains("\"id\":\"511\""));
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 10000));
        // The title bar keeps its 48dp below the status-bar padding.
        View bar = ((MainActivity) host.current()).binding.headerBinding.statusBar;
        // Example: at density 2.0 the bar's height minus its top padding must be 96 px. Any
        // status-bar inset added as padding must therefore also be added to the height.
        assertEquals(Math.round(48 * bar.getResources().getDisplayMetrics().density), bar.getLayoutParams().height - bar.getPaddingTop());
    }

    @Test
    public void refusingExitsAndThePolicyLinksOpenTheirScreens() throws Exception {
        host = new AppHost();
        WelcomeActivity welcome = (WelcomeActivity) host.launch();
        // Each policy link pushes its page. Finishing that page and running 100 ms returns to the
        // welcome screen before the next click.
        welcome.privacyPolicyText.performClick();
        host.run(100);
        assertTrue(host.current() instanceof UserYinsiActivity);
        host.current().finish();
        host.run(100);
        welcome.userAgreementText.performClick();
        host.run(100);
        assertTrue(host.current() instanceof UserXieyiActivity);
        host.current().finish();
        host.run(100);
        // backButton refuses the agreement, so the welcome screen finishes and the Xieyi flag
        // stays 0.
        host.tap("backButton");
        assertTrue(welcome.isFinishing());
        assertEquals(0, AppPreferences.getXieyi(host.app));
    }

    @Test
    public void anAccountBoundToAnotherDeviceShowsTheEightSecondDialog() throws Exception {
        host = new AppHost();
        // On the server, user 1001 is bound to another device, so launching shows a dialog whose
        // positive button starts out disabled.
        agreed(1001);
        host.launch();
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Button confirm = ShadowDialog.getLatestDialog().findViewById(R.id.positive_button);
        assertFalse(confirm.isEnabled());
        // 8200 ms covers the eight-second countdown with 200 ms to spare, and the button is
        // enabled only after it.
        host.run(8200);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 10000));
        // Confirming registers a fresh user, so UserID moves away from 1001 to an id the server
        // knows.
        int newUser = prefs().getInt("UserID", 0);
        assertTrue(newUser != 1001 && host.server.user(newUser) != null);
    }

    @Test
    public void aNonMemberGetsTheAdBannerAndAMemberSkipsIt() throws Exception {
        // Adds an order for user 1003 and book 511 with status 0, which the first launch treats as
        // unpaid.
        host = hostWith(data -> {
            JsonObject order = new JsonObject();
            order.addProperty("id", 79001);
            order.addProperty("userId", 1003);
            order.addProperty("bookId", 511);
            order.addProperty("status", 0);
            data.getAsJsonArray("orders").add(order);
        });
        agreed(1003);
        AppPreferences.setBookStatus(host.app, "1");
        WelcomeActivity welcome = (WelcomeActivity) host.launch();
        // For the unpaid user the banner becomes visible with one page and IfFree stays 0.
        assertTrue(host.until(() -> welcome.bannerLayout.getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, AppPreferences.getIfFree(host.app));
        assertEquals(1, welcome.bannerPager.getAdapter().getCount());
        // After 1.5 s the skip text offers to close the banner and the welcome screen stays on
        // top. The further 10 s lets the banner run out into LoginActivity.
        host.run(1500);
        assertTrue(welcome.skipText.getText().toString().contains("关闭推荐"));
        assertTrue(host.current() instanceof WelcomeActivity);
        host.run(10000);
        assertTrue(host.current() instanceof LoginActivity);

        // setOrderPaid marks the order paid. Clearing the activity stack and replacing
        // MyApplication.appSettings make the second launch start from empty settings.
        host.server.setOrderPaid("79001");
        host.stack.clear();
        MyApplication.appSettings = new appstate.AppSettings();
        WelcomeActivity again = (WelcomeActivity) host.launch();
        // The result of until is not asserted here. The assertEquals below does the check, so a
        // timeout fails with the compared value shown.
        host.until(() -> AppPreferences.getIfFree(host.app) == 1, 10000);
        assertEquals(1, AppPreferences.getIfFree(host.app));
        assertEquals(View.GONE, again.bannerLayout.getVisibility());
        // A paying user skips the banner, so 1.6 s is enough to reach LoginActivity.
        host.run(1600);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void theGateSendsAnUnknownUserBackToWelcomeAndLetsAKnownOneIn() throws Exception {
        host = new AppHost();
        // With a fresh host's settings, MainActivity finishes itself at once and WelcomeActivity
        // is on top 100 ms later.
        Activity main = host.start(MainActivity.class);
        assertTrue(main.isFinishing());
        host.run(100);
        assertTrue(host.current() instanceof WelcomeActivity);

        // Setting userId and bookId is enough for MainActivity to stay open.
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        Activity again = host.start(MainActivity.class);
        assertFalse(again.isFinishing());
    }

    @Test
    public void signedInElsewhereShowsTheWarningOnResume() throws Exception {
        host = new AppHost();
        // User 1001 is the account bound to another device, so resuming MainActivity shows the
        // signed-in-elsewhere warning.
        MyApplication.appSettings.userId = 1001;
        MyApplication.appSettings.bookId = 511;
        host.start(MainActivity.class);
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(message.getText().toString().contains("其他设备登录"));
    }

    @Test
    public void aPendingUpdateDownloadsAndInstallsThroughTheFileProvider() throws Exception {
        // A latestVersion of 100006 in the app section makes the login screen offer an update
        // dialog.
        host = hostWith(data -> data.getAsJsonObject("app").addProperty("latestVersion", 100006));
        host.launch();
        host.tap("submitButton");
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 10000));
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // host.tap is given the button's visible text here instead of an id name.
        host.tap("本地更新");
        // host.external collects the intents sent outside the app. The first one must be the APK
        // install intent, with a content Uri from the app's FileProvider authority.
        assertTrue(host.until(() -> !host.external.isEmpty(), 10000));
        Intent install = host.external.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.nordetor.dmyyzrpd.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aFailedDownloadAddressGoesOnToTheMainScreen() throws Exception {
        host = hostWith(data -> data.getAsJsonObject("app").addProperty("latestVersion", 100006));
        host.launch();
        host.tap("submitButton");
        assertTrue(host.until(() -> host.current() instanceof LoginActivity, 10000));
        assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Stopping the server before the tap makes the download address request fail. The app then
        // shows that toast and continues to MainActivity.
        host.server.stop();
        host.tap("本地更新");
        assertTrue(host.until(() -> host.current() instanceof MainActivity, 10000));
        assertEquals("获取下载地址失败！", host.toast());
    }

    @Test
    public void aFreeUsersMainScreenKeepsTheStoredAdsHidden() throws Exception {
        host = new AppHost();
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        AppPreferences.setBookStatus(host.app, "1");
        AppPreferences.setIfFree(host.app, 1);
        // One stored ad whose last item is the server's base URL, so only the IfFree flag can keep
        // the pager hidden.
        AppPreferences.setAppAds(host.app, "[[\"ad_home.png\",\"https://app.example/html/aboutus.html\",101,0,\"" + host.server.baseUrl() + "\"]]");
        MainActivity main = host.start(MainActivity.class);
        // 600 ms gives the screen time to settle the pager's visibility.
        host.run(600);
        assertEquals(View.GONE, main.viewPager.getVisibility());
    }

    @Test
    public void theMainScreenShowsTheStoredAdsAndItsButtonsOpenTheirScreens() throws Exception {
        host = new AppHost();
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        AppPreferences.setBookStatus(host.app, "1");
        AppPreferences.setBook(host.app, "{\"id\":\"511\",\"active\":true}");
        // IfFree is left unset and the book is active here, so the same single ad makes the pager
        // visible.
        AppPreferences.setAppAds(host.app, "[[\"ad_home.png\",\"https://app.example/html/aboutus.html\",101,0,\"" + host.server.baseUrl() + "\"]]");
        MainActivity main = host.start(MainActivity.class);
        assertEquals(1, main.viewPager.getAdapter().getCount());
        host.run(600);
        assertEquals(View.VISIBLE, main.viewPager.getVisibility());

        main.unitTypeAButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof ZimuMainActivity, 10000));
        // Opening ZimuMainActivity stores a units list that includes 13500.
        assertTrue(AppPreferences.getUnits(host.app).contains("13500"));
        host.current().finish();
        host.run(100);
        main.unitTypeBButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof PinduListActivity, 10000));
        host.current().finish();
        host.run(100);
        main.homeMyButton.performClick();
        host.run(100);
        assertTrue(host.current() instanceof HomeMyActivity);
        host.current().finish();
        host.run(100);

        // The first back press only shows the exit toast, and the second one finishes
        // MainActivity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(host.toast().startsWith("再按一次退出"));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDialogsButtonHandsItsListenerThatDialog() throws Exception {
        host = new AppHost();
        DialogInterface[] got = {null};
        // A second dialog is created right after the first. Clicking the first dialog's button
        // must still hand the first dialog, not the latest one, to its listener.
        MessageDialog first = MessageDialog.createDefault(host.app, "1", "a", null, "ok", (dialog, which) -> got[0] = dialog, null, null);
        MessageDialog.createDefault(host.app, "2", "b", null, "ok", (dialog, which) -> {}, null, null);
        first.positiveButton.performClick();
        assertSame(first, got[0]);
    }
}
