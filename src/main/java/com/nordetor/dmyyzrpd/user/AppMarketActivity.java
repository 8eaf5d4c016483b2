/*
 * Shows a list of apps fetched from a server and lets the user, per row, open a detail screen,
 * view a web link, start an update download or enlarge a QR code. onCreate shows a loading dialog
 * and asks ApiClient for data, with this activity as the result listener. onSuccess turns each
 * JSON row into an AppInfo, starts a file download into the private app directory for rows with a
 * usable file name and URL, and binds the kept rows to AppAdapter. Each row's image is decoded
 * from that downloaded file once it exists, or else loaded through ImageLoader with a callback.
 * startUpdate drives the shared progress overlay through one UpdateAppManager at a time, which
 * onDestroy releases along with the loading dialog.
 */
package com.nordetor.dmyyzrpd.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.nordetor.dmyyzrpd.BaseActivity;
import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.http.ApiClient;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.DimenUtils;
import com.nordetor.app.util.ImageLoader;
import com.nordetor.app.util.UpdateAppManager;
import qrcode.QrCodeUtils;
import com.nordetor.dmyyzrpd.R;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AppMarketActivity extends BaseActivity implements ApiClient.ResultListener {
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public TextView progressText;
    public FrameLayout progressContainer;
    /**
     * Holds the one active update download; startUpdate releases the previous manager before
     * replacing it, and onDestroy releases the last one.
     */
    public UpdateAppManager updateManager;
    /**
     * Non-null only while the loading dialog is showing; every dismissal path sets it back to null
     * so later paths skip it.
     */
    public Dialog loadingDialog;
    /**
     * Pixel size of the default display, or 720 by 1280 when no WindowManager is available;
     * screenWidth sizes the enlarged QR dialog.
     */
    public int screenWidth, screenHeight;

    /**
     * Directory under the app's private files dir, ending in a slash because getView builds file
     * paths by plain concatenation with a file name.
     */
    public String appDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAlive()) {
            return;
        }
        setContentView(R.layout.activity_app_market);
        progressContainer = findViewById(R.id.progress_layout);
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        View backButton = toolbar.findViewById(R.id.toolbar_back);

        initStatusBar();
        toolbarTitle.setText("示例应用商店");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Stays up until onError, or the handled branch of onSuccess, dismisses it.
        loadingDialog = showLoadingDialog("加载中...", true, null);

        // The index 123 sent here must match the check in onSuccess; results come back through
        // this activity's ResultListener methods.
        ApiClient client = ApiClient.getInstance();
        client.ensureExecutor();
        client.fetch(String.valueOf(123), this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        } else {
            screenWidth = 720;
            screenHeight = 1280;
        }

        // Created up front so that downloads started in onSuccess have a target directory; the
        // result of mkdirs is not checked.
        appDir = getFilesDir() + "/app/";
        File appDirFile = new File(appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdirs();
        }
    }

    @Override
    public void onError(ApiClient.ErrorCode errorCode, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The dialog is cleared first, so a failed load leaves only the toast and an empty list.
        Toast.makeText(this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(int cmdIndex, String retText, JSONArray jsonValues, String newToken, byte[] fileBytes) {
        // Only responses with index 123, the value passed to fetch in onCreate, are handled; any
        // other index, or a null array, leaves the loading dialog showing.
        if (cmdIndex == 123) {
            if (jsonValues != null) {
                ArrayList apps = new ArrayList<>();
                ImageLoader imgLoader = ImageLoader.getInstance();
                imgLoader.init();
                // Each element is itself an array of columns: 0 package, 1 name, 4 description, 5
                // version name, 6 file names, 7 download URLs, 8 icon URL, 9 to 13 integers;
                // columns 2 and 3 are not read, and missing columns fall back to "" or 0.
                for (int i = 0; i < jsonValues.length(); i++) {
                    AppInfo app = new AppInfo();
                    JSONArray jsonArray = jsonValues.optJSONArray(i);
                    app.setPackageName(jsonArray.optString(0, ""));
                    app.setAppName(jsonArray.optString(1, ""));
                    app.setDescription(jsonArray.optString(4, ""));
                    app.setVersionName(jsonArray.optString(5, ""));

                    String fileNameString = jsonArray.optString(6, "");
                    String downloadUrlString = jsonArray.optString(7, "");
                    app.setIconUrl(jsonArray.optString(8, ""));
                    app.setVersionCode(jsonArray.optInt(9, 0));
                    app.setRating(jsonArray.optInt(10, 0));
                    app.setSize(jsonArray.optInt(11, 0));
                    app.setDownloads(jsonArray.optInt(12, 0));
                    app.setMinSdk(jsonArray.optInt(13, 0));

                    // Only the first entry of a "##"-separated list is used
                    app.setFileName(fileNameString.split("##").length > 0 ? fileNameString.split("##")[0] : "");
                    // For example "a.png##b.png" gives "a.png"; an empty string splits into one
                    // empty element, so it yields "" and the row is then dropped by the check
                    // below.
                    app.setDownloadUrl(downloadUrlString.split("##").length > 0 ? downloadUrlString.split("##")[0] : "");

                    // A row is kept only when both values are non-empty and the file name resolves
                    // inside appDir; its file download starts here, before the list is shown.
                    if (!TextUtils.isEmpty(app.getDownloadUrl()) && !TextUtils.isEmpty(app.getFileName())
                            && isInAppDir(app.getFileName())) {
                        imgLoader.downloadFile(app.getDownloadUrl(), appDir, app.getFileName());
                        apps.add(app);
                    }
                }
                // The adapter is set only when at least one entry was kept; the loading dialog is
                // dismissed either way.
                if (!apps.isEmpty()) {
                    ListView lvApps = findViewById(R.id.app_list);
                    lvApps.setAdapter(new AppAdapter(this, apps));
                    lvApps.setOnItemClickListener(new EmptyItemClickListener());
                    // Posting delays the dismissal until the list view's message queue runs, after
                    // the adapter has been set.
                    lvApps.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }

                        }
                    });
                } else if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

            }
        }
    }

    /**
     * Resolves both paths canonically, so ".." segments are followed, then requires the target to
     * sit strictly below the base. With base /x/files/app, "icon.png" gives /x/files/app/icon.png
     * and passes; "../db" gives /x/files/db and fails; a name resolving to the base itself fails
     * because of the added separator. An IOException counts as outside.
     */
    private boolean isInAppDir(String fileName) {
        try {
            String base = new File(appDir).getCanonicalPath();
            String target = new File(appDir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static class EmptyItemClickListener implements AdapterView.OnItemClickListener {
        public EmptyItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        }
    }

    /**
     * Binds AppInfo rows to item_app_market views, reusing recycled views through a ViewHolder
     * kept in each view's tag.
     */
    public class AppAdapter extends BaseAdapter {
        public final ArrayList apps;
        public LayoutInflater inflater;

        public AppAdapter(Context context, ArrayList apps) {
            inflater = LayoutInflater.from(context);
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_app_market, viewGroup, false);
                holder = new ViewHolder();
                holder.nameText = convertView.findViewById(R.id.app_name);
                holder.iconView = convertView.findViewById(R.id.app_image);
                holder.openButton = convertView.findViewById(R.id.btn_open);
                holder.updateButton = convertView.findViewById(R.id.btn_update);
                holder.downloadButton = convertView.findViewById(R.id.btn_detail);
                holder.qrText = convertView.findViewById(R.id.qr_code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Waits for layout so that the measured width is known, then sets the height to 1.5
            // times the width; for example, 200 px wide gives 300 px tall.
            holder.iconView.post(new Runnable() {
                @Override
                public void run() {
                    int width = holder.iconView.getWidth();
                    int height = (int) (width * 1.5);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    holder.iconView.setLayoutParams(params);
                }
            });
            AppInfo app = (AppInfo) apps.get(position);
            // The icon view remembers the app it shows, so a late load for a recycled row is dropped.
            holder.iconView.setTag(app);
            // If the download started in onSuccess has already produced the file, it is decoded
            // directly; otherwise ImageLoader fetches it into the same directory and name.
            File localFile = new File(appDir + app.getFileName());
            if (localFile.exists() && localFile.isFile()) {
                holder.iconView.setImageBitmap(BitmapFactory.decodeFile(localFile.getAbsolutePath()));
            } else {
                ImageLoader imgLoader = ImageLoader.getInstance();
                imgLoader.init();
                imgLoader.load(app.getDownloadUrl(),appDir,app.getFileName(), new ImageLoader.ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, int version) {
                        // The callback can arrive after the activity is gone, or after the row was
                        // rebound to another app; the row is left alone then.
                        if (!AppDeviceUtils.isActivityAlive(AppMarketActivity.this) || holder.iconView.getTag() != app) {
                            return;
                        }
                        holder.iconView.setImageBitmap(bitmap);
                    }
                });
            }

            holder.nameText.setText(app.getAppName());
            // The buttons carry their data in tags that the listeners read back, so a recycled row
            // always acts on the app it is currently bound to.
            holder.updateButton.setTag(app);
            holder.updateButton.setOnClickListener(new UpdateClickListener());
            holder.downloadButton.setTag(app);
            holder.downloadButton.setOnClickListener(new DetailClickListener());
            // The tag here is the icon URL string, which BrowserClickListener parses as the link
            // to open.
            holder.openButton.setTag(app.getIconUrl());
            holder.openButton.setOnClickListener(new BrowserClickListener());
            // After layout, the QR bitmap is sized to the text view's width minus 24 dp, converted
            // by DimenUtils, and is drawn below the text; this runs on every bind, so a recycled
            // row encodes it again.
            holder.qrText.post(new Runnable() {
                @Override
                public void run() {
                    holder.qrText.setText("扫码下载（点击放大）");
                    int qrSize = holder.qrText.getWidth() - DimenUtils.dp2px(AppMarketActivity.this, 24.0F);
                    Bitmap qrBitmap = QrCodeUtils.encode("https://app.example/Ufiles/wxlink?appid=com.example.market&source=com.example.market", qrSize, Color.BLACK, BitmapFactory.decodeResource(getResources(), R.drawable.qr_logo));

                    Drawable drawable = new BitmapDrawable(getResources(), qrBitmap);
                    drawable.setBounds(0, 0, qrSize, qrSize);
                    holder.qrText.setCompoundDrawables(null, null, null, drawable);
                    holder.qrText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is a square of 0.9 times screenWidth, for example 648 px
                            // on a 720 px screen; it reuses the row's drawable, and tapping
                            // outside or pressing back closes it.
                            Dialog dialog = new Dialog(AppMarketActivity.this, R.style.qr_dialog);
                            dialog.setContentView(R.layout.dialog_qr_code);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                                window.setGravity(Gravity.CENTER);
                                window.setDimAmount(0.7f);
                            }
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            ImageView imageView = dialog.findViewById(R.id.qr_image);
                            imageView.setImageDrawable(drawable);
                            dialog.show();
                        }
                    });
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so that rebinding a recycled row skips the findViewById
         * lookups.
         */
        public class ViewHolder {
            public ImageView iconView;
            public TextView nameText;
            public Button downloadButton;
            public Button updateButton;
            public Button openButton;
            public TextView qrText;
        }

        public class DetailClickListener implements View.OnClickListener {
            public DetailClickListener() {
            }

            @Override
            public void onClick(View view) {
                // Opens the detail screen with the package name and the numeric fields of the
                // AppInfo tagged on the button.
                AppInfo app = (AppInfo) view.getTag();
                AppDeviceUtils.openAppMarketDetail(AppMarketActivity.this, app.getPackageName(), app.getVersionCode(), app.getRating(), app.getSize(), app.getDownloads(), app.getMinSdk());
            }
        }

        public class UpdateClickListener implements View.OnClickListener {
            public UpdateClickListener() {
            }

            @Override
            public void onClick(View view) {
                // Hands the tagged app's version name and description to startUpdate as its two
                // arguments, in that order.
                AppInfo app = (AppInfo) view.getTag();
                startUpdate(app.getVersionName(), app.getDescription());
            }
        }

        public class BrowserClickListener implements View.OnClickListener {
            public BrowserClickListener() {
            }

            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse((String) view.getTag());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The view intent is started only when at least one activity matches it with
                // default-category matching; otherwise a toast is shown instead.
                List<ResolveInfo> resInfo = MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!resInfo.isEmpty()) {
                    startActivity(intent);
                } else {
                    Toast.makeText(AppMarketActivity.this, "您的系统没有可用浏览器。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Holds one row's values; the string fields other than fileName and downloadUrl start as "",
     * while those two stay null until onSuccess sets them.
     */
    public static class AppInfo {
        public int getDownloads() {
            return downloads;
        }

        public int rating;
        public int size, minSdk;

        public int getVersionCode() {
            return versionCode;
        }

        public int getSize() {
            return size;
        }

        public int getMinSdk() {
            return minSdk;
        }

        public int downloads, versionCode;

        public String getPackageName() {
            return packageName;
        }

        public String packageName = "", appName = "", iconUrl = "", description = "", versionName = "", fileName, downloadUrl;

        public int getRating() {
            return rating;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppName() {
            return appName;
        }

        public String getDescription() {
            return description;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setDownloads(int downloads) {
            this.downloads = downloads;
        }

        public void setMinSdk(int minSdk) {
            this.minSdk = minSdk;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }

    /**
     * A null or empty first argument shows a toast and does nothing else. Any running manager is
     * released first, so only one download at a time drives the shared overlay.
     */
    public final void startUpdate(String downloadUrl, String targetPath) {
        if (TextUtils.isEmpty(downloadUrl)) {
            Toast.makeText(this, "更新地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        if (updateManager != null) {
            updateManager.release();
            updateManager = null;
        }
        updateManager = new UpdateAppManager(this, downloadUrl, targetPath);
        updateManager.setCallback(new UpdateAppManager.UpdateCallback() {
            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
                if (progress >= 100) {
                    progressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                progressBar.setProgress(100);
                progressText.setText("100%");
                progressContainer.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                progressContainer.setVisibility(View.GONE);
                Toast.makeText(AppMarketActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
            }
        });
        // The overlay is made visible before the download starts, so progress shows from the first
        // callback.
        progressContainer.setVisibility(View.VISIBLE);
        updateManager.startDownload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog and the update manager are released only when isAlive() still returns
        // true after the superclass call.
        if (!isAlive()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (updateManager != null) {
            updateManager.release();
            updateManager = null;
        }
    }

    @Override
    public void initStatusBar() {
        // onCreate calls this only after toolbar is assigned, because ImmersionBar reads that
        // field here to treat it as the title bar.
        super.initStatusBar();
        ImmersionBar.setTitleBar(this, toolbar);
    }
}
