/*
 * Robolectric tests cover the tongue-twister list (RklListActivity), a single twister
 * (RklMainActivity) and the PCM-to-WAV conversion its recordings go through. setUp sets user 1003
 * with book 511, stored as inactive. list opens the list from MainActivity's rklButton and waits
 * for four rows, row reads a row's ViewHolder, and open clicks a row and returns the twister
 * screen. Which twisters open depends on the book's active flag and on
 * MyApplication.appSettings.isVip, while locked rows and blocked next clicks lead to
 * PayDemoActivity. The recording test feeds ShadowAudioRecord a single 3200-byte buffer, then
 * checks the WAV size and its play-back.
 */
package com.nordetor.dmyyzrpd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.rkl.RklListActivity;
import com.nordetor.dmyyzrpd.rkl.RklMainActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Tongue twisters: the list, one twister's video, recording and play-back (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class TongueTwisterTest {
    /**
     * The four texts the server returns, in list order. TWISTERS[i] is the expected text of row i
     * and of the twister opened with index i.
     */
    private static final String[] TWISTERS = {"She sells seashells by the seashore.", "Peter Piper picked a peck of pickled peppers.",
            "How much wood would a woodchuck chuck?", "Red lorry, yellow lorry."};
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        MyApplication.appSettings.userId = 1003;
        MyApplication.appSettings.bookId = 511;
        // Starts with the book inactive, so only the first twister is open. Tests call book(true)
        // to unlock the rest.
        book(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void book(boolean active) {
        AppPreferences.setBook(host.app, "{\"id\":\"511\",\"active\":" + active + "}");
    }

    private RklListActivity list() {
        MainActivity main = host.start(MainActivity.class);
        main.rklButton.performClick();
        // 100 ms lets the list screen start. Its rows arrive later from the server, so they are
        // waited for.
        host.run(100);
        RklListActivity list = (RklListActivity) host.current();
        // getChildCount counts only laid-out rows, so all four rows must fit on screen for this to
        // pass.
        assertTrue(host.until(() -> list.wordListView.getChildCount() == 4, 10000));
        return list;
    }

    private static RklListActivity.ViewHolder row(RklListActivity list, int i) {
        // Relies on the list keeping each row's ViewHolder as the row view's tag.
        return (RklListActivity.ViewHolder) list.wordListView.getChildAt(i).getTag();
    }

    private RklMainActivity open(RklListActivity list, int i) {
        row(list, i).itemLayout.performClick();
        assertTrue(host.until(() -> host.current() instanceof RklMainActivity, 10000));
        return (RklMainActivity) host.current();
    }

    @Test
    public void theListShowsTheServersTwistersWithAllButTheFirstLocked() {
        RklListActivity list = list();
        for (int i = 0; i < 4; i++) {
            assertEquals(TWISTERS[i], row(list, i).wordText.getText().toString());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row(list, i).lockLayout.getVisibility());
        }
        // Row 1 is locked, so clicking it leads to PayDemoActivity instead of a twister.
        row(list, 1).itemLayout.performClick();
        assertTrue(host.until(() -> host.current() instanceof PayDemoActivity, 10000));
        host.current().finish();
        host.run(100);
        RklMainActivity twister = open(list, 0);
        assertEquals(0, twister.index);
        assertEquals(TWISTERS[0], twister.wordText.getText().toString());
    }

    @Test
    public void aTwisterPlaysItsVideoRecordsTheLearnerAndPlaysTheRecordingBack() throws Exception {
        RklMainActivity twister = open(list(), 0);
        String video = shadowOf(twister.videoView).getVideoPath();
        String served = "http://127.0.0.1:" + host.server.port() + "/media/";
        // Because && binds tighter than ||, this accepts either a URL on the local server ending
        // in filename=rkl_23001.mp4 or an existing local file ending in /rkl_23001.mp4.
        assertTrue(video, video.startsWith(served) && video.endsWith("&filename=rkl_23001.mp4") || video.endsWith("/rkl_23001.mp4") && new File(video).isFile());

        // the microphone hands over 3200 bytes once, then nothing
        final byte[] spoken = new byte[3200];
        Arrays.fill(spoken, (byte) 7);
        // Set on the first read so the test can wait until the recorder has pulled the buffer.
        final boolean[] given = {false};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Every read after the first returns 0 bytes, so the recording holds exactly 3200
                // bytes.
                if (given[0]) {
                    return 0;
                }
                given[0] = true;
                // The copy assumes the caller's buffer has room for 3200 bytes after offset.
                System.arraycopy(spoken, 0, buffer, offset, spoken.length);
                return spoken.length;
            }
        });
        // Every source reports a 1000 ms duration and no preparation delay, so the clip has ended
        // by the 1500 ms run below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // RECORD_AUDIO is granted beforehand so the first click can record.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // The first click starts recording and shows the tip. The second stops it, hides the tip,
        // and the clip is then converted and played.
        twister.recordIcon.performClick();
        assertEquals(View.VISIBLE, twister.tipText.getVisibility());
        host.until(() -> given[0], 5000);
        twister.recordIcon.performClick();
        assertEquals(View.GONE, twister.tipText.getVisibility());
        assertTrue(host.until(() -> twister.clipPlayer != null && twister.clipPlayer.isPlaying(), 10000));
        File wav = new File(twister.recordPath);
        assertEquals(DataSource.toDataSource(wav.getPath()), shadowOf(twister.clipPlayer).getDataSource());
        // The WAV is the 44-byte header plus the 3200 recorded bytes, so 3244 bytes.
        assertEquals(44 + spoken.length, wav.length());
        // The intermediate _out.pcm file beside the WAV must be gone after conversion.
        assertFalse(new File(twister.recordPath.replace(".wav", "_out.pcm")).exists());

        // the play-back icon plays the recording again
        host.run(1500);
        assertFalse(twister.clipPlayer.isPlaying());
        // The clip has already stopped, so soundIcon must start it again.
        twister.soundIcon.performClick();
        assertTrue(host.until(() -> twister.clipPlayer.isPlaying(), 5000));
    }

    @Test
    public void nextOpensTheFollowingTwisterAndTheLastGoesBack() {
        // An active book unlocks every twister, so next can walk through all four.
        book(true);
        RklListActivity list = list();
        RklMainActivity twister = open(list, 0);
        for (int i = 1; i < 4; i++) {
            assertEquals("下一个", twister.nextButton.getText().toString());
            RklMainActivity previous = twister;
            previous.nextButton.performClick();
            // Each next click must finish the current twister and open a new instance. The
            // previous reference tells the two instances apart.
            assertTrue(host.until(() -> host.current() instanceof RklMainActivity && host.current() != previous, 10000));
            assertTrue(previous.isFinishing());
            twister = (RklMainActivity) host.current();
            assertEquals(i, twister.index);
            assertEquals(TWISTERS[i], twister.wordText.getText().toString());
        }
        // On the last twister the button reads 返回, and clicking it returns to the same list
        // instance.
        assertEquals("返回", twister.nextButton.getText().toString());
        twister.nextButton.performClick();
        assertTrue(host.until(() -> host.current() == list, 10000));
    }

    @Test
    public void twistersAfterTheFirstOpenOnlyForAnActiveBookOrAMember() {
        RklMainActivity first = open(list(), 0);
        // With the book inactive and no membership, next from the first twister goes to
        // PayDemoActivity and finishes that twister.
        first.nextButton.performClick();
        assertTrue(host.until(() -> host.current() instanceof PayDemoActivity, 10000));
        assertTrue(first.isFinishing());

        // isVip alone unlocks every row, even though the book is still inactive.
        MyApplication.appSettings.isVip = true;
        RklListActivity member = list();
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, row(member, i).lockLayout.getVisibility());
        }
        assertEquals(2, open(member, 2).index);

        MyApplication.appSettings.isVip = false;
        // With membership dropped, an active book also unlocks the last row.
        book(true);
        RklListActivity active = list();
        assertEquals(View.GONE, row(active, 3).lockLayout.getVisibility());
        assertEquals(3, open(active, 3).index);
    }

    @Test
    public void pcmBecomesAWavOfTheSameSamplesBehindA16kHzMonoHeader() throws Exception {
        File pcm = new File(host.app.getFilesDir(), "take_out.pcm");
        File wav = new File(host.app.getFilesDir(), "take.wav");
        byte[] samples = {1, 2, 3, 4, 5, 6};
        Files.write(pcm.toPath(), samples);
        // With true, a successful conversion deletes the PCM source.
        assertTrue(AppDeviceUtils.convertPcmToWav(pcm.getPath(), wav.getPath(), true));
        assertFalse(pcm.exists());

        // Expected header for 6 sample bytes: RIFF size 36+6=42, fmt size 16, format 1, one
        // channel, 16000 Hz, byte rate 16000×1×2=32000, block align 2, 16 bits, data size 6, then
        // the samples unchanged from byte 44.
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(44 + samples.length, b.capacity());
        assertEquals("RIFF", new String(b.array(), 0, 4, "US-ASCII"));
        assertEquals(36 + samples.length, b.getInt(4));
        assertEquals("WAVEfmt ", new String(b.array(), 8, 8, "US-ASCII"));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(16000, b.getInt(24));
        assertEquals(32000, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(b.array(), 36, 4, "US-ASCII"));
        assertEquals(samples.length, b.getInt(40));
        assertArrayEquals(samples, Arrays.copyOfRange(b.array(), 44, b.capacity()));

        // A second call finds no PCM source and returns false rather than throwing.
        assertFalse(AppDeviceUtils.convertPcmToWav(pcm.getPath(), wav.getPath(), true));
    }
}
