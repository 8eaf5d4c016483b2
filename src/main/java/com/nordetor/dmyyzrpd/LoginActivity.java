/*
 * Loads one book's record from the server by the user's book id and turns the returned JSON array
 * into a Book. It saves that Book to preferences and shows its cover, title and grade. After that
 * it either opens MainActivity following a short pause or offers an app update dialog. If the user
 * picks the in-app update, it asks the server for the download address, downloads the package with
 * DownloadTask and launches the system installer. The handlers, dialog callbacks and download
 * callback share userInfo, dialog and progressBar. progressBar only exists once showUpdateDialog
 * has inflated the dialog view, so it must run before any download progress arrives.
 */
package com.nordetor.dmyyzrpd;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordetor.dmyyzrpd.application.MyApplication;
import com.nordetor.dmyyzrpd.book.Book;
import com.nordetor.dmyyzrpd.http.AsyncHttpPost;
import com.nordetor.app.util.AppDeviceUtils;
import com.nordetor.app.util.AppPreferences;
import com.nordetor.app.util.DownloadTask;

import app.binding.ImageTextItemBinding;
import json.JsonUtil;
import app.ui.MessageDialog;
import app.ui.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Startup screen that runs between app launch and MainActivity; every path out of it either opens
 * MainActivity, starts the installer or exits the app.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Body container of the inflated layout; it is made visible only after book info has arrived.
     */
    public LinearLayout progressLayout;

    /**
     * Bound from the update dialog's view in showUpdateDialog; download progress and completion
     * write to it, so it is null until that dialog has been built.
     */
    public ProgressBar progressBar;

    public TextView titleText, gradeText;

    public ImageView coverImage;

    /**
     * Shared by both cover-loading paths so local and remote images get the same stretch-to-fit
     * scaling and failure drawable.
     */
    public ImageOptions imageOptions;


    /**
     * Kept as a field so onSetupViews can pull its child views into the public fields above.
     */
    public ImageTextItemBinding binding;


    /**
     * The base class may already have decided this activity should not continue, so setup stops
     * early when it is no longer alive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isAlive()) return;

        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(R.drawable.image_failure)
                .build();

    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();


    }

    /**
     * Inflates the view binding and aliases its children; these fields must be set before
     * bookInfoHandler runs, because that handler writes to them directly.
     */
    @Override
    public void onSetupViews() {
        super.onSetupViews();

        binding = ImageTextItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        progressLayout = binding.bodyLayout;
        coverImage = binding.icon;
        titleText = binding.titleText;
        gradeText = binding.descText;


    }

    /**
     * Clears the stored go-to-login flag, then starts the single network request that drives the
     * rest of the screen.
     */
    @Override
    public void initViews() {
        super.initViews();

        AppPreferences.setShouldGoLogin(LoginActivity.this,0);

        // A zero or negative book id falls back to a fixed default id, so the request always
        // carries a positive id; the fallback is also written back into userInfo.
        if(userInfo.bookId <= 0) {
            userInfo.bookId = 511;
        }
        // The reply is delivered to bookInfoHandler on the main thread.
        AsyncHttpPost.getInstance(bookInfoHandler).new_books(userInfo.bookId);
    }

    //获取book信息
    public Handler bookInfoHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it may touch views directly; a message code of 102 with an
        // array is the only path that continues to showUpdateDialog, and every other case just
        // shows a toast.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                switch (msg.what) {
                    case 102:
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        if (null != jsonArray) {
                            // Fields are read by position, and each opt call returns 0 or an empty
                            // string when an index is missing or has the wrong type, so a short
                            // array still yields a Book with default values.
                            int has_word = jsonArray.optInt(0, 0);
                            int has_diandu = jsonArray.optInt(1, 0);
                            int has_kouyu = jsonArray.optInt(2, 0);
                            int has_textbook = jsonArray.optInt(3, 0);
                            int has_tingli = jsonArray.optInt(4, 0);
                            int has_biji = jsonArray.optInt(5, 0);
                            int has_ganhuo = jsonArray.optInt(6, 0);
                            int has_kwjj = jsonArray.optInt(7, 0);
                            int has_jx = jsonArray.optInt(8, 0);
                            int has_erge = jsonArray.optInt(9, 0);
                            int has_shipin = jsonArray.optInt(10, 0);
                            int has_exer = jsonArray.optInt(11, 0);
                            int has_diandu2 = jsonArray.optInt(12, 0);
                            int has_yinbiao = jsonArray.optInt(13, 0);
                            int has_pindu = jsonArray.optInt(14, 0);
                            int has_word2 = jsonArray.optInt(15, 0);
                            int has_huiben = jsonArray.optInt(16, 0);
                            int has_zimu = jsonArray.optInt(17, 0);
                            int has_tongyao = jsonArray.optInt(18, 0);
                            int has_yufa = jsonArray.optInt(19, 0);
                            int booktype = jsonArray.optInt(20, 0);
                            // The id comes from userInfo rather than the array; index 21 is never
                            // read, and indexes 30 to 32 are skipped as well.
                            String uid = String.valueOf(userInfo.bookId);
                            String title_name = jsonArray.optString(22, "");
                            String grade = jsonArray.optString(23, "");
                            String photoName = jsonArray.optString(24,"");
                            String PhotoUrl = jsonArray.optString(25, "");
                            int price = jsonArray.optInt(26, 0);
                            int sale_price = jsonArray.optInt(27, 0);
                            String ad_info = jsonArray.optString(28,"");
                            String detail = jsonArray.optString(29, "");
                            int is_active = jsonArray.optInt(33, 0);

                            Book book = new Book();
                            book.setId(uid);
                            book.setGrade(grade);
                            book.setName(title_name);
                            book.setPhoto(photoName);
                            book.setPrice(String.valueOf(price));
                            book.setSale_price(String.valueOf(sale_price));
                            book.setAd_info(ad_info);
                            book.setDetail(detail);
                            // Each has_ flag is squashed so any positive count becomes "1", while
                            // zero or negative values pass through unchanged: 5 gives "1", 0 gives
                            // "0" and -1 gives "-1".
                            book.has_word =String.valueOf(has_word > 0 ? 1 : has_word);
                            book.has_diandu =String.valueOf(has_diandu > 0 ? 1 : has_diandu);
                            book.has_kouyu =String.valueOf(has_kouyu > 0 ? 1 : has_kouyu);
                            book.has_textbook =String.valueOf(has_textbook > 0 ? 1 : has_textbook);
                            book.has_tingli =String.valueOf(has_tingli > 0 ? 1 : has_tingli);
                            book.has_biji =String.valueOf(has_biji > 0 ? 1 : has_biji);
                            book.has_ganhuo =String.valueOf(has_ganhuo > 0 ? 1 : has_ganhuo);
                            book.has_kwjj =String.valueOf(has_kwjj > 0 ? 1 : has_kwjj);
                            book.has_jx =String.valueOf(has_jx > 0 ? 1 : has_jx);
                            book.has_erge =String.valueOf(has_erge > 0 ? 1 : has_erge);
                            book.has_shipin =String.valueOf(has_shipin > 0 ? 1 : has_shipin);
                            book.has_exer =String.valueOf(has_exer > 0 ? 1 : has_exer);
                            book.has_diandu2 =String.valueOf(has_diandu2 > 0 ? 1 : has_diandu2);
                            book.has_yinbiao =String.valueOf(has_yinbiao > 0 ? 1 : has_yinbiao);
                            book.has_pindu =String.valueOf(has_pindu > 0 ? 1 : has_pindu);
                            book.has_word2 =String.valueOf(has_word2 > 0 ? 1 : has_word2);
                            book.has_huiben =String.valueOf(has_huiben > 0 ? 1 : has_huiben);
                            book.has_zimu =String.valueOf(has_zimu > 0 ? 1 : has_zimu);
                            book.has_tongyao =String.valueOf(has_tongyao > 0 ? 1 : has_tongyao);
                            book.has_yufa =String.valueOf(has_yufa > 0 ? 1 : has_yufa);
                            book.booktype = booktype;
                            book.photourl = PhotoUrl;
                            book.setActive(is_active>0);

                            // Persists the id, the whole Book as JSON, and an active flag of "1"
                            // or "0" so later screens can read the book without another request.
                            AppPreferences.setBookId(LoginActivity.this, book.getId());
                            AppPreferences.setBook(LoginActivity.this, JsonUtil.toJson(book));
                            AppPreferences.setBookStatus(LoginActivity.this, book.isActive()?"1":"0");

                            progressLayout.setVisibility(View.VISIBLE);


                            // The local cover cache is keyed by book id plus photo name, e.g. id
                            // 511 with photo "a.jpg" gives photoPath + "511_a.jpg".
                            String photoFileName = MyApplication.photoPath + userInfo.bookId + "_" +book.getPhoto();

                            //存在本地文件，则从本地获得
                            if ((new File(photoFileName)).exists())
                            {
                                x.image().bind(coverImage, photoFileName, imageOptions,null);
                            }else {
                                // No cached file exists, so the image is fetched through the app's
                                // proxy, with the photo name appended as a filename query
                                // parameter.
                                String mPhotoUrl = MyApplication.getProxy().getProxyUrl(book.photourl+"&filename="+book.getPhoto());
                                x.image().bind(coverImage, mPhotoUrl,imageOptions, null);
                            }


                            titleText.setText(book.getName());
                            gradeText.setText(String.format(Locale.getDefault(), "%s", book.getGrade()));

                            // Called only after the views are filled in, so the book details stay
                            // on screen while the update check or the delayed navigation runs.
                            showUpdateDialog();
                        } else {
                            ToastUtils.showShortToast("\u83b7\u53d6book\u4fe1\u606f\u5931\u8d25\uff01");
                        }
                        break;
                    default:
                        // Any other message code is treated as a failed fetch; the screen then
                        // stays here with no navigation.
                        ToastUtils.showShortToast("\u83b7\u53d6book\u4fe1\u606f\u5931\u8d25\uff01");
                        break;
                }
            }
        }
    };

    //显示App更新的新版本弹出框
    public final void showUpdateDialog() {
        // A positive updateType shows the dialog; otherwise the app goes on to MainActivity after
        // two seconds.
        if (userInfo.updateType > 0) {

            View dialogView = View.inflate(LoginActivity.this, R.layout.dialog_update, null);
            progressBar = dialogView.findViewById(R.id.progress_bar);
            progressBar.setMax(100);
            TextView updatemessageText = dialogView.findViewById(R.id.update_message);
            updatemessageText.setText(userInfo.updateMessage);
            // The dialog has three buttons: in-app download, browser download and cancel; it is
            // stored in the base-class dialog field so the download paths can dismiss it later.
            dialog = MessageDialog.createDialog(LoginActivity.this, "\u65b0\u7248\u672c\u66f4\u65b0", null, dialogView, "\u672c\u5730\u66f4\u65b0", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only requests the download address; the actual download starts in
                    // downloadHandler once the address arrives.
                    AsyncHttpPost.getInstance(downloadHandler).getURL(userInfo.apkName);
                }
            },
                "\u6d4f\u89c8\u5668\u66f4\u65b0", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Uri uri = Uri.parse("https://app.example/Ufiles/wxlink?appid=com.nordetor.dmyyzrpd&source=com.nordetor.dmyyzrpd");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        // Checks that some activity can handle the VIEW intent first, because
                        // startActivity would throw if nothing matched.
                        List<ResolveInfo> activities = com.nordetor.dmyyzrpd.application.MyApplication.getInstance().getPackageManager().queryIntentActivities(launchBrowser, PackageManager.MATCH_DEFAULT_ONLY);
                        if (!activities.isEmpty()) {
                            startActivity(launchBrowser);
                        } else {
                            ToastUtils.showShortToast("\u60a8\u7684\u7cfb\u7edf\u6ca1\u6709\u53ef\u7528\u6d4f\u89c8\u5668\u3002");
                        }
                        // Whether or not a browser opened, the screen closes and the app exits,
                        // leaving the update to the browser.
                        dialogInterface.dismiss();
                        finish();
                        com.nordetor.dmyyzrpd.application.MyApplication.getInstance().exitApp();
                    }
                }, "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Waits one second after dismissing, and checks the activity is still
                        // alive, because it may have been destroyed during the wait.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!AppDeviceUtils.isActivityAlive(LoginActivity.this)) return;
                                // An updateType of 2 makes cancelling end the app, while any other
                                // positive type lets the user continue to MainActivity.
                                if (userInfo.updateType == 2) {
                                    finish();
                                    com.nordetor.dmyyzrpd.application.MyApplication.getInstance().exitApp();
                                } else {
                                    openMainActivity();
                                }
                            }
                        }, 1000);
                    }
                }, true, false);

            dialog.show();
        } else {
            // No update is pending, so the splash stays visible for two seconds before navigation;
            // the alive check covers the activity finishing during that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppDeviceUtils.isActivityAlive(LoginActivity.this)) return;
                    openMainActivity();
                }
            }, 2000);
        }
    }

    //启动MainActivity界面
    public final void openMainActivity() {
        // finish removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    //下载安装包并且安装
    public final void downloadAndInstall(String downloadUrl, String fileName) {
        // 使用DownloadTask下载文件
        new DownloadTask(new DownloadTask.DownloadCallback() {
            // values[0] is taken as a percentage against the max of 100 set in showUpdateDialog;
            // these callbacks touch views, which assumes DownloadTask delivers them on the main
            // thread.
            @Override
            public void onProgress(Integer... values) {
                progressBar.setProgress(values[0]); // 更新进度条显示
            }

            // Success is detected by DownloadTask returning exactly the requested target path; any
            // other value counts as failure and the app goes to MainActivity without updating.
            @Override
            public void onComplete(String filePath) {
                // 下载完成后的操作
                //下载失败
                if (!fileName.equals(filePath)) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    openMainActivity();
                } else {
                    //再次检测
                    if ((new File(fileName)).exists()) {
                        progressBar.setProgress(100); //设置为100%
                        // The install-permission check and request run only on API 26 through 29;
                        // other levels go straight to installApk and rely on the system installer
                        // to handle permission.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
                            if (!getPackageManager().canRequestPackageInstalls()) {
                                // Request code 2 is the same code that onActivityResult handles,
                                // so both the permission callback and an activity result can lead
                                // to installApk.
                                requestPermissions(2, new PermissionCallback() {
                                    @Override
                                    public void onResult(int requestCode, int[] grantResults) {
                                        if (requestCode == 2) {
                                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                                installApk();
                                            } else {
                                                Toast.makeText(LoginActivity.this, "\u6ca1\u6709\u5b89\u88c5\u6743\u9650\uff0c\u65e0\u6cd5\u66f4\u65b0App\u3002", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                },Manifest.permission.REQUEST_INSTALL_PACKAGES);
                            } else {
                                installApk();
                            }                        }
                        else
                        {
                            installApk();
                        }
                    } else {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        openMainActivity();
                    }
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool(), downloadUrl, fileName);
    }

    /**
     * Receives the reply to the download-address request; every failure branch dismisses the
     * dialog and moves on to MainActivity, so a failed update never leaves the user stuck on this
     * screen.
     */
    public Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                switch (msg.what) {
                    // The first array element is the download URL; an empty or missing element
                    // counts as failure.
                    case 171: //升级APP
                        JSONArray array = (JSONArray) msg.obj;
                        if (null != array) {
                            String downloadUrl = array.optString(0,"");
                            if (!TextUtils.isEmpty(downloadUrl)) {

                                // Downloads go into the app-specific external Downloads directory,
                                // which needs no storage permission; the directory is created when
                                // it is absent.
                                File fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                if (!fileDir.exists() && !fileDir.mkdirs()) {
                                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                    openMainActivity();
                                    return;
                                }

                                // The file name must match the one installApk rebuilds, because
                                // installApk does not receive the path from here.
                                File targetFile = new File(fileDir, userInfo.apkName);
                                //调用下载并且安装App代码
                                downloadAndInstall(downloadUrl, targetFile.getAbsolutePath());
                            } else {
                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                openMainActivity();
                            }
                        } else {
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            openMainActivity();
                        }
                        break;
                    default:
                        ToastUtils.showShortToast("\u83b7\u53d6\u4e0b\u8f7d\u5730\u5740\u5931\u8d25\uff01");
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        openMainActivity();
                        break;
                }
            }
        }
    };

    /**
     * Request code 2 covers the case where the install permission is granted through an activity
     * result rather than the permission callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                installApk();
            } else {
                Toast.makeText(this, "\u83b7\u53d6\u6743\u9650\u5931\u8d25\uff0c\u65e0\u6cd5\u66f4\u65b0\u3002", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Rebuilds the target path from userInfo.apkName, then starts the package installer and kills
     * this process three seconds later.
     */
    public final void installApk()
    {
        File fileDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File targetFile = new File(fileDir, userInfo.apkName);

        Intent installIntent = new Intent();
        // NEW_TASK lets the installer run in its own task.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //启动安装
        installIntent.setAction(Intent.ACTION_VIEW);
        Uri data = null;

        // Picks the URI form by API level; from API 24 on, passing a file URI to another app
        // throws FileUriExposedException, so a FileProvider content URI is used there instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            data = Uri.parse("file://" + targetFile.getAbsolutePath());
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            data = Uri.fromFile(targetFile);
        } else {
            // The authority string has to match a provider declared for this app; otherwise
            // getUriForFile throws.
            data = FileProvider.getUriForFile(LoginActivity.this, "com.nordetor.dmyyzrpd.fileprovider", targetFile);
            // The read grant lets the installer open the content URI even though the file sits in
            // this app's private storage.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }

        if (null != data) {
            installIntent.setDataAndType(data, "application/vnd.android.package-archive");
            //execute installation, jump to install
            startActivity(installIntent);

            // After three seconds the process is killed if the activity is still alive, so the old
            // version does not keep running while the installer replaces it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 杀死app
                    if (!AppDeviceUtils.isActivityAlive(LoginActivity.this)) return;
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 3000);
        }
    }
}
