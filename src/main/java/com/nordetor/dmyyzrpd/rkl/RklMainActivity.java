/*
 * Shows one entry from a list of Word2 items passed in as JSON, with its text, an optional video,
 * and a microphone recorder whose last take can be replayed. onCreate reads the list, the index
 * and the title from the launching Intent. It depends on onSetupViews having already assigned the
 * view fields, and onPrepareData wires the click handlers. The "next" button relaunches this same
 * activity with index + 1 and the same list, then finishes the current one. Anonymous listeners
 * reach the shared state (recorder, recordPath, clipPlayer, views) through the static accessors.
 */
package com.nordetor.dmyyzrpd.rkl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.dmyyzrpd.videoplay.FilmPlayOnActivity;
import com.nordetor.dmyyzrpd.word.Word2;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import json.JsonUtil;

import com.nordetor.dmyyzrpd.R;

import app.binding.ProductDetailBinding;

public class RklMainActivity  extends BaseActivity {
    public LinearLayout backLayout;
    public TextView titleText;
    public ProductDetailBinding binding;
    public ScrollView scrollView;

    public VideoView videoView;
    public MediaController mediaController;
    public TextView wordText;
    public LinearLayout extraLayout;
    public TextView extraText;
    public Button nextButton;
    public ImageView recordIcon;
    public ImageView soundIcon;
    public Button videoButton;


    /**
     * Title from the Intent extra "title"; it is compared against a fixed string in onCreate to
     * decide whether the video button and extra views are shown.
     */
    public String title;
    /**
     * Current microphone recorder. It is replaced for each new take and set back to null by
     * releaseRecorder.
     */
    public AudioRecorder recorder;
    /**
     * Path of the last converted WAV take. It is null until a recording finishes, and the sound
     * icon plays nothing while it is null or empty.
     */
    public String recordPath;
    /**
     * Local file path or proxy URL of the current entry's video. It stays null when the entry has
     * no video name.
     */
    public  String videoUrl;
    /**
     * Position in words of the entry on screen. It comes from the "index_" extra and defaults to
     * 0.
     */
    public int index;
    /**
     * Raw list of Word2 parsed from the "datas" extra and passed on unchanged to the next
     * instance.
     */
    public List words;
    public  TextView tipText;
    /**
     * Single player reused for every replay of a recording; onDestroy releases it.
     */
    public MediaPlayer clipPlayer;


    /**
     * Static accessors like this one just read or write the given instance's field; the anonymous
     * listeners and callbacks below use them to reach the activity's state.
     */
    public static int getIndex(RklMainActivity rklMainActivity) {
        return rklMainActivity.index;
    }

    public static void setRecordPath(RklMainActivity rklMainActivity, String path) {
        rklMainActivity.recordPath = path;
    }

    public static ScrollView getScrollView(RklMainActivity rklMainActivity) {
        return rklMainActivity.scrollView;
    }

    public static ImageView getRecordIcon(RklMainActivity rklMainActivity) {
        return rklMainActivity.recordIcon;
    }

    /**
     * Plays the recording at path through a single reused MediaPlayer and swaps icon between
     * the animating and static icons. On IOException the stack trace is printed and the icon stays
     * as it was.
     */
    private void startPlayback(String path, final ImageView icon) {
        // The first call creates the player. Later calls reuse it after reset(), which returns it
        // to the idle state so setDataSource is allowed again.
        if (this.clipPlayer == null) {
            this.clipPlayer = new MediaPlayer();
            try {
                this.clipPlayer.setDataSource(path);
                // The prepared listener is set after prepareAsync, which still works because
                // MediaPlayer delivers the callback later through the calling thread's looper.
                this.clipPlayer.prepareAsync();
                this.clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        icon.setImageResource(R.drawable.animating_icon);
                    }
                });
                this.clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Completion can arrive after the screen has gone, so the icon is only
                        // reset while the activity is alive.
                        if (!AppDeviceUtils.isActivityAlive(RklMainActivity.this)) {
                            return;
                        }
                        icon.setImageResource(R.drawable.static_icon);
                    }
                });
                this.clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        // Returning false makes MediaPlayer go on to call the completion listener,
                        // which puts back the static icon.
                        return false;
                    }
                });
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                // reset() stops any replay still running, so a new tap restarts playback with the
                // new path instead of overlapping it.
                this.clipPlayer.reset();
                this.clipPlayer.setDataSource(path);
                this.clipPlayer.prepareAsync();
                this.clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        icon.setImageResource(R.drawable.animating_icon);
                    }
                });
                this.clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppDeviceUtils.isActivityAlive(RklMainActivity.this)) {
                            return;
                        }
                        icon.setImageResource(R.drawable.static_icon);
                    }
                });
                this.clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        return false;
                    }
                });
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public static String getActivityTitle(RklMainActivity rklMainActivity) {
        return rklMainActivity.title;
    }

    public static String getVideoUrl(RklMainActivity rklMainActivity) {
        return rklMainActivity.videoUrl;
    }

    public static ImageView getSoundIcon(RklMainActivity rklMainActivity) {
        return rklMainActivity.soundIcon;
    }

    public static MediaController getMediaController(RklMainActivity rklMainActivity) {
        return rklMainActivity.mediaController;
    }

    /**
     * Releases the current recorder and clears the field, so the next take starts from a fresh
     * AudioRecorder. With no recorder it does nothing.
     */
    private void releaseRecorder() {
        AudioRecorder audioRecorder = this.recorder;
        if (audioRecorder != null) {
            audioRecorder.release();
            this.recorder = null;
        }
    }

    public static AudioRecorder getRecorder(RklMainActivity rklMainActivity) {
        return rklMainActivity.recorder;
    }

    public static VideoView getVideoView(RklMainActivity rklMainActivity) {
        return rklMainActivity.videoView;
    }

    public static void playAudio(RklMainActivity rklMainActivity, String path, ImageView icon) {
        rklMainActivity.startPlayback(path, icon);
    }

    public static void setRecorder(RklMainActivity rklMainActivity, AudioRecorder recorder) {
        rklMainActivity.recorder = recorder;
    }

    public static String getRecordPath(RklMainActivity rklMainActivity) {
        return rklMainActivity.recordPath;
    }

    public static TextView getTipText(RklMainActivity rklMainActivity) {
        return rklMainActivity.tipText;
    }

    public static void resetRecorder(RklMainActivity rklMainActivity) {
        rklMainActivity.releaseRecorder();
    }

    public static List getWords(RklMainActivity rklMainActivity) {
        return rklMainActivity.words;
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                RklMainActivity.this.finish();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The book is parsed from JSON kept in preferences. Only its active flag is used
                // here, together with the stored book status and the user's VIP flag.
                Book book = (Book) JsonUtil.fromJson(AppPreferences.getBook(RklMainActivity.this), Book.class);
                 // A new screen opens only when a later entry exists. For example, with 5 words at
                 // index 3 the check 3 < 4 passes and entry 4 opens; at index 4 nothing opens and
                 // the button simply finishes.
                 if (RklMainActivity.getIndex(RklMainActivity.this) < RklMainActivity.getWords(RklMainActivity.this).size() - 1) {
                    // Any one of these grants access: an active book, a stored status of "1", or a
                    // VIP user. Otherwise the payment screen opens instead of the next entry.
                    if (book.isActive() || AppPreferences.getBookStatus(RklMainActivity.this).equals("1")|| RklMainActivity.this.userInfo.isVip) {
                        Intent intent = new Intent(RklMainActivity.this, RklMainActivity.class);
                        // The same extras that onCreate reads are passed here, so the new instance
                        // shows entry index + 1 from the same list.
                        intent.putExtra("datas",JsonUtil.toJson( RklMainActivity.getWords(RklMainActivity.this)));
                        intent.putExtra("title", RklMainActivity.getActivityTitle(RklMainActivity.this));
                        intent.putExtra("index_", RklMainActivity.getIndex(RklMainActivity.this) + 1);
                        RklMainActivity.this.startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(RklMainActivity.this, PayDemoActivity.class);
                        RklMainActivity.this.startActivity(intent);
                    }
                }
                // The activity finishes in every branch, so stepping through entries keeps a
                // single instance on the back stack rather than one per entry.
                RklMainActivity.this.finish();
            }
        });
        this.soundIcon.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Replay only happens after a take has finished and its WAV path has been stored.
                if (RklMainActivity.getRecordPath(RklMainActivity.this) != null && RklMainActivity.getRecordPath(RklMainActivity.this).length() > 0) {
                    RklMainActivity.playAudio(RklMainActivity.this, RklMainActivity.getRecordPath(RklMainActivity.this), RklMainActivity.getSoundIcon(RklMainActivity.this));
                }
            }
        });
        this.videoButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Opens the video screen with the URL worked out in onCreate. For an entry without
                // a video that URL is null.
                Intent intent = new  Intent(RklMainActivity.this, FilmPlayOnActivity.class);
                intent.putExtra("title", RklMainActivity.getActivityTitle(RklMainActivity.this));
                intent.putExtra("url", RklMainActivity.getVideoUrl(RklMainActivity.this));
                RklMainActivity .this.startActivity(intent);
            }
        });
        this.recordIcon.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Request code 1 is the value the callback checks before acting.
                RklMainActivity .this.requestPermissions(1, new BaseActivity.PermissionCallback() {

                    @Override
                    public void onResult(int code, int[] results) {
                        if (code == 1) {
                            // An empty result array counts as denied, so the user gets a toast and
                            // no recording starts.
                            if (results.length <= 0 || results[0] != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(RklMainActivity .this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (RklMainActivity .getRecorder(RklMainActivity .this) != null && RklMainActivity .getRecorder(RklMainActivity .this).getStatus() == AudioRecorder.Status.STATUS_START) {
                                RklMainActivity .getRecorder(RklMainActivity .this).stop();
                                RklMainActivity .getRecordIcon(RklMainActivity .this).setImageResource(R.drawable.default_icon);
                                RklMainActivity .getTipText(RklMainActivity .this).setVisibility(View.GONE);
                                return;
                            } else {
                                // Any earlier recorder is released before a new one is created, so
                                // only one recorder holds the microphone at a time.
                                RklMainActivity .resetRecorder(RklMainActivity .this);
                                RklMainActivity .setRecorder(RklMainActivity .this, AudioRecorder.create());
                                // The file name is the current time in milliseconds. For example,
                                // 123456789 gives <filesDir>/yyzrpdkt/123456789 as the base path
                                // for this take's files.
                                long time = new Date().getTime();
                                String audioFileName = String.valueOf(time);
                                String recordDirPath = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/yyzrpdkt/";
                                File recordDir = new File(recordDirPath);

                                if (!recordDir.exists()) {
                                    // mkdirs also creates any missing parent folders. Its result
                                    // is not checked.
                                    recordDir.mkdirs();
                                }
                                final String filePath = recordDir.getAbsolutePath() + "/" + audioFileName;
                                RklMainActivity .getRecorder(RklMainActivity .this).prepare(RklMainActivity .this, filePath, new AudioRecorder.RecordCallback() {
                                    @Override
                                    public void onRecordFinished() {
                                        if (!AppDeviceUtils.isActivityAlive(RklMainActivity .this)) {
                                            return;
                                        }
                                        // The recorder's raw output is expected at the base path
                                        // plus "_out.pcm", and is converted to the base path plus
                                        // ".wav". For example, .../123456789_out.pcm becomes
                                        // .../123456789.wav.
                                        String pcmFilePath = filePath + "_out.pcm";
                                        final String wavFilePath = filePath + ".wav";
                                        // The WAV path is stored before conversion, so the sound
                                        // icon can find this take once the file exists.
                                        RklMainActivity .setRecordPath(RklMainActivity .this, wavFilePath);
                                        AppDeviceUtils.convertPcmToWav(pcmFilePath, wavFilePath, true);
                                        // View and player work moves to the main thread.
                                        // runOnUiThread runs it at once if already there, and
                                        // posts it otherwise.
                                        RklMainActivity .this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The take is played back automatically only if
                                                // conversion produced the WAV file. The recorder is
                                                // released either way.
                                                if (new File(wavFilePath).exists()) {
                                                    RklMainActivity .playAudio(RklMainActivity .this, RklMainActivity .getRecordPath(RklMainActivity .this), RklMainActivity .getSoundIcon(RklMainActivity .this));
                                                }
                                                RklMainActivity .resetRecorder(RklMainActivity .this);
                                            }
                                        });
                                    }
                                });
                                // The recorder is started only after prepare has registered the
                                // finish callback. The icon and tip then show that recording is
                                // under way.
                                RklMainActivity .getRecorder(RklMainActivity .this).start(null);
                                RklMainActivity .getRecordIcon(RklMainActivity .this).setImageResource(R.drawable.animating_icon);
                                RklMainActivity .getTipText(RklMainActivity .this).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        this.binding = ProductDetailBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.backLayout = this.binding.headerBinding.leftLayout;
        this.titleText = this.binding.headerBinding.subtitleView;
        this.scrollView = this.binding.scrollView;
        this.videoView = this.binding.promoVideo;
        this.extraLayout = this.binding.detailLayout;
        this.recordIcon = this.binding.coverImage;
        this.soundIcon = this.binding.thumbnailImage;
        this.tipText = this.binding.priceText;
        this.extraText = this.binding.nameText;
        this.nextButton = this.binding.primaryButton;
        this.videoButton = this.binding.secondaryButton;
        this.wordText = this.binding.descriptionText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the activity is not alive, the rest of setup is skipped.
        if (!isAlive()) {
            return;
        }
        this.backLayout.setVisibility(View.VISIBLE);
        this.titleText.setText("国际音标学习入门");
        Intent intent = getIntent();
        String json = intent.getStringExtra("datas");
        this.title = intent.getStringExtra("title");
        this.titleText.setText(this.title);
        // title must be non-null here; a missing "title" extra would throw.
        if (this.title.equals("绕口令")) {
            this.videoButton.setVisibility(View.VISIBLE);
            this.extraLayout.setVisibility(View.VISIBLE);
            this.extraText.setVisibility(View.VISIBLE);
        } else {
            this.videoButton.setVisibility(View.GONE);
            this.extraLayout.setVisibility(View.GONE);
            this.extraText.setVisibility(View.GONE);
        }
        // Parsing yields the list that the bounds checks below rely on. A null or empty list
        // leaves the text, video and button label unset.
        this.words =  JsonUtil.fromJsonList(json, Word2.class);
        this.index = intent.getIntExtra("index_", 0);
        if (this.words != null && this.words.size() > 0) {
            // index must lie within the list. An "index_" extra past the end makes get throw.
            Word2 word = (Word2) this.words.get(this.index);
            this.wordText.setText(word.getEn());
            MediaController mediaController = new MediaController(this);
            this.mediaController = mediaController;
            mediaController.setAnchorView(this.videoView);
            this.videoView.setMediaController(this.mediaController);
            // A video is set up only when the entry names one. Otherwise videoUrl stays null and
            // the view gets no path.
            if (!(word.getVideo() == null || word.getVideo().equals(""))) {
                // Use a previously downloaded copy if present, otherwise stream through the cache proxy
                String localPath = MyApplication.downloadDir + this.userInfo.bookId + "_" + word.getVideo();
                // The local copy's path is downloadDir + bookId + "_" + video name. For example,
                // book 7 and "a.mp4" give downloadDir + "7_a.mp4". If that file is missing, the
                // remote videourl plus "&filename=" and the name goes through the proxy.
                this.videoUrl = !new File(localPath).exists()
                        ? MyApplication.getProxy().getProxyUrl(word.videourl + "&filename=" + word.getVideo()) : localPath;
                this.videoView.setVideoPath(this.videoUrl);
            }
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                public void onPrepared(MediaPlayer mediaPlayer) {
                    // start, requestFocus and then pause leave the video paused at its start. The
                    // controller is shown and the page is scrolled back to the top.
                    RklMainActivity.getVideoView(RklMainActivity.this).start();
                    RklMainActivity.getVideoView(RklMainActivity.this).requestFocus();
                    RklMainActivity.getVideoView(RklMainActivity.this).pause();
                    RklMainActivity.getMediaController(RklMainActivity.this).show();
                    RklMainActivity.getScrollView(RklMainActivity.this).scrollTo(0, 0);
                }
            });
            this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!AppDeviceUtils.isActivityAlive(RklMainActivity.this)) {
                        return;
                    }
                    // When playback ends, the controller is shown again so the user can replay.
                    RklMainActivity.getMediaController(RklMainActivity.this).show();
                }
            });
            // The label follows the same bound as the next handler. For example, with 5 entries,
            // index 0 to 3 shows "next" and index 4 shows "back".
            if (this.index < this.words.size() - 1) {
                this.nextButton.setText("下一个");
            }else{
                nextButton.setText("返回");
            }
        }
        // Posting defers the resize until the view is attached. The height is set to a quarter of
        // the screen height, so 2000 px gives 500 px.
        this.videoView.post(new Runnable() {

            @Override
            public void run() {
                float scale = RklMainActivity.this.getResources().getDisplayMetrics().density;
                int height = MyApplication.getInstance().screenHeight/4;
                ViewGroup.LayoutParams layoutParams = RklMainActivity.getVideoView(RklMainActivity.this).getLayoutParams();
                layoutParams.height = height;
                RklMainActivity.getVideoView(RklMainActivity.this).setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public  void onDestroy() {
        super.onDestroy();
        if(!isAlive()){
            return;
        }
        // Frees the microphone recorder and the playback player when the screen is destroyed.
        releaseRecorder();
        // The player is cleared after release, so a later startPlayback call would create a fresh
        // one.
        if (this.clipPlayer != null) {
            this.clipPlayer.release();
            this.clipPlayer = null;
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.setTitleBar(this,binding.headerBinding.rootToolbar);
    }
}
