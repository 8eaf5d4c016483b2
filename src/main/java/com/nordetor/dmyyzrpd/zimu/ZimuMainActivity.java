/*
 * Shows a grid of letter entries for the last stored unit and plays the selected entry's video in
 * an inline player. onCreate reads the stored units and book, then sends a word-list request for
 * that unit. The reply arrives at the main-thread handler as a JSON array. The handler builds the
 * Word2 list, installs WordAdapter and selects entry 0 through topWord. Each grid tap also calls
 * topWord, which either opens the payment screen for a locked entry or resolves a local or proxied
 * video path and starts playback. The handler, the adapter, topWord, onResume and the fullscreen
 * button all share words, currentPosition, title and videourl.
 */
package com.nordetor.dmyyzrpd.zimu;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.entity.Unit;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.videoplay.FilmPlayOnActivity;
import com.nordetor.dmyyzrpd.view.MyGridView;
import com.nordetor.dmyyzrpd.word.Word2;

import app.ui.ToastUtils;

import app.binding.VideoDetailGridBinding;

import com.nordetor.dmyyzrpd.R;

import com.gyf.immersionbar.ImmersionBar;
import adapter.BaseListAdapter;
import json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ZimuMainActivity extends BaseActivity {
    public TextView unit_title_tv;
    public LinearLayout back_layout;
    public MyGridView gridView;
    public VideoView videoView ;
    public FrameLayout videoLayout;
    public TextView sub_title_tv;
    public Book mybook;
    public  ArrayList<Word2> words ;
    public Button fullScreenButton;
    public String title;
    public String videourl;
    /**
     * Stays -1 until topWord runs for the first time; onResume uses it to tell whether a selection
     * has ever been made.
     */
    public int currentPosition =-1;
    public ProgressBar progressBar;
    public String unitid;

    public MediaController mediaController;
    public VideoDetailGridBinding binding;

    public WordAdapter wordAdapter ;

    /**
     * Bound to the main looper, so list building and view updates from the request reply run on
     * the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
               // A message with what 131 carries a JSONArray whose rows are positional arrays: 0
               // id, 1 English text, 2 Chinese text, 3 phonetic, 8 video file name, 9 video URL,
               // 10 photo, 11 photo URL and 12 animate. Missing cells fall back to 0 or "".
               if (msg.what == 131){
                   JSONArray rs = (JSONArray) msg.obj;
                    if(rs!=null){
                        words = new ArrayList<Word2>();
                        for (int i = 0; i < rs.length(); i++) {
                            Word2 word = new Word2();
                            final JSONArray item = rs.optJSONArray(i);
                            int id = item.optInt(0,0);
                            String en = item.optString(1,"");
                            String zh = item.optString(2,"");
                            String phonetic = item.optString(3,"");
                            String audio_0 = item.optString(4,"");
                            String audio_1 = item.optString(6, "");
                            String audio_2 = item.optString(6, "");
                            String video = item.optString(8,"");
                            String videourl = item.optString(9,"");
                            String photo = item.optString(10,"");
                            String photourl = item.optString(11,"");
                            String animate = item.optString(12,"");

                            // The book id comes from userInfo and the unit id from the field set
                            // in onCreate before the request was sent.
                            word.setBook_id(String.valueOf( userInfo.bookId));
                            word.setUnit_id(unitid);
                            word.setWord_id(String.valueOf(id));
                            word.setWord_id(String.valueOf(id));
                            word.setEn(en);
                            word.setZh(zh);
                            word.setPhonetic(phonetic);
                            word.setAudio_0(audio_0);
                            word.setAudio_1(audio_1);
                            word.setAudio_2(audio_2);
                            word.setVideo(video);
                            word.videourl = videourl;
                            word.setAnimate(animate);
                            word.setIsxx("0");
                            word.setPhoto(photo);
                            word.photourl = photourl;
                            words.add(word);
                        }
                    }
                }

                // This check runs for every non-null message, not only 131. When words is still
                // null or empty, the user gets a toast instead of a grid.
                if(words!=null&&words.size()>0){
                    // Entry 0 is flagged before the adapter is built so its cell draws
                    // highlighted. topWord(0) always passes the lock check because that check
                    // needs position 3 or higher.
                    words.get(0).setIf_clicked(true);
                    wordAdapter = new WordAdapter(ZimuMainActivity.this,words);
                    gridView.setAdapter(wordAdapter);
                    topWord(0);
                }else {
                    ToastUtils.showShortToast("未获取到字母详情！");
                }
            }
        }
    };
    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = VideoDetailGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        back_layout = binding.titleBar.leftLayout;
        // The layout's retry button is reused as the fullscreen button.
        fullScreenButton = binding.retryButton;
        videoLayout = binding.playerContainer;
        gridView = binding.gridView;
        unit_title_tv = binding.titleBar.subtitleView;
        sub_title_tv = binding.infoText;
        videoView = binding.videoView;
        progressBar = binding.progressBar;

    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pauses the inline player and passes the current title and path to the fullscreen player.
        // Both are null if no entry has been selected yet.
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.pause();
                Intent intent = new Intent(ZimuMainActivity.this, FilmPlayOnActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("url",videourl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class decides whether setup continues. The views used below must already be
        // bound by the time super.onCreate returns.
        if (!isAlive())
            return;
        back_layout.setVisibility(View.VISIBLE);

        //解析字母列表
        final String unitsJson = AppPreferences.getUnits(this);
        mybook = JsonUtil.fromJson(AppPreferences.getBook(this),Book.class);
        // An empty units string ends the screen with a toast. In that case the media controller
        // and its listeners are never attached.
        if(unitsJson.length()>0){
            List<Unit> units = JsonUtil.fromJsonList(unitsJson,Unit.class);
            if(units!=null&& units.size()>0){
                // Only the last unit in the stored list is used. For example, with three units,
                // index 2 supplies both the title and the unit id for the request.
                unit_title_tv.setText(units.get(units.size()-1).getName());
                unitid = units.get(units.size()-1).getId();
                AsyncHttpPost.getInstance(handler).wordlist(unitid,0);
            }
            mediaController = new MediaController(ZimuMainActivity.this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            // 设置视频完成播放后的回调
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the controller is shown again, but only while the activity is
                    // still alive.
                    if (AppDeviceUtils.isActivityAlive(ZimuMainActivity.this))
                        mediaController.show();
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Hides the spinner that topWord shows before it sets a new video path.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }else {
            ToastUtils.showShortToast("结果异常");
            finish();
        }
        // Posted so the change runs after layout, when the container has layout params. The
        // container height is a quarter of the stored screen height, for example 2400 / 4 = 600
        // pixels.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                float density = getResources().getDisplayMetrics().density;
                int videoHeight = MyApplication.getInstance().screenHeight / 4;
                ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
                params.height = videoHeight;
                videoLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Holds one cell's text view and its lock overlay, so recycled views skip findViewById.
     */
    public static class ViewHolder {
        public final TextView textView;
        public final LinearLayout layout;
        public ViewHolder(TextView textView,LinearLayout layout) {
            this.textView = textView;
            this.layout = layout;
        }
    }

    public class WordAdapter extends BaseListAdapter {
        public WordAdapter(Context context, ArrayList<Word2> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.word_item, parent, false);
                TextView text_view = convertView.findViewById(R.id.itemText);
                LinearLayout item_layout = convertView.findViewById(R.id.itemLayout);
                holder = new ViewHolder(text_view,item_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The lock overlay is shown from position 3 onward when the book is inactive, the
            // stored book status is not "1" and the user is not VIP. Positions 0 to 2 stay open.
            // These conditions match the payment check in topWord.
            if (position>=3&&!mybook.isActive()&&!AppPreferences.getBookStatus(ZimuMainActivity.this).equals("1")&&!userInfo.isVip){
                holder.layout.setVisibility(View.VISIBLE);
            }else {
                holder.layout.setVisibility(View.GONE);
            }
            // items is the list passed to the constructor, so each element is a Word2.
            Word2 item = (Word2) items.get(position);
            holder.textView.setText(item.getEn());
            if(item.isIf_clicked()){
                holder.textView.setBackgroundResource(R.drawable.selected_background);
            }else {
                holder.textView.setBackgroundResource(R.drawable.unselected_background);
            }
            // The listener is set again on every bind, so a recycled view always reports its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topWord(position);
                }
            });
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    private void topWord(int position){

        // Set before the lock check, so it also records a locked position while the payment screen
        // is open.
        currentPosition = position;
        //判断是否过期
        if(!mybook.isActive()&&!AppPreferences.getBookStatus(ZimuMainActivity.this).equals("1")&&position>=3&&!userInfo.isVip) {
            Intent intent = new Intent(ZimuMainActivity.this, PayDemoActivity.class);
            startActivity(intent);
        }else {
            Word2 item = words.get(position);
            title = item.getEn();
            sub_title_tv.setText(title);
        // When the entry has no video name, videourl keeps its earlier value and that path is
        // loaded below.
        if(item.getVideo()!=null&&!item.getVideo().equals("")){
            // The cache path is the video directory plus book id, an underscore and the file name.
            // For example, book 5 with "a.mp4" gives videoDir + "5_a.mp4".
            String fileName = MyApplication.videoDir+userInfo.bookId+"_"+item.getVideo();
            videourl = fileName;
            //判断是否存在缓存
            File file = new File(fileName);
            if (!file.exists()){
                // With no cached file, playback goes through the application's proxy. The file
                // name is appended to the entry's URL as a query parameter.
                videourl = MyApplication.getProxy().getProxyUrl(item.videourl+"&filename="+item.getVideo());
            }
        }
        //修改点击状态
        for (int i = 0; i < words.size(); i++) {
            Word2 one = words.get(i);
            if (i==position){
                one.setIf_clicked(true);
            }else {
                one.setIf_clicked(false);
            }
        }

            // Pauses any current playback before the player switches to the new path.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
            // The spinner stays visible until onPrepared fires for the new path.
            progressBar.setVisibility(View.VISIBLE);
            videoView.setVideoPath(videourl);
            videoView.start(); // 开始播放视频


        // Redraws the grid so the highlight moves to the new entry.
        wordAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback, for example after returning from the fullscreen player. This happens
        // only once an entry has been selected and the word list exists.
        if(currentPosition!=-1){
            if (words!=null){
                videoView.start();
            }
        }
    }


    //状态栏适配
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Offsets the toolbar by the status bar height through ImmersionBar, so it is not drawn
        // under the status bar.
        ImmersionBar.setTitleBar(this,binding.titleBar.rootToolbar);
    }
}
