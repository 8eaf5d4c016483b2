/*
 * Shows a pronunciation card built from a JSON list of Word entries passed in the launching
 * intent. Entry 0 supplies the meaning lines and an optional video, and entries 1 to 3 fill up to
 * three example rows, each with its own word and phonetic audio. onSetupViews binds the layout's
 * views into fields, onCreate fills them from the data, and onPrepareData attaches the click
 * handlers. Every audio tap goes through playAudioInto, which reuses one MediaPlayer held in
 * clipPlayer until onDestroy releases it. Each media file is read from the local cache when it
 * exists there and otherwise streamed through the application's proxy.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.DimenUtils;
import com.nordetor.dmyyzrpd.word.Word;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.nordetor.dmyyzrpd.R;

import app.binding.CardBinding;

import json.JsonUtil;

/**
 * Screen that presents one sound with up to three example words and hands the same list on to
 * DoReadMainActivity.
 */
public class DoMainActivity extends BaseActivity {
    private LinearLayout backButton;
    private LinearLayout meaningContainer;
    private TextView titleText;

    private Button readButton;

    /**
     * Speaker icons double as play-state indicators: playAudioInto switches the tapped one to the
     * playing drawable, and its completion listener switches it back to idle.
     */
    private ImageView thirdPhoneticSpeaker, secondPhoneticSpeaker, firstPhoneticSpeaker, thirdWordSpeaker, secondWordSpeaker, firstWordSpeaker;

    private TextView firstPhoneticText, secondPhoneticText, thirdPhoneticText;

    private TextView firstEnText, secondEnText, thirdEnText;

    private VideoView videoView;
    private LinearLayout firstWordLayout;
    private LinearLayout secondWordLayout;
    private LinearLayout thirdWordLayout;

    private ScrollView scrollView;

    /**
     * Index 0 holds the item being taught; indexes 1, 2 and 3 feed the first, second and third
     * example rows.
     */
    private List<Word> words;

    private ImageView playVideoButton;
    private RelativeLayout contentLayout;

    private LinearLayout thirdPhoneticLayout;

    private LinearLayout secondPhoneticLayout;

    /**
     * Created on the first audio tap, reset and reused on every later tap, and released in
     * onDestroy, so at most one clip plays at a time.
     */
    private MediaPlayer clipPlayer;

    /**
     * Only created when entry 0 has a video; the video completion listeners and the play button's
     * prepared listener call show() on it.
     */
    private MediaController mediaController;

    private CardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup early when isAlive() reports false, before any field is read.
        if (!isAlive()) return;
        backButton.setVisibility(View.VISIBLE);
        titleText.setText("跟我学");
        // The list arrives as a JSON string under the "datas" extra, the same key readButton uses
        // when passing it on.
        words = JsonUtil.fromJsonList(getIntent().getStringExtra("datas"), Word.class);
        // A null or empty list closes the screen with a toast instead of indexing into it.
        if (!(words != null && words.size() > 0)) {
            ToastUtils.showShortToast("数据初始化失败");
            finish();
        } else {
            // The list size decides how many example rows stay visible: size 2 keeps only row one,
            // size 3 keeps rows one and two, size 4 keeps all three. Any other size matches no
            // branch and leaves the rows as inflated.
            if (words.size() == 2){
                firstEnText.setText(words.get(1).getEn());
                secondWordLayout.setVisibility(View.GONE);
                thirdWordLayout.setVisibility(View.GONE);
                firstPhoneticText.setText(Html.fromHtml(words.get(1).getPhonetic()));
            }else if (words.size() == 3){
                firstEnText.setText(words.get(1).getEn());
                secondEnText.setText(words.get(2).getEn());
                firstPhoneticText.setText(Html.fromHtml(words.get(1).getPhonetic()));
                secondPhoneticText.setText(Html.fromHtml(words.get(2).getPhonetic()));
                secondPhoneticLayout.setVisibility(View.VISIBLE);
                thirdWordLayout.setVisibility(View.GONE);
            }else if (words.size() == 4){
                firstEnText.setText(words.get(1).getEn());
                secondEnText.setText(words.get(2).getEn());
                thirdEnText.setText(words.get(3).getEn());
                firstPhoneticText.setText(Html.fromHtml(words.get(1).getPhonetic()));
                secondPhoneticText.setText(Html.fromHtml(words.get(2).getPhonetic()));
                thirdPhoneticText.setText(Html.fromHtml(words.get(3).getPhonetic()));
                secondPhoneticLayout.setVisibility(View.VISIBLE);
                thirdPhoneticLayout.setVisibility(View.VISIBLE);
            }
            // Meaning text is split on CRLF and each piece becomes its own bulleted row with 2dp
            // margins. For example, "A\r\nB" produces the rows "•A" and "•B", and text without
            // CRLF produces a single row.
            for (String line : words.get(0).getZh().split("\r\n")) {
                TextView textView = new TextView(this);
                textView.setTextColor(Color.DKGRAY);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DimenUtils.dp2px(this, 2.0F), DimenUtils.dp2px(this, 2.0F), DimenUtils.dp2px(this, 2.0F), DimenUtils.dp2px(this, 2.0F));
                textView.setLayoutParams(layoutParams);
                textView.setText(Html.fromHtml("•" + line));
                meaningContainer.addView(textView);
            }
            if (words.get(0).getVideo() != null) {
                //创建MediaController对象
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                //VideoView与MediaController建立关联
                videoView.setMediaController(mediaController);
                // The cached file name is the user id, an underscore and the video name. For user
                // 42 and "x.mp4" this gives cacheDir + "42_x.mp4". If that file is missing, the
                // proxy URL is built from videourl plus "&filename=" and the same name.
                String videopath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(0).getVideo();
                if (!new File(videopath).exists()) {
                    videopath = MyApplication.getProxy().getProxyUrl(words.get(0).videourl + "&filename=" + words.get(0).getVideo());
                }
                videoView.setVideoPath(videopath);
                // When entry 0's English contains any of these five substrings, the video replaces
                // the banner at once. Otherwise the banner stays, and the video only appears after
                // playVideoButton is tapped.
                if (words.get(0).getEn().contains("eɪ") || words.get(0).getEn().contains("au") || words.get(0).getEn().contains("uə")
                        || words.get(0).getEn().contains("tr") || words.get(0).getEn().contains("ts")) {
                    contentLayout.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Once prepared, the video is started and paused straight away so it
                            // waits at the start with its controls shown, and the page is scrolled
                            // back to the top.
                            videoView.start();
                            videoView.requestFocus();
                            videoView.pause();
                            mediaController.show();
                            scrollView.scrollTo(0, 0);
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!AppDeviceUtils.isActivityAlive(DoMainActivity.this)) return;
                            mediaController.show();
                        }
                    });
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    // In banner mode, the end of playback restores the banner and the play button
                    // so the video can be started again.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!AppDeviceUtils.isActivityAlive(DoMainActivity.this)) return;
                            mediaController.show();
                            videoView.setVisibility(View.GONE);
                            playVideoButton.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
        // Posted so the resize runs after the current setup pass. It sets the video height to a
        // quarter of the screen width, e.g. 1080 / 4 = 270 px. It sits outside the else block, so
        // it is queued even when the data check finishes the screen.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float density = metrics.density;
                int width = MyApplication.getScreenInfo().width / 4;
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.height = width;
                videoView.setLayoutParams(layoutParams);
            }
        });
        // Gives the banner the same quarter-width height as the video, so swapping one for the
        // other keeps the layout the same size.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float density = metrics.density;
                int width = MyApplication.getScreenInfo().width / 4;
                ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                layoutParams.height = width;
                contentLayout.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        // onCreate uses these fields right after super.onCreate returns, so this binding and the
        // assignments below have to be done by then.
        this. binding = CardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        this. scrollView = binding. scrollView;
        this. meaningContainer = binding. cardLayout;
        this. readButton = binding. actionButton;
        this. playVideoButton = binding. playIcon;
        this. contentLayout = binding. bannerLayout;
        this. backButton = binding. titleBar.leftLayout;
        this. firstPhoneticSpeaker = binding. leftImage;
        this. firstPhoneticText = binding. titleText;
        this. secondPhoneticSpeaker = binding. rightImage;
        this. secondPhoneticText = binding. subtitleText;
        this. thirdPhoneticSpeaker = binding. iconImage;
        this. thirdPhoneticText = binding. priceText;
        this. secondPhoneticLayout = binding. footerLayout;
        this. thirdPhoneticLayout = binding. contentLayout;
        this. videoView = binding. videoView;
        this. titleText = binding. titleBar.subtitleView;
        this. firstEnText = binding. nameText;
        this. secondEnText = binding. priceLabel;
        this. thirdEnText = binding. dateText;
        this. firstWordLayout = binding. infoLayout;
        this. secondWordLayout = binding. detailLayout;
        this. thirdWordLayout = binding. listLayout;
        this. firstWordSpeaker = binding. badgeImage;
        this. thirdWordSpeaker = binding. overlayImage;
        this. secondWordSpeaker = binding. thumbnailImage;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Hands the title bar's toolbar to ImmersionBar so it is laid out to account for the
        // status bar.
        ImmersionBar.setTitleBar(this, this. binding.titleBar.rootToolbar);
    }

    @Override
    public void onDestroy() {
        // Setting the field to null after release means a later playAudioInto call would build a
        // fresh player instead of touching the released one.
        super.onDestroy();
        // The shared clip player is released with the screen.
        if (clipPlayer != null) {
            clipPlayer.release();
            clipPlayer = null;
        }
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The word speakers play audio_0 of entries 1, 2 and 3.
        firstWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                // Audio paths follow the same cache-or-proxy rule as the video: cacheDir + userId
                // + "_" + file name if that file exists, otherwise a proxy URL built from
                // audio0url and the file name.
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(1).getAudio_0();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(1).audio0url + "&filename=" + words.get(1).getAudio_0());
                }
                playAudioInto(audioPath, firstWordSpeaker);
            }
        });
        secondWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(2).getAudio_0();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(2).audio0url + "&filename=" + words.get(2).getAudio_0());
                }
                playAudioInto(audioPath, secondWordSpeaker);
            }
        });
        thirdWordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                secondWordSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(3).getAudio_0();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(3).audio0url + "&filename=" + words.get(3).getAudio_0());
                }
                playAudioInto(audioPath, thirdWordSpeaker);
            }
        });
        // The phonetic speakers play audio_2 of entries 1, 2 and 3. The other two icons in this set
        // are reset to idle first.
        firstPhoneticSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(1).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(1).audio2url + "&filename=" + words.get(1).getAudio_2());
                }
                playAudioInto(audioPath, firstPhoneticSpeaker);
            }
        });
        secondPhoneticSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(2).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(2).audio2url + "&filename=" + words.get(2).getAudio_2());
                }
                playAudioInto(audioPath, secondPhoneticSpeaker);
            }
        });
        thirdPhoneticSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                firstPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(3).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(3).audio2url + "&filename=" + words.get(3).getAudio_2());
                }
                playAudioInto(audioPath, thirdPhoneticSpeaker);
            }
        });
        // The phonetic texts repeat their matching speaker's handler, so tapping either the text
        // or the icon plays the same audio_2 clip and lights the same icon.
        firstPhoneticText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(1).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(1).audio2url + "&filename=" + words.get(1).getAudio_2());
                }
                playAudioInto(audioPath, firstPhoneticSpeaker);
            }
        });
        secondPhoneticText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                thirdPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(2).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(2).audio2url + "&filename=" + words.get(2).getAudio_2());
                }
                playAudioInto(audioPath, secondPhoneticSpeaker);
            }
        });
        thirdPhoneticText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                firstPhoneticSpeaker.setImageResource(R.drawable.ic_speaker_idle);
                String audioPath = MyApplication.cacheDir + userInfo.userId + "_" + words.get(3).getAudio_2();
                if (!new File(audioPath).exists()) {
                    audioPath = MyApplication.getProxy().getProxyUrl(words.get(3).audio2url + "&filename=" + words.get(3).getAudio_2());
                }
                playAudioInto(audioPath, thirdPhoneticSpeaker);
            }
        });
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole list, re-serialised to JSON under the same "datas" key it was
                // received under.
                Intent intent = new Intent(DoMainActivity.this, DoReadMainActivity.class);
                intent.putExtra("datas", JsonUtil.toJson(words));
                startActivity(intent);
            }
        });
        playVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once, and the swap to the video happens 2000 ms later on
                // the handler's looper.
                playVideoButton.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task may run after the screen has closed, so it returns
                        // without touching the views when the activity is no longer alive.
                        if (!AppDeviceUtils.isActivityAlive(DoMainActivity.this)) return;
                        contentLayout.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Installed only now, so in banner mode playback starts when this listener
                        // fires. The immediate pause used in direct video mode is left out here.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                videoView.start();
                                videoView.requestFocus();
                                mediaController.show();
                            }
                        });
                    }
                }, 2 * 1000);
            }
        });
    }

    /**
     * Plays the clip at path, which is either a local file path or a proxy URL, and drives
     * speakerImage between the playing and idle drawables. Both branches give the player a new
     * source and new listeners on every call, so the listeners always refer to the icon of the
     * latest tap.
     */
    private void playAudioInto(String path, ImageView speakerImage) {
        if (clipPlayer == null) {
            clipPlayer = new MediaPlayer();
            try {
                clipPlayer.setDataSource(path);
                // Preparation is asynchronous; playback starts only in the prepared callback,
                // which also switches the icon to playing.
                clipPlayer.prepareAsync();
                clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        speakerImage.setImageResource(R.drawable.ic_speaker_playing);
                    }
                });
                clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Skips the icon update if the activity has already gone.
                        if (!AppDeviceUtils.isActivityAlive(DoMainActivity.this)) return;
                        speakerImage.setImageResource(R.drawable.ic_speaker_idle);
                    }
                });
                clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        // Returning false makes MediaPlayer call the completion listener after an
                        // error, which resets the icon to idle.
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // reset() returns the player to its idle state, stopping any clip still playing.
                // setDataSource would not be accepted in the later states.
                clipPlayer.reset();
                clipPlayer.setDataSource(path);
                clipPlayer.prepareAsync();
                clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        speakerImage.setImageResource(R.drawable.ic_speaker_playing);
                    }
                });
                // Replaces the previous completion listener, so the earlier clip's icon is no
                // longer reset by it. The click handlers reset the other icons before calling this
                // method.
                clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (!AppDeviceUtils.isActivityAlive(DoMainActivity.this)) return;
                        speakerImage.setImageResource(R.drawable.ic_speaker_idle);
                    }
                });
                clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        return false;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
