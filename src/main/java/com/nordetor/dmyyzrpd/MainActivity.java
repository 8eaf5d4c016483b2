/*
 * Runs the home screen: a carousel of ad images built from a JSON list kept in preferences, plus
 * buttons that open the other feature screens. onSetupViews assigns the button and pager fields,
 * and onSetupListeners and initViews then use them, so it has to run before both. initViews turns
 * the stored ads into RecordInfo items and one inflated page per item, and gives both lists to
 * ImagePagerAdapter, which loads each image and opens the item's link on tap. currentPage is
 * shared by the 5-second auto-scroll runnable and a one-off delayed start, which also saves the
 * page so the next launch begins one page further on. The two unit buttons post a network request
 * whose reply reaches unitHandler, which saves the units and starts the matching screen.
 */
package com.nordetor.dmyyzrpd;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.PagerScreenBinding;
import app.records.RecordInfo;
import app.ui.ToastUtils;

import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.entity.Unit;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.dmyyzrpd.phonetic.PhoneticMainActivity;
import com.nordetor.dmyyzrpd.pindu.PinduListActivity;
import com.nordetor.dmyyzrpd.rkl.RklListActivity;
import com.nordetor.dmyyzrpd.set.SettingsActivity;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.zimu.ZimuMainActivity;

import com.gyf.immersionbar.ImmersionBar;

import json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import transformer.DepthPageTransformer;

public class MainActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always fall into the hint branch.
     */
    public long lastBackPressTime = 0;
    /**
     * Written by both autoScrollRunnable and the delayed start runnable in initViews, so whichever
     * runs last decides the next page.
     */
    public int currentPage = 0;  // 当前页面索引
    /**
     * Only assigned when the stored ad string is longer than 10 characters and the book status is
     * "1"; otherwise it stays null.
     */
    public List<RecordInfo> items;
    public ViewPager viewPager;

    /**
     * Holds one inflated page per entry of items, in the same order, and is handed by reference to
     * ImagePagerAdapter.
     */
    public final List<View> pageViews = new ArrayList<>();
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity.
     */
    public final Handler autoScrollHandler = new Handler();
    public ImageOptions imageOptions;

    public PagerScreenBinding binding;

    public LinearLayout homeMyButton,settingsButton,unitTypeAButton,unitTypeBButton,phoneticButton,rklButton;

    /**
     * 幻灯片
     */
    public final Runnable autoScrollRunnable = (new Runnable() {
        @Override
        public void run() {
            if (!AppDeviceUtils.isActivityAlive(MainActivity.this))
                return;
            // Reschedules itself before advancing, so the loop repeats every 5000 ms until the
            // activity is no longer alive.
            autoScrollHandler.postDelayed(this, 5000);
            // Wraps to the first page after the last: with 3 items the page goes 0, 1, 2, 0.
            if (currentPage < items.size() - 1) {
                currentPage++;
            } else {
                currentPage = 0;
            }
            viewPager.setCurrentItem(currentPage, false);
        }
    });



    @Override
    public void onSetupViews() {
        super.onSetupViews();
        binding = PagerScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        homeMyButton=binding.headerBinding.homeMyButton;

        settingsButton=binding.headerBinding.settingsButton;
        // The two unit buttons, the phonetic button and the rkl button are bound to these layouts
        // of the binding.
        unitTypeAButton=binding.navLayout;
        unitTypeBButton=binding.footerLayout;
        phoneticButton=binding.bottomBar;

        rklButton=binding.tabLayout;

        viewPager = binding.viewPager;
    }

    @Override
    public void onSetupListeners() {
        unitTypeAButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument 0 here and 1 in the next listener select the unit type; the reply
                // arrives in unitHandler, where message code 139 opens ZimuMainActivity and 140
                // opens PinduListActivity.
                AsyncHttpPost.getInstance(unitHandler).PhoneticUnit(String.valueOf(userInfo.bookId), 0);
            }
        });
        unitTypeBButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncHttpPost.getInstance(unitHandler).PhoneticUnit(String.valueOf(userInfo.bookId), 1);
            }
        });
        phoneticButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PhoneticMainActivity.class);
                startActivity(intent);
            }
        });
        rklButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RklListActivity.class);
                startActivity(intent);
            }
        });
        homeMyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HomeMyActivity.class);
                startActivity(intent);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Bound to the main looper, so the request's reply is handled on the UI thread, where starting
     * activities and showing toasts happen.
     */
    public Handler unitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message != null) {
                switch (message.what){
                    case 139:
                    case 140://单元列表
                        // Each element is a row array: id at index 0, name at index 1 and Chinese
                        // name at index 3; index 2 is not read. A row [5, "Unit 1", x, "第一单元"]
                        // becomes a Unit with id "5" and name_zh "第一单元", tagged with the current
                        // book id.
                        JSONArray jsonArray = (JSONArray) message.obj;
                        List<Unit> units = null;
                        if (jsonArray!=null) {
                            units = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Unit unit = new Unit();
                                JSONArray unitRow = jsonArray.optJSONArray(i);
                                int id = unitRow.optInt(0,0);
                                String name = unitRow.optString(1,"");
                                String name_zh = unitRow.optString(3,"");
                                unit.setId(String.valueOf(id));
                                unit.setBook_id(String.valueOf(userInfo.bookId));
                                unit.setName(name);
                                unit.setName_zh(name_zh);
                                units.add(unit);
                            }
                        }
                        // A null array and an empty array both end in the error toast; otherwise
                        // the units are saved as JSON in preferences before the next screen
                        // starts.
                        if (units!=null&&units.size()>0) {
                            AppPreferences.setUnits(MainActivity.this,JsonUtil.toJson(units));
                            Intent intent;
                            if (message.what == 139) {
                                intent = new Intent(MainActivity.this, ZimuMainActivity.class);
                            }else{
                                intent = new Intent(MainActivity.this, PinduListActivity.class);
                            }

                            startActivity(intent);
                        }else{
                            ToastUtils.showShortToast("获取单元出错！");
                        }
                        break;
                    // Any other message code is treated as a failure and shows the same toast.
                    default:
                        ToastUtils.showShortToast("获取单元出错！");
                        break;
                }
            }
        }
    };

    /**
     * Appends to pageViews without clearing it. Each page is inflated with the pager as parent
     * only for layout params and is not attached; the adapter attaches it later.
     */
    public void createPageViews(List<RecordInfo> records) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < records.size(); i++) {
            View pageView = inflater.inflate(R.layout.main_page_header, viewPager, false);
            pageViews.add(pageView);
        }
    }



    @Override
    public void onBackPressed() {

        // Two presses within 1000 ms exit the app: a press at 5000 ms shows the hint, a press at
        // 5600 ms (600 ms later) calls exitApp, and a press at 6200 ms would show the hint again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 1000) {
            ToastUtils.showShortToast("再按一次退出"+getString(R.string.exitAppHint));
            lastBackPressTime = currentTime;
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // 创建 ImageOptions（xutils 的加载配置）
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.placeholder_image)
                .setFailureDrawableId(R.drawable.placeholder_image)
                .build();
        String appAds = AppPreferences.getAppAds(MainActivity.this);
        String bookStatus = AppPreferences.getBookStatus(this);
        boolean hasCheckImage = false;
        if (appAds.length()>10&&"1".equals(bookStatus)) {
            items = new ArrayList<>();
            JSONArray adArray = null;
            try {
                // Malformed JSON leaves adArray null, so items stays empty and no pager is set up.
                adArray = new JSONArray(appAds);
            } catch (JSONException ne) {//数据格式判断
            }
            if (adArray != null) {
                for (int i = 0; i < adArray.length(); i++) {
                    JSONArray row = adArray.optJSONArray(i);
                    String _title = row.optString(0,"");
                    String _code = row.optString(1,"");
                    // Missing fields default to type 1 and status -1, so rows lacking them fail
                    // the filter below.
                    int _type = row.optInt(2,1);
                    int _status = row.optInt(3,-1);
                    String _remark = row.optString(4,"");
                    // Keeps rows whose type is in 100 to 199 with status 0: type 150 with status 0
                    // is kept, while type 200 or status 1 is dropped.
                    if (_type >= 100 && _type < 200 && _status == 0) {
                        RecordInfo recordInfo = new RecordInfo();
                        recordInfo.setTitle(_title);
                        recordInfo.setCode(_code);
                        // Every carousel record gets the constant date "b".
                        recordInfo.setDate("b");
                        recordInfo.remark=_remark;
                        items.add(recordInfo);
                    }

                }
            }


            if (items.size()>0){
                hasCheckImage=true;
                createPageViews(items);

                viewPager.setAdapter(new ImagePagerAdapter(pageViews,items));
                viewPager.setVisibility(View.INVISIBLE);
                // The pager stays invisible for 500 ms, then jumps without animation to the saved
                // position; a pager hidden below for a free user stays hidden. This overrides the
                // page the first auto-scroll tick already chose, and later ticks continue from this
                // currentPage.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppDeviceUtils.isActivityAlive(MainActivity.this))
                            return;
                        if (viewPager.getVisibility() != View.GONE)
                            viewPager.setVisibility(View.VISIBLE);
                        // Advances one page past the saved index and saves it. With 4 items, a
                        // saved 1 gives 4 - 1 = 3 > 1, so page 2 is shown and saved; a saved 3
                        // gives 1, so the page resets to 0.
                        currentPage = AppPreferences.getHomeAd(MainActivity.this);

                        if (items.size()-currentPage>1) {
                            currentPage++;
                            AppPreferences.setHomeAd(MainActivity.this, currentPage);
                            viewPager.setCurrentItem(currentPage, false);
                        }else{
                            currentPage = 0;
                            AppPreferences.setHomeAd(MainActivity.this, 0);
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                }, 500);

                // 设置页面切换动画
                viewPager.setPageTransformer(true, new DepthPageTransformer());
                // Posted with no delay, so the first advance runs at once and later ones every 5
                // seconds.
                autoScrollHandler.post(autoScrollRunnable);
            }
        }

        //不免费才看广告图
        if (AppPreferences.getIfFree(MyApplication.getInstance())==1){
            hasCheckImage=false;
        }
        // The pager is set GONE when no ad item passed the filter or the free flag is 1; the
        // delayed start runnable checks for GONE and leaves it hidden.
        if (!hasCheckImage){
            viewPager.setVisibility(View.GONE);
        }

        // These buttons are shown whether or not any ads were loaded.
        unitTypeAButton.setVisibility(View.VISIBLE);
        unitTypeBButton.setVisibility(View.VISIBLE);
        phoneticButton.setVisibility(View.VISIBLE);
        rklButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Sets the header's status bar view as the title bar, so the header is laid out clear of
        // the system status bar.
        ImmersionBar.setTitleBar(this, binding.headerBinding.statusBar);
    }
    /**
     * Serves the prebuilt pages by position; getCount uses the views list, which matches itemData
     * because createPageViews inflates one view per record.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public final List<View> views;
        public final List<RecordInfo> itemData;

        public ImagePagerAdapter(List<View> viewList, List<RecordInfo> list) {
            views = viewList;
            itemData = list;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in the list and is added again when the position
            // comes back.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);

                // 获取 ImageView 并设置拉伸模式
                ImageView imageView = view.findViewById(R.id.pageImage);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The cached file name is the book id, an underscore and the item title. For book 12
            // and title "ad1.png" the path is cachePath + "12_ad1.png"; if that file is missing,
            // the image loads through the proxy URL built from remark plus "&filename=" and the
            // title.
            String imagePath = MyApplication.cachePath+userInfo.bookId+"_"+itemData.get(position).getTitle();
            String loadUrl;
            if (!new File(imagePath).exists()) {
                loadUrl= MyApplication.getProxy().getProxyUrl(itemData.get(position).remark+"&filename="+itemData.get(position).getTitle());
            }else {
                loadUrl=imagePath;
            }

            // Loading and failure both show the placeholder drawable from imageOptions;
            // ImageLoadCallback animates the view when loading succeeds.
            x.image().bind(imageView, loadUrl, imageOptions, new ImageLoadCallback(imageView));

                // 设置页码文本
                TextView pageIndicator = view.findViewById(R.id.pageCounter);
                // Shows the one-based position over the item count: position 0 of 3 items reads
                // "1/3".
                pageIndicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, itemData.size()));
            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The record's code is the link opened on tap; checking for a matching
                    // activity first prevents startActivity from throwing
                    // ActivityNotFoundException when no app can view it.
                    Uri uri = Uri.parse(itemData.get(position).getCode());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // 检查是否存在能处理该 Intent 的应用
                    if (!MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast("您的系统没有可用浏览器。");
                    }
                }
            });

            return view;
        }
    }

    /**
     * 图片加载进度回调类
     */
    public class ImageLoadCallback implements Callback.ProgressCallback<Drawable> {
        /**
         * The view that the success animation targets, captured per page when the load is bound.
         */
        public final ImageView imageView;

        public ImageLoadCallback(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onStarted() {
            // 开始加载
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // 加载中
        }

        @Override
        public void onSuccess(Drawable drawable) {
            // 加载成功
            Animator animator = AnimatorInflater.loadAnimator(MainActivity.this.getBaseContext(), R.animator.image_animator);
            // The animator is loaded from the image_animator resource on each success and started
            // on this page's image; the other callbacks do nothing.
            imageView.invalidate();
            animator.setTarget(imageView); // 设置动画的目标view

            animator.start(); // 启动动画
        }

        /**
         * Nothing extra runs on failure; the failure drawable set in imageOptions is what the page
         * shows.
         */
        @Override
        public void onError(Throwable throwable, boolean isOnCallback) {
            // 加载失败
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {
            // 加载取消
        }

        @Override
        public void onFinished() {
            // 加载结束（无论成功或失败）
        }

        @Override
        public void onWaiting() {
            // 等待加载
        }
    }

}
