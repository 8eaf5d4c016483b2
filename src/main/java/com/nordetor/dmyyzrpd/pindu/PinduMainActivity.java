/*
 * Shows one unit's words in a grid and plays a short video for whichever word is picked. onCreate
 * reads the "name" and "unit_id" extras and sends a word-list request whose reply arrives on
 * wordListHandler. The handler turns the JSON rows into Word2 objects, builds a WordAdapter and
 * selects the first word. selectWord opens PayDemoActivity for grid positions 3 and up unless the
 * book is unlocked; otherwise it picks a local file or a proxy URL and starts playback. The fields
 * assigned in onSetupViews are read by onPrepareData and onCreate, so both need it to have run
 * first.
 */
package com.nordetor.dmyyzrpd.pindu;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.videoplay.FilmPlayOnActivity;
import com.nordetor.dmyyzrpd.view.MyGridView;
import com.nordetor.dmyyzrpd.word.Word2;

import adapter.BaseListAdapter;
import binding.VideoPlayerBinding;
import com.gyf.immersionbar.ImmersionBar;
import json.JsonUtil;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class PinduMainActivity extends BaseActivity {
    public VideoPlayerBinding binding;
    public String unitId = "";
    public LinearLayout backLayout;
    public TextView titleView;
    public MyGridView gridView;
    public WordAdapter adapter;
    public ArrayList<Word2> words;
    public VideoView videoView;
    public TextView wordView;
    public ProgressBar progressBar;
    public Button fullPlayButton;
    public String currentWord;
    public String videoPath;
    public MediaController mediaController; //媒体控制
    /**
     * -1 means no word has been chosen yet; onResume only restarts playback once this changes.
     */
    public int selectedIndex = -1;
    public Book book;

    @Override
    public void onPrepareData () {
        super.onPrepareData();
        // 返回上一页
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 全屏播放
        fullPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inline playback is paused before the full-screen player opens; onResume starts
                // it again on return.
                videoView.pause();
                Intent intent = new Intent(PinduMainActivity.this, FilmPlayOnActivity.class);
                intent.putExtra("title", currentWord);
                intent.putExtra("url", videoPath);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSetupViews () {
        super.onSetupViews();
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backLayout = binding.toolbar.leftLayout;
        titleView = binding.toolbar.subtitleView;
        wordView = binding.wordText;
        videoView = binding.videoView;
        progressBar = binding.progressBar;
        fullPlayButton = binding.fullPlayButton;
        gridView = binding.gridView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here when isAlive reports false, so nothing below touches the views.
        if (!this.isAlive()) {
            return;
        }

        backLayout.setVisibility(View.VISIBLE);
        Intent intent= getIntent();

        String name = intent.getStringExtra("name");

        // The title is set only when a non-empty name extra was passed.
        if (name != null && name.length() > 0){
            titleView.setText(name);
        }

        unitId = intent.getStringExtra("unit_id");

        // A unit id is required to load anything; without one the screen shows a toast and closes.
        if (unitId != null && unitId.length() > 0){

            titleView.setText(name);

            // The reply is delivered to wordListHandler, which fills the grid and plays the first
            // word.
            AsyncHttpPost.getInstance(wordListHandler).wordlist(unitId, 0);

            mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);


            // When a clip ends, the controller is shown again so the user can replay it, unless
            // the activity is already gone.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!AppDeviceUtils.isActivityAlive(PinduMainActivity.this)) {
                        return;
                    }
                    mediaController.show();
                }
            });

            // This hides the progress bar that selectWord shows before each new clip.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }else {
            ToastUtils.showShortToast("结果异常");
            finish();
        }

        // The book is rebuilt from JSON kept in preferences; selectWord and the adapter read
        // book.isActive() to decide what is locked.
        book = (Book) JsonUtil.fromJson(AppPreferences.getBook(this), Book.class);

        // Posting waits until the view has layout params; the height becomes a quarter of
        // screenHeight, for example 1920 gives 480 pixels.
        videoView.post(new Runnable() {
            @Override
            public void run() {
                float scale = getResources().getDisplayMetrics().density;
                int height = MyApplication.getInstance().screenHeight / 4;
                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.height = height;
                videoView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback restarts only after the list has loaded and a word was selected, as when
        // returning from the full-screen player.
        if (selectedIndex != -1 && words != null){
            videoView.start();
        }
    }

    /**
     * Loads and plays the clip for the word at index, moves the highlight to it and redraws the
     * grid.
     */
    public final void selectWord(int index) {
        selectedIndex = index;

        // Positions 0 to 2 are always free; from index 3 on, the payment screen opens instead
        // unless the book is active, the stored book status is "1" or the user is VIP.
        if (!book.isActive() && !AppPreferences.getBookStatus(this).equals("1") && index >= 3 && !userInfo.isVip){
            Intent intent = new Intent(this, PayDemoActivity.class);
            startActivity(intent);
            return ;
        }
        Word2 word = words.get(index);

        currentWord = word.getEn();
        wordView.setText(currentWord);

        // A non-empty video name is first looked for under videoDir as bookId_video, for example
        // bookId 5 and "cat.mp4" give "5_cat.mp4"; if that file is missing, the proxy URL for
        // videourl plus the filename is used. An empty name leaves videoPath as it was.
        if (!(word.getVideo() == null || word.getVideo().equals(""))) {
            videoPath = MyApplication.videoDir + userInfo.bookId + "_" + word.getVideo();
            File file = new File(videoPath);
            if (!file.exists()) {
                videoPath = MyApplication.getProxy().getProxyUrl(word.videourl+ "&filename=" + word.getVideo());
            }
        }

        // Exactly one word carries the clicked flag, and getView draws the highlight from it.
        for (int i = 0; i < words.size(); i++) {
            words.get(i).setIf_clicked(i == index);
        }

        if (videoView.isPlaying()){
            videoView.pause();
        }

        // The bar stays visible until the OnPreparedListener hides it.
        progressBar.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoPath);
        videoView.start();
        adapter.notifyDataSetChanged();
    }

    /**
     * The handler is bound to the main looper so it can update the grid and video view directly.
     */
    public Handler wordListHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (null==message){return;}
            // Only messages with code 131 are parsed, and their obj is read as a JSONArray of
            // rows; for other codes the list stays as it was before the check below.
            if(message.what == 131){
                JSONArray arrayWords = (JSONArray) message.obj;
                if (null!=arrayWords) {
                    words = new ArrayList<>();
                    for (int i = 0; i < arrayWords.length(); i++) {
                        Word2 word = new Word2();

                        JSONArray row=arrayWords.optJSONArray(i);

                        // Each row is read by position: 0 id, 1 English, 2 Chinese, 3 phonetic, 4
                        // and 6 audio, 8 video name, 9 video URL, 10 and 11 photo, 12 animate.
                        // Missing cells fall back to 0 or "".
                        int word_id = row.optInt(0,0);
                        String en = row.optString(1,"");
                        String zh = row.optString(2,"");
                        String phonetic = row.optString(3,"");
                        String audio_0 = row.optString(4,"");
                        String audio_1 = row.optString(6,"");
                        String video = row.optString(8,"");
                        String videourl = row.optString(9,"");
                        String photo = row.optString(10,"");
                        String photourl = row.optString(11,"");
                        String animate = row.optString(12,"");

                        word.setBook_id(String.valueOf(userInfo.bookId));
                        word.setUnit_id(unitId);
                        word.setWord_id(String.valueOf(word_id));
                        word.setEn(en);
                        word.setWord_id(String.valueOf(word_id));
                        word.setZh(zh);
                        word.setPhonetic(phonetic);
                        word.setAudio_0(audio_0);
                        word.setAudio_1(audio_1);
                        word.setAudio_2(audio_1);
                        word.setVideo(video);
                        word.videourl=videourl;
                        word.setAnimate(animate);
                        word.setIsxx("0");
                        word.setPhoto(photo);
                        word.photourl=photourl;
                        words.add(word);
                    }
                }
            }

            // An empty or missing list only shows a toast. Otherwise the first word is flagged,
            // the adapter is attached and selectWord(0) starts its clip.
            if (words == null || words.size() <= 0) {
                ToastUtils.showShortToast("未获取到拼读详情！");
            } else {
                words.get(0).setIf_clicked(true);
                adapter = new WordAdapter(PinduMainActivity.this, words);
                gridView.setAdapter(adapter);
                selectWord(0);
            }
        }
    };

    /**
     * Binds each Word2 to a grid cell showing its English text, a selection background and a lock
     * overlay.
     */
    public class WordAdapter extends BaseListAdapter<Word2> {
        public WordAdapter(Context context, ArrayList<Word2> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pindu_grid, parent, false);
                final TextView textView = convertView.findViewById(R.id.tv_word);
                LinearLayout layout=convertView.findViewById(R.id.lin_content_pindu);
                holder = new ViewHolder(textView, layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Uses the same unlock rule as selectWord: the overlay is hidden for the first three
            // cells or when the book is active, the status is "1" or the user is VIP.
            if (position<3||book.isActive()||AppPreferences.getBookStatus(PinduMainActivity.this).equals("1")||userInfo.isVip) {
                holder.getLayout().setVisibility(View.GONE);
            }else {
                holder.getLayout().setVisibility(View.VISIBLE);
            }
            Word2 word = items.get(position);
            holder.getTextView().setText(word.getEn());

            if (word.isIf_clicked()) {
                holder.getTextView().setBackgroundResource(R.drawable.word_selected);
            } else {
                holder.getTextView().setBackgroundResource(R.drawable.textview_shapeview);
            }

            // The listener is set again on every bind so a recycled cell selects its current
            // position, not an old one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectWord(position);
                }
            });

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids follow list order.
            return position;
        }
    }

    /**
     * Holds the cell's text view and lock layout in the view tag, so recycled cells skip
     * findViewById.
     */
    public static class ViewHolder {
        public final TextView textView;
        public final LinearLayout layout;


        public LinearLayout getLayout() {
            return layout;
        }



        public TextView getTextView() {

            return textView;
        }

        public ViewHolder(TextView textView,LinearLayout layout) {
            this.textView = textView;
            this.layout=layout;
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // The ImmersionBar call adjusts the toolbar for the status bar that the base class sets
        // up.
        ImmersionBar.setTitleBar(this, binding.toolbar.rootToolbar);
    }
}
