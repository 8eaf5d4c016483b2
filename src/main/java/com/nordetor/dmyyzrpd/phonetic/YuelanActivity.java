/*
 * Plays one video whose path arrives in the "yulanvideo" intent extra, swapping between a cover
 * image with a controls area and the video view itself. onSetupViews binds the views, onCreate
 * titles the screen, attaches a MediaController, loads the path and sizes both the controls area
 * and the video, and onPrepareData wires the clicks. Tapping the cover hides it, waits two
 * seconds, then reveals the video and starts it once prepared; completion restores the cover and
 * controls so the cycle can repeat. The home button opens PhoneticMainActivity and closes this
 * screen.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.app.util.AppDeviceUtils;

import com.gyf.immersionbar.ImmersionBar;

import app.binding.VideoPlayerBinding;

public class YuelanActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backLayout;
    public RelativeLayout videoContainer;
    public VideoView videoView;
    public MediaController mediaController;
    public ImageView coverImage;
    public Button homeButton;
    public VideoPlayerBinding binding;

    /**
     * Attaches the click handlers; it dereferences the view fields, so it must run after
     * onSetupViews has assigned them.
     */
    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // 返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // homeButton is bound to the layout's play button; it opens PhoneticMainActivity and
        // finishes this activity so it is not kept on the back stack.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YuelanActivity.this, PhoneticMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverImage.setVisibility(View.GONE);

                // The Handler uses the looper of the clicking thread, so the runnable runs on the
                // main thread 2000 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have finished during the two-second wait; in that case
                        // its views are left untouched.
                        if (!AppDeviceUtils.isActivityAlive(YuelanActivity.this))
                            return;

                        videoContainer.setVisibility(View.GONE);
                        videoView.setVisibility(View.VISIBLE);
                        // Playback starts from onPrepared rather than here, so start is only
                        // called once the player has loaded the path set in onCreate.
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                videoView.start();
                                videoView.requestFocus();
                            }
                        });
                    }
                }, 2000L);
            }
        });
    }

    /**
     * Maps the binding's views onto the public fields; the play button becomes homeButton and
     * controlsLayout becomes videoContainer.
     */
    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = VideoPlayerBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        backLayout = binding.toolbar.leftLayout;
        videoContainer = binding.controlsLayout;
        titleText = binding.toolbar.subtitleView;
        homeButton = binding.playButton;
        coverImage = binding.coverImage;
        videoView = binding.videoView;
    }

    /**
     * The view fields are used straight after super.onCreate, so it must already have bound them;
     * it returns early when isAlive reports false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!isAlive()) return;

        // 返回键
        if(true){
            backLayout.setVisibility(View.VISIBLE);
        }

        // 标题
        titleText.setText("国际音标");

        // Anchoring places the controller's controls over the video view; the completion handler
        // shows them again.
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundleExtras = intent.getExtras();
            String strVideoPath = bundleExtras.getString("yulanvideo");
            if (strVideoPath != null && !strVideoPath.equals(""))
                videoView.setVideoPath(strVideoPath);
        }

        // Reverses the cover tap by hiding the video and showing the cover and controls, so
        // another tap on the cover replays the same sequence.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!AppDeviceUtils.isActivityAlive(YuelanActivity.this))
                    return;

                mediaController.show();

                videoView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.VISIBLE);
            }
        });

        // Posting defers the resize until the view is attached; the height becomes a quarter of
        // the stored screen height, e.g. 1920 px gives 480 px.
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                float density = YuelanActivity.this.getResources().getDisplayMetrics().density;
                // 屏幕高度
                int mScreenHeight = MyApplication.getInstance().screenHeight;

                int height = mScreenHeight / 4;
                ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
                params.height = height;
                videoContainer.setLayoutParams(params);
            }});

        // The video view gets the same quarter height as the controls area, so swapping their
        // visibility keeps the region the same size.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float density = YuelanActivity.this.getResources().getDisplayMetrics().density;
                // 屏幕高度
                int mScreenHeight = MyApplication.getInstance().screenHeight;

                int height = mScreenHeight / 4;
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = height;
                videoView.setLayoutParams(params);
            }});
    }

    /**
     * Pads the toolbar for the status bar through ImmersionBar; binding must already be set, so
     * onSetupViews has to have run first.
     */
    @Override
    public void initStatusBar() {
        super.initStatusBar();

        ImmersionBar.setTitleBar(YuelanActivity.this, binding.toolbar.rootToolbar);
    }
}
