/*
 * Walks the phonetic chart and one word's lesson screens in order: DoMainActivity,
 * DoReadMainActivity, DoFollowMainActivity, DoExerciseActivity and DoSayFastActivity. At each step
 * it checks which media URL or raw resource a MediaPlayer or video view was given. It also checks
 * how locked items lead to payment and how recordings are scored. A create listener collects every
 * shadow MediaPlayer into players, so lastPlayed and the release check can read the newest one.
 * Recording is fed by a scripted ShadowAudioRecord source, and setUp stores book 511 with status
 * "0".
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.phonetic.DoExerciseActivity;
import com.nordetor.dmyyzrpd.phonetic.DoFollowMainActivity;
import com.nordetor.dmyyzrpd.phonetic.DoMainActivity;
import com.nordetor.dmyyzrpd.phonetic.DoReadMainActivity;
import com.nordetor.dmyyzrpd.phonetic.DoSayFastActivity;
import com.nordetor.dmyyzrpd.phonetic.PhoneticMainActivity;
import com.nordetor.dmyyzrpd.phonetic.YuelanActivity;
import com.nordetor.dmyyzrpd.word.Word;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import json.JsonUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The phonetic chart and one word's lesson: learn, read, follow (record and score), choose, say fast. */
@RunWith(RobolectricTestRunner.class)
public class PhoneticLessonTest {
    private AppHost host;
    /**
     * Filled by the create listener in setUp in creation order, so the last element is the most
     * recently created player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        AppPreferences.setBook(host.app, "{\"id\":\"511\"}");
        // With status "0" locked items stay locked; lockedItemOpensPayment... sets "1" to unlock
        // them.
        AppPreferences.setBookStatus(host.app, "0");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void chartOpensAWordWhoseLearningPagePlaysThroughTheProxyAndGoesOnToReading() {
        Activity main = openWord();
        // The section label is only checked to exist, not to be shown.
        assertTrue(host.find("see").isShown() && host.find("/tiː/").isShown() && host.find("•长元音") != null);
        assertEquals(media("video.mp4?word=58401&filename=yb_58401.mp4"),
                shadowOf((VideoView) main.findViewById(R.id.videoView)).getVideoPath());
        // Tapping a pronunciation plays a wav on a newly created player, which lastPlayed reads.
        host.tap("/biː/");
        assertEquals(DataSource.toDataSource(media("audio.wav?word=58401&filename=yb_58401_lg1_2.wav")), lastPlayed());
        host.tap("跟我读");
        assertTrue(host.current() instanceof DoReadMainActivity && host.find("蜜蜂").isShown());
    }

    @Test
    public void lockedItemOpensPaymentUnlessTheBookIsPaid() {
        // The locked item is reached through its view tag rather than its text.
        host.start(PhoneticMainActivity.class).getWindow().getDecorView().findViewWithTag("p_58407_7").performClick();
        host.run(500);
        assertTrue(host.current() instanceof PayDemoActivity);
        AppPreferences.setBookStatus(host.app, "1");
        host.start(PhoneticMainActivity.class).getWindow().getDecorView().findViewWithTag("p_58407_7").performClick();
        // After status "1", the same tag opens the word's DoMainActivity instead of payment.
        assertTrue(host.until(() -> host.current() instanceof DoMainActivity && host.find("door") != null, 5000));
    }

    @Test
    public void previewTabPlaysThePreviewVideoAndReturnsToTheChart() {
        host.start(PhoneticMainActivity.class);
        host.tap("tabThreeId");
        assertTrue(host.until(() -> host.current() instanceof YuelanActivity, 5000));
        VideoView video = host.current().findViewById(R.id.videoView);
        assertEquals(media("video.mp4?word=58480&filename=yinbiao_preview.mp4"), shadowOf(video).getVideoPath());
        host.tap("videoCoverImage");
        // Tapping the cover and running past 2 s leaves the video view visible.
        host.run(2100);
        assertEquals(View.VISIBLE, video.getVisibility());
        host.tap("leftLayout");
        host.run(100);
        assertTrue(host.current() instanceof PhoneticMainActivity);
    }

    @Test
    public void readingLoadsTheRealWordsExercisesOrSendsAWordWithoutThemBackToTheChart() {
        openWord();
        host.tap("跟我读");
        host.tap("练一练");
        assertTrue(host.until(() -> host.current() instanceof DoFollowMainActivity, 5000));
        // The first word has three follow rows.
        assertEquals(3, list().getCount());
        assertTrue(host.find("see /siː/").isShown());

        Word preview = new Word();
        preview.setRealword_id("68480");
        preview.setExamples(Collections.emptyList());
        // A word with realword_id 68480 and no examples is started straight on the read screen.
        // Its practice button must lead back to the chart, not to following.
        host.start(new Intent(host.app, DoReadMainActivity.class).putExtra("datas", JsonUtil.toJson(Collections.singletonList(preview))));
        host.tap("练一练");
        assertTrue(host.until(() -> host.current() instanceof PhoneticMainActivity, 5000));
    }

    @Test
    public void followRecordsAWavThatTheServerScoresSpeechHighAndSilenceLow() throws Exception {
        toFollow();
        // Granting permission first means no permission dialog interrupts the recording.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Word.ExercisesBean spoken = record(0, 8000, 8000);
        byte[] wav = Files.readAllBytes(new File(spoken.getAudio_path()).toPath());
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // 8000 samples at 2 bytes each make 16000 bytes, plus a 44-byte WAV header, for 16044 in
        // all.
        assertEquals(44 + 16000, wav.length);
        // A loud tone scores 100, and the recording is then played back from its own file.
        assertEquals(100, (int) spoken.getScore());
        assertEquals(DataSource.toDataSource(spoken.getAudio_path()), lastPlayed());
        // Silence on row 1 scores 21.
        assertEquals(21, (int) record(1, 8000, 0).getScore());
        View row0 = list().getChildAt(0), row1 = list().getChildAt(1);
        // Row 0 (score 100) hides iv_star1, while row 1 (score 21) shows it.
        assertEquals(View.GONE, row0.findViewById(R.id.iv_star1).getVisibility());
        assertEquals(View.VISIBLE, row1.findViewById(R.id.iv_star1).getVisibility());
    }

    @Test
    public void aFailedUploadStillGivesTheRowAScore() {
        toFollow();
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the server stopped the upload fails, yet the row still receives a score, 61 for
        // this tone.
        host.server.stop();
        assertEquals(61, (int) record(0, 8000, 8000).getScore());
    }

    @Test
    public void refusedMicrophoneRecordsNothing() {
        toFollow();
        // No permission is granted here, so the click raises the request. Refusing it must show a
        // toast, create no yinbiao directory under the files dir, and leave the score hidden.
        rowView(0, R.id.iv_record).performClick();
        host.tap("拒绝");
        assertEquals("没有录音权限，无法录音。", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(host.app.getFilesDir(), "yinbiao").exists());
        assertEquals(View.GONE, rowView(0, R.id.tv_score).getVisibility());
    }

    @Test
    public void exerciseChoicePlaysRightOrWrongSoundThenGoesToFastSayOrBackToTheChart() throws Throwable {
        toFollow();
        host.tap("开始练习");
        DoExerciseActivity exercise = (DoExerciseActivity) host.current();
        option("sit").performClick();
        // A wrong option (sit) plays second_sound and the right one (bee) plays first_sound, both
        // on exercise.mediaPlayer.
        assertEquals(raw(R.raw.second_sound), shadowOf(exercise.mediaPlayer).getDataSource());
        option("bee").performClick();
        assertEquals(raw(R.raw.first_sound), shadowOf(exercise.mediaPlayer).getDataSource());
        // A short run lets the explanation appear after the right answer.
        host.run(50);
        assertTrue(host.find("bee /biː/，含有 /iː/").isShown());
        host.tap("下一题");
        assertTrue(host.current() instanceof DoSayFastActivity);

        Word w = JsonUtil.fromJsonList(exercise.getIntent().getStringExtra("datas"), Word.class).get(0);
        w.getExercises().removeIf(e -> e.getType().equals("3"));
        // Rebuilds the word from the exercise screen's own "datas" extra and drops its type "3"
        // exercises. The restarted screen then offers the home button, which leads to the chart.
        host.start(new Intent(host.app, DoExerciseActivity.class).putExtra("datas", JsonUtil.toJson(Arrays.asList(w))));
        host.tap("回到主页");
        host.run(100);
        assertTrue(host.current() instanceof PhoneticMainActivity);

        // A word without a choice exercise offers no clip to play.
        w.getExercises().removeIf(e -> e.getType().equals("4"));
        host.start(new Intent(host.app, DoExerciseActivity.class).putExtra("datas", JsonUtil.toJson(Arrays.asList(w))));
        assertFalse(host.find("listImage").isShown());
    }

    @Test
    public void fastSayPlaysItsItemAndReturnsToTheChart() {
        toFollow();
        host.tap("开始练习");
        host.tap("下一题");
        assertTrue(host.current() instanceof DoSayFastActivity);
        ((View) host.find("bee, see, tea").getParent()).performClick();
        // The click goes to the parent of the item's text view.
        assertEquals(DataSource.toDataSource(media("audio.wav?exercise=684014&filename=sf_68401.wav")),
                shadowOf(((DoSayFastActivity) host.current()).clipPlayer).getDataSource());
        host.tap("回到主页");
        host.run(100);
        assertTrue(host.current() instanceof PhoneticMainActivity);
    }

    @Test
    public void eachLessonScreenReleasesTheClipPlayerItUsedWhenLeft() {
        // After each of four clip-playing taps, the newest player is kept. The taps are the word's
        // sound, the read screen's play button, the exercise's listImage and the fast-say item.
        List<ShadowMediaPlayer> clips = new ArrayList<>();
        openWord();
        host.tap("/biː/");
        clips.add(players.get(players.size() - 1));
        host.tap("跟我读");
        host.tap("playButtonId");
        clips.add(players.get(players.size() - 1));
        host.tap("练一练");
        assertTrue(host.until(() -> host.current() instanceof DoFollowMainActivity, 5000));
        host.tap("开始练习");
        host.tap("listImage");
        clips.add(players.get(players.size() - 1));
        host.tap("下一题");
        host.tap("ll_item");
        clips.add(players.get(players.size() - 1));
        // Five backs leave the fast-say, exercise, follow, read and learning screens, in that
        // order, ending on the chart.
        for (int i = 0; i < 5; i++) {
            host.current().onBackPressed();
            host.run(100);
        }
        assertTrue(host.current() instanceof PhoneticMainActivity);
        for (ShadowMediaPlayer clip : clips) {
            // END is the state a ShadowMediaPlayer reaches once released.
            assertEquals(ShadowMediaPlayer.State.END, clip.getState());
        }
    }

    /** Chart -> first free item -> its learning page. */
    private Activity openWord() {
        host.start(PhoneticMainActivity.class);
        host.tap("freeItemId1");
        assertTrue(host.until(() -> host.current() instanceof DoMainActivity, 5000));
        return host.current();
    }

    private void toFollow() {
        openWord();
        host.tap("跟我读");
        host.tap("练一练");
        assertTrue(host.until(() -> host.current() instanceof DoFollowMainActivity, 5000));
    }

    /** Records on row `row` from a microphone giving `samples` of a tone of `amplitude` (0: silence), then waits for its score. */
    private Word.ExercisesBean record(int row, int samples, int amplitude) {
        // A one-element array lets the anonymous source count down while the test polls the same
        // counter.
        int[] left = {samples};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                // Each call writes at most len/2 samples, two bytes each, and never more than
                // remain; once the samples are used up it returns 0.
                int n = Math.min(len / 2, left[0]);
                for (int k = 0; k < n; k++) {
                    // The sample index continues across calls (samples - left + k), so the 220 Hz
                    // sine at 16000 Hz stays continuous. With amplitude 0, every sample is 0.
                    short v = (short) (amplitude * Math.sin((samples - left[0] + k) * 2 * Math.PI * 220 / 16000));
                    // The sample is stored as 16-bit little-endian: low byte first, then high
                    // byte.
                    b[off + 2 * k] = (byte) v;
                    b[off + 2 * k + 1] = (byte) (v >> 8);
                }
                left[0] -= n;
                return 2 * n;
            }
        });
        // The first click starts recording, the wait drains the source, and the second click stops
        // it.
        rowView(row, R.id.iv_record).performClick();
        assertTrue(host.until(() -> left[0] == 0, 5000));
        rowView(row, R.id.iv_record).performClick();
        Word.ExercisesBean e = (Word.ExercisesBean) list().getAdapter().getItem(row);
        // The score stays null until the scoring answer arrives, hence the longer wait.
        assertTrue(host.until(() -> e.getScore() != null, 10000));
        return e;
    }

    private ListView list() {
        return host.current().findViewById(R.id.list);
    }

    private View rowView(int row, int id) {
        return list().getChildAt(row).findViewById(id);
    }

    private View option(String text) {
        View v = host.find(text);
        // find returns the view holding the text, so the loop climbs to the first clickable
        // ancestor, which takes the tap.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private String media(String nameAndQuery) {
        // Replacing /v3/Ufiles/ in baseUrl with /media/ gives the server's media path, and the
        // file name and query are appended.
        return host.server.baseUrl().replace("/v3/Ufiles/", "/media/") + nameAndQuery;
    }

    private DataSource lastPlayed() {
        return players.get(players.size() - 1).getDataSource();
    }

    private DataSource raw(int id) throws Exception {
        try (AssetFileDescriptor fd = host.app.getResources().openRawResourceFd(id)) {
            // The expected source is written as "raw@" plus the raw resource's start offset, the
            // form this comparison with getDataSource relies on.
            return DataSource.toDataSource("raw@" + fd.getStartOffset());
        }
    }
}
