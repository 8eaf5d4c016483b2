/*
 * Shows a book's purchase and activation screen: it fetches the book's details and lets the user
 * pay through WeChat or Alipay, or open a QR-code payment screen. The book request from onCreate
 * replies on bookInfoHandler, which fills the shared book field, saved preferences and views, then
 * wires the buttons. Purchase clicks call payorder, whose reply on payHandler either sends a
 * WeChat request or runs an Alipay task on a worker thread that reports to payResultHandler. A
 * confirmed Alipay payment triggers an order query answered on verifyHandler, which records
 * activation and ends in logout and the login screen.
 */
package com.nordetor.dmyyzrpd.alipay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.LoginActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.binding.DetailPanelBinding;

import com.gyf.immersionbar.ImmersionBar;

import json.JsonUtil;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import payresult.AlipayDetail;
import payresult.AlipayStatus;

import com.nordetor.dmyyzrpd.R;
import app.resource.StringResources;

import app.ui.DialogUtils;
import app.ui.MessageDialog;
import app.ui.ToastUtils;

public class PayDemoActivity extends BaseActivity {

    /**
     * View binding inflated in onSetupViews; its header supplies the back area, subtitle and title
     * bar.
     */
    public DetailPanelBinding binding;

    /**
     * Loading dialog shown only while an Alipay result of 9000 waits three seconds before the
     * confirmation prompt; it is separate from the inherited dialog used for the book fetch.
     */
    public Dialog progressDialog = null;
    /**
     * WeChat API handle created and registered in onCreate; payHandler uses it to check that the
     * app is installed and to send the pay request.
     */
    public IWXAPI wxApi = null;

    /**
     * Book shown on screen; null until bookInfoHandler gets a successful reply, and the button
     * listeners that read it are only set after that point.
     */
    public Book book;

    /**
     * Starts a payorder request with type 1 while the book is not active; turns into an activated
     * badge once it is.
     */
    public Button firstButton;
    /**
     * Starts a payorder request with type 0; hidden once the book is active.
     */
    public Button secondButton;
    /**
     * Opens either the QR-code payment screen or the market rating page, chosen by its current
     * label text.
     */
    public Button fourthButton;

    /**
     * Shows the book name and grade.
     */
    public TextView label9;
    /**
     * label5 to label8 and container show up to five lines of the book's extra info, one per row1
     * to row5, and stay invisible until the book reply succeeds.
     */
    public TextView label5;
    public TextView label6;
    public TextView label7;
    public TextView container;
    public TextView label8;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    
    /**
     * Rows one to five wrap those info lines and are shown or hidden by how many lines the info
     * text splits into.
     */
    public LinearLayout row1;
    public LinearLayout row2;
    public LinearLayout row3;
    public LinearLayout row4;
    public LinearLayout row5;
    /**
     * Hidden in onCreate and again when the book is active.
     */
    public LinearLayout row6;
    /**
     * Shown only when the book is not yet active.
     */
    public LinearLayout row7;

    /**
     * Back area from the header bar; clicking it finishes the activity.
     */
    public LinearLayout backLayout;
    public TextView subtitleView;

    /**
     * Wires the back area; backLayout is assigned in onSetupViews, so that must have run before
     * this or the call throws a NullPointerException.
     */
    @Override
    public void onPrepareData() {
        super.onPrepareData();

        // 界面事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDemoActivity.this.finish();
            }
        });
    }

    /**
     * Inflates the layout and copies each view out of the binding into fields so the handlers can
     * reach them; every method here that touches a view depends on this having run first.
     */
    @Override
    public void onSetupViews() {
        super.onSetupViews();

        // 设置界面布局文件
        binding = DetailPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 分别初始化各控件信息
        firstButton = binding.firstButton;
        secondButton = binding.secondButton;
        fourthButton = binding.fourthButton;
        row6 = binding.row6;
        label9 = binding.label9;
        label5 = binding.label5;
        label6 = binding.label6;
        label7 = binding.label7;
        container = binding.container;
        label8 = binding.label8;
        row1 = binding.row1;
        row2 = binding.row2;
        row3 = binding.row3;
        row4 = binding.row4;
        row5 = binding.row5;
        label3 = binding.label3;
        label4 = binding.label4;
        label2 = binding.label2;
        // Back area and subtitle come from the included header layout, not the root binding.
        backLayout = binding.header.leftLayout;
        subtitleView = binding.header.subtitleView;
        row7 = binding.row7;
    }

    /**
     * Pads the title bar for the immersive status bar; needs binding to be set already.
     */
    @Override
    public void initStatusBar() {
        super.initStatusBar();

        // 适配标题栏
        ImmersionBar.setTitleBar(this, binding.header.titleBar);
    }

    /**
     * Registers WeChat, shows a loading dialog and requests the book's details; the reply arrives
     * on bookInfoHandler, which closes that dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 若页面已经销毁，则不进行进一步操作
        if (!isAlive()) {
            // The base class may report the activity as not alive after super.onCreate; nothing
            // below runs then.
            return;
        }

        // 注册微信支付
        wxApi = WXAPIFactory.createWXAPI(this, StringResources.wxAppId);
        // Registration with the app id has to happen before payHandler calls isWXAppInstalled or
        // sendReq.
        wxApi.registerApp(StringResources.wxAppId);

        // 设置组件内容
        subtitleView.setText("APP激活");

        // 生成一个加载对话框
        this.dialog = showLoadingDialog("数据加载中...", false, null);

        // 初始化时设置界面状态
        label5.setVisibility(View.INVISIBLE);
        // The info labels are made invisible rather than gone, so they keep their space until the
        // book reply fills them.
        label6.setVisibility(View.INVISIBLE);
        label7.setVisibility(View.INVISIBLE);
        container.setVisibility(View.INVISIBLE);
        label8.setVisibility(View.INVISIBLE);

        // ============== 请求书籍信息 ==============
        // 初始隐藏该行布局
        row6.setVisibility(View.GONE);

        // 获取并显示书本信息
        if(userInfo.bookId > 0){
            // Only a positive book id is requested; the reply comes back on bookInfoHandler as
            // what 106.
            AsyncHttpPost.getInstance(bookInfoHandler).bookdetail(String.valueOf(userInfo.bookId));
        }
        else{
            ToastUtils.showShortToast("书本信息无效，请退出App后重试。");
        }
    }
    
    /**
     * Reads a saved flag that is set when the user leaves for the store to rate the app after
     * paying, so coming back sends them to login after one second.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 从后台返回堆栈时，是否需要跳转登录页面
        if(AppPreferences.getShouldGoLogin(this) == 1){
            redirectToLoginDelayed(1000);
        }
    }

    // 延时清理登录状态并跳转登录页面
    private void redirectToLoginDelayed(int delayMillis) {
        // Handler() binds to the calling thread's looper, which is the main thread for every
        // caller here since they are lifecycle methods or main-looper handlers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 只有Activity正常显示情况下才进行跳转
                if(!AppDeviceUtils.isActivityAlive(PayDemoActivity.this)){
                    // Skips the redirect if the activity stopped being alive during the delay, so
                    // nothing is started from a dead context.
                    return;
                }

                // Clears the saved ad value, logs out the application session and opens the login
                // screen; this activity itself is not finished.
                AppPreferences.setAppAds(PayDemoActivity.this, "");
                MyApplication.getInstance().logout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                PayDemoActivity.this.startActivity(intent);
            }
        }, delayMillis);
    }

    /**
     * Handles the book detail reply: what 106 carries a JSONArray holding, by index, the id, list
     * price, sale price, detail HTML, extra info, paid amount, pay time and valid date; any other
     * code shows a failure toast.
     */
    public Handler bookInfoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                // 关闭数据加载对话框
                if(dialog != null && dialog.isShowing()){
                    // Closing the dialog before any branch makes it go away on failure replies
                    // too.
                    dialog.dismiss();
                }

                // 处理业务逻辑
                if (msg.what == 106) {
                    JSONArray array = (JSONArray) msg.obj;
                    // A null array ends here with no message and nothing made visible.
                    if (array != null){
                        // 根据实际情况，判断请求是否成功
                        int isOk = array.optInt(0, 0);
                        // Index 0 doubles as the success flag: zero or missing fails, and any
                        // other value is also used as the book id below.
                        if(isOk == 0){
                            ToastUtils.showShortToast("获取书本信息失败！");
                            return;
                        }

                        // 显示激活信息
                        label5.setVisibility(View.VISIBLE);
                        label6.setVisibility(View.VISIBLE);
                        label7.setVisibility(View.VISIBLE);
                        container.setVisibility(View.VISIBLE);
                        label8.setVisibility(View.VISIBLE);

                        // 获取已保存书本信息
                        book = (Book) JsonUtil.fromJson(AppPreferences.getBook(PayDemoActivity.this), Book.class);
                        // Starts from the book saved in preferences, so fields the reply does not
                        // carry, such as name and grade, keep their saved values; a new Book is
                        // used when nothing parses.
                        if(book == null){
                            book = new Book();
                        }

                        book.setId(array.optString(0,"0"));
                        book.setPrice(array.optString(1,"0"));
                        // A missing sale price defaults to 9999, so a book with no prices (list
                        // price 0) is never shown as discounted.
                        book.setSale_price(array.optString(2,"9999"));
                        book.setDetail(array.optString(3,""));
                        book.setAd_info(array.optString(4,""));
                        // A paid amount of zero or more marks the book as bought: the extra info
                        // is replaced by a three-line receipt and status "1" is saved. For
                        // example, 1990 formats as ￥19.90 because amounts are integer hundredths
                        // divided by 100.
                        int pirce = array.optInt(5,-1);
                        String pay_time = array.optString(6,"");
                        String valid_date = array.optString(7,"");
                        if(pirce >= 0){
                            book.setAd_info(String.format(Locale.getDefault(), "本书您已购买。\r\n支付金额：￥%.2f\r\n支付时间：%s\r\n有效日期：%s", pirce/100.0, pay_time, valid_date));
                            book.setActive(true);
                            AppPreferences.setBookStatus(PayDemoActivity.this, "1");
                        }

                        // Saves the merged book as JSON along with its id, so later screens and
                        // relaunches see the same state.
                        AppPreferences.setBook(PayDemoActivity.this, JsonUtil.toJson(book));
                        AppPreferences.setBookId(PayDemoActivity.this, book.getId());

                        // 书籍名称及年级显示
                        String desc = book.getName() + " " + book.getGrade();
                        // A null name or grade prints as the text "null" in this label.
                        label9.setText(desc);

                        // 显示公布价，若有优惠，则使用删除线标示
                        if(Integer.parseInt(book.getPrice()) > Integer.parseInt(book.getSale_price()) + 49){
                            // The struck-through list price shows only when it exceeds the sale
                            // price by more than 49 hundredths. For example, list 3000 and sale
                            // 2950 give 3000 > 2999 and show it, while sale 2960 gives 3000 > 3009
                            // and hides it.
                            label2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            label2.setText(String.format(Locale.getDefault(), "定价：￥%.2f", Float.parseFloat(book.getPrice()) / 100.0));
                            label2.setVisibility(View.VISIBLE);
                        }
                        else{
                            label2.setVisibility(View.GONE);
                        }

                        // 计算现价
                        label3.setText(String.format(Locale.getDefault(), "￥%.2f", Float.parseFloat(book.getSale_price()) / 100.0));

                        // 书本详细说明
                        if(book.getDetail() != null){
                            // Detail is rendered as HTML markup; when it is null the label keeps
                            // whatever text it had.
                            label4.setText(Html.fromHtml(book.getDetail()));
                        }

                        // 附加信息，逐行显示
                        String[] infos = book.getAd_info().split("\r\n");
                        // Extra info is split on CRLF and each of the first five lines fills one
                        // row; rows past the line count are hidden and lines after the fifth are
                        // dropped. The three-line purchase receipt shows rows one to three and
                        // hides four and five.
                        if(infos.length > 0){
                            row1.setVisibility(View.VISIBLE);
                            label5.setText(infos[0]);
                        }
                        else{
                            row1.setVisibility(View.GONE);
                        }
                        if(infos.length > 1){
                            row2.setVisibility(View.VISIBLE);
                            label6.setText(infos[1]);
                        }
                        else{
                            row2.setVisibility(View.GONE);
                        }
                        if(infos.length > 2){
                            row3.setVisibility(View.VISIBLE);
                            label7.setText(infos[2]);
                        }
                        else{
                            row3.setVisibility(View.GONE);
                        }
                        if(infos.length > 3){
                            row4.setVisibility(View.VISIBLE);
                            container.setText(infos[3]);
                        }
                        else{
                            row4.setVisibility(View.GONE);
                        }
                        if(infos.length > 4){
                            row5.setVisibility(View.VISIBLE);
                            label8.setText(infos[4]);
                        }
                        else{
                            row5.setVisibility(View.GONE);
                        }

                        // 购买与激活按钮显示效果
                        if(AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") || book.isActive()){
                            // 已正常激活
                            firstButton.setBackgroundColor(getResources().getColor(R.color.activated));
                            // The book counts as active if either the saved status is "1" or its
                            // own flag is set; the buttons then become an activated badge and a
                            // rating link, and both extra rows hide.
                            firstButton.setText("已激活");
                            secondButton.setVisibility(View.GONE);
                            fourthButton.setText("打分支持");
                            row7.setVisibility(View.GONE);
                            row6.setVisibility(View.GONE);
                        }
                        else{
                            // 未激活
                            fourthButton.setText("扫码支付");
                            // The label "扫码支付" set here is exactly what the fourth button's click
                            // handler compares to choose the QR-code path.
                            row7.setVisibility(View.VISIBLE);
                        }

                        // 购买按钮事件
                        firstButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status is checked again at click time because a later
                                // verification may have saved "1" after this listener was set; the
                                // book's sale price is sent as the amount, and the reply arrives
                                // on payHandler.
                                if(!AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") && !book.isActive()){
                                    AsyncHttpPost.getInstance(payHandler).payorder(1, book.getId(), book.getSale_price());
                                    return;
                                }
                                ToastUtils.showShortToast("本用户已经购买此书，请勿重复购买。");
                            }
                        });
                        secondButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same check as the first button, but the order is requested with
                                // type 0.
                                if(!AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") && !book.isActive()){
                                    AsyncHttpPost.getInstance(payHandler).payorder(0, book.getId(), book.getSale_price());
                                    return;
                                }
                                ToastUtils.showShortToast("本用户已经购买此书，请勿重复购买。");
                            }
                        });

                        // 扫码支付或转向应用市场评分
                        fourthButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Branches on the button's visible text, so the label set above
                                // and this string have to match or the click falls through to the
                                // market path.
                                if("扫码支付".equals(fourthButton.getText().toString())){
                                    if(!AppPreferences.getBookStatus(PayDemoActivity.this).equals("1") && !book.isActive()){
                                        PayDemoActivity.this.startActivity(new Intent(PayDemoActivity.this, PayByQrcodeActivity.class));
                                        return;
                                    }
                                    ToastUtils.showShortToast("本用户已经购买此书，请勿重复购买。");
                                    return;
                                }
                                try {
                                    Uri uri = Uri.parse("market://details?id=com.nordetor.dmyyzrpd");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    PayDemoActivity.this.startActivity(intent);
                                } catch (Exception e) {
                                    ToastUtils.showShortToast("您的手机没有安装Android应用市场");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                else{
                    // Any what other than 106 reports a fetch failure; the dialog was already
                    // closed above.
                    ToastUtils.showShortToast("获取课本失败！");
                }
            }
        }
    };

    /**
     * Handles payorder replies: 109 carries a WeChat order as code, text, order id and a prepay
     * object; 110 carries an Alipay order as order number and order string; any other code shows
     * an order error.
     */
    public Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                // 处理业务逻辑
                if (msg.what == 109) {
                    JSONArray array = (JSONArray) msg.obj;
                    int isOk = array.optInt(0, -1);
                    String desc = array.optString(1, "");
                    // Goes on only when the code is 0 and the text is "success"; any other reply
                    // is dropped without a message.
                    if(isOk == 0 && desc.equals("success")) {
                        // The order id is stored on the shared userInfo before the payment starts.
                        userInfo.orderId = array.optString(2, "");
                        // 判断请求返回值逻辑关系
                        JSONObject obj = array.optJSONObject(3);
                        if(obj != null){
                            // return_code 不为SUCCESS时提示错误
                            if(!obj.optString("return_code", "SUCCESS").equals("SUCCESS")){
                                ToastUtils.showShortToast(obj.optString("return_msg", "微信支付调用返回错误。"));
                                return;
                            }

                            // result_code 不为SUCCESS时提示错误
                            if(!obj.optString("result_code", "SUCCESS").equals("SUCCESS")){
                                ToastUtils.showShortToast(obj.optString("err_code_des", "微信支付失败。"));
                                return;
                            }

                            // 未安装微信时不调起支付
                            if(!wxApi.isWXAppInstalled()) {
                                ToastUtils.showShortToast("您尚未安装微信，请安装微信后再试。");
                                return;
                            }

                            // Copies the server's lowercase keys into the request fields;
                            // optString turns any missing key into an empty string.
                            PayReq req = new PayReq();
                            req.appId = obj.optString("appid");
                            req.nonceStr = obj.optString("noncestr");
                            req.packageValue = obj.optString("package");
                            req.partnerId = obj.optString("partnerid");
                            req.prepayId = obj.optString("prepayid");
                            req.timeStamp = obj.optString("timestamp");
                            req.sign = obj.optString("sign");

                            wxApi.sendReq(req);
                        }
                    }
                } else if(msg.what == 110) {
                    JSONArray array = (JSONArray) msg.obj;
                    String order_no = array.optString(0, "");
                    // "FAIL" is both the default and the failure marker, so a missing order string
                    // skips payment without a message.
                    final String orderInfo = array.optString(1, "FAIL");
                    if(!orderInfo.equals("FAIL")){
                        userInfo.orderId = order_no;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread; its result map is posted to the main-thread
                                // payResultHandler as what 1.
                                PayTask alipay = new PayTask(PayDemoActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payResultHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调起支付
                        new Thread(payRunnable).start();
                    }
                }
                else{
                    ToastUtils.showShortToast("订单异常！");
                    return;
                }
            }
        }
    };

    /**
     * Handles the Alipay order query reply, what 108: an array of trade status, a rating flag and
     * two texts for the rating dialog.
     */
    public Handler verifyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                // 处理业务逻辑
                if (msg.what == 108) {
                    JSONArray array = (JSONArray) msg.obj;

                    // 解析订单查询结果
                    boolean payOk = false;
                    String jiangli = "";
                    int isgoodMark = 0;
                    String intro = "";
                    if(array != null){
                        // 返回结果逻辑判断
                        String result = array.optString(0, "");
                        isgoodMark = array.optInt(1, 0);
                        intro = array.optString(2, "");
                        jiangli = array.optString(3, "");
                        // Only these three status strings count as paid; any other status, or a
                        // null array, takes the failure branch below.
                        if(result.equals("TRADE_SUCCESS") || result.equals("TRADE_FINISHED") || result.equals("SUCCESS")){
                            // 更新APP状态，刷新界面
                            AppPreferences.setBookStatus(PayDemoActivity.this, "1");

                            // 提示支付成功
                            ToastUtils.showLongToast("已成功激活，感谢您的使用！");

                            // 支付状态
                            payOk = true;
                        }
                    }

                    if(payOk){
                        // 需要好评引导时显示评分对话框
                        if(isgoodMark == 1 && !TextUtils.isEmpty(jiangli) && !TextUtils.isEmpty(intro)){
                            // 转向商店评分
                            DialogUtils.DialogListener listener = new DialogUtils.DialogListener() {
                                // Cancelling the dialog, like pressing its first button, schedules
                                // the login redirect after one second.
                                @Override
                                public void onCancel(Dialog dialog, Object param2) {
                                    // 取消转向登录界面
                                    redirectToLoginDelayed(1000);
                                }

                                @Override
                                public void onButtonClick(Dialog dialog, int which, Object param2) {
                                    if (which == 1) {
                                        // 去商店评分
                                        AppPreferences.setShouldGoLogin(PayDemoActivity.this, 1);
                                        AppDeviceUtils.rateApp(PayDemoActivity.this);
                                    } else {
                                        // 取消转向登录界面
                                        redirectToLoginDelayed(1000);
                                    }
                                }
                            };

                            // 显示评分对话框
                            DialogUtils.showButtons(PayDemoActivity.this, intro, jiangli, new String[]{"取消", "去商店好评"}, listener, false, true, null);
                        }else{
                            // 跳转登录界面
                            redirectToLoginDelayed(2000);
                        }
                    }
                    else{
                        // 跳转登录界面
                        ToastUtils.showLongToast("支付出现问题，请稍后再试。");
                        redirectToLoginDelayed(2500);
                    }

                    // 清理并退出登录
                    AppPreferences.setAppAds(PayDemoActivity.this, "");
                    MyApplication.getInstance().logout();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    PayDemoActivity.this.startActivity(intent);
                }
                else{
                    // Any what other than 108 is reported as bad payment data.
                    ToastUtils.showLongToast("支付返回数据出错，请稍后再试。");
                }
            }
        }
    };

    /**
     * 支付宝支付结果处理
     */
    public final Handler payResultHandler = new Handler(Looper.getMainLooper()) {
        // Case 1 takes the PayTask result map: status 9000 shows a loading dialog, waits three
        // seconds and then asks the user to confirm; any other status is shown as a cancelled
        // payment.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AlipayStatus payResult = new AlipayStatus((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResultStatus();
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 创建一个加载对话框
                        progressDialog = showLoadingDialog("支付结果确认中...", false, null);
                        // new Handler() binds to the main looper here because handleMessage runs
                        // on it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 只有Activity正常显示情况下才进行显示
                                if(!AppDeviceUtils.isActivityAlive(PayDemoActivity.this)){
                                    return;
                                }

                                // 关闭加载动画
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }

                                // 询问用户是否已完成支付
                                MessageDialog.createDefault(PayDemoActivity.this, "支付结果确认", "是否完成了支付？", null, "是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();

                                        // 向服务器查询订单状态
                                        AsyncHttpPost.getInstance(verifyHandler).new_aliqueryorder(userInfo.bookId);
                                    }
                                }, "否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                        }, 3000);
                    } else {
                        ToastUtils.showShortToast("您取消了支付");
                    }
                    break;
                }
                // Case 2 wraps the map in AlipayDetail and needs both status 9000 and result code
                // 200 for the success text; the result object is appended to the message through
                // its string form.
                case 2:{
                    @SuppressWarnings("unchecked")
                    AlipayDetail payResult = new AlipayDetail((Map<String, String>) msg.obj, true);

                    String resultInfo = payResult.getResultStatus();
                    if (TextUtils.equals(resultInfo, "9000") && TextUtils.equals(payResult.getResultCode(), "200")) {
                        // 交易成功，提示用户购买成功信息
                        showAlertMessage(PayDemoActivity.this, getString(R.string.paymentSuccess) + payResult);
                    }
                    else {
                        showAlertMessage(PayDemoActivity.this, getString(R.string.paymentFailed) + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Delegates straight to showAlert.
     */
    public static void showAlertMessage(Context ctx, String info) {
        showAlert(ctx, info);
    }

    /**
     * Shows a plain dialog with the message and an OK button that only closes it.
     */
    public static void showAlert(Context ctx, String info) {
        new AlertDialog.Builder(ctx).setMessage(info)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(null)
                .show();
    }
}
