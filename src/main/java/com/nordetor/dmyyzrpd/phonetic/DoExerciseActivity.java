/*
 * Runs a practice screen that reads a JSON list of words from the launching intent, keeps the
 * first word's type "4" exercises and shows them one at a time as tappable options. showExercise
 * builds the option rows for the shared position, and the inner adapter renders them and marks
 * them once one is tapped, through the shared currentExercise. The next button moves position
 * forward and, at the last exercise, opens either DoSayFastActivity with the same words or
 * PhoneticMainActivity. One MediaPlayer field plays each exercise's clip and is released in
 * onDestroy.
 */
package com.nordetor.dmyyzrpd.phonetic;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import com.gyf.immersionbar.ImmersionBar;

import adapter.BaseListAdapter;
import app.binding.ListPanelBinding;
import json.JsonUtil;
import model.ExerciseOption;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 练一练
 */
public class DoExerciseActivity extends BaseActivity {
    /**
     * The view fields are taken from the binding in onSetupViews and used by the listeners,
     * showExercise and onCreate, so they must be set before any of those runs.
     */
    private LinearLayout backLayout;
    private TextView questionText;
    private ImageView playButton;
    private TextView titleText;
    private Button nextButton;
    private ListViewForScrollView optionList;

    /**
     * words is the parsed intent list, of which only element 0 is read; exercises keeps that
     * word's type "4" exercises in their original order, and position indexes into it.
     */
    private List words;
    private List exercises;
    private MediaPlayer clipPlayer;
    /**
     * Both the adapter rows and the play button read currentExercise, so it must point at the
     * exercise on screen.
     */
    private Word.ExercisesBean currentExercise;
    private ExerciseAdapter adapter;
    /**
     * Set only when the last exercise is shown, and read by the next button to choose the screen
     * it opens.
     */
    private boolean haveSayFast;
    private int position = 0;
    private ListPanelBinding binding;

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        // The content view comes from the binding, so the fields below are filled from it without
        // findViewById.
        binding = ListPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        backLayout = binding.header.leftLayout;
        questionText = binding.label;
        playButton = binding.image;
        titleText = binding.header.subtitleView;
        nextButton = binding.button;
        optionList = binding.list;
    }

    @Override
    public void onSetupListeners() {
        super.onSetupListeners();
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DoExerciseActivity.this.finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before switching stops the old clip from playing over the next exercise
                // and puts the play icon back.
                if (clipPlayer != null && clipPlayer.isPlaying()) {
                    clipPlayer.pause();
                    playButton.setImageResource(R.drawable.icon_play);
                }
                // With three exercises, presses at positions 0 and 1 show the next one, and a
                // press at position 2 starts the next screen.
                if (position < exercises.size() - 1) {
                    position++;
                    showExercise(position);
                } else if (position == exercises.size() - 1) {
                    Intent intent;
                    if (haveSayFast) {
                        intent = new Intent(DoExerciseActivity.this, DoSayFastActivity.class);
                        // The words list is serialized again and forwarded under the same "datas"
                        // key it arrived with.
                        intent.putExtra("datas", JsonUtil.toJson(words));
                    } else {//回到主页
                        intent = new Intent(DoExerciseActivity.this, PhoneticMainActivity.class);
                    }
                    startActivity(intent);
                }
            }
        });
        //播放音频
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The clip is first looked for in the local cache as cachePath + bookId + "_" +
                // media name; only when that file is missing is mediaurl, with the file name added
                // as a filename parameter, passed to the proxy to get the path to play.
                String path = MyApplication.cachePath + userInfo.bookId + "_" + currentExercise.getMedia();
                if (!new File(path).exists()) {
                    path = MyApplication.getProxy().getProxyUrl(currentExercise.mediaurl + "&filename=" + currentExercise.getMedia());
                }
                playAudio(path, playButton);
            }
        });
    }

    /**
     * Each call builds fresh option rows with submitted false and swaps in a new adapter, so rows
     * never carry marks over from the previous exercise.
     */
    public void showExercise(int position) {
        this.position = position;
        currentExercise = (Word.ExercisesBean) exercises.get(position);
        List<ExerciseOption> list = new ArrayList<>();
        questionText.setText(currentExercise.getQuestion());
        // Items hold one option per CRLF-separated line.
        String[] option = currentExercise.getItems().split("\r\n");
        String[] answer;
        // Notes hold one explanation per option, separated by CRLF when present and by "&nbsp;"
        // otherwise. Options beyond the number of notes keep no answer text, which the adapter
        // shows as empty.
        if (currentExercise.notes.contains("\r\n")) {
            answer = currentExercise.notes.split("\r\n");
        } else {
            answer = currentExercise.notes.split("&nbsp;");
        }
        for (int i = 0; i < option.length; i++) {
            ExerciseOption exerciseOption = new ExerciseOption();
            exerciseOption.setOption(option[i]);
            if (i < answer.length) {
                exerciseOption.setAnswer(answer[i]);
            }
            // The answer is the zero-based index of the correct option: items "a\r\nb\r\nc" with
            // answer "1" mark only "b" as correct. A non-numeric answer throws
            // NumberFormatException.
            if (i == Integer.parseInt(currentExercise.getAnswer())) {
                exerciseOption.setCorrect(true);
            }
            exerciseOption.setSubmitted(false);
            list.add(exerciseOption);
        }
        // The play button shows only when the exercise names a media file.
        if (currentExercise.getMedia() == null || currentExercise.getMedia().length() <= 0) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        // On reaching the last exercise, all of the first word's exercises are scanned for one of
        // type "3"; when one is found the button keeps its current label, otherwise it is
        // relabelled to return home.
        if (this.position == exercises.size() - 1) {
            haveSayFast = false;
            if (((Word) words.get(0)).getExercises() != null && ((Word) words.get(0)).getExercises().size() > 0) {
                for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                    if (((Word) words.get(0)).getExercises().get(i).getType().equals("3")) {
                        haveSayFast = true;
                        break;
                    }
                }
            }
            if (!haveSayFast) {
                nextButton.setText("回到主页");
            }
        }
        adapter = new ExerciseAdapter(this, list);
        optionList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when isAlive() reports true.
        if (isAlive()) {
            backLayout.setVisibility(View.VISIBLE);
            titleText.setText("练一练");
            // The "datas" extra is parsed as a list of Word; a null or empty result shows a toast
            // and closes the screen.
            words = JsonUtil.fromJson(getIntent().getStringExtra("datas"), Word.class);
            if (words == null || words.size() <= 0) {
                ToastUtils.showShortToast("数据初始化失败");
                finish();
                return;
            }
            exercises = new ArrayList<>();
            // Only the first word's exercises are used, and only those of type "4" are shown here.
            // If none match, no exercise is shown, the play button is hidden as it has nothing to
            // play, and the next button does nothing, since position 0 is neither below nor equal
            // to size - 1, which is -1.
            if (((Word) words.get(0)).getExercises() != null && ((Word) words.get(0)).getExercises().size() > 0) {
                for (int i = 0; i < ((Word) words.get(0)).getExercises().size(); i++) {
                    if (((Word) words.get(0)).getExercises().get(i).getType().equals("4")) {
                        exercises.add(((Word) words.get(0)).getExercises().get(i));
                    }
                }
            }
            if (exercises.size() > 0) {
                showExercise(0);
            } else {
                playButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Uses binding, so it relies on onSetupViews having set it first.
        ImmersionBar.setTitleBar(this, binding.header.rootToolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clip player is released with the screen, so no clip plays or prepares after it.
        if (clipPlayer != null) {
            clipPlayer.release();
            clipPlayer = null;
        }
    }

    /**
     * Row looks depend both on each option's submitted flag and on the exercise-wide if_submited
     * flag of currentExercise.
     */
    public class ExerciseAdapter extends BaseListAdapter {
        public ExerciseAdapter(Context context, List mList) {
            super(context, mList);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {
            ViewHolder holder;
            // A ViewHolder kept in the view's tag lets recycled rows skip the findViewById
            // lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.exercise_item, viewGroup, false);
                TextView textQuestion = view.findViewById(R.id.questionId);
                TextView textAnswer = view.findViewById(R.id.answerId);
                ImageView imageStatus = view.findViewById(R.id.statusIconId);
                LinearLayout layout = view.findViewById(R.id.layoutId);
                LinearLayout layoutSubmited = view.findViewById(R.id.secondaryLayoutId);
                holder = new ViewHolder(layout, layoutSubmited, textQuestion, textAnswer, imageStatus);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final ExerciseOption option = (ExerciseOption) items.get(i);

            String question = "";
            String answer = "";
            if (!TextUtils.isEmpty(option.getOption())) {
                question = option.getOption().trim();
            }
            if (!TextUtils.isEmpty(option.getAnswer())) {
                answer = option.getAnswer().trim();
            }
            // Options and notes are rendered as HTML because they may carry entities such as
            // "&nbsp;".
            holder.questionView.setText(Html.fromHtml(question));
            holder.answerView.setText(Html.fromHtml(answer));
            // Before any tap, answers and the status area are hidden. After a tap, every row shows
            // its answer, the tapped row shows a correct or wrong icon, the correct row shows its
            // tick, and other rows keep the status area INVISIBLE so it still takes its space.
            if (currentExercise.getIf_submited()) {
                holder.answerView.setVisibility(View.VISIBLE);
                if (option.isSubmitted()) {
                    if (option.isCorrect()) {
                        holder.statusIcon.setImageResource(R.drawable.icon_correct);
                    } else {
                        holder.statusIcon.setImageResource(R.drawable.icon_wrong);
                    }
                    holder.secondaryLayout.setVisibility(View.VISIBLE);
                } else {
                    if (option.isCorrect()) {
                        holder.statusIcon.setImageResource(R.drawable.icon_correct);
                        holder.secondaryLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.secondaryLayout.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.answerView.setVisibility(View.GONE);
                holder.secondaryLayout.setVisibility(View.GONE);
            }
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap marks both this option and the exercise as submitted; later taps on
                    // other options are marked as well, so several rows can show icons.
                    // notifyDataSetChanged then redraws every row with the new state.
                    option.setSubmitted(true);
                    currentExercise.setIf_submited(true);
                    if (option.isCorrect()) {//答对
                        //播放正确的声音
                        playFirstSound();
                    } else {//答错
                        playSecondSound();
                    }
                    adapter.notifyDataSetChanged();

                }
            });

            return view;
        }

        /**
         * Holds the looked-up views of one row for reuse.
         */
        public class ViewHolder {
            public TextView questionView, answerView;
            public ImageView statusIcon;
            public LinearLayout secondaryLayout, layout;

            public ViewHolder(LinearLayout layout, LinearLayout secondaryLayout, TextView questionView, TextView answerView, ImageView statusIcon) {
                this.layout = layout;
                this.secondaryLayout = secondaryLayout;
                this.questionView = questionView;
                this.answerView = answerView;
                this.statusIcon = statusIcon;
            }
        }
    }


    /**
     * One MediaPlayer is reused for every clip: the first call creates it, later calls reset it,
     * as MediaPlayer needs before a new setDataSource. Playback starts in onPrepared after
     * prepareAsync and switches the icon to pause; completion switches it back to play only while
     * the activity is alive. The playButton parameter shadows the field.
     */
    private void playAudio(String path, ImageView playButton) {
        if (clipPlayer == null) {
            clipPlayer = new MediaPlayer();
            try {
                clipPlayer.setDataSource(path);
                clipPlayer.prepareAsync();
                clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        playButton.setImageResource(R.drawable.icon_pause);

                    }
                });
                clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppDeviceUtils.isActivityAlive(DoExerciseActivity.this))
                            return;
                        playButton.setImageResource(R.drawable.icon_play);
                    }
                });
                clipPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false from onError makes MediaPlayer go on to call the
                        // completion listener, which restores the play icon.
                        return false;
                    }
                });
            } catch (IOException e) {
                // If setDataSource fails, the stack trace is printed and nothing plays.
                e.printStackTrace();
            }
        } else {
            try {
                // Reset returns the player to its idle state whatever it was doing, so a tap
                // during playback restarts with the current clip.
                clipPlayer.reset();
                clipPlayer.setDataSource(path);
                clipPlayer.prepareAsync();
                clipPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        playButton.setImageResource(R.drawable.icon_pause);
                    }
                });
                clipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (!AppDeviceUtils.isActivityAlive(DoExerciseActivity.this))
                            return;
                        playButton.setImageResource(R.drawable.icon_play);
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
}
