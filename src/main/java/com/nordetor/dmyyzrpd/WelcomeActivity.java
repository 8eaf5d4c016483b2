/*
 * Runs the launch screen: it gates startup on a stored agreement flag, logs the device or user in,
 * and then routes to LoginActivity. Once the flag is 1, onCreate or the agree button posts
 * transform_login, and the reply arrives on loginResultHandler as message 97 carrying a JSONArray.
 * A conflict flag in that array opens a countdown dialog that can clear the stored user and log in
 * again through loginHandler; otherwise parseLoginInfo fills userInfo. Depending on VIP status and
 * the ad data, it then either shows a one-item ad pager with a 10-second countdown or navigates
 * after 1.5 seconds. The "kaouyu" preferences, userInfo and returningFromBrowser are shared across
 * these paths.
 */
package com.nordetor.dmyyzrpd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.user.UserXieyiActivity;
import com.nordetor.dmyyzrpd.user.UserYinsiActivity;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;

import app.ui.MessageDialog;
import app.ui.ToastUtils;

import app.records.RecordInfo;

import app.binding.HeaderPagerBinding;

import app.resource.StringResources;

import json.JsonUtil;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WelcomeActivity extends BaseActivity {
    public HeaderPagerBinding binding;
    // 定义广告栏相关变量
    public ArrayList<RecordInfo> bannerItems;
    public final List<View> bannerViews = new ArrayList<>();
    /**
     * Index of the page the rotation shows; bannerRunnable advances it and wraps it to 0 after the
     * last item.
     */
    public int currentBannerIndex = 0;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * activity; bannerRunnable reschedules itself on it.
     */
    public final Handler bannerHandler = new Handler();
    public ImageView splashImage;

    /**
     * 0 means the agreement has not been accepted and 1 means it has; it mirrors the value read
     * from AppPreferences.getXieyi.
     */
    public int agreeState;
    public RelativeLayout bannerLayout, privacyLayout;
    public LinearLayout contentLayout;
    public ViewPager bannerPager;
    public Button agreeButton;
    public TextView privacyPolicyText;
    public TextView userAgreementText;
    public ImageOptions imageOptions;
    public Button exitButton;
    public TextView skipText;
    /**
     * Kept in a field so onDestroy and onFinish can cancel it.
     */
    public RecommendTimer recommendTimer;
    /**
     * Set when an ad click opens a browser or market page; the 1.5-second no-ad redirect reads it
     * and skips navigation while it is true.
     */
    public boolean returningFromBrowser = false;

    /** 跳转登录页。 */
    public final void navigateToLogin() {
        // finish() removes this screen from the back stack, so Back from the login page does not
        // return here.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }

    /** 解析登录返回数组并写入 AppSettings。 */
    public final void parseLoginInfo(JSONArray jsonArray) {
        int newUserId = jsonArray.optInt(0, 0);         // 用户ID
        userInfo.level = jsonArray.optInt(1, 0);  // 等级
        userInfo.vipLevel = jsonArray.optInt(2, 0);     // VIP等级
        userInfo.grade = jsonArray.optString(3, "");   // 年级
        userInfo.avatar = jsonArray.optString(4, "");       // 头像
        userInfo.isVip = jsonArray.optInt(5, 0) > 0;      // 开通会员状态
        userInfo.updateType = jsonArray.optInt(7, 0);     // 更新类型：0 无，1 可选，2 强制
        userInfo.updateMessage = jsonArray.optString(10, "");
        userInfo.apkName = jsonArray.optString(11, "");
        // Only update type 0 counts as latest, so both optional (1) and forced (2) updates mark
        // the app out of date.
        userInfo.isLatest = userInfo.updateType == 0;

        JSONArray adArray = jsonArray.optJSONArray(6);   // 广告数组

        String replacement = jsonArray.optString(8, "");
        String imageReplacement = jsonArray.optString(9, "");
        // These static fields are written before any user check, so they hold the reply's values
        // even when the method later stops on a user error.
        StringResources.replacement = replacement;
        StringResources.imageReplacement = imageReplacement;

        // 服务器返回的用户ID与本地不同时保存
        if (newUserId > 0) {
            if (userInfo.userId != newUserId) {
                if (userInfo.userId > 0) {
                    ToastUtils.showShortToast("用户信息出错，请退出后重试。");
                    return;
                } else {
                    userInfo.userId = newUserId;
                }
                SharedPreferences prefs = getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("UserID", userInfo.userId);
                editor.apply();
            }


        }

        // If no positive ID exists by now, only a toast is shown and the screen stays put.
        if (userInfo.userId > 0) {
            if (userInfo.isVip) {                          // 跳过广告

                // Members get the free flag 1 and skip ads, falling through to the delayed
                // redirect below.
                AppPreferences.setIfFree(this, 1);

            } else {
                AppPreferences.setIfFree(this, 0);

                // 启动欢迎页广告页面，10秒自动跳转
                if (adArray != null && adArray.length()>0) {
                    // Stores the raw ad list globally; onCreate cleared this key first, so it
                    // reflects only the current login reply.
                    AppPreferences.setAppAds(this,adArray.toString());

                    // Only the first ad entry is used; its fields are title, link, ad type, link
                    // kind and image URL, in that order.
                    JSONArray adInfo = adArray.optJSONArray(0);
                    String title = adInfo.optString(0, "");
                    String linkUrl = adInfo.optString(1, "");
                    int adType = adInfo.optInt(2, 0);
                    int linkKind = adInfo.optInt(3, 0);
                    String imageUrl = adInfo.optString(4, "");

                    // Link kind 0 is a web link; a URL that already holds "wxlink?" has a query
                    // string, so the source parameter is joined with "&".
                    if (linkKind==0 && linkUrl.contains("wxlink?") ) {
                        linkUrl += "&source=com.nordetor.dmyyzrpd";
                    }

                    // The banner runs only for ad type 1, link kind 0 (web) or 2 (market), and
                    // book status "1"; any other combination falls through to the 1.5-second
                    // redirect.
                    if (adType == 1 && (linkKind == 0 || linkKind == 2) &&
                            AppPreferences.getBookStatus(this).equals("1")) {                // 顶部横幅播放

                        bannerItems = new ArrayList<>();
                        RecordInfo item = new RecordInfo();
                        item.title = title;
                        item.remark = imageUrl;
                        item.linkType = linkKind;
                        item.setCode(linkUrl);
                        bannerItems.add(item);

                        // 设置图片显示选项
                        imageOptions = new ImageOptions.Builder() // 设置图片显示选项
                                .setImageScaleType(ImageView.ScaleType.FIT_XY) // 设置图片缩放类型
                                .setLoadingDrawableId(R.drawable.banner_placeholder) // 设置加载中的图片
                                .setFailureDrawableId(R.drawable.banner_placeholder) // 设置加载失败的图片
                                .build();

                        // Builds bannerViews in the same order as bannerItems, which
                        // ImagePagerAdapter requires.
                        addBannerViews(bannerItems);

                        // 设置适配器
                        bannerPager.setAdapter(new ImagePagerAdapter(bannerViews, bannerItems));

                        // 初始化隐藏ViewPager
                        bannerPager.setVisibility(View.INVISIBLE);

                        // 延时200ms后显示ViewPager并切换页面
                        bannerPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed task can fire after the activity has been destroyed,
                                // so it stops before touching views.
                                if (!AppDeviceUtils.isActivityAlive(WelcomeActivity.this)) {
                                    return;
                                }
                                // 显示ViewPager
                                bannerPager.setVisibility(View.VISIBLE);
                                // 读取上次展示的广告索引
                                currentBannerIndex = AppPreferences.getWelcomeAd(WelcomeActivity.this);
                                // Picks the page after the one stored last time, or wraps to 0.
                                // With one item and a stored 0, 1 - 0 = 1 is not greater than 1,
                                // so the stored index resets to 0 and page 0 is shown.
                                if (bannerItems.size() - currentBannerIndex > 1) {
                                    AppPreferences.setWelcomeAd(WelcomeActivity.this, currentBannerIndex + 1);
                                    bannerPager.setCurrentItem(currentBannerIndex + 1, false);
                                } else {
                                    AppPreferences.setWelcomeAd(WelcomeActivity.this, 0);
                                    bannerPager.setCurrentItem(0, false);
                                }
                            }
                        }, 200);

                        // 使用Handler开始轮播
                        bannerHandler.post(bannerRunnable);

                        bannerLayout.setVisibility(View.VISIBLE);

                        // Ten seconds with one-second ticks: onTick updates the skip label and
                        // onFinish navigates.
                        recommendTimer = new RecommendTimer(10000, 1000);
                        recommendTimer.start();
                        // Returning here keeps the no-ad redirect below from also being scheduled.
                        return;
                    }

                }

            }
            // 无广告 -> 延迟跳转
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppDeviceUtils.isActivityAlive(WelcomeActivity.this)) {
                        return;
                    }
                    // 如果从浏览器返回，则不自动跳转
                    if (!returningFromBrowser) {
                        navigateToLogin();
                    }
                }
            }, 1500);
        } else {
            ToastUtils.showShortToast("用户信息出错");
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can touch views and
     * show dialogs.
     */
    public Handler loginResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 添加null检查，防止NullPointerException
            if (msg == null) {
                return;
            }

            switch (msg.what) {

                // Message 97 is a login result whose obj is the reply JSONArray.
                case 97:
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // 检查是否是账号冲突
                        if (jsonArray.optInt(12, 0) == 2) {
                            // 账号冲突，显示提示弹窗
                            final MessageDialog dialog = MessageDialog.createDialog(
                                    WelcomeActivity.this,
                                    "重要提示",
                                    "系统检测到您的设备信息变化，可能您已从其他设备登录。您可在个人中心选择“重新登录”，以取回您的账号。点击取消按钮直接退出。",
                                    null,
                                    "确定(8秒)",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 确定按钮：清除本地用户并重新登录
                                            dialog.dismiss();
                                            // 保存数据
                                            userInfo.userId = 0;
                                            // Clears both the stored user ID and UserIndex, so the
                                            // new login starts as a fresh user.
                                            SharedPreferences prefs = getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putInt("UserID", 0);
                                            editor.putString("UserIndex", "0");
                                            // commit writes synchronously, so the cleared values
                                            // are stored before the new login request is sent.
                                            editor.commit();
                                            String code = "0";
                                            // The reply goes to loginHandler, which parses the
                                            // result without checking index 12 again.
                                            AsyncHttpPost.getInstance(loginHandler)
                                                    .transform_login(code);
                                        }
                                    },
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 取消按钮点击事件，直接退出应用
                                            dialog.dismiss();
                                            // Cancel ends the whole application instead of
                                            // continuing without an account.
                                            MyApplication.getInstance().exitApp();
                                        }
                                    },
                                    null,
                                    null,
                                    false,
                                    false
                            );
                            final android.widget.Button positiveButton = dialog.getPositiveButton();
                            // Keeps the confirm button disabled while the 8-second countdown runs,
                            // so the reset cannot be triggered at once.
                            positiveButton.setEnabled(false); // 初始时按钮设为不可用
                            dialog.show();
                            new android.os.CountDownTimer(8000, 1000) { // 8秒倒计时，间隔1秒
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division truncates the seconds; for example, 7999 ms
                                    // left shows 7.
                                    positiveButton.setText("确定(" + (millisUntilFinished / 1000) + "秒)");
                                }

                                @Override
                                public void onFinish() {
                                    positiveButton.setEnabled(true);
                                    positiveButton.setText("确定");
                                }
                            }.start();
                            // Skips parseLoginInfo, so no navigation happens until the user picks
                            // a dialog button.
                            return;
                        }
                        // 解析用户信息
                        parseLoginInfo(jsonArray);
                    } else {
                        ToastUtils.showShortToast("解析登录信息错误");
                    }
                    break;  // 跳出switch语句
                // Any code other than 97 is treated as a service error and shown with its number.
                default: {
                    ToastUtils.showShortToast("请求服务错误：" + msg.what);
                }
            }
        }
    };

    /**
     * Receives the login that follows an account reset; unlike loginResultHandler, it goes
     * straight to parseLoginInfo.
     */
    public Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 添加null检查，防止NullPointerException
            if (msg == null) {
                return;
            }
            switch (msg.what) {

                case 97:        // 登录结果
                    JSONArray jsonArray = (JSONArray) msg.obj;
                    if (jsonArray != null) {
                        // 解析用户信息
                        parseLoginInfo(jsonArray);
                    } else {
                        ToastUtils.showShortToast("解析登录信息错误");
                    }
                    break;  // 跳出switch语句
                default: {
                    ToastUtils.showShortToast("请求服务错误：" + msg.what);
                }
            }
        }
    };

    /**
     * views and items are parallel lists, and position i in one must match position i in the other.
     * The page count comes from views, so both lists must have the same size.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Supplies one page per element; the lists are used as passed and are not copied.
         */
        public final List<View> views;
        public final List<RecordInfo> items;

        public ImagePagerAdapter(List<View> views, List<RecordInfo> items) {
            this.views = views;
            this.items = items;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches each
            // page to its key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the stored view for that position, which is the same object instantiateItem
            // added.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are reused from the list rather than inflated here, so each must be detached
            // before it is added again.
            View view = views.get(position);
            ImageView imageView = view.findViewById(R.id.banner_image);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 确保图片填充控件

            // 本地缓存图片路径
            String path = MyApplication.imageCachePath + userInfo.bookId +
                    "_"+ items.get(position).getTitle();

            // 检查文件是否存在，如果存在使用本地路径，否则使用代理URL
            String imageSource = path;
            if (!new File(path).exists()) {
                // Without a cached file, the image is fetched through the app proxy using the
                // item's image URL with the title appended as the filename parameter.
                imageSource = MyApplication.getProxy().getProxyUrl(
                        items.get(position).remark + "&filename=" +
                                items.get(position).getTitle());
            }

            x.image().bind(imageView, imageSource, imageOptions,null);

            TextView pageText = view.findViewById(R.id.page_indicator);
            // Shows a one-based position over the item count, for example "1/1" for a single ad.
            pageText.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, items.size()));

            container.addView(view);

            // 添加点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures position, so each page opens its own record.
                    RecordInfo record = items.get(position);
                    if (record.linkType == 0) {
                        // 在浏览器中打开链接
                        returningFromBrowser = true;
                        // Link type 0 opens the stored URL; the activity query avoids starting an
                        // intent that no app can handle.
                        Uri uri = Uri.parse(record.getCode());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // 检查是否有应用可以处理这个Intent
                        List<ResolveInfo> resolveInfos = MyApplication.getInstance().getPackageManager()
                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (!resolveInfos.isEmpty()) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("您的系统没有可用浏览器。");
                        }
                    } else if (record.linkType == 2) {
                        try {
                            returningFromBrowser = true;
                            // Link type 2 treats the stored code as a package ID and opens its
                            // market page. A failure to start is caught and reported with a toast,
                            // and other link types do nothing.
                            Uri uri2 = Uri.parse("market://details?id=" + record.getCode());
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent2);
                        } catch (Exception e) {
                            ToastUtils.showShortToast("您的手机没有安装Android应用市场");
                            e.printStackTrace();
                        }
                    }
                }
            });
            return view;
        }
    }
    /**
     * Advances the banner every 3 seconds. It reposts itself first, so the loop continues until
     * the check at its start fails. With three items the index goes 0, 1, 2, 0.
     */
    public final Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Activity销毁后避免继续更新广告索引与UI
            if (!AppDeviceUtils.isActivityAlive(WelcomeActivity.this)) {
                return;
            }
            bannerHandler.postDelayed(this, 3000);

            if (currentBannerIndex < bannerItems.size() - 1) {
                currentBannerIndex++;
            } else {
                currentBannerIndex = 0;
            }

            bannerPager.setCurrentItem(currentBannerIndex, false);
        }
    };

    /**
     * Inflates one view per item without attaching it, because the pager adapter adds it. It
     * appends to bannerViews, so the lists stay parallel only when it runs once per bannerItems
     * list.
     */
    public void addBannerViews(List<RecordInfo> items) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final RecordInfo info : items) {
            View view = inflater.inflate(R.layout.banner_item, bannerPager, false);
            bannerViews.add(view);
        }
    }

    public class RecommendTimer extends CountDownTimer {
        public RecommendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 倒计时结束后隐藏推荐并跳转登录页
            bannerLayout.setVisibility(View.GONE);
            // Cancels the countdown through the field, which refers to this same timer.
            if(recommendTimer != null) {
                recommendTimer.cancel();
            }
            // Waits one more second after hiding the banner before opening the login page.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟期间Activity已销毁，不继续后续跳转
                    if (!AppDeviceUtils.isActivityAlive(WelcomeActivity.this)) {
                        return;
                    }
                    navigateToLogin();
                }
            }, 1000);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // 更新跳过按钮文字
            skipText.setText(String.format(Locale.getDefault(), " 关闭推荐 %d", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot hide views or navigate after the screen is gone.
        if(recommendTimer != null) {
            recommendTimer.cancel();
        }
    }

    @Override
    public void onSetupViews() {        // 设置界面
        super.onSetupViews();

        // Maps the generated binding views to role fields that every later method reads, so this
        // must run before onCreate's body and onPrepareData.
        binding = HeaderPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        bannerLayout = binding.headerBar;
        contentLayout = binding.bodyLayout;
        splashImage = binding.logoImage;
        skipText = binding.closeButton;
        bannerPager = binding.pager;
        exitButton = binding.backButton;
        agreeButton = binding.submitButton;
        privacyPolicyText = binding.titleText;
        userAgreementText = binding.descriptionText;
        privacyLayout = binding.footerBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {        // 创建界面
        super.onCreate(savedInstanceState);

        // contentLayout must already be bound by onSetupViews at this point.
        contentLayout.setVisibility(View.GONE);

        // 取得游客信息 或 会员信息
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        // UserIndex is sent as the login code, and "0" is the default when nothing is stored.
        String userIndex = prefs.getString("UserIndex", "0");  // 默认值为0
        userInfo.userId = prefs.getInt("UserID", 0);                  // 用户ID，默认0

        // The book ID is fixed, and the book selection is saved only for a user with a positive
        // stored ID.
        userInfo.bookId = 511; // 固定书籍ID
        if (userInfo.userId > 0) {
            Book book = new Book();
            book.setId(String.valueOf(userInfo.bookId));
            AppPreferences.setBookId(WelcomeActivity.this, String.valueOf(userInfo.bookId));
            AppPreferences.setBook(WelcomeActivity.this, JsonUtil.toJson(book));
        }

        // 清空全局广告缓存
        AppPreferences.setAppAds(WelcomeActivity.this,"");

        agreeState = AppPreferences.getXieyi(WelcomeActivity.this);
        // With no stored agreement, the agreement layout is brought to the front and no login is
        // sent until the agree button is pressed.
        if (agreeState == 0) {       // 未同意协议 -> 显示协议布局
            splashImage.setImageResource(R.drawable.splash_default);
            privacyLayout.setVisibility(View.VISIBLE);
            privacyLayout.bringToFront();
        } else {                // 已同意协议 -> 进行登录

            splashImage.setImageResource(R.drawable.splash_agreed);
            privacyLayout.setVisibility(View.GONE);
            // 快速登录获取用户信息
            AsyncHttpPost.getInstance(loginResultHandler)
                    .transform_login(userIndex);

        }

    }

    @Override
    public void onPrepareData() {  // 准备数据

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner and opens the login page two seconds later; the ten-second
                // countdown is not cancelled here.
                bannerLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 延迟期间Activity已销毁，不继续后续跳转
                        if (!AppDeviceUtils.isActivityAlive(WelcomeActivity.this)) {
                            return;
                        }
                        navigateToLogin();
                    }
                }, 2000); // 延时2秒后跳转
            }
        });

        // 同意按钮点击事件
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeState = 1;
                // Persists the agreement before logging in, so the next launch goes straight to
                // login in onCreate.
                AppPreferences.setXieyi(WelcomeActivity.this, 1);
                privacyLayout.setVisibility(View.GONE);
                // 取得游客信息 或 会员信息
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
                String userIndex = prefs.getString("UserIndex", "0");  // 默认值为0

                // 快速登录获取用户信息
                AsyncHttpPost.getInstance(loginResultHandler)
                        .transform_login(userIndex);
            }
        });

        // 隐私政策点击事件
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserYinsiActivity.class);
                startActivity(intent);
            }
        });

        // 用户协议点击事件
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserXieyiActivity.class);
                startActivity(intent);
            }
        });

        // 退出按钮点击事件
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLongToast("您将无法继续使用本软件！");
                // Resets the stored agreement to 0, so the next launch shows the agreement layout
                // again.
                AppPreferences.setXieyi(WelcomeActivity.this, 0);
                finish();
                // 关闭
                MyApplication.getInstance().exitApp();
            }
        });

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the stored flag on every tap and changes only the image and the local
                // field, never the stored value. With a stored 0, each tap shows the agreed image
                // and sets agreeState to 1.
                agreeState = AppPreferences.getXieyi(WelcomeActivity.this);
                if (agreeState == 0) {
                    splashImage.setImageResource(R.drawable.splash_agreed);
                    agreeState = 1;
                } else {
                    splashImage.setImageResource(R.drawable.splash_default);
                    agreeState = 0;
                }
            }
        });

    }

}
