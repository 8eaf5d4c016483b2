/*
 * Drives the letters screen (ZimuMainActivity), the spelling unit list and unit screens, and the
 * full-screen FilmPlayOnActivity through AppHost against its test server. The tests check what
 * each grid or list shows, which items carry a lock overlay, what path the video view was given
 * and whether it started, and where taps lead. setUp fixes user 1003 and book 511 and stores the
 * book as inactive. Tests that need another state rewrite the book or MyApplication settings
 * before starting an activity. Network-bound results are awaited with host.until rather than fixed
 * runs.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.pindu.PinduListActivity;
import com.nordetor.dmyyzrpd.pindu.PinduMainActivity;
import com.nordetor.dmyyzrpd.videoplay.FilmPlayOnActivity;
import com.nordetor.dmyyzrpd.zimu.ZimuMainActivity;

import java.io.File;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Letters, spelling units and the full-screen player against the stand-in backend (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class LettersSpellingTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // userId and bookId sit in the static MyApplication.appSettings, so they are set before
        // any activity is started and reads them.
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        // Each test begins with an inactive book, so the lock rules apply unless the test changes
        // them.
        book(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Rewrites the stored book JSON; book(true) is what makes the letters screen unlock every item
     * in lettersFromTheFourthAreLocked...
     */
    private void book(boolean active) {
        AppPreferences.setBook(host.app, "{\"id\":\"511\",\"active\":" + active + "}");
    }

    /** The player was handed the stand-in's media URL for that file (or the proxy's copy of it) and started. */
    private void assertPlays(String path, int state, String file) {
        String served = "http://127.0.0.1:" + host.server.port() + "/media/";
        assertTrue(path, path.startsWith(served) && path.endsWith("&filename=" + file) || path.endsWith("/" + file) && new File(path).isFile());
        // A path alone is not enough: the video view must also have been started.
        assertEquals(ShadowVideoView.START, state);
    }

    /**
     * Stores a single unit with the given id as the unit list, so the letters screen loads that
     * unit.
     */
    private ZimuMainActivity letters(String unitId) {
        AppPreferences.setUnits(host.app, "[{\"id\":\"" + unitId + "\",\"name\":\"Unit A\"}]");
        ZimuMainActivity zimu = host.start(ZimuMainActivity.class);
        // Waits up to 10 s until the grid has one child per loaded word, or until a toast appears.
        // The toast branch lets an empty unit return at once instead of timing out.
        host.until(() -> zimu.words != null && zimu.gridView.getChildCount() == zimu.words.size() || ShadowToast.getLatestToast() != null, 10000);
        return zimu;
    }

    /**
     * An item counts as locked when the overlay layout in its ViewHolder is visible.
     */
    private static boolean locked(View item) {
        return ((ZimuMainActivity.ViewHolder) item.getTag()).layout.getVisibility() == View.VISIBLE;
    }

    @Test
    public void unitAShowsTheServersLettersAndATapPlaysTheLettersVideo() {
        MainActivity main = host.start(MainActivity.class);
        main.unitTypeAButton.performClick();
        // The click does not return the new activity, so the test polls host.current() until the
        // letters screen is in front.
        assertTrue(host.until(() -> host.current() instanceof ZimuMainActivity, 10000));
        ZimuMainActivity zimu = (ZimuMainActivity) host.current();
        // There are 26 children, one per letter; index 25 is the last and reads "Zz".
        assertTrue(host.until(() -> zimu.gridView.getChildCount() == 26, 10000));
        assertEquals("Unit A", zimu.unit_title_tv.getText().toString());
        assertEquals("Zz", ((ZimuMainActivity.ViewHolder) zimu.gridView.getChildAt(25).getTag()).textView.getText().toString());
        assertEquals("Aa", zimu.sub_title_tv.getText().toString());
        // The first letter is already selected and playing on open, before any tap.
        assertPlays(shadowOf(zimu.videoView).getVideoPath(), shadowOf(zimu.videoView).getCurrentVideoState(), "zm_A.mp4");

        // Tapping index 1 switches both the subtitle and the video to the letter B.
        zimu.gridView.getChildAt(1).performClick();
        assertEquals("Bb", zimu.sub_title_tv.getText().toString());
        assertPlays(shadowOf(zimu.videoView).getVideoPath(), shadowOf(zimu.videoView).getCurrentVideoState(), "zm_B.mp4");
    }

    @Test
    public void unitBListsTheSpellingUnitsWithAllButTheFirstLocked() {
        MainActivity main = host.start(MainActivity.class);
        main.unitTypeBButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof PinduListActivity, 10000));
        PinduListActivity list = (PinduListActivity) host.current();
        // A short run lets the list lay out its rows before their views are read.
        host.run(100);
        assertEquals(5, list.listView.getChildCount());
        String[] units = {"Unit 1 Short a", "Unit 2 Short e", "Unit 3 Short i", "Unit 4 Short o", "Unit 5 Short u"};
        for (int i = 0; i < 5; i++) {
            PinduListActivity.ViewHolder row = (PinduListActivity.ViewHolder) list.listView.getChildAt(i).getTag();
            assertEquals(units[i], row.titleText.getText().toString());
            // Only the first unit (index 0) hides its lock; the other four show it.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.lockLayout.getVisibility());
        }

        ((PinduListActivity.ViewHolder) list.listView.getChildAt(1).getTag()).itemLayout.performClick();
        // The locked unit at index 1 opens payment; finishing that screen returns to the list so
        // the free unit can be tried next.
        assertTrue(host.until(() -> host.current() instanceof PayDemoActivity, 10000));
        host.current().finish();
        host.run(100);
        ((PinduListActivity.ViewHolder) list.listView.getChildAt(0).getTag()).itemLayout.performClick();
        assertTrue(host.until(() -> host.current() instanceof PinduMainActivity, 10000));
        // The free unit opens PinduMainActivity with its id passed in the "unit_id" extra.
        assertEquals("13501", host.current().getIntent().getStringExtra("unit_id"));
    }

    @Test
    public void aUnitShowsItsWordsLockedFromTheFourthAndPlaysOneFullScreen() {
        // Starts the unit screen directly, with the same name and unit_id extras the list passes.
        Intent intent = new Intent(host.app, PinduMainActivity.class).putExtra("name", "Unit 2 Short e").putExtra("unit_id", "13502");
        PinduMainActivity unit = (PinduMainActivity) host.start(intent);
        assertTrue(host.until(() -> unit.gridView.getChildCount() == 6, 10000));
        assertEquals("Unit 2 Short e", unit.titleView.getText().toString());
        String[] words = {"bed", "pen", "hen", "leg", "red", "net"};
        for (int i = 0; i < 6; i++) {
            PinduMainActivity.ViewHolder item = (PinduMainActivity.ViewHolder) unit.gridView.getChildAt(i).getTag();
            assertEquals(words[i], item.textView.getText().toString());
            // Words at index 0 to 2 are free; from index 3 on the lock overlay is visible.
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, item.layout.getVisibility());
        }
        assertEquals("bed", unit.wordView.getText().toString());

        unit.gridView.getChildAt(1).performClick();
        assertEquals("pen", unit.wordView.getText().toString());
        // The path set here is kept in unit.videoPath, and the full-screen player is later
        // expected to receive that same path.
        assertPlays(shadowOf(unit.videoView).getVideoPath(), shadowOf(unit.videoView).getCurrentVideoState(), "pd_21102.mp4");

        unit.fullPlayButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof FilmPlayOnActivity, 10000));
        // Opening full screen pauses the embedded video, so the two do not play at once.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(unit.videoView).getCurrentVideoState());
        FilmPlayOnActivity player = (FilmPlayOnActivity) host.current();
        assertEquals("pen", player.getIntent().getStringExtra("title"));
        assertEquals(unit.videoPath, shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void thePlayerPlaysPausesSeeksAndRestoresTheBrightnessOnLeaving() {
        // Builds a media URL by replacing the API path in baseUrl with /media/video.mp4 plus book
        // and filename query parameters.
        String url = host.server.baseUrl().replace("/v3/Ufiles/", "/media/video.mp4?book=511&filename=pd_21101.mp4");
        FilmPlayOnActivity player = (FilmPlayOnActivity) host.start(new Intent(host.app, FilmPlayOnActivity.class).putExtra("title", "bed").putExtra("url", url));
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(url, video.getVideoURIString());
        assertEquals("bed", ((TextView) player.findViewById(R.id.titleText)).getText().toString());
        // The shadow video view has no real media, so the duration is set and onPrepared is called
        // by hand to reach the prepared state.
        video.setDuration(60000);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // 60000 ms is shown as minutes:seconds, "01:00".
        assertEquals("01:00", player.durationText.getText().toString());

        // The play button toggles: the first click pauses, the second resumes.
        player.playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.playButton.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // a horizontal swipe seeks forward; a vertical one brightens on the left, turns the volume up on the right
        swipe(player, 100, 100, 200, 100);
        assertTrue(player.videoView.getCurrentPosition() > 0);
        // Seek bar progress is a percentage of the duration, position*100/60000; for example, a
        // position of 6000 ms gives 10.
        assertEquals(player.videoView.getCurrentPosition() * 100 / 60000, player.seekBar.getProgress());
        // originalBrightness is divided by 255 to compare it on the window's 0–1 screenBrightness
        // scale.
        float before = player.originalBrightness / 255f;
        // An upward swipe at x=20, on the left edge, must raise the brightness.
        swipe(player, 20, 200, 20, 100);
        assertTrue(player.getWindow().getAttributes().screenBrightness > before);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 2 first, so an increase can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // An x just past screenWidth/2 puts this upward swipe on the right half, which drives the
        // volume instead of the brightness.
        swipe(player, player.screenWidth / 2 + 10, 200, player.screenWidth / 2 + 10, 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);

        player.findViewById(R.id.backButton).performClick();
        host.run(100);
        assertTrue(player.isFinishing());
        // Leaving through the back button puts the window brightness back to its starting value,
        // within 0.001.
        assertEquals(before, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    private FilmPlayOnActivity player() {
        String url = host.server.baseUrl().replace("/v3/Ufiles/", "/media/video.mp4?book=511&filename=pd_21101.mp4");
        return (FilmPlayOnActivity) host.start(new Intent(host.app, FilmPlayOnActivity.class).putExtra("title", "bed").putExtra("url", url));
    }

    @Test
    public void thePlayersTimesReadTheSameInAZoneWithAHalfHourOffset() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata has a +5:30 offset. The old default is restored in finally so later tests
        // keep it. 125000 ms is 2 min 5 s, so the text must read "02:05" with no offset mixed in.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            FilmPlayOnActivity player = player();
            shadowOf(player.videoView).setDuration(125000);
            shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
            assertEquals("02:05", player.durationText.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void thePlayersClockStopsWhenItIsClosedAfterPreparingTwice() throws Exception {
        FilmPlayOnActivity player = player();
        shadowOf(player.videoView).setDuration(60000);
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        // onPrepared is delivered twice to exercise a repeated prepare. After closing, a wait of
        // 1.5 s of real time follows, and uiHandler must then hold no pending message with what=1.
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        player.findViewById(R.id.backButton).performClick();
        host.run(100);
        Thread.sleep(1500);
        assertFalse(player.uiHandler.hasMessages(1));
    }

    /**
     * Sends DOWN, MOVE and UP at event times 0, 50 and 60 ms. The single MOVE jumps straight to
     * the end point, so the whole displacement arrives in one step.
     */
    private static void swipe(FilmPlayOnActivity player, float x0, float y0, float x1, float y1) {
        player.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        player.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        player.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void lettersFromTheFourthAreLockedUnlessTheBookIsActiveOrTheUserPaid() {
        ZimuMainActivity zimu = letters("13500");
        // Unit 13500 yields the 26 letters: index 2 (C) is free, and index 3 (D) is locked.
        assertTrue(!locked(zimu.gridView.getChildAt(2)) && locked(zimu.gridView.getChildAt(3)));
        zimu.gridView.getChildAt(3).performClick();
        assertTrue(host.until(() -> host.current() instanceof PayDemoActivity, 10000));
        // Tapping a locked letter opens payment without changing the selection, which stays on
        // "Aa".
        assertEquals("Aa", zimu.sub_title_tv.getText().toString());

        book(true);
        // With the book active, the same unit unlocks index 3, and a tap selects "Dd".
        ZimuMainActivity active = letters("13500");
        assertTrue(!locked(active.gridView.getChildAt(3)));
        active.gridView.getChildAt(3).performClick();
        assertEquals("Dd", active.sub_title_tv.getText().toString());

        book(false);
        // isVip alone, with the book inactive, unlocks even the last letter.
        MyApplication.appSettings.isVip = true;
        ZimuMainActivity paid = letters("13500");
        assertTrue(!locked(paid.gridView.getChildAt(25)));
        paid.gridView.getChildAt(25).performClick();
        assertEquals("Zz", paid.sub_title_tv.getText().toString());
    }

    @Test
    public void aUnitWithoutWordsShowsTheEmptyNoticeAndPlaysNothing() {
        // Unit 13599 has no letters: the screen shows the empty notice, sets no adapter and gives
        // the video view no path.
        ZimuMainActivity zimu = letters("13599");
        assertEquals("未获取到字母详情！", host.toast());
        assertNull(zimu.gridView.getAdapter());
        assertNull(shadowOf(zimu.videoView).getVideoPath());

        PinduMainActivity unit = (PinduMainActivity) host.start(new Intent(host.app, PinduMainActivity.class).putExtra("name", "X").putExtra("unit_id", "13599"));
        // The spelling screen's notice follows its load, so the test waits for that toast text
        // instead of reading it at once.
        assertTrue(host.until(() -> "未获取到拼读详情！".equals(host.toast()), 10000));
        assertNull(unit.gridView.getAdapter());
    }
}
