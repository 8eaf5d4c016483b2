/*
 * Shows a list of tongue-twister entries from a single unit and opens the chosen one in
 * RklMainActivity. onSetupViews inflates the binding and stores the toolbar and list views, and
 * onCreate then fills in the title, loads the current book from preferences and starts the
 * word-list request with messageHandler as its callback. messageHandler turns each JSON row into a
 * Word2 and attaches a WordAdapter. The adapter locks rows, and sends taps on locked rows to the
 * payment screen, according to the book's active flag, the stored book status and the user's VIP
 * flag.
 */
package com.nordetor.dmyyzrpd.rkl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.alipay.PayDemoActivity;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import com.nordetor.dmyyzrpd.word.Word2;

import adapter.BaseListAdapter;
import app.binding.ScrollListBinding;
import com.gyf.immersionbar.ImmersionBar;
import json.JsonUtil;
import com.nordetor.dmyyzrpd.R;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 绕口令列表
 */

public class RklListActivity extends BaseActivity {
    /**
     * Raw list of Word2 items; it is replaced by a new list whenever a 131 message is parsed, and
     * it is handed to the adapter.
     */
    public List wordList;// 单词列表

    public ListViewForScrollView wordListView;

    public LinearLayout backLayout;
    public TextView titleText;

    /**
     * Parsed from the book JSON kept in AppPreferences; WordAdapter reads its isActive flag on
     * every bind and every tap.
     */
    public Book currentBook;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // The back area in the toolbar just closes this screen.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public ScrollListBinding binding;
    @Override
    public void onSetupViews() {
        super.onSetupViews();

        binding = ScrollListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // These fields must be set here because onCreate uses backLayout and titleText straight
        // away.
        backLayout = binding.toolbar.leftLayout;
        titleText = binding.toolbar.subtitleView;
        wordListView = binding.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When isAlive reports false, all setup and the network request are skipped.
        if (!isAlive()) {
            return;
        }

        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("绕口令");

        wordList = new ArrayList<Word2>();
        currentBook = (Book) JsonUtil.fromJson(AppPreferences.getBook(RklListActivity.this), Book.class);

        // The unit id "13566" matches the unit_id the handler writes into every Word2.
        AsyncHttpPost.getInstance(messageHandler).wordlist("13566", 0);

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();

        ImmersionBar.setTitleBar(this, binding.toolbar.rootToolbar);
    }

    // 请求结果会封装成 Message 对象发送到这里处理
    public Handler messageHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler runs on the main looper, so the adapter can be attached directly in this
            // method.
            if (msg == null) {
                return;
            }

            // 获取单词列表
            if (msg.what == 131) {
                // Each element is read as an array row by position: 0 id, 1 English text, 2
                // Chinese, 3 phonetic, 4 and 6 audio, 8 and 9 video, 10 and 11 photo, 12
                // animation; columns 5 and 7 are not read.
                JSONArray jsonArray = (JSONArray) msg.obj;
                if (jsonArray != null) {
                    wordList = new ArrayList<Word2>();
                    for (int i=0; i<jsonArray.length(); i++) {
                        Word2 word = new Word2();
                        JSONArray row = jsonArray.optJSONArray(i);
                        int id = row.optInt(0,0);
                        String en = row.optString(1,"");
                        String zh = row.optString(2,"");
                        String phonetic = row.optString(3,"");
                        String voice = row.optString(4,"");
                        String voice1 = row.optString(6,"");
                        String video = row.optString(8,"");
                        String video_url = row.optString(9,"");
                        String photo = row.optString(10,"");
                        String photo_url = row.optString(11,"");
                        String animate = row.optString(12,"");
                        // The book id comes from userInfo, not from currentBook.
                        word.setBook_id(String.valueOf(userInfo.bookId));
                        word.setUnit_id("13566");
                        word.setWord_id(String.valueOf(id));
                        word.setWord_id(String.valueOf(id));
                        word.setEn(en);
                        word.setZh(zh);
                        word.setPhonetic(phonetic);
                        word.setAudio_0(voice);
                        word.setAudio_1(voice1);
                        word.setAudio_2(voice1);
                        word.setVideo(video);
                        word.videourl = video_url;
                        word.setAnimate(animate);
                        word.setIsxx("0");
                        word.setPhoto(photo);
                        word.photourl = photo_url;

                        wordList.add(word);
                    }
                }
            }

            // Messages other than 131 skip parsing and reach this check; with the empty list set
            // in onCreate they show the toast, and with an earlier list they rebuild the adapter
            // over the same items.
            if (wordList == null || wordList.size() <= 0) {
                ToastUtils.showShortToast("未获取到内容！");
                return;
            }

            WordAdapter adapter = new WordAdapter(RklListActivity.this, wordList);
            wordListView.setAdapter(adapter);
        }
    };

    /**
     * Adapter over the Word2 list; each row shows only the English text.
     */
    public class WordAdapter extends BaseListAdapter {

        public WordAdapter(Context context, List lst) {
            super(context, lst);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when
            // a row is first inflated.
            if (contentView == null) {
                contentView = inflater.inflate(
                        R.layout.item_rkl_list, parent, false);
                TextView wordText = contentView.findViewById(R.id.tv_word);
                LinearLayout itemLayout = contentView.findViewById(R.id.item_layout);
                LinearLayout lockLayout = contentView.findViewById(R.id.lock_layout);
                holder = new ViewHolder(wordText, itemLayout, lockLayout);
                contentView.setTag(holder); //绑定ViewHolder对象

            } else {
                holder = (ViewHolder) contentView.getTag(); //取出ViewHolder对象
            }

            final Word2 word = (Word2) items.get(position);
            holder.wordText.setText(word.getEn());

            // Locking applies only when the book is inactive and the stored status is not "1".
            // Then row 0 and VIP users stay open: for example, position 2 for a non-VIP user shows
            // the lock.
            if (!currentBook.isActive() && !AppPreferences.getBookStatus(RklListActivity.this).equals("1")) {
                if (position == 0 || userInfo.isVip) {
                    holder.lockLayout.setVisibility(View.GONE);
                } else {
                    holder.lockLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lockLayout.setVisibility(View.GONE);
            }

            // 单词点击事件
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click repeats the bind-time rule, so a locked row opens PayDemoActivity
                    // and returns before the detail screen is started.
                    if (!currentBook.isActive() && !AppPreferences.getBookStatus(RklListActivity.this).equals("1")) {
                        if (position == 0 || userInfo.isVip) {

                        } else {
                            Intent intent = new Intent(RklListActivity.this, PayDemoActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }

                    // The whole item list goes along as JSON with the tapped position in "index_",
                    // so the detail screen can start at this entry.
                    Intent intent = new Intent(RklListActivity.this, RklMainActivity.class);
                    intent.putExtra("title", "绕口令");
                    intent.putExtra("datas", JsonUtil.toJson(items));
                    intent.putExtra("index_", position);
                    startActivity(intent);
                }
            });

            return contentView;
        }

    }

    /**
     * Holds the three views of one row so that recycled rows can be rebound without new lookups.
     */
    public static class ViewHolder {
        public LinearLayout itemLayout;
        public TextView wordText;
        public LinearLayout lockLayout;

        /**
         * The second argument is the clickable item layout, not the lock layout.
         */
        public ViewHolder(TextView wordText, LinearLayout linearLayout, LinearLayout lockLayout) {
            this.lockLayout = lockLayout;
            this.wordText = wordText;
            this.itemLayout = linearLayout;
        }
    }

}
