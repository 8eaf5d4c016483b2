/*
 * Lists the exercises of type "1" from the first word in the JSON extra "datas" and lets the user
 * play each reference clip, record an attempt, hear it back and get it scored. A record tap stores
 * the row in currentIndex and starts one AudioRecorder; when recording finishes, the PCM output is
 * converted to WAV and played. The WAV is then posted for scoring with scoreHandler as the
 * receiver, and its path is saved on the row. The reply writes a score to the row captured in
 * scoreIndex and refreshes the list, which redraws that row's stars. One MediaPlayer is shared by
 * all playback and is reset for each new clip.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AudioRecorder;
import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import com.nordetor.dmyyzrpd.word.Word;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import json.JsonUtil;

import com.nordetor.dmyyzrpd.R;

import app.binding.ListFooterBinding;

import adapter.BaseListAdapter;

public class DoFollowMainActivity extends BaseActivity {

	/**
	 * At most one recorder exists; it is released before a new one is created and again once each
	 * recording finishes.
	 */
	private AudioRecorder recorder;

	private TextView titleView;
	private LinearLayout backLayout;

	private Button startButton;

	/** 练习记录 */
	private List<Word.ExercisesBean> practiceList;

	/**
	 * Created on first playback and reused afterwards, so starting a new clip replaces whatever
	 * was playing.
	 */
	private MediaPlayer clipPlayer;

	/** 当前待作答索引 */
	private int currentIndex;

	/** The row whose recording is out for scoring. */
	private int scoreIndex;

	private ListViewForScrollView listView;

	private ExerciseAdapter adapter;

	private List<Word> wordList;

	/**
	 * Set to the WAV path when a recording finishes, then copied onto the current exercise by
	 * submitScore.
	 */
	private String audioPath;
	private ListFooterBinding binding;
	@Override
	public void onSetupViews() {
		super.onSetupViews();
		// onCreate reads these views right after super.onCreate returns, so they must be bound
		// before then.
		binding = ListFooterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		backLayout = binding.header.leftLayout;
		startButton = binding.button;
		titleView = binding.header.subtitleView;
		listView = binding.list;
	}

	@Override
	public void onPrepareData() {
		super.onPrepareData();
		this.backLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.startButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DoFollowMainActivity.this,
						DoExerciseActivity.class);
				// The word list is serialized again under the same "datas" key this screen reads
				// in onCreate.
				intent.putExtra("datas", JsonUtil.toJson(wordList));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onSetupListeners() {
		super.onSetupListeners();
	}

	/**
	 * 提交录音进行评分
	 *
	 * @param audioFile
	 *            录音文件
	 * @param text
	 *            评分对照文本
	 */
	public void submitScore(File audioFile, String text) {
		// The dialog stays up until scoreHandler dismisses it, which happens whatever reply
		// arrives.
		dialog = showLoadingDialog("评分中...", true, null);
		AsyncHttpPost.getInstance(scoreHandler).audioscore(audioFile, text, "pcm");
		// A row draws its score only when it has both an audio path and a score, so the path is
		// stored here and the score comes later from the handler.
		practiceList.get(currentIndex).setAudio_path(audioPath);
		// The row is captured now because currentIndex moves as soon as another row starts
		// recording. A late reply therefore still lands on the row that was submitted.
		scoreIndex = currentIndex;
	}

	private Handler scoreHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			dialog.dismiss();
			if (message != null) {
				if (message.what == 129) {
					// The first array element is read as text and floored. For example, "19.7"
					// becomes 19 and is stored as 21, while "85.3" becomes 85. A missing element
					// falls back to "-1", which is also raised to 21.
					String scoreText = ((JSONArray) message.obj).optString(0, "-1");
					int score = (int) Math.floor(Float.parseFloat(scoreText));
					practiceList.get(scoreIndex).setScore(score < 20 ? 21 : score);
				} else {
					// Any reply other than 129 still gives the scored exercise a fixed score of
					// 61, so the row shows a result.
					practiceList.get(scoreIndex).setScore(61);
				}
				// Re-runs getView for visible rows, so the new score turns into stars.
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops setup if the base class reports the activity is no longer alive.
		if (! isAlive()) {
			return;
		}

		backLayout.setVisibility(View.VISIBLE);
		titleView.setText("练一练");

		String json = getIntent().getStringExtra("datas");
		wordList = JsonUtil.fromJson(json, Word.class);
		if (wordList != null && wordList.size() > 0) {
			practiceList = new ArrayList<>();
			// Only the first word's exercises are used, and only those whose type is "1". If that
			// word has no exercises, the list is empty but the screen still opens.
			if (wordList.get(0).getExercises() != null && wordList.get(0).getExercises().size() > 0) {
				for (int i = 0; i < wordList.get(0).getExercises().size(); i++) {
					if (wordList.get(0).getExercises().get(i).getType().equals("1")) {
						practiceList.add(wordList.get(0).getExercises().get(i));
					}
				}

			}
			adapter = new ExerciseAdapter(this, practiceList);
			listView.setAdapter(adapter);
			// -1 marks that no row has started recording, and onRecordFinished skips scoring while
			// it holds.
			currentIndex = -1;
		} else {
			// A missing or empty word list cannot fill the screen, so it closes right after the
			// toast.
			ToastUtils.showShortToast("数据初始化失败");
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (! isAlive()) {
			return;
		}

		// Frees the microphone and player, which can still be held if the screen closes
		// mid-recording or mid-playback.
		releaseRecorder();
		if (clipPlayer != null) {
			clipPlayer.release();
			clipPlayer = null;
		}
	}


	@Override
	public void initStatusBar() {
		super.initStatusBar();
		// Needs binding, so it depends on onSetupViews having already run.
		ImmersionBar.setTitleBar(this, binding.header.rootToolbar);
	}

	public class ExerciseAdapter extends BaseListAdapter<Word.ExercisesBean> {

		public ExerciseAdapter(Context context, List<Word.ExercisesBean> list) {
			super(context, list);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, so they are not stable across changes to the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			final ViewHolder viewHolder;

			if (itemView == null) {
				itemView = inflater.inflate(R.layout.item_follow_exercise, parent, false);

				TextView questionView = itemView.findViewById(R.id.tv_question);
				TextView scoreView = itemView.findViewById(R.id.tv_score);
				ImageView starOne = itemView.findViewById(R.id.iv_star1);
				ImageView starTwo = itemView.findViewById(R.id.iv_star2);
				ImageView starThree = itemView.findViewById(R.id.iv_star3);
				ImageView starFour = itemView.findViewById(R.id.iv_star4);
				ImageView starFive = itemView.findViewById(R.id.iv_star5);
				ImageView recordIcon = itemView.findViewById(R.id.iv_record_icon);
				LinearLayout layout = itemView.findViewById(R.id.ll_item);
				LinearLayout audioLayout = itemView.findViewById(R.id.ll_audio);
				LinearLayout scoreLayout = itemView.findViewById(R.id.ll_score);
				ImageView playButton = itemView.findViewById(R.id.iv_play);
				ImageView recordButton = itemView.findViewById(R.id.iv_record);

				viewHolder = new ViewHolder(questionView, scoreView, starOne, starTwo, starThree, starFour, starFive,
						recordIcon, layout, audioLayout, scoreLayout, playButton, recordButton);
				itemView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) itemView.getTag();
			}
			final Word.ExercisesBean exercise = items.get(position);
			viewHolder.getQuestionView().setText(Html.fromHtml(exercise.getQuestion()));

			// Rows with both a recording and a score show three of the five star views, in a set
			// chosen by score band. A score of 85 shows stars 3, 4 and 5. A score of 61 shows
			// stars 1, 3 and 4. A score of 21 shows stars 1, 2 and 3. All five are cleared first
			// because recycled rows keep earlier visibility.
			if (exercise.getAudio_path() != null && exercise.getScore() != null) {
				viewHolder.getStarOne().setVisibility(View.GONE);
				viewHolder.getStarTwo().setVisibility(View.GONE);
				viewHolder.getStarThree().setVisibility(View.GONE);
				viewHolder.getStarFour().setVisibility(View.GONE);
				viewHolder.getStarFive().setVisibility(View.GONE);

				if (exercise.getScore() >= 80) {
					viewHolder.getStarThree().setVisibility(View.VISIBLE);
					viewHolder.getStarFour().setVisibility(View.VISIBLE);
					viewHolder.getStarFive().setVisibility(View.VISIBLE);
				} else if (exercise.getScore() >= 60) {
					viewHolder.getStarThree().setVisibility(View.VISIBLE);
					viewHolder.getStarFour().setVisibility(View.VISIBLE);
					viewHolder.getStarOne().setVisibility(View.VISIBLE);
				} else {
					viewHolder.getStarThree().setVisibility(View.VISIBLE);
					viewHolder.getStarOne().setVisibility(View.VISIBLE);
					viewHolder.getStarTwo().setVisibility(View.VISIBLE);
				}

				viewHolder.getScoreLayout().setVisibility(View.VISIBLE);
				viewHolder.getRecordIcon().setVisibility(View.VISIBLE);

				viewHolder.getAudioLayout().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Replays the user's own recording for this row, switching the record icon
						// while it plays.
						startPlayback(exercise.getAudio_path(), viewHolder.getRecordIcon());
					}
				});
			} else {
				// INVISIBLE keeps the star slots' space in unscored rows, while the score area and
				// record icon are removed from layout with GONE.
				viewHolder.getStarOne().setVisibility(View.INVISIBLE);
				viewHolder.getStarTwo().setVisibility(View.INVISIBLE);
				viewHolder.getStarThree().setVisibility(View.INVISIBLE);
				viewHolder.getStarFour().setVisibility(View.INVISIBLE);
				viewHolder.getStarFive().setVisibility(View.INVISIBLE);
				viewHolder.getScoreLayout().setVisibility(View.GONE);
				viewHolder.getRecordIcon().setVisibility(View.GONE);
			}

			viewHolder.getPlayButton().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Plays the cached reference clip for this user when the file exists.
					// Otherwise it streams through the app proxy, using mediaurl with the media
					// name appended as a filename parameter.
					String path = MyApplication.audioCacheDir + userInfo.userId + "_" + exercise.getMedia();
					if (!new File(path).exists()) {
						path = MyApplication.getProxy().getProxyUrl(exercise.mediaurl + "&filename=" + exercise.getMedia());
					}
					startPlayback(path, viewHolder.getPlayButton());
				}
			});
			viewHolder.getRecordButton().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
					// The callback acts only on request code 1 and only when the first result is a
					// grant.
					requestPermissions(1, new PermissionCallback() {
						@Override
						public void onResult(int requestCode, int[] grantResults) {
							if (requestCode == 1) {
								if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
									// The button toggles: while the recorder reports STATUS_START
									// a tap stops it, and otherwise a tap starts a new recording
									// for this row.
									if (recorder != null && recorder.getStatus() == AudioRecorder.Status.STATUS_START) {
										recorder.stop();
										viewHolder.getRecordButton().setImageResource(R.drawable.ic_record);
										viewHolder.getScoreView().setVisibility(View.GONE);
									} else {
										// Any earlier recorder is dropped before this row becomes
										// current and a fresh one is made.
										currentIndex = position;
										releaseRecorder();
										recorder = AudioRecorder.create();
										// The current time in milliseconds names the file, so each
										// recording gets a new base name under the app's files
										// directory.
										String audioFileName = String.valueOf(new java.util.Date().getTime());
										String recordDirPath = MyApplication.getInstance().getFilesDir().getAbsolutePath()+"/yinbiao/";
										File recordDir = new File(recordDirPath);
										if (!recordDir.exists()) {
											recordDir.mkdirs();
										}
										String filePath = recordDir.getAbsolutePath() + "/" + audioFileName;
										recorder.prepare(DoFollowMainActivity.this, filePath, new AudioRecorder.RecordCallback() {
											@Override
											public void onRecordFinished() {
												// The callback may arrive after the screen is gone,
												// in which case nothing is converted or scored.
												if (!AppDeviceUtils.isActivityAlive(DoFollowMainActivity.this)) {
													return;
												}
												// The recorder's PCM output is expected at the base
												// path plus "_out.pcm", and the WAV goes beside it.
												// For base name T, T_out.pcm becomes T.wav.
												String pcmFilePath = filePath + "_out.pcm";
												String wavFilePath = filePath + ".wav";
												audioPath = wavFilePath; // 保存音频路径
												AppDeviceUtils.convertPcmToWav(pcmFilePath, wavFilePath, true);
												// Playback, the loading dialog and list changes
												// touch views, so they are moved onto the UI thread
												// after conversion.
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														File audioFile = new File(wavFilePath);
														// Scoring happens only when conversion produced the
														// WAV file, and the reference text is the row's
														// question.
														if (audioFile.exists()) {
															// 自动播放录音
															startPlayback(audioPath, viewHolder.getRecordIcon());
															if (currentIndex != -1) {
																submitScore(audioFile, practiceList.get(currentIndex).getQuestion());
															}
														}
														// Releases the recorder once a recording ends, so
														// the next tap finds no recorder and starts a new
														// one.
														releaseRecorder();
													}
												});
											}
										});
										recorder.start(null); // 开始录音
										viewHolder.getRecordButton().setImageResource(R.drawable.ic_audio_active);
										viewHolder.getScoreView().setVisibility(View.VISIBLE);
									}
								} else {
									Toast.makeText(DoFollowMainActivity.this, "没有录音权限，无法录音。", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}, permissions);

				}
			});

			return itemView;
		}

	}

	/**
	 * Caches one row's child views so a recycled row skips the lookups. The row layout passed in
	 * is not kept.
	 */
	public static class ViewHolder {
		private final TextView questionView;
		private final TextView scoreView;
		private final ImageView starOne;
		private final ImageView starTwo;
		private final ImageView starThree;
		private final ImageView starFour;
		private final ImageView starFive;
		private final ImageView recordIcon;
		private final LinearLayout scoreLayout;
		private final LinearLayout audioLayout;
		private final ImageView playButton;
		private final ImageView recordButton;

		public ViewHolder(TextView questionView, TextView scoreView, ImageView starOne, ImageView starTwo,
						  ImageView starThree, ImageView starFour, ImageView starFive, ImageView recordIcon,
						  LinearLayout layout, LinearLayout audioLayout, LinearLayout scoreLayout,
						  ImageView playButton, ImageView recordButton) {

			this.questionView = questionView;
			this.scoreView = scoreView;
			this.starOne = starOne;
			this.starTwo = starTwo;
			this.starThree = starThree;
			this.starFour = starFour;
			this.starFive = starFive;
			this.recordIcon = recordIcon;

			this.scoreLayout = scoreLayout;
			this.audioLayout = audioLayout;
			this.playButton = playButton;
			this.recordButton = recordButton;
		}

		public ImageView getRecordIcon() {
			return recordIcon;
		}

		public TextView getQuestionView() {
			return questionView;
		}

		public ImageView getStarOne() {
			return starOne;
		}

		public ImageView getStarTwo() {
			return starTwo;
		}

		public TextView getScoreView() {
			return scoreView;
		}

		public ImageView getStarThree() {
			return starThree;
		}

		public ImageView getPlayButton() {
			return playButton;
		}

		public ImageView getRecordButton() {
			return recordButton;
		}

		public ImageView getStarFour() {
			return starFour;
		}

		public LinearLayout getAudioLayout() {
			return audioLayout;
		}

		public ImageView getStarFive() {
			return starFive;
		}

		public LinearLayout getScoreLayout() {
			return scoreLayout;
		}
	}

	/**
	 * 播放指定路径的音频，并更新播放图标
	 */
	private void startPlayback(String path, final ImageView icon) {
		// The first call builds the player. Later calls reset it so a new data source can be set
		// on the same instance.
		if (clipPlayer == null) {
			clipPlayer = new MediaPlayer();
			try {
				clipPlayer.setDataSource(path);
				// Preparation is asynchronous. The listeners attached next start playback and
				// switch the icon to active once the clip is ready.
				clipPlayer.prepareAsync();
				clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						icon.setImageResource(R.drawable.ic_audio_active);
					}
				});
				clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Completion can fire after the screen is closed, so the icon is left
						// alone then.
						if (! AppDeviceUtils.isActivityAlive(DoFollowMainActivity.this)) {
							return;
						}

						icon.setImageResource(R.drawable.ic_audio_idle);
					}

				});
				clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						// Returning false makes MediaPlayer call the completion listener next, so
						// the icon goes back to idle after an error.
						return false;
					}
				});
			} catch (IOException e) {
				// If the source cannot be set, only the stack trace is printed, and the icon and
				// any earlier state stay as they were.
				e.printStackTrace();
			}
		} else {
			try {
				// reset returns the player to the idle state, which setDataSource needs after any
				// earlier clip.
				clipPlayer.reset();
				clipPlayer.setDataSource(path);
				clipPlayer.prepareAsync();
				clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						icon.setImageResource(R.drawable.ic_audio_active);
					}
				});
				clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (! AppDeviceUtils.isActivityAlive(DoFollowMainActivity.this)) {
							return;
						}

						icon.setImageResource(R.drawable.ic_audio_idle);
					}

				});
				clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						return false;
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Safe to call repeatedly: it does nothing when no recorder exists and clears the field after
	 * release.
	 */
	public final void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}
}
