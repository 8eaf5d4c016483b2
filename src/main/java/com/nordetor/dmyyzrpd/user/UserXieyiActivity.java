/*
 * Shows the user service agreement. onCreate sets the title, makes the text scroll and requests
 * the page at the URL in the userAgreementUrl string resource. The reply arrives on the
 * main-thread handler as message 96, a JSONArray whose first element is HTML, and that HTML is
 * rendered into the content view. Views are bound in onSetupViews, and the back button set up in
 * onPrepareData closes the screen.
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

public class UserXieyiActivity extends BaseActivity {
    public TextItemBinding binding;
    // 后退按钮
    public LinearLayout backButton;
    // 标题栏
    public TextView titleView;
    // 内容区
    public TextView contentView;

    // 接收消息的回调函数
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // 网页内容的返回消息
                if(msg.what == 96) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if(jsonArray != null) {
                        String content = jsonArray.optString(0, "");
                        // 显示数据，并执行html标签
                        contentView.setText(Html.fromHtml(content));
                    }
                }
            }
        }
    };

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        // The fields bound here are read by onCreate, the handler and initStatusBar, so this must
        // run before them.
        binding = TextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 标题栏
        backButton = binding.titleBar.leftLayout;
        // 绑定标题栏中的控件
        titleView = binding.titleBar.subtitleView;
        // 绑定内容区
        contentView = binding.label;
    }

    // 数据准备
    @Override
    public void onPrepareData() {
        super.onPrepareData();
        //后退
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initStatusBar() {
        // 设置沉浸式状态栏
        super.initStatusBar();
        // 设置沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isAlive() is false, the agreement is never requested and the content stays empty.
        if(isAlive()) {
            // 设置标题栏信息
            titleView.setText("用户服务协议");
            // 设置文本滚动条
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // 加载用户服务协议
            String userAgreementUrl = getString(R.string.userAgreementUrl);
            // 网络请求接口
            AsyncHttpPost.getInstance(messageHandler).gethtml(userAgreementUrl);
        }
    }
}
