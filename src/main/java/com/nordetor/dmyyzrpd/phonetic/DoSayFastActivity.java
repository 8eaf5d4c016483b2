/*
 * Shows a list of spoken exercises taken from the first word in the JSON passed as the "datas"
 * extra, keeping only type "3" entries, and plays a row's clip when the row is tapped.
 * onSetupViews inflates the layout and fills the view fields, onPrepareData wires the back and
 * home buttons, and onCreate fills the list or closes the screen when the data is missing. Taps go
 * from the adapter's row listener to playAudio, which keeps one MediaPlayer for the whole screen
 * and switches the speaker icon of the row that is playing; onDestroy releases that player.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import com.nordetor.dmyyzrpd.word.Word;

import app.binding.ListScrollBinding;
import app.binding.ActionBarBinding;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import json.JsonUtil;

public class DoSayFastActivity extends BaseActivity {

	public TextView titleView;
	public Button homeButton;
	public LinearLayout backLayout;
	public ListViewForScrollView exerciseList;
	/**
	 * One player shared by all rows: created on the first tap, reset and reused on later taps, and
	 * released in onDestroy.
	 */
	public MediaPlayer clipPlayer;
	/** The speaker icon of the row whose clip was started last. */
	private ImageView playingView;
	public ListScrollBinding binding;
	/**
	 * Plays path and marks img as playing once preparation finishes; the first call builds the
	 * player and later calls reuse it. An IOException from setDataSource is only printed, so img
	 * is not switched to the playing icon.
	 */
	private void playAudio(String path, final ImageView img) {
		if (clipPlayer == null) {
			clipPlayer = new MediaPlayer();
			playingView = img;
			try {
				clipPlayer.setDataSource(path);
				// Preparation runs in the background; start() and the icon change happen later in
				// onPrepared, delivered on the thread that created the player, here the UI thread.
				clipPlayer.prepareAsync();
				clipPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								img.setImageResource(R.drawable.speaker_playing);
							}
						});
				clipPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer arg0) {
								// The completion callback can arrive after the screen is gone, and
								// the icon is then left alone.
								if (!AppDeviceUtils.isActivityAlive(DoSayFastActivity.this))
									return;
								img.setImageResource(R.drawable.speaker_normal);
							}
						});
				clipPlayer
						.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what,
												   int extra) {
								// Returning false makes MediaPlayer call the completion listener
								// next, which puts the normal icon back on this row.
								return false;
							}
						});
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// A reused player must go back to the idle state before setDataSource, or that
				// call throws IllegalStateException. reset() fires no completion, so the row
				// that was playing gets its normal icon back here.
				playingView.setImageResource(R.drawable.speaker_normal);
				playingView = img;
				clipPlayer.reset();
				clipPlayer.setDataSource(path);
				clipPlayer.prepareAsync();
				clipPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
								img.setImageResource(R.drawable.speaker_playing);
							}
						});
				clipPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer arg0) {
								if (!AppDeviceUtils.isActivityAlive(DoSayFastActivity.this))
									return;
								img.setImageResource(R.drawable.speaker_normal);
							}
						});

				clipPlayer
						.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what,
												   int extra) {
								return false;
							}
						});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPrepareData() {
		super.onPrepareData();

		backLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// This screen is not finished here, so pressing back from the main screen returns
				// to it.
				Intent i = new Intent(DoSayFastActivity.this, PhoneticMainActivity.class);
				startActivity(i);
			}
		});
		
	}

	@Override
	public void onSetupViews() {
		super.onSetupViews();
		 // binding is kept in a field because initStatusBar reads its header toolbar.
		 binding = ListScrollBinding.inflate(getLayoutInflater());
		 setContentView(binding.getRoot());
		ActionBarBinding toolbarBinding = binding.headerBinding;
		backLayout = toolbarBinding.leftLayout;
		homeButton = binding.actionButton;
		titleView = toolbarBinding.subtitleView;
		exerciseList = binding.listView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops before the view fields below are used when isAlive() reports false.
		if(!isAlive())return;
		backLayout.setVisibility(View.VISIBLE);
		titleView.setText("看谁说的快");
		
		String json = getIntent().getStringExtra("datas");
        // The extra is read as a JSON array of Word; a null or empty result closes the screen
        // after a toast.
        List<Word> words = JsonUtil.fromJson(json, Word.class);
        if(words != null && words.size() > 0){
        	// keep only the exercises of type "3"
        	List<Word.ExercisesBean> exercises = new ArrayList<Word.ExercisesBean>();
        	// Only the first word's exercises are read; when it has none, the list gets an empty
        	// adapter instead of the screen closing.
        	if(words.get(0).getExercises() != null && words.get(0).getExercises().size() >0){
	        	for(int i=0; i < words.get(0).getExercises().size(); i++){
	        		if(words.get(0).getExercises().get(i).getType().equals("3")){
	        			exercises.add(words.get(0).getExercises().get(i));
	        		}
	        	}
        	}
        	ExerciseAdapter adapter = new ExerciseAdapter(DoSayFastActivity.this, exercises);
        	exerciseList.setAdapter(adapter);
        }else{
        	ToastUtils.showShortToast("数据初始化失败");
        	this.finish();
        }
		
		homeButton.setText("回到主页");
	}
	
	public class ExerciseAdapter extends BaseListAdapter {

		public ExerciseAdapter(Context context, List list) {
			super(context, list);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override  
		public View getView(final int position, View view, ViewGroup parent) {
			ExerciseViewHolder holder;
			// Only a new row is inflated and given a holder; a recycled view reuses the holder
			// stored in its tag.
			if (view == null) {
				view = inflater.inflate(R.layout.item_exercise, parent, false);
				TextView tv_question = view
						.findViewById(R.id.tv_question);
				ImageView iv_speaker = view
						.findViewById(R.id.iv_speaker);
				LinearLayout ll_item = view
						.findViewById(R.id.ll_item);
				holder = new ExerciseViewHolder(tv_question, iv_speaker, ll_item);

				view.setTag(holder);
			} else {
				holder = (ExerciseViewHolder) view.getTag();
			}

			final ExerciseViewHolder finalHolder = holder;
			final Word.ExercisesBean exercise = (Word.ExercisesBean) items.get(position);
			finalHolder.questionView.setText(exercise.getQuestion());
			// The listener is set on every bind, so a recycled row plays the exercise it now
			// shows, not the one it showed before.
			finalHolder.itemLayout.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View arg0) {
					// play the cached file if present, otherwise stream it through the proxy
					String audioUrl = MyApplication.videoCacheDir+userInfo.userId+"_"+exercise.getMedia();
			    	if (!new File(audioUrl).exists()) {
			    		audioUrl = MyApplication.getProxy()
								.getProxyUrl(exercise.mediaurl+"&filename="+exercise.getMedia());
			    	}
					// finalHolder.mediaView is this row's speaker icon, which playAudio switches
					// while the clip plays.
					DoSayFastActivity.this.playAudio(audioUrl, finalHolder.mediaView);
				}
				
			});
			
			return view;
		}

	}
	
	/**
	 * Holds one row's question text, speaker icon and tappable layout, stored as the row view's
	 * tag.
	 */
	public static class ExerciseViewHolder{
		public TextView questionView;
		public ImageView mediaView;
		public LinearLayout itemLayout;
		
		public ExerciseViewHolder(TextView questionView, ImageView mediaView, LinearLayout itemLayout){
			this.questionView = questionView;
			this.mediaView = mediaView;
			this.itemLayout = itemLayout;
		}
	}
	
	@Override
	public void initStatusBar(){
		super.initStatusBar();
		// binding is assigned only in onSetupViews, so this needs that call to have run first.
		ImmersionBar.setTitleBar(this,binding.headerBinding.rootToolbar);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared player is released with the screen, so no clip plays on after it.
		if (clipPlayer != null) {
			clipPlayer.release();
			// Cleared so the field never points at a released player.
			clipPlayer = null;
		}
	}
}
