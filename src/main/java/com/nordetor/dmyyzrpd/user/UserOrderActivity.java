/*
 * Shows the orders returned by the order request as a list and lets the user switch the active
 * textbook by tapping one. onCreate sends the request. The reply comes back on the main-thread
 * messageHandler as message 120, carrying a JSONArray of rows. Each row becomes an OrderItem in
 * orders, which OrderAdapter draws using one ViewHolder per recycled row. Tapping an order with a
 * positive id asks for confirmation. It then stores that id as the book id, clears the cached ads,
 * logs out and opens the login screen. Views are bound in onSetupViews and must exist before
 * onCreate's body, the handler or initStatusBar touch them.
 */
package com.nordetor.dmyyzrpd.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.LoginActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;

import app.binding.ListSectionBinding;
import app.records.OrderItem;
import com.nordetor.dmyyzrpd.R;
import app.ui.MessageDialog;
import app.ui.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import org.json.JSONArray;

import adapter.BaseListAdapter;

public class UserOrderActivity extends BaseActivity {
    public ListSectionBinding binding;
    /**
     * Raw list of OrderItem built by the handler. Each message 120 with a non-null array replaces
     * it with a new list. Any other message leaves it unchanged, so the list below is redrawn from
     * the previous contents.
     */
    public ArrayList orders;

    public LinearLayout backButton;

    public TextView titleView;
    // 列表视图
    public ListViewForScrollView orderList;

    /**
     * Keeps the five TextViews of one order_item row, so a recycled row is refilled without
     * repeating the findViewById lookups.
     */
    public class ViewHolder {
        public TextView titleText;
        public TextView paymentText;
        public TextView orderNumberText;
        public TextView dateText;
        public TextView validText;

        public ViewHolder(TextView titleText, TextView paymentText, TextView orderNumberText, TextView dateText, TextView validText) {
            this.titleText = titleText;
            this.paymentText = paymentText;
            this.orderNumberText = orderNumberText;
            this.dateText = dateText;
            this.validText = validText;
        }
    }

    public class OrderAdapter extends BaseListAdapter {
        public OrderAdapter(Context context, ArrayList list) {
            super(context, list);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the row id, so ids follow list order and not the
            // order's own id.
            return position;
        }
        // 获取视图
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserOrderActivity.ViewHolder viewHolder;
            // A null convertView means no recycled row is available. The code inflates order_item,
            // finds its five views once and stores them in a new holder set as the row's tag.
            if (convertView == null) {
                // 布局ID
                int layoutId = R.layout.order_item;
                convertView = this.inflater.inflate(layoutId, null);
                // 标题
                int titleId = R.id.titleText;
                TextView titleView = convertView.findViewById(titleId);
                // 支付方式
                int paymentId = R.id.paymentText;
                TextView paymentView = convertView.findViewById(paymentId);
                // 订单号
                int orderNumberId = R.id.orderNumberText;
                TextView orderNumberView = convertView.findViewById(orderNumberId);
                // 日期
                int dateId = R.id.dateText;
                TextView dateView = convertView.findViewById(dateId);
                // 有效期
                int validId = R.id.validText;
                TextView validView = convertView.findViewById(validId);

                viewHolder = new UserOrderActivity.ViewHolder(titleView, paymentView, orderNumberView, dateView, validView);
                // 保存这5个控件的引用
                convertView.setTag(viewHolder);
            } else {
                // A recycled row already carries the holder attached when it was first inflated.
                viewHolder = (UserOrderActivity.ViewHolder) convertView.getTag();
            }
            // 获取数据记录
            OrderItem orderItem = (OrderItem) this.items.get(position);
            // 设置控件数据
            // 标题
            viewHolder.titleText.setText(orderItem.getTitle());
            // 支付方式
            viewHolder.paymentText.setText("支付方式："+orderItem.getPayment());
            // 订单号
            viewHolder.orderNumberText.setText("订单号："+orderItem.getOrderNumber());
            // 日期
            viewHolder.dateText.setText("购买日期："+orderItem.getDate());
            // 有效期
            viewHolder.validText.setText("有效期："+orderItem.validUntil);
            // All five fields are overwritten above on every call, so a recycled row never keeps
            // text from the order it showed before.
            return convertView;
        }
    }

    // 接收消息的回调函数
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 120 rebuilds orders. The adapter step below runs for every non-null
            // message, whatever its what value.
            if (msg != null) {
                // 订单列表的返回消息
                if(msg.what == 120) {
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    // A null array leaves orders as it was, so the check below falls back to the
                    // earlier list or to the empty toast.
                    if(jsonArray != null) {
                        // Each reply starts a fresh list, so rows from an earlier reply are not
                        // kept.
                        orders = new ArrayList();
                        for(int j = 0; j<jsonArray.length(); j++) {
                            OrderItem item = new OrderItem();
                            // Fields are read by index: 0 and 1 joined with a space form the
                            // title, 2 the book id, 3 the date, 4 the order number, 5 valid-until,
                            // 6 the payment, 8 status and 9 price. Missing strings become "", the
                            // id "0", status -1 and price "0". For
                            // example, ["Grade 3","Vol 1"] gives the title "Grade 3 Vol 1", and
                            // two missing parts give a single space.
                            JSONArray row = jsonArray.optJSONArray(j);
                            String bookName = row.optString(0, "")+" "+row.optString(1, "");
                            item.title = bookName;
                            item.setId(row.optString(2, "0"));
                            item.date = row.optString(3, "");
                            item.orderNumber = row.optString(4, "");
                            item.validUntil = row.optString(5, "");
                            item.setPayment(row.optString(6, ""));
                            // 状态
                            item.setStatus(row.optInt(8, -1));
                            // 金额
                            item.setPrice(row.optString(9, "0"));

                            orders.add(item);
                        }
                    }
                }
                // With at least one order, a new adapter and a new click listener are attached. A
                // list that is empty or was never built shows the no-orders toast instead. For
                // example, a reply of [] gives size 0 and the toast.
                if(orders != null && orders.size() > 0) {
                    // 填充适配器
                    orderList.setAdapter(new OrderAdapter(getBaseContext(), orders));
                    // 添加事件侦听器
                    orderList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            if(adapterView != null) {
                                // 参数position是点击的ListView的位置
                                OrderItem orderItem = (OrderItem)adapterView.getItemAtPosition(position);
                                if (orderItem != null) {
                                    // 记录被点击的数据记录
                                    final String orderId = orderItem.getId();
                                    // 书名
                                    final String bookName = orderItem.getTitle();
                                    // Only ids above zero can be switched to. A row whose id was
                                    // missing gets "0" from the parser, so tapping it does
                                    // nothing.
                                    if (Integer.parseInt(orderId) > 0) {
                                        // 切换到用户点击的课本
                                        // 跳登录页面
                                        MessageDialog.createDefault(UserOrderActivity.this,
                                                "切换课本","确定切换到课本“"+bookName+"”吗？",
                                                null, "确定",
                                                new DialogInterface.OnClickListener() {
                                                    // The chosen id is written to preferences and to
                                                    // userInfo before the cached ads are cleared and the
                                                    // user is logged out, and only then does the login
                                                    // screen open.
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        AppPreferences.setBookId(UserOrderActivity.this, orderId);
                                                        // 将bookId保存在userInfo中
                                                        userInfo.setBookId(Integer.parseInt(orderId));
                                                        // 清空广告缓存
                                                        AppPreferences.setAppAds(UserOrderActivity.this, "");
                                                        // 清空用户信息
                                                        MyApplication.getInstance().logout();
                                                        // 显示登录窗口
                                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                                    }
                                                }, "取消", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // 没有数据
                    ToastUtils.showLongToast("暂无订单记录");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isAlive() is false, the title stays unset and no order request is sent.
        if(isAlive()) {
            // 设置标题栏信息
            titleView.setText("我的订单");
            // 网络请求接口
            AsyncHttpPost.getInstance(messageHandler).new_myorder();
        }
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();
        // Captures the binding's views into fields. onCreate, onPrepareData, the handler and
        // initStatusBar all read these fields, so this must run before them.
        binding = ListSectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        backButton = binding.titleBar.leftLayout;
        titleView = binding.titleBar.subtitleView;
        orderList = binding.listView;
    }

    @Override
    public void onSetupListeners() {
        // Adds nothing beyond the base class's listeners; the back button is wired in
        // onPrepareData instead.
        super.onSetupListeners();
    }

    // 数据准备
    @Override
    public void onPrepareData() {
        super.onPrepareData();
        //后退
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back button only closes this screen and leaves the order list untouched.
                finish();
            }
        });
    }

    /**
     * The base class sets up the status bar first. The title bar's toolbar is then handed to
     * ImmersionBar, which offsets it for an immersive status bar; this needs binding from
     * onSetupViews.
     */
    @Override
    public void initStatusBar() {
        // 设置沉浸式状态栏
        super.initStatusBar();
        // 设置沉浸式状态栏
        ImmersionBar.setTitleBar(this, binding.titleBar.rootToolbar);
    }
}
