/*
 * Shows the first word from a JSON list passed in the "datas" extra: its optional video clip at
 * the top and its example sentences in a list, each of which can play its own audio. Both the
 * video and the audio prefer a cached file named cacheDir + userId + "_" + file name and otherwise
 * fall back to a proxy URL. onCreate relies on the view fields that onSetupViews assigns from the
 * binding already being set when its own body runs. The exercise button posts a request whose
 * reply arrives in exercisesHandler, which fills the first word's exercises and opens the next
 * screen.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import com.nordetor.dmyyzrpd.word.Word;

import adapter.BaseListAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;
import app.binding.VideoDetailBinding;
import json.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DoReadMainActivity extends BaseActivity{

	public VideoDetailBinding binding;

	public Button exerciseButton;

	public LinearLayout videoLayout;
	public ListViewForScrollView listView;
	public LinearLayout backLayout;
	public TextView titleView;
	public VideoView videoView;

    public MediaController mediaController;

	public ScrollView scrollView;

	/**
	 * Binds Word.ExamplesBean rows to example_item_layout, reading them from the items list held
	 * by BaseListAdapter.
	 */
	public class ExampleAdapter extends BaseListAdapter{
		public ExampleAdapter(Context context,List<Word.ExamplesBean> datas) {
			super(context,datas);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Recycled rows reuse the ViewHolder kept in the view's tag, so findViewById runs only
			// once for each row view.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.example_item_layout, parent,false);
				TextView enText = convertView.findViewById(R.id.enTextId);//英文内容
				TextView zhText = convertView.findViewById(R.id.zhTextId);//中文内容
				TextView hintView = convertView.findViewById(R.id.hintTextId);//提示内容
				ImageView speakerIcon = convertView.findViewById(R.id.speakerIconId);
				final LinearLayout playButton = convertView.findViewById(R.id.playButtonId);
				viewHolder = new ViewHolder(enText,zhText, hintView,speakerIcon,playButton);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final Word.ExamplesBean example = (Word.ExamplesBean) items.get(position);
			// With a Chinese line, both lines are rendered as HTML. Without one, the English text
			// is set as plain text and only the English line and speaker icon stay visible.
			if(example.getZh() != null && example.getZh().length() > 0) {
				//有中文
				viewHolder.zhText.setVisibility(View.VISIBLE);
				viewHolder.hintView.setVisibility(View.VISIBLE);
				viewHolder.speakerIcon.setVisibility(View.VISIBLE);

				viewHolder.enText.setText(Html.fromHtml(example.getEn()));
				viewHolder.enText.setTextColor(Color.RED);
				viewHolder.zhText.setText(Html.fromHtml(example.getZh()));
				viewHolder.hintView.setVisibility(View.GONE);
			}else{

				viewHolder.enText.setText(example.getEn());
				viewHolder.enText.setTextColor(Color.RED);
				viewHolder.zhText.setVisibility(View.GONE);
				viewHolder.hintView.setVisibility(View.GONE);
				viewHolder.speakerIcon.setVisibility(View.VISIBLE);
			}

			// The listener is set again on every bind so that a recycled row plays the example now
			// at its position. For userId 42 and audio "a.mp3", the cached path is cacheDir +
			// "42_a.mp3".
			viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = MyApplication.cacheDir + userInfo.userId + "_"+ example.getAudio();
					File file = new File(url);
					if (!file.exists()) {
						url = MyApplication.getProxy().getProxyUrl(example.audiourl+"&filename="+example.getAudio());
					}
					playAudio(url,viewHolder.speakerIcon);
				}
			});
			return convertView;
		}
	}
	public static class ViewHolder{
		public TextView enText;
		public TextView zhText;
		public TextView hintView;
		public ImageView speakerIcon;
		public LinearLayout playButton;
		public ViewHolder(TextView enText, TextView zhText, TextView hintView, ImageView speakerIcon, LinearLayout playButton) {
			this.enText = enText;
			this.zhText = zhText;
			this.hintView = hintView;
			this.speakerIcon = speakerIcon;
            this.playButton = playButton;
		}
	}
    /**
     * Starts playback as soon as the async prepare completes and switches the tapped row's icon to
     * pause.
     */
    class MyOnPreparedListener implements MediaPlayer.OnPreparedListener {
        private ImageView icon;

        public MyOnPreparedListener(ImageView icon) {
            super();
            this.icon = icon;
        }

        public void onPrepared(MediaPlayer mp) {
            mp.start();// 开始播放
            icon.setImageResource(R.drawable.pause_icon);
        }


    }

    /**
     * The completion callback can arrive after the screen has closed, so the icon is only reset
     * while the activity is still alive.
     */
    class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {
        private ImageView icon;

        public MyOnCompletionListener(ImageView icon) {
            super();
            this.icon = icon;
        }

        public void onCompletion(MediaPlayer mp) {
            if (!AppDeviceUtils.isActivityAlive(DoReadMainActivity.this)) {
                return;
            }
            icon.setImageResource(R.drawable.play_icon);
        }

    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls the
     * OnCompletionListener, which puts the icon back to play.
     */
    class MyOnErrorListener implements MediaPlayer.OnErrorListener {
        private ImageView icon;

        public MyOnErrorListener(ImageView icon) {
            super();
            this.icon = icon;
        }

        public boolean onError(MediaPlayer mp, int what,int extra) {
            return false;
        }
    }

	/**
	 * A single player is shared by all example rows. It is created on first use and released in
	 * onDestroy.
	 */
	public MediaPlayer clipPlayer;
	/**
	 * The first call creates the player. Later calls reset it first, because setDataSource is only
	 * valid in the idle state, and this also stops any clip still playing. Each call replaces the
	 * listeners, so the icon they update belongs to the row tapped last.
	 */
	private void playAudio(final String audiostr,final ImageView icon) {
		if (clipPlayer == null) {
			clipPlayer = new MediaPlayer();
			try {
				clipPlayer.setDataSource(audiostr);//设置要播放的文件
				clipPlayer.prepareAsync();
				clipPlayer.setOnPreparedListener(new MyOnPreparedListener(icon));
				clipPlayer.setOnCompletionListener(new MyOnCompletionListener(icon));
				clipPlayer.setOnErrorListener(new MyOnErrorListener(icon));

			} catch (IOException e) {
				// If setDataSource fails, nothing is prepared and the icon keeps its current
				// image.
				e.printStackTrace();
			}
		}else {
			try {
				clipPlayer.reset();
				clipPlayer.setDataSource(audiostr);//设置要播放的文件
				clipPlayer.prepareAsync();
				clipPlayer.setOnPreparedListener(new MyOnPreparedListener(icon));
				clipPlayer.setOnCompletionListener(new MyOnCompletionListener(icon));
				clipPlayer.setOnErrorListener(new MyOnErrorListener(icon));

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Parsed from the "datas" extra. Only index 0 is shown, and that entry later receives the
     * fetched exercises before the whole list is passed on.
     */
    public List<Word> words;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!isAlive()){
			return;
		}
		backLayout.setVisibility(View.VISIBLE);
		titleView.setText("跟我读");
        words = JsonUtil.fromJson(this.getIntent().getStringExtra("datas"),Word.class);
        if (words!=null && words.size()>0){
            // The video area is built only when the first word names a video file; otherwise the
            // whole video layout is hidden.
            if (words.get(0).getVideo_brush() !=null && words.get(0).getVideo_brush().length()>0) {
                //服务器读取视频地址，判断本地有没缓存，
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
                videoView.setMediaController(mediaController);

                // Uses the same cache-or-proxy rule as the example audio, with the word's
                // videobrushurl as the remote source.
                String url = MyApplication.cacheDir + userInfo.userId + "_" + words.get(0).getVideo_brush();
                File file = new File(url);
                if (!file.exists()) {
                    url = MyApplication.getProxy().getProxyUrl(words.get(0).videobrushurl+"&filename="+words.get(0).getVideo_brush());
                }


                videoView.setVideoPath(url);// 设置视频文件的路径
                //准备好的监听
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback is started, focused and paused at once, then the controller is
                        // shown and the scroll view is returned to its top.
                        videoView.start();
                        // 让视频获取焦点
                        videoView.requestFocus();
                        videoView.pause();
                        mediaController.show();
                        scrollView.scrollTo(0, 0);
                    }
                });
                //播放完成的监听
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppDeviceUtils.isActivityAlive(DoReadMainActivity.this)) {
                            return;
                        }
                        mediaController.show();

                    }
                });
            }else {
                videoLayout.setVisibility(View.GONE);
            }
            // The examples go to a ListViewForScrollView because the list sits inside the
            // ScrollView.
            List<Word.ExamplesBean> examples = words.get(0).getExamples();
            BaseListAdapter adapter = new ExampleAdapter(this,examples);
            listView.setAdapter(adapter);
        }else {
            // Covers both a null result from JSON parsing and an empty list; the activity
            // finishes, but the post below is still queued.
            ToastUtils.showShortToast("数据初始化失败");
            finish();
        }
        // Posting defers this until the view is attached, so its layout params are available. The
        // height is a quarter of the screen height; for example, 1920 gives 480 pixels.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int height = MyApplication.getScreenInfo().height/4;
                ViewGroup.LayoutParams lp = videoView.getLayoutParams();
                lp.height = height;
                videoView.setLayoutParams(lp);


            }
        });
    }

	@Override
	public void onPrepareData() {
		super.onPrepareData();
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The button reads words.get(0), so it assumes onCreate found at least one word.
		exerciseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Requests exercises for the first word; the reply is handled in exercisesHandler.
                AsyncHttpPost.getInstance(exercisesHandler).WordExercises(words.get(0).getRealword_id());
			}
		});
		
	}

	@Override
	public void onSetupViews() {
		super.onSetupViews();
		// Inflates the layout and maps its views onto the public fields that onCreate,
		// onPrepareData and initStatusBar use.
		binding = VideoDetailBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());
		scrollView = binding.scrollView;

		exerciseButton = binding.playButton;
		listView = binding.commentList;
		videoLayout = binding.infoLayout;
		backLayout = binding.headerBinding.leftLayout;
		videoView = binding.videoView;
		titleView = binding.headerBinding.subtitleView;

	}


	@Override
	public void initStatusBar() {
		super.initStatusBar();
		// Hands the bound toolbar to ImmersionBar so the title bar is laid out below the status
		// bar; binding must already be inflated by onSetupViews.
		ImmersionBar.setTitleBar(this, binding.headerBinding.rootToolbar);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared example player is released with the screen, so no clip plays on after it.
		if (clipPlayer != null) {
			clipPlayer.release();
			clipPlayer = null;
		}
	}

    /**
     * Runs on the main looper so the toasts and startActivity calls happen on the UI thread. Only
     * message code 170 is acted on, and a null message maps to -1, which is ignored.
     */
    public Handler exercisesHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message){
            super.handleMessage(message);
            switch (message!=null?message.what:-1) {
                case 170:
                    JSONArray jsonArray = (JSONArray) message.obj;
                    if (jsonArray!=null){
                        List<Word.ExercisesBean> exercisesList = new ArrayList<Word.ExercisesBean>();
                        for (int i=0;i<jsonArray.length();i++){
                            Word.ExercisesBean exercisesBean = new Word.ExercisesBean();

                            // Each row is a positional array: 0 id, 1 content type, 3 question, 4
                            // items, 6 answer, 7 media, 8 media URL, 9 notes. Indexes 2 and 5 are
                            // not read, and absent values become 0 or "".
                            JSONArray row = jsonArray.optJSONArray(i);

                            int setid = row.optInt(0, 0);
                            int contentconf = row.optInt(1, 0);
                            String question = row.optString(3, "");
                            String items = row.optString(4,"");
                            String answer = row.optString(6,"");
                            String media = row.optString(7,"");
                            String mediaurl = row.optString(8,"");
                            String notes = row.optString(9,"");//解析

                            // Content type 8 becomes type 1 and 17 becomes type 3, and any other
                            // value passes through unchanged. For example, a row starting [12, 8,
                            // …] yields id "12" and type "1".
                            switch (contentconf){
                                case 8:
                                    contentconf = 1;
                                    break;
                                case 17:
                                    contentconf = 3;
                            }
                            exercisesBean.setId(String.valueOf(setid));
                            exercisesBean.setType(String.valueOf(contentconf));
                            exercisesBean.setQuestion(question);
                            exercisesBean.setItems(items);
                            exercisesBean.setAnswer(answer);
                            exercisesBean.setMedia(media);
                            exercisesBean.mediaurl = mediaurl;
                            exercisesBean.notes = notes;
                            exercisesList.add(exercisesBean);
                        }
                        // The exercises are stored on the first word so that the serialized list
                        // sent to the next screen carries them.
                        words.get(0).setExercises(exercisesList);
                        // A non-empty result opens DoFollowMainActivity with the whole word list.
                        // An empty result shows a toast and opens PhoneticMainActivity instead; in
                        // neither case does this screen finish.
                        if (exercisesList.size()>0){
                            //跳转
                            Intent intent = new Intent(DoReadMainActivity.this,DoFollowMainActivity.class);
                            intent.putExtra("datas",JsonUtil.toJson(DoReadMainActivity.this.words));
                            startActivity(intent);
                        }else {
                            ToastUtils.showShortToast("数据整理中..");
                            Intent intent = new Intent(DoReadMainActivity.this,PhoneticMainActivity.class);
                            startActivity(intent);
                        }

                    }
                    break;
            }
        }
    };

}
