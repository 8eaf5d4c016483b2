/*
 * Builds the personal-center screen: onSetupViews inflates the layout and caches its views in
 * fields, onPrepareData wires the exit, account-deletion and back-row handlers, and initViews
 * fills the version and device lines and a menu list whose entries depend on the stored free flag
 * and on userInfo.isLatest. onSetupViews must run before onPrepareData, initViews and
 * initStatusBar, because they all use the fields and binding it sets. MenuAdapter renders each
 * MenuItemInfo row and, on a tap, starts a named activity, opens a link, opens a signed
 * update-download URL or sends a share request to WeChat. When the app is not the latest,
 * initViews writes a QR code image to internal storage once, and QrCodeAdapter reads that same
 * file back for its single row. clickCount is shared by the version-text tap counter, onResume and
 * menu taps, which all reset it.
 */
package com.nordetor.dmyyzrpd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.user.AppMarketActivity;
import com.nordetor.dmyyzrpd.view.ListViewForScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.MessageDialog;
import app.ui.ToastUtils;

import app.records.MenuItemInfo;

import databinding.MainLayoutBinding;

import app.resource.StringResources;

import com.gyf.immersionbar.ImmersionBar;

import qrcode.QrCodeUtils;

import adapter.BaseListAdapter;

import entity.AppItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Personal-center activity; its inner adapters and click handlers read the outer fields clickCount
 * and userInfo directly.
 */
public class HomeMyActivity extends BaseActivity {

    public TextView titleText;
    public Button exitButton,logoutButton;
    public ListViewForScrollView menuList,qrCodeList;
    public MenuAdapter menuAdapter;
    public LinearLayout exitRow;
    public TextView deviceInfoText,versionText;
    public ImageView logoImage;
    /**
     * Counts consecutive taps on the version text; reset to 0 in onResume, after the seventh tap
     * opens the market screen, and on any menu row tap.
     */
    public int clickCount;
    /**
     * Raw list that holds only MenuItemInfo objects, because MenuAdapter.getView casts every
     * element to that type.
     */
    public ArrayList menuItems;

    /**
     * Kept after onSetupViews so that initStatusBar can still reach the toolbar root view.
     */
    public MainLayoutBinding binding;

    @Override
    public  void  onPrepareData(){
        super.onPrepareData();

        // 退出APP
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Positive button dismisses the dialog and then exits the whole application; the
                // negative button only dismisses it.
                MessageDialog dialog = MessageDialog.createDefault(HomeMyActivity.this, "退出App",
                        "确定要退出吗", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                                // Dismissing first means the dialog is not left attached to a
                                // window while the application shuts down.
                                MyApplication.getInstance().exitApp();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Account deletion wipes every stored preference at once, then exits the
                // application one second later.
                MessageDialog dialog = MessageDialog.createDefault(HomeMyActivity.this, "注销账号",
                        "将删除用户所有信息及学习激活记录等，并退出应用，确定要注销账号吗", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                                // The wipe runs at once and is not undone if the activity dies
                                // before the delayed exit below.
                                AppPreferences.clearAll(HomeMyActivity.this);

                                // The Handler is created on the click's thread, so the runnable
                                // runs on the main looper after 1000 ms; if the activity is no
                                // longer alive by then, exitApp is skipped.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 再次判断Activity状态
                                        if (!AppDeviceUtils.isActivityAlive(HomeMyActivity.this)) {
                                            return;
                                        }
                                        MyApplication.getInstance().exitApp();
                                    }
                                }, 1000);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        exitRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // exitRow is the toolbar's left area, so tapping it closes only this screen, not
                // the application.
                finish();
            }
        });
    }

    @Override
    public void onSetupListeners() {
        super.onSetupListeners();

    }

    /**
     * 用于装入布局layout
     */
    @Override
    public void onSetupViews() {
        super.onSetupViews();

        // View binding inflates the layout; every field assignment below reads from this binding,
        // so it must come first.
        binding = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        exitButton = binding.exitButton;
        logoutButton = binding.logoutButton;
        menuList = binding.menuList;
        qrCodeList = binding.qrCodeList;
        // The toolbar is a nested binding; its left layout acts as the back row and its subtitle
        // view as the screen title.
        exitRow = binding.toolbar.leftLayout;
        titleText = binding.toolbar.subtitleView;
        logoImage = binding.logoImage;
        deviceInfoText = binding.deviceInfoText;
        versionText = binding.versionText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means taps made before leaving the screen do not count toward the seven
        // needed on return.
        clickCount = 0;
    }

    @Override
    public void initViews() {
        super.initViews();

        titleText.setText("个人中心");
        // This produces "版本：com.nordetor.dmyyzrpd  V1.0.5".
        versionText.setText(String.format(Locale.getDefault(),"版本：%s  V%s","com.nordetor.dmyyzrpd","1.0.5"));
        // Taps one to six only increment the counter; the seventh makes clickCount reach 7, opens
        // AppMarketActivity and resets to 0, so the next launch needs another seven taps.
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount = clickCount + 1;
                if(clickCount>=7) {
                    Intent intent = new Intent(HomeMyActivity.this,AppMarketActivity.class);
                    startActivity(intent);
                    clickCount = 0;
                }
            }
        });

        // Only a stored value of exactly 1 means free mode; any other value, such as 0, 2 or -1,
        // gives 0 and shows the paid-mode entries.
        int isFree = AppPreferences.getIfFree(HomeMyActivity.this) == 1 ? 1 : 0;

        logoImage.setImageResource(R.drawable.logo_icon);
        // Concatenates the two user fields with fixed letters, so userId 42 and buildCode 7
        // display as "E42-B7".
        deviceInfoText.setText("E"+userInfo.userId+"-B"+userInfo.buildCode);

        // Menu order is fixed by the add calls: in paid mode with an outdated app there are ten
        // rows (activate, orders, relogin, settings, cache, agreement, privacy, contact, update,
        // share); in free mode with the latest app only the five middle rows remain.
        menuItems = new ArrayList();
        if(isFree==0) {
            MenuItemInfo activateItem = new MenuItemInfo();
            activateItem.setName("APP激活");
            // An empty code leaves the row's subtitle blank, since getView writes getCode straight
            // into it.
            activateItem.setCode("");
            // activityClassName holds a fully qualified activity class name, which is loaded by
            // reflection on click.
            activateItem.setActivityClassName("com.nordetor.dmyyzrpd.alipay.PayDemoActivity");
            activateItem.setIconResId(R.drawable.activate_icon);
            menuItems.add(activateItem);
        }

        if(isFree==0) {
            MenuItemInfo orderItem = new MenuItemInfo();
            orderItem.setName("我的订单");
            orderItem.setCode("");
            orderItem.setActivityClassName("com.nordetor.dmyyzrpd.user.UserOrderActivity");
            orderItem.setIconResId(R.drawable.order_icon);
            menuItems.add(orderItem);

            MenuItemInfo reloginItem = new MenuItemInfo();
            reloginItem.setName("重新登录");
            reloginItem.setCode("");
            reloginItem.setActivityClassName("com.nordetor.dmyyzrpd.user.ReloginActivity");
            reloginItem.setIconResId(R.drawable.relogin_icon);
            menuItems.add(reloginItem);
        }

        MenuItemInfo settingsItem = new MenuItemInfo();
        settingsItem.setName("用户设置");
        settingsItem.setCode("");
        settingsItem.setActivityClassName("com.nordetor.dmyyzrpd.set.SettingsActivity");
        settingsItem.setIconResId(R.drawable.settings_icon);
        menuItems.add(settingsItem);

        MenuItemInfo clearCacheItem = new MenuItemInfo();
        clearCacheItem.setName("清除缓存");
        clearCacheItem.setCode("");
        clearCacheItem.setActivityClassName("com.nordetor.dmyyzrpd.set.ClearActivity");
        clearCacheItem.setIconResId(R.drawable.clear_icon);
        menuItems.add(clearCacheItem);

        MenuItemInfo agreementItem = new MenuItemInfo();
        agreementItem.setName("用户服务协议");
        agreementItem.setCode("");
        agreementItem.setActivityClassName("com.nordetor.dmyyzrpd.user.UserXieyiActivity");
        agreementItem.setIconResId(R.drawable.agreement_icon);
        menuItems.add(agreementItem);

        MenuItemInfo privacyItem = new MenuItemInfo();
        privacyItem.setName("用户隐私政策");
        privacyItem.setCode("");
        privacyItem.setActivityClassName("com.nordetor.dmyyzrpd.user.UserYinsiActivity");
        privacyItem.setIconResId(R.drawable.privacy_icon);
        menuItems.add(privacyItem);

        MenuItemInfo contactItem = new MenuItemInfo();
        contactItem.setName("联系我们");
        contactItem.setCode("");
        contactItem.setActivityClassName("com.nordetor.dmyyzrpd.user.ContactUsActivity");
        contactItem.setIconResId(R.drawable.contact_icon);
        menuItems.add(contactItem);

        if(!userInfo.isLatest) {
            // The update row has no activity class, so getView dispatches it by comparing its name
            // with "下载更新"; renaming it here without changing that comparison would leave the tap
            // doing nothing.
            MenuItemInfo updateItem = new MenuItemInfo();
            updateItem.setName("下载更新");
            updateItem.setCode("");
            updateItem.setIconResId(R.drawable.update_icon);
            menuItems.add(updateItem);
        }

        if(isFree==0) {
            // The share row is also dispatched by name in getView, matched against "推荐给朋友".
            MenuItemInfo shareItem = new MenuItemInfo();
            shareItem.setName("推荐给朋友");
            shareItem.setCode("");
            shareItem.setIconResId(R.drawable.share_icon);
            menuItems.add(shareItem);
        }

        // The adapter receives the same list object, so later changes to menuItems would show
        // after notifyDataSetChanged.
        menuAdapter = new MenuAdapter(HomeMyActivity.this, menuItems);
        menuList.setAdapter(menuAdapter);

        // The QR section is built only when the app is not the latest version, the same condition
        // that adds the update row.
        if(!userInfo.isLatest) {
            ArrayList  itemInfos = new ArrayList();
            AppItem appItem = new AppItem();
            appItem.setName(getString(R.string.appName) + "App");
            // Description stays empty because QrCodeAdapter shows only the name and the image.
            appItem.setDescription("");

            // 保存到本地
            String fileName = "/img_appqcode.jpg";
            try {
                // The path is filesDir plus "/img_appqcode.jpg"; QrCodeAdapter builds the
                // identical path, so both must change together.
                String path = getApplicationContext().getFilesDir() + fileName;
                File file = new File(path);
                // The image is generated only if the file is absent and createNewFile succeeds, so
                // after the first successful write later visits reuse the stored file and never
                // re-encode it.
                if (!file.exists() && file.createNewFile()) {
                    // 创建一个带有指定大小的二维码bmp
                    Bitmap bmp = QrCodeUtils.encode("https://downloads.example/Ufiles/wxlink?appid=com.nordetor.dmyyzrpd&source=com.nordetor.dmyyzrpd", 300, 0xFF000000, BitmapFactory.decodeResource(getResources(),R.drawable.logo_icon));
                    // The 300-pixel code, drawn in opaque black with the logo decoded as the last
                    // argument, is written as a JPEG at quality 100.
                    FileOutputStream fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                // An empty file would never be written again, so it goes.
                new File(getApplicationContext().getFilesDir() + fileName).delete();
            }
            // The item is added even if writing failed; in that case the QR row shows only its
            // name with no image.
            itemInfos.add(appItem);

            QrCodeAdapter qrCodeAdapter = new QrCodeAdapter(HomeMyActivity.this,itemInfos);
            qrCodeList.setAdapter(qrCodeAdapter);
        }
    }

    @Override
    public void initStatusBar() {
        // Relies on binding, which onSetupViews must already have set.
        super.initStatusBar();
        //设置toolbar
        ImmersionBar.setTitleBar(this, binding.toolbar.rootToolbar);

    }

    /**
     * Each row dispatches by its MenuItemInfo: it starts an activity, opens a URL, opens the update
     * download, or shares to WeChat.
     */
    public class MenuAdapter extends BaseListAdapter{

        /**
         * The base adapter keeps the list as items and provides the inflater that getView uses.
         */
        public MenuAdapter(Context context, ArrayList itemInfos) {
            super(context, itemInfos);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since items carry no id of their own.
            return position;
        }

        /**
         * 将Bitmap以PNG格式编码
         */
        public final byte[] encodePng(Bitmap bitmap, boolean recycle) {
            // Quality 100 has no effect for PNG, which is lossless; with recycle true the bitmap
            // is freed after encoding, so the caller must not use it again.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            if(recycle) {
                bitmap.recycle();
            }
            byte[] result = stream.toByteArray();

            try {
                // Closing a ByteArrayOutputStream releases nothing; the catch only logs.
                stream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * 在前缀后拼接当前时间戳，作为唯一的事务标识
         */
        public final String appendTimestamp(String prefix) {
            // With a null prefix the result is just the millisecond count; with "webpage" it is
            // "webpage" followed by that count.
            if(prefix == null) {
                return String.valueOf(System.currentTimeMillis());
            }
            return prefix + System.currentTimeMillis();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            // Rows are recycled: a new view is inflated only when none is passed in, and its four
            // child views are cached in the tag so reuse skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.menu_item_layout, null);
                TextView titleView = convertView.findViewById(R.id.titleId);
                TextView codeView = convertView.findViewById(R.id.subtitleId);
                TextView dateView = convertView.findViewById(R.id.descId);
                ImageView imageView = convertView.findViewById(R.id.iconId);
                viewHolder = new ItemViewHolder(titleView,codeView,dateView,imageView);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }

            // Every element of items must be a MenuItemInfo, or this cast fails.
            final MenuItemInfo info = (MenuItemInfo) items.get(position);
            viewHolder.titleView.setText(info.getName());
            viewHolder.subtitleView.setText(info.getCode());
            // The date view is shown only for a non-null, non-empty date; otherwise it is cleared
            // and hidden so a recycled row does not keep a previous item's date.
            if(info.getDate()!=null && !info.getDate().equals("")){
                viewHolder.descView.setText(info.getDate());
                viewHolder.descView.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.descView.setText("");
                viewHolder.descView.setVisibility(View.GONE);
            }

            // getIconResId holds a drawable resource id here, as set by setIconResId in initViews.
            viewHolder.iconView.setImageResource(info.getIconResId());
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Any menu tap resets the version counter, so the seven version taps must not
                    // be interrupted by menu taps.
                    clickCount = 0;
                    try {
                       // The order of checks matters. A class name in activityClassName wins, a URL in remark
                       // comes next, and only items with neither fall through to the name checks.
                       // The update and share items set no activityClassName, so they reach those checks.
                       if(info.getActivityClassName()!=null && !info.getActivityClassName().equals("")) {
                           // The class is loaded by name; if it cannot be found the exception is
                           // caught at the bottom and only logged, so the tap opens nothing.
                           Class<?> activityClass = Class.forName(info.getActivityClassName());
                           Intent intent = new Intent(HomeMyActivity.this,activityClass);
                           startActivity(intent);
                       }
                       else if(info.getRemark()!=null && !info.getRemark().equals("")){
                           Uri uri = Uri.parse(info.getRemark());
                           Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                           // Checking for a matching activity first avoids calling startActivity
                           // with no handler; with no browser a toast is shown instead.
                           if(MyApplication.getInstance().getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                               ToastUtils.showShortToast("您的系统没有可用浏览器。");
                           }
                           else {
                               startActivity(intent);
                           }
                       }
                       else if(info.getName().equals("下载更新")){
                           // Six random alphanumeric characters serve as the request nonce in the
                           // signed parameters.
                           String nonce = AppDeviceUtils.randomAlphanumeric(6);

                           Map<String, String> map = new HashMap<>();
                           map.put("innerversion", "10000500");
                           map.put("appid", "com.nordetor.dmyyzrpd");
                           map.put("userid", String.valueOf(userInfo.userId));
                           map.put("appversion", String.valueOf(100005));
                           map.put("api",  "3");
                           // Time is sent in whole seconds, dividing the millisecond clock by 1000
                           // and casting to int.
                           map.put("time", String.valueOf((int)(System.currentTimeMillis()/1000)));
                           map.put("funcid", String.valueOf(99));
                           map.put("nonce", nonce);
                           // Stays empty if signing throws, in which case the URL is the bare base
                           // path with no query.
                           String action = "";
                           try {
                               // The signed string is appended directly to the base path below,
                               // with no separator added here.
                               action = AppDeviceUtils.buildSignedQuery(map, 1);
                           }
                           catch (Exception e){
                               e.printStackTrace();
                           }
                           Uri uri = Uri.parse("https://downloads.example/v3/Ufiles/downloadmax"+action);
                           Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                           if(MyApplication.getInstance().getPackageManager().queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
                               ToastUtils.showShortToast("您的系统没有可用浏览器。");
                           }
                           else {
                               startActivity(intent);
                           }
                       }
                       else if(info.getName().equals("推荐给朋友")){
                           // The same app id is passed to createWXAPI and registerApp;
                           // registration comes before sendReq.
                           String openAppId = StringResources.wxAppId;
                           // 将该app注册到微信
                           IWXAPI api =  WXAPIFactory.createWXAPI(HomeMyActivity.this,openAppId, true);
                           api.registerApp(openAppId);

                           WXWebpageObject webpageObject = new WXWebpageObject();
                           webpageObject.webpageUrl = "https://mp.weixin.qq.com/s/YsVI37SbIQd_syBQeOHDHA";
                           WXMediaMessage msg = new WXMediaMessage(webpageObject);

                           msg.title = "推荐下载 ";
                           msg.description = "推荐下载"+HomeMyActivity.this.getString(R.string.appName)+"App";

                           Bitmap thumb = BitmapFactory.decodeResource(HomeMyActivity.this.getResources(),R.drawable.logo_icon);
                           // The logo is scaled to a 96 by 96 thumbnail; encodePng recycles only
                           // this scaled copy, not the decoded original.
                           Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 96, 96, true);

                           msg.thumbData = encodePng(thumbBmp, true);
                           // A new share code of "Share" plus eight random characters is stored on
                           // userInfo before each share; the request built below does not carry
                           // it.
                           userInfo.shareCode = "Share"+ AppDeviceUtils.randomAlphanumeric(8);
                           String transaction = appendTimestamp("webpage");

                           SendMessageToWX.Req req = new SendMessageToWX.Req();
                           req.transaction = transaction;
                           // WXSceneSession sends the page to a single chat rather than a public
                           // timeline.
                           req.scene = SendMessageToWX.Req.WXSceneSession;
                           req.message = msg;
                           api.sendReq(req);

                       }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Shows the app name with the QR image that initViews saved to internal storage.
     */
    public class QrCodeAdapter extends BaseListAdapter{

        public QrCodeAdapter(Context context, ArrayList itemInfos) {
            super(context, itemInfos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.qr_item_layout, null);
                TextView titleView = convertView.findViewById(R.id.titleId);
                TextView codeView = convertView.findViewById(R.id.subtitleId);
                TextView dateView = convertView.findViewById(R.id.descId);
                ImageView imageView = convertView.findViewById(R.id.iconId);
                viewHolder = new ItemViewHolder(titleView,codeView,dateView,imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            // Elements here must be AppItem objects, as initViews adds them.
            final AppItem info = (AppItem) items.get(position);
            viewHolder.titleView.setText(info.getName());
            // Must match the file name used when initViews writes the image.
            String fileName = "/img_appqcode.jpg";
            String filePath =  getApplicationContext().getFilesDir() + fileName;
            // The file is decoded again on every getView call; if it is missing or unreadable
            // decodeFile returns null, which clears the image.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            viewHolder.iconView.setImageBitmap(bitmap);
            return convertView;
        }
    }

    /**
     * Holds one row's four views; QrCodeAdapter fills only the title and icon, while MenuAdapter
     * fills all four.
     */
    public class ItemViewHolder{
        public TextView titleView;
        public TextView subtitleView;
        public TextView descView;
        public ImageView iconView;
        public ItemViewHolder( TextView titleView, TextView subtitleView, TextView descView, ImageView iconView){
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.descView = descView;
            this.iconView = iconView;
        }
    }
}
