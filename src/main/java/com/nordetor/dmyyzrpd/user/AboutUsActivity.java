/*
 * Shows an About page whose HTML text is fetched over the network. onCreate asks the AsyncHttpPost
 * singleton to load the URL held in the aboutUsUrl string resource and passes messageHandler to
 * receive the result. The handler, bound to the main looper, renders the first entry of the
 * returned JSONArray as HTML into a scrollable text view.
 */
package com.nordetor.dmyyzrpd.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;

import app.binding.TextItemBinding;

import com.nordetor.dmyyzrpd.R;

import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONArray;

public class AboutUsActivity extends BaseActivity {

    public TextView titleText;
    public LinearLayout backButton;
    public TextView contentText;

    public TextItemBinding binding;

    @Override
    public void onPrepareData() {
        super.onPrepareData();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = TextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        backButton = binding.titleBar.leftLayout;
        titleText = binding.titleBar.subtitleView;
        contentText = binding.label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAlive())
            return;

        titleText.setText("关于我们");
        // Lets the TextView scroll its own content, so long text stays reachable without an
        // enclosing ScrollView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // messageHandler already holds its Handler here, because field initializers run during
        // construction, before onCreate.
        AsyncHttpPost.getInstance(messageHandler).gethtml(AboutUsActivity.this.getString(R.string.aboutUsUrl));
    }

    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 96 are handled; any other message, or a null obj, leaves
            // the text unchanged. A missing first element renders as empty text.
            if (msg != null && msg.what == 96) {
                JSONArray array = (JSONArray) msg.obj;
                if (array != null) {
                    String content = array.optString(0, "");
                    // 解析HTML标签后显示
                    contentText.setText(Html.fromHtml(content));
                }
            }
        }
    };

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }
}
