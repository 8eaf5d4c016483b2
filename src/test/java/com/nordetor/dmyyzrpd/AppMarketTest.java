/*
 * Drives the market screen under AppHost with the backend on 127.0.0.1. setUp starts the activity
 * with a user and book set and waits until the list has rows. Tests click buttons in rows the
 * adapter builds, then run the looper so the host records outgoing intents. Download tests play
 * the download manager's part by hand: they fetch the enqueued URL, register its bytes under the
 * downloads content URI, set a status and broadcast completion. Other tests check the request
 * layer directly by capturing the multipart body a RequestTask writes.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordetor.app.util.UpdateAppManager;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.ApiClient;
import com.nordetor.dmyyzrpd.http.RequestPayload;
import com.nordetor.dmyyzrpd.user.AppMarketActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDownloadManager;

/** The app market behind seven taps on the version (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class AppMarketTest {
    private AppHost host;
    private AppMarketActivity market;
    private ListView list;

    @Before public void setUp() throws Exception {
        host = new AppHost();
        // Set after new AppHost(), which replaces MyApplication.appSettings, and before the
        // activity starts.
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        market = host.start(AppMarketActivity.class);
        list = market.findViewById(R.id.app_list);
        // until returns false on timeout, so the test fails here if no row is laid out within 10 s
        // of real time.
        assertTrue(host.until(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
    }

    @After public void tearDown() {
        host.close();
    }

    /**
     * With a null convertView, getView builds a fresh row wired by the adapter, so clicks work
     * without that row being on screen.
     */
    private View button(int row, int id) {
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    /**
     * Throws when the app has sent nothing outside itself yet.
     */
    private Intent lastExternal() {
        return host.external.get(host.external.size() - 1);
    }

    @Test public void listsTheAppsWithImagesDownloadedAndLeavesOutOneWithoutImage() {
        List<String> names = new ArrayList<>();
        // The adapter's apps elements are cast to AppInfo one by one.
        for (Object app : ((AppMarketActivity.AppAdapter) list.getAdapter()).apps) {
            names.add(((AppMarketActivity.AppInfo) app).getAppName());
        }
        // The exact list, in order, means any other entry in the data was left out.
        assertEquals(Arrays.asList("单词记忆卡", "绘本阅读"), names);
        File dir = new File(host.app.getFilesDir(), "app");
        // Images land as files under filesDir/app, and the first visible row must also show a
        // drawable.
        assertTrue(host.until(() -> new File(dir, "words_icon.png").isFile() && new File(dir, "reading_icon.png").isFile()
                && ((ImageView) list.getChildAt(0).findViewById(R.id.app_image)).getDrawable() != null, 10000));
        // A null loadingDialog means the dialog was closed and the field cleared once the list
        // loaded.
        assertNull(market.loadingDialog);
    }

    @Test public void openShowsTheAppsLinkAndDetailFollowsTheStoreSwitches() {
        // A known https handler lets the view intent resolve. Its component lies outside the app's
        // package, so AppHost's follow adds it to external.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        button(0, R.id.btn_open).performClick();
        // run lets follow collect the started intent.
        host.run(50);
        assertEquals("https://app.example/Ufiles/wxlink?appid=com.example.market.words", lastExternal().getDataString());

        // data.json: the first app is listed in the Xiaomi store, the second is not
        ShadowBuild.setBrand("Xiaomi");
        // With the brand set, a listed app's detail intent is pinned to that brand's store
        // package.
        button(0, R.id.btn_detail).performClick();
        host.run(50);
        assertEquals("com.xiaomi.market", lastExternal().getPackage());
        button(1, R.id.btn_detail).performClick();
        host.run(50);
        // An app not in that store gets an unpinned intent with a generic market details URI.
        assertNull(lastExternal().getPackage());
        assertEquals("market://details?id=com.example.market.reading", lastExternal().getDataString());
    }

    @Test public void aLateIconLoadLeavesARecycledRowAlone() {
        File dir = new File(host.app.getFilesDir(), "app");
        assertTrue(host.until(() -> new File(dir, "words_icon.png").isFile() && new File(dir, "reading_icon.png").isFile(), 10000));
        // Deleting the icon forces the first row's icon to be fetched again, late.
        new File(dir, "words_icon.png").delete();
        AppMarketActivity.AppAdapter adapter = (AppMarketActivity.AppAdapter) list.getAdapter();
        View row = adapter.getView(0, null, list);
        // The row built for position 0 is recycled for position 1 while its load for position 0
        // may still be pending.
        adapter.getView(1, row, list);
        ImageView icon = row.findViewById(R.id.app_image);
        // The reading icon is already on disk, so the recycled row shows it at this point.
        Bitmap reading = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertTrue(host.until(() -> new File(dir, "words_icon.png").isFile(), 10000));
        host.run(200);
        // Once the late words icon arrives, the row must still hold the same reading bitmap
        // object.
        assertSame(reading, ((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test public void aFailedListRequestClosesTheLoadingDialogAndSaysSo() {
        // With the server stopped, the second market's list request fails.
        host.server.stop();
        AppMarketActivity offline = host.start(AppMarketActivity.class);
        // Success here means the failure path also closes the loading dialog.
        assertTrue(host.until(() -> offline.loadingDialog == null, 10000));
        assertEquals("加载失败，请检查网络后重试", host.toast());
    }

    @Test public void anEmptyListClosesTheLoadingDialog() throws Exception {
        // Closes the host built in setUp, then restarts it on a copy of the data whose market
        // array is empty.
        host.close();
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        data.add("market", new JsonArray());
        // The temp folder is created under target, which must exist.
        Path file = Files.createTempDirectory(Paths.get("target"), "data").resolve("data.json");
        Files.writeString(file, data.toString());
        host = new AppHost(file);
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        AppMarketActivity empty = host.start(AppMarketActivity.class);
        assertTrue(host.until(() -> empty.loadingDialog == null, 10000));
        // The empty-list screen stays on top rather than finishing itself.
        assertSame(empty, host.current());
    }

    @Test public void aFailedUpdateDownloadHidesTheProgress() {
        button(0, R.id.btn_update).performClick();
        // The request is looked up by the manager's downloadId, which the tap set through the
        // activity's updateManager.
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(shadowOf((DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(market.updateManager.downloadId));
        // A partial size, 400 of 1000 bytes, with a failed status; the completion broadcast makes
        // the app read it.
        shadow.setTotalSize(1000);
        shadow.setBytesSoFar(400);
        shadow.setStatus(DownloadManager.STATUS_FAILED);
        host.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        host.run(60);
        assertEquals(View.GONE, market.progressContainer.getVisibility());
        assertEquals("更新失败", host.toast());
    }

    @Test public void updateDownloadsTheApkThenInstallsItThroughTheFileProvider() throws Exception {
        button(0, R.id.btn_update).performClick();
        // The progress view shows as soon as the download is enqueued.
        assertEquals(View.VISIBLE, market.progressContainer.getVisibility());
        DownloadManager dm = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = market.updateManager.downloadId;
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        // The server's baseUrl is concatenated directly, so it must end with a slash.
        assertEquals(host.server.baseUrl() + "downloadmax?apkname=words_1.2.0.apk", shadow.getUri().toString());
        assertTrue(shadow.getDestination().getPath().endsWith("/words_1.2.0.apk"));

        // the download manager's part: fetch what was enqueued, report it done
        byte[] apk;
        // The APK is fetched from the server, just as the download manager would.
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        // The app reads the finished file through this content URI, keyed by the download id.
        shadowOf(host.app.getContentResolver()).registerInputStream(Uri.parse("content://downloads/all_downloads/" + id), new ByteArrayInputStream(apk));
        shadow.setTotalSize(apk.length);
        shadow.setBytesSoFar(apk.length);
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // under 100 ms: the progress poll would reach the shadow cursor's isLast, which it lacks
        host.run(60);

        Intent install = lastExternal();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install points to the FileProvider URI of the copy in the cache folder. The next
        // line checks that copy is byte-for-byte the download.
        assertEquals("content://com.nordetor.dmyyzrpd.fileprovider/cache/words_1.2.0.apk", install.getDataString());
        assertArrayEquals(apk, Files.readAllBytes(new File(host.app.getCacheDir(), "words_1.2.0.apk").toPath()));
        assertEquals(View.GONE, market.progressContainer.getVisibility());
    }

    @Test public void aFetchHandsTheRepliesTextAndToken() {
        String[] got = new String[2];
        // onError is left empty, so a failed fetch shows up only as the until timeout below.
        ApiClient.getInstance().fetch("123", new ApiClient.ResultListener() {
            @Override public void onSuccess(int retCode, String retText, JSONArray result, String newToken, byte[] fileBytes) {
                got[0] = retText;
                got[1] = newToken;
            }

            @Override public void onError(ApiClient.ErrorCode errcode, String msg) {}
        });
        // The test waits for the token because it is set alongside retText in onSuccess.
        assertTrue(host.until(() -> got[1] != null, 10000));
        assertEquals("ok", got[0]);
        assertTrue(got[1].startsWith("tk"));
    }

    /** The body RequestTask writes in that mode, with the boundary "b0". */
    private String body(ApiClient.RequestMode mode, RequestPayload payload) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This connection sends nothing. getOutputStream hands back the buffer, and the rest are
        // no-ops so writeRequestBody runs offline.
        HttpURLConnection conn = new HttpURLConnection(new URL("http://127.0.0.1/")) {
            @Override public OutputStream getOutputStream() { return out; }
            @Override public void connect() {}
            @Override public void disconnect() {}
            @Override public boolean usingProxy() { return false; }
        };
        // The boundary b0 set in this header is expected in the closing delimiter checked by the
        // tests.
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=b0");
        new ApiClient.RequestTask("", payload, null, mode).writeRequestBody(conn, payload, mode);
        // ISO-8859-1 maps each byte to one char, so binary file parts compare exactly.
        return out.toString("ISO-8859-1");
    }

    @Test public void requestBodiesEndWithTheClosingDelimiterOnItsOwnLine() throws Exception {
        // A JSON body must end with a blank line, the payload, CRLF, then --b0-- and a final CRLF.
        assertTrue(body(ApiClient.RequestMode.HTTP_JSON_2_JSON, new RequestPayload("{}")).endsWith("\r\n\r\n{}\r\n--b0--\r\n"));
        File wav = new File(host.app.getCacheDir(), "a.wav");
        // The file holds the four bytes RIFF, which must appear verbatim just before the closing
        // delimiter.
        Files.write(wav.toPath(), "RIFF".getBytes());
        RequestPayload upload = new RequestPayload("{}");
        upload.fieldName = "file";
        upload.fileName = "a.wav";
        upload.filePath = wav.getPath();
        assertTrue(body(ApiClient.RequestMode.HTTP_JSONFILE_2_JSON, upload).endsWith("\r\n\r\nRIFF\r\n--b0--\r\n"));
    }

    private UpdateAppManager manager() {
        // Builds a manager outside the activity's button, for the same APK URL.
        return new UpdateAppManager(market, host.server.baseUrl() + "downloadmax?apkname=words_1.2.0.apk", "words_1.2.0.apk");
    }

    /** The download manager's part: serves what m enqueued, then reports it ended with status. */
    private void downloadEnds(UpdateAppManager m, int status) throws Exception {
        DownloadManager dm = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(shadowOf(dm).getRequest(m.downloadId));
        try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
            // The body is registered under this download's own id, so a second download gets its
            // own stream.
            shadowOf(host.app.getContentResolver()).registerInputStream(Uri.parse("content://downloads/all_downloads/" + m.downloadId), new ByteArrayInputStream(in.readAllBytes()));
        }
        shadow.setStatus(status);
        host.app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // under 100 ms from the start: see updateDownloadsTheApkThenInstallsItThroughTheFileProvider
        host.run(20);
    }

    @Test public void aManagerWithoutCallbackInstallsEachDownloadItFinishes() throws Exception {
        UpdateAppManager m = manager();
        m.startDownload(false);
        downloadEnds(m, DownloadManager.STATUS_SUCCESSFUL);
        // One successful download produces exactly one install intent.
        assertEquals(1, host.external.size());
        long first = m.downloadId;
        m.startDownload(false);
        // Each startDownload enqueues a new request with a new id.
        assertNotEquals(first, m.downloadId);
        downloadEnds(m, DownloadManager.STATUS_SUCCESSFUL);
        // The second completion adds a second install, so the manager keeps reacting after the
        // first one.
        assertEquals(2, host.external.size());
        assertEquals("application/vnd.android.package-archive", lastExternal().getType());
    }

    @Test public void aFailedDownloadCanBeStartedAgain() throws Exception {
        UpdateAppManager m = manager();
        m.startDownload(false);
        long first = m.downloadId;
        downloadEnds(m, DownloadManager.STATUS_FAILED);
        m.startDownload(false);
        // A failed download does not block a new startDownload, which gets a fresh id.
        assertNotEquals(first, m.downloadId);
    }

    @Test public void releaseEndsTheProgressPolling() {
        int[] polls = {0};
        UpdateAppManager m = new UpdateAppManager(market, host.server.baseUrl() + "downloadmax?apkname=words_1.2.0.apk", "words_1.2.0.apk") {
            // Counts every progress query while keeping the real cursor.
            @Override public Cursor queryDownload() {
                polls[0]++;
                return super.queryDownload();
            }
        };
        m.startDownload(false);
        // release runs right after start, before any of the 1000 ms of app clock below.
        m.release();
        host.run(1000);
        // One query is allowed. Any more within that second would show that polling continued
        // after release.
        assertEquals(1, polls[0]);
    }
}
