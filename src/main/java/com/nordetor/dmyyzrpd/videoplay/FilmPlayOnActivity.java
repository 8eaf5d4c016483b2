/*
 * Plays a video from a URL passed in the launching intent, with top and bottom overlay bars, a
 * percent seek bar and elapsed and total time labels. Once the player is prepared, playback
 * starts, and a Timer sends message 1 to the main-thread uiHandler every second, which redraws the
 * position and seek bar. Touches on the video are turned into gestures: vertical drags change
 * screen brightness on the left half or music volume on the right half, horizontal drags seek, and
 * a tap toggles the bars. hideControlsTask hides the bars 5000 ms after they are shown, after
 * playback is prepared or after a seek-bar drag ends. seekPosition holds the start offset and is
 * refreshed in onPause; completion finishes the activity.
 */
package com.nordetor.dmyyzrpd.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.app.util.AppDeviceUtils;

import utils.BrightnessUtils;
import utils.ScreenUtils;
import com.nordetor.app.util.DimenUtils;
import utils.VolumeController;

import com.nordetor.dmyyzrpd.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks on the play button itself; the video surface uses touchListener instead.
 */
public class FilmPlayOnActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 播放
     */
    public ImageView playButton;

    /**
     * Elapsed time, redrawn by the once-a-second tick and at once by the drag seeks.
     */
    public TextView timeText;
    public TextView durationText;
    /**
     * Reference sizes in pixels for gestures: horizontal drags are scaled against screenWidth,
     * vertical ones against screenHeight, and x < screenWidth / 2 picks the brightness side.
     */
    public float screenWidth;
    public float screenHeight;

    /**
     * 跳转
     */
    public SeekBar seekBar;

    /**
     * 音量
     */
    public AudioManager audioManager;
    public VolumeController volumeController;
    /**
     * Brightness read in onCreate and put back in onPause, so gesture changes do not outlast the
     * visible screen.
     */
    public int originalBrightness;
    public View topBar;
    public View bottomBar;

    /**
     * lastX and lastY are the point the next move delta is measured from; touchDownX and
     * touchDownY are the press point used to tell a tap from a drag.
     */
    public float lastX, lastY;
    public int touchDownX, touchDownY;
    /**
     * 跳转
     */
    public int seekPosition;
    /**
     * 18 dp in pixels; a move must pass it on an axis to count on that axis, and an up event
     * farther than this from the press is not a tap.
     */
    public int touchSlop;

    public FullScreenVideoView videoView;
    /** Posts the once-a-second refresh; replaced on each prepare and cancelled on destroy. */
    public Timer timer;

    /**
     * Only changes made by the user seek; progress set by code, such as the tick's, is ignored
     * here through fromUser.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Progress is taken as a percent of the duration: 25 on a 200000 ms video seeks to
                // 50000 ms.
                int newPosition = progress * videoView.getDuration() / 100;
                videoView.seekTo(newPosition);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keeps the bars visible while the thumb is held.
            uiHandler.removeCallbacks(hideControlsTask);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            uiHandler.postDelayed(hideControlsTask, 5000);
        }
    };

    /**
     * Runs on the main looper so view updates from the Timer thread happen on the UI thread; what
     * 1 is the refresh tick, what 2 toggles the bars.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (videoView.getCurrentPosition() > 0) {
                    timeText.setText(formatTime(videoView.getCurrentPosition()));
                    // Example: 30000 ms played of 120000 ms gives 25.
                    int progress = videoView.getCurrentPosition() * 100 / videoView.getDuration();
                    seekBar.setProgress(progress);
                    // Within the last 100 ms the display already shows zero.
                    if (videoView.getCurrentPosition() > videoView.getDuration() - 100) {
                        timeText.setText("00:00");
                        seekBar.setProgress(0);
                    }
                    seekBar.setSecondaryProgress(videoView.getBufferPercentage());
                } else {
                    timeText.setText("00:00");
                    seekBar.setProgress(0);
                }
            } else if (msg.what == 2) {
                toggleControls();
            }
        }
    };

    /**
     * Only minutes and seconds are printed, so 3725000 ms (1 h 2 min 5 s) shows as 02:05.
     */
    public final String formatTime(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // A duration, not a time of day: formatted in UTC so the zone's offset adds no minutes.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(milliseconds));
    }

    /**
     * Prepare and toggleControls remove any pending copy before posting it again, so only the
     * latest 5000 ms delay counts.
     */
    public final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // The delayed task can fire after the activity has gone, so it does nothing then. It
            // only hides: bars the user has already hidden stay hidden.
            if (!AppDeviceUtils.isActivityAlive(FilmPlayOnActivity.this))
                return;
            if (topBar.getVisibility() == View.VISIBLE)
                toggleControls();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setting up when isAlive() reports false; no views or listeners are bound then.
        if (!isAlive())
            return;

        setContentView(R.layout.activity_film_play_on);

        volumeController = new VolumeController(this);
        videoView = findViewById(R.id.videoView);

        timeText = findViewById(R.id.timeText);
        durationText = findViewById(R.id.durationText);
        playButton = findViewById(R.id.playButton);

        seekBar = findViewById(R.id.seekBar);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        TextView title = findViewById(R.id.titleText);
        TextView back = findViewById(R.id.backButton);
        /**
         * 音量
         */
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Same assignment as the portrait branch of onConfigurationChanged.
        screenWidth = ScreenUtils.getScreenHeight(this);
        screenHeight = ScreenUtils.getScreenWidth(this);
        touchSlop = DimenUtils.dp2px(this, 18.0F);
        originalBrightness = BrightnessUtils.getBrightness(this);


        // Listeners are bound before playVideo so the seek bar reacts from the first tick.
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            String url = bundle.getString("url");
            String videotitle = bundle.getString("title");
            // A positive time becomes the start offset used once the player is prepared; zero or a
            // missing key starts from the beginning.
            int time = bundle.getInt("time", 0);
            if (time > 0) {
                seekPosition = time;
            }
            // Playback only begins for a non-null, non-empty URL; otherwise the screen stays with
            // its bars and no video.
            if (null != url && !url.equals("")) {
                title.setText(videotitle);
                playVideo(Uri.parse(url));
            }
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 播放
     */
    public final void playVideo(Uri uri) {
        // Registers the prepare, completion and touch handlers for this URI; everything
        // time-driven starts from onPrepared.
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Passes the stream's own frame size on to the view before starting.
                videoView.setVideoWidth(mp.getVideoWidth());
                videoView.setVideoHeight(mp.getVideoHeight());
                videoView.start();
                // Zero means start at the beginning; otherwise the offset from the intent or the
                // one saved in onPause is used.
                if (seekPosition != 0) {
                    videoView.seekTo(seekPosition);
                }
                uiHandler.removeCallbacks(hideControlsTask);
                uiHandler.postDelayed(hideControlsTask, 5000);
                durationText.setText(formatTime(videoView.getDuration()));
                // Posts a refresh every 1000 ms. Only the handler touches views. A new prepare
                // replaces the timer of the previous one.
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        uiHandler.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });
        // Resets the controls to their idle state and closes the screen; skipped when the activity
        // is no longer alive.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!AppDeviceUtils.isActivityAlive(FilmPlayOnActivity.this))
                    return;
                playButton.setImageResource(R.drawable.play_icon);
                timeText.setText("00:00");
                seekBar.setProgress(0);
                finish();
            }
        });
        videoView.setOnTouchListener(touchListener);
    }

    /**
     * 滑动调节亮度、音量和进度
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                // Both the delta origin and the tap origin start at the press point.
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    touchDownX = (int) x;
                    touchDownY = (int) y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float diffX = x - lastX;
                    float diffY = y - lastY;
                    float absDiffX = Math.abs(diffX);
                    float absDiffY = Math.abs(diffY);
                    // Both axes past the slop but vertical larger: with a slop of 36 px, diffX 40
                    // and diffY -60 on the left half raises brightness by a 60 px step.
                    if ((absDiffX > touchSlop && absDiffY > touchSlop) && (absDiffX < absDiffY)) {
                        if (x < screenWidth / 2) {
                            if (diffY > 0) {
                                // 下滑降低亮度
                                decreaseBrightness(absDiffY);
                            } else if (diffY < 0) {
                                // 上滑升高亮度
                                increaseBrightness(absDiffY);
                            }
                        } else {
                            if (diffY > 0) {
                                // 下滑降低音量
                                decreaseVolume(absDiffY);
                            } else if (diffY < 0) {
                                // 上滑升高音量
                                increaseVolume(absDiffY);
                            }
                        }
                    } else if (absDiffX < touchSlop && absDiffY > touchSlop) {
                        if (x < screenWidth / 2) {
                            if (diffY > 0) {
                                // 下滑降低亮度
                                decreaseBrightness(absDiffY);
                            } else if (diffY < 0) {
                                // 上滑升高亮度
                                increaseBrightness(absDiffY);
                            }
                        } else {
                            if (diffY > 0) {
                                // 下滑降低音量
                                decreaseVolume(absDiffY);
                            } else if (diffY < 0) {
                                // 上滑升高音量
                                increaseVolume(absDiffY);
                            }
                        }
                    } else if (absDiffX > touchSlop && (absDiffY < touchSlop || absDiffY > touchSlop)) {
                        // 以水平方向为主的滑动调节进度
                        if (diffX > 0) {
                            doSeekForward(absDiffX);
                        } else if (diffX < 0) {
                            doSeekBackward(absDiffX);
                        }
                    } else {
                        // 移动距离不足时不更新起点
                        return true;
                    }
                    // The origin moves only after a handled step, so each step applies just the
                    // movement since the last one and small moves pile up until they pass the
                    // slop.
                    lastX = x;
                    lastY = y;
                    break;
                // isTap is set back to true after the check, so a drag cancels only its own tap.
                case MotionEvent.ACTION_UP:
                    // 移动超过阈值时不视为点击
                    if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                        isTap = false;
                    }
                    lastX = 0;
                    lastY = 0;
                    touchDownX = 0;
                    if (isTap) {
                        toggleControls();
                    }
                    isTap = true;
                    break;
            }
            // Every event is consumed, so the view sees no clicks of its own.
            return true;
        }
    };

    /**
     * Cleared at an up event that ends farther than the slop from the press point.
     */
    public boolean isTap = true;

    /**
     * 调手机亮度
     *
     * @param distance 距离差值
     */
    public final void increaseBrightness(float distance) {
        // Three full brightness ranges per screen height: 144 px of 1080 gives 255 * 0.1333 * 3 =
        // 102; the sum goes to BrightnessUtils without a bound here.
        int delta = (int) (255 * (distance / screenHeight) * 3);
        int brightness = BrightnessUtils.getBrightness(this) + delta;
        BrightnessUtils.setBrightness(this, brightness);
    }

    /**
     * 调手机亮度
     *
     * @param distance 距离差值
     */
    public final void decreaseBrightness(float distance) {
        // Same scale as increaseBrightness, subtracted from the current level.
        int delta = (int) (255 * (distance / screenHeight) * 3);
        int brightness = BrightnessUtils.getBrightness(this) - delta;
        BrightnessUtils.setBrightness(this, brightness);
    }

    /**
     * 调手机音量
     *
     * @param distance 距离差值
     */
    public final void increaseVolume(float distance) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Same three-screens scale on the stream's range: max 15, 144 px of 1080 gives 6, so
        // volume 5 becomes 11, capped at max.
        int delta = (int) (maxVolume * (distance / screenHeight) * 3);
        int newVolume = Math.min(volume + delta, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        // Example: 11 of 15 gives 73 percent for the on-screen level.
        int percent = newVolume * 100 / maxVolume;
        volumeController.setVolumePercent(percent);
    }

    /**
     * 调手机音量
     *
     * @param distance 距离差值
     */
    public final void decreaseVolume(float distance) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int delta = (int) (maxVolume * (distance / screenHeight) * 3);
        // Floored at zero, so a long downward drag ends at mute.
        int newVolume = Math.max(volume - delta, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        int percent = newVolume * 100 / maxVolume;
        volumeController.setVolumePercent(percent);
    }

    public final void toggleControls() {
        // Visibility changes to GONE only when the out animation ends, so a toggle during it still
        // sees the bars as visible and starts hiding again.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.clearAnimation();
            Animation topOutAnimation = AnimationUtils.loadAnimation(this, R.anim.top_bar_out_anim);
            topOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    topBar.setVisibility(View.GONE);
                }
            });
            topBar.startAnimation(topOutAnimation);

            bottomBar.clearAnimation();
            Animation bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_bar_out_anim);
            bottomOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    bottomBar.setVisibility(View.GONE);
                }
            });
            bottomBar.startAnimation(bottomOutAnimation);
        } else {

            // Made visible before the in animation starts, since a GONE view would not show the
            // animation.
            topBar.setVisibility(View.VISIBLE);
            topBar.clearAnimation();
            Animation topInAnimation = AnimationUtils.loadAnimation(this, R.anim.top_bar_in_anim);
            topBar.startAnimation(topInAnimation);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.clearAnimation();
            Animation bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_bar_in_anim);
            bottomBar.startAnimation(bottomInAnimation);
            // Every showing re-arms the auto-hide, so the bars go away 5000 ms after the last time
            // they appeared.
            uiHandler.removeCallbacks(hideControlsTask);
            uiHandler.postDelayed(hideControlsTask, 5000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playButton) {
            // The icon shows the action a press will take next: play while paused, pause while
            // playing.
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setImageResource(R.drawable.play_icon);
            } else {
                videoView.start();
                playButton.setImageResource(R.drawable.pause_icon);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the level saved in onCreate, undoing brightness gestures while the screen is
        // hidden.
        BrightnessUtils.setBrightness(this, originalBrightness);
        // Kept so that a later prepare resumes here instead of at the start or at the intent's
        // offset.
        seekPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isAlive())
            return;
        // Stops the once-a-second ticks, then drops queued ticks and any pending hide so nothing
        // touches views after destroy.
        if (timer != null)
            timer.cancel();
        uiHandler.removeMessages(0);
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reassigns the gesture reference sizes for the new orientation before the base class
        // handles the change.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenHeight = ScreenUtils.getScreenHeight(this);
            screenWidth = ScreenUtils.getScreenWidth(this);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = ScreenUtils.getScreenHeight(this);
            screenHeight = ScreenUtils.getScreenWidth(this);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 跳转
     */
    public final void doSeekForward(float distance) {
        // One screen width of horizontal drag spans the whole video: 96 px of 1920 on a 600000 ms
        // video moves 30000 ms.
        int delta = (int) (videoView.getDuration() * (distance / screenWidth));
        int newPosition = videoView.getCurrentPosition() + delta;
        videoView.seekTo(newPosition);
        // Label and bar are set at once rather than waiting up to a second for the next tick.
        int progress = newPosition * 100 / videoView.getDuration();
        seekBar.setProgress(progress);
        timeText.setText(formatTime(newPosition));
    }

    /**
     * 跳转
     */
    public final void doSeekBackward(float distance) {
        // Same scale as doSeekForward, subtracted from the current position.
        int delta = (int) (videoView.getDuration() * (distance / screenWidth));
        int newPosition = videoView.getCurrentPosition() - delta;
        videoView.seekTo(newPosition);
        int progress = newPosition * 100 / videoView.getDuration();
        seekBar.setProgress(progress);
        timeText.setText(formatTime(newPosition));
    }

    /**
     * Empty bodies let toggleControls override only onAnimationEnd; being abstract, it is used
     * only through anonymous subclasses.
     */
    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
