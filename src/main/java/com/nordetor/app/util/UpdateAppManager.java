/*
 * Downloads an APK with the system DownloadManager and then opens the package installer for it.
 * startDownload clears any old file, then queues the download into the app's external Downloads
 * folder. It registers completeReceiver and starts a polling loop that reports progress every 200
 * ms. When the download succeeds, the receiver copies the file into the cache dir and starts an
 * install intent through FileProvider. The downloading flag, downloadId and receiver are shared
 * between these steps, and release undoes them. Callback methods are always posted to the main
 * thread.
 */
package com.nordetor.app.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 应用内部更新管理器
 * <br/>
 */
public class UpdateAppManager {

    public final Context context;
    public final String url;
    public final String fileName;

    public DownloadManager downloadManager;
    public UpdateCallback callback;
    /**
     * Set by enqueue in startDownload; the receiver, the poll loop and release all query or remove
     * by this id.
     */
    public long downloadId;

    public UpdateAppManager(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }


    /**
     * 在主线程执行
     */
    public static void runOnUiThread(Runnable runnable) {
        postToMainThread(runnable);
    }


    public static void postToMainThread(Runnable r) {
        // Builds a main-looper Handler on each call; the runnable runs later, even when the caller
        // is already on the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * 删除旧版本 APK 文件
     */
    public final void deleteOldApk() {
        // Same folder and name that startDownload passes to setDestinationInExternalFilesDir, so
        // this clears the target path before a new download.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File oldFile = new File(dir, fileName);
        if (oldFile.exists()) {
            if (!oldFile.delete()) {
                Log.e("UpdateAppManager", "旧文件删除失败: " + oldFile.getAbsolutePath());
            }
        }
    }


    // 防止重复下载
    public boolean downloading = false;

    /**
     * The authority is the package name plus ".fileprovider"; the manifest's FileProvider must
     * declare it and cover the cache dir, or getUriForFile throws.
     */
    public final void installApk(final Uri apkUri) {
        String authority = context.getPackageName() + ".fileprovider";

        try {
            File apkFile = copyUriToCache(context, apkUri);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Lets the installer read the content Uri without the app's own storage access.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(installIntent);
        } catch (Exception e) {
            // Any failure, from copying, FileProvider or starting the activity, is logged and
            // passed to onError on the main thread.
            Log.e("installApk", "安装失败", e);
            if (callback != null)
                postToMainThread(() -> callback.onError(e));
        }
    }

    // 已注册的接收器，未注册时为 null
    public BroadcastReceiver receiver;

    /**
     * Checks the state of this manager's downloadId, not the id carried in the intent, so any
     * completion broadcast triggers a check of this download.
     */
    public final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        // Clearing the flag lets a later startDownload run again after a failure.
                        downloading = false;
                        if (callback != null)
                            runOnUiThread(() -> callback.onError(new Exception("下载失败")));
                        cursor.close();
                        // 下载失败也要移除广播
                        context.unregisterReceiver(receiver);
                        receiver = null;
                        return; //不调用installApk(uri);
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        downloading = false;

                        if (callback != null) {
                            // Both posts go to the same main looper, so onProgress(100) always
                            // arrives before onFinish.
                            runOnUiThread(() -> callback.onProgress(100));
                            runOnUiThread(() -> callback.onFinish());
                        }
                        // Gives a content Uri for the finished file; installApk reads it through
                        // the ContentResolver.
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        installApk(uri);
                        cursor.close();
                        // 下载完成也要移除广播
                        context.unregisterReceiver(receiver);
                        receiver = null;
                    }
                    break;
                }
            } else {
                cursor.close();
            }
        }
    };

    /**
     * Returns the DownloadManager row for downloadId; the caller must close the cursor.
     */
    public Cursor queryDownload() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        return downloadManager.query(query);
    }

    /**
     * 开始下载
     */
    public void startDownload(boolean showVisibleNotification) {
        // A null or empty url is reported through onError, and the downloading flag is left
        // unchanged.
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                postToMainThread(() -> callback.onError(new Exception("无效的下载地址")));
            }
            return;
        }

        // 防止重复下载
        if (downloading) return;
        downloading = true;

        // 删除旧文件
        deleteOldApk();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(true);

        // 设置通知可见性
        if (showVisibleNotification) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        }

        // 兼容 Android 10 及以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            request.setVisibleInDownloadsUi(false);
        }

        // 设置通知标题和描述
        request.setTitle("应用更新");
        request.setDescription("正在下载新版本...");

        // 设置目标目录
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);

        // 获取系统下载服务
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }

        // 注册广播接收器监听下载完成
        receiver = completeReceiver;
        // From Android 13 a runtime receiver needs an export flag; EXPORTED lets the system
        // download service's broadcast reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // 启动进度更新循环
        final Handler handler = new Handler();
        final Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                boolean finished = false;
                Cursor cursor = queryDownload();

                if (cursor.moveToFirst()) {
                    do {
                        int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

                        int progress = 0;
                        // A total of -1 or 0 (size not yet known) leaves progress at 0.
                        if (cursor.getLong(totalIndex) > 0) {
                            // Multiplies as long before dividing; for example 5,242,880 of
                            // 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25.
                            progress = (int) ((cursor.getLong(downloadedIndex) * 100) / cursor.getLong(totalIndex));
                        }

                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                        // 进度回调
                        if (callback != null) {
                            int finalProgress = progress;
                            runOnUiThread(() -> callback.onProgress(finalProgress));
                        }

                        // 结束条件判断
                        if (progress == 100) finished = true;
                        if (status == DownloadManager.STATUS_SUCCESSFUL) finished = true;
                        if (status == DownloadManager.STATUS_FAILED) finished = true;

                    } while (cursor.isLast() == false && cursor.moveToNext());
                } else {
                    // 下载任务已被移除
                    finished = true;
                }

                cursor.close();

                // 如果未完成则继续延迟调用
                if (!finished) {
                    // Polling continues until the download reaches 100%, succeeds, fails or
                    // disappears.
                    handler.postDelayed(this, 200); // 每 200ms 查询一次状态
                }
            }
        };

        handler.postDelayed(progressRunnable, 100); // 延迟 100ms 后启动

    }

    public final File copyUriToCache(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        // Both streams close via try-with-resources even if a read or write throws.
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) throw new IOException("无法打开文件流");

            // Overwrites any earlier cache copy of the same name; release deletes this file.
            File outFile = new File(context.getCacheDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return outFile;
        }
    }

    /**
     * Undoes startDownload: it unregisters the receiver if one is set, deletes the cached APK and
     * removes the download, which also deletes the downloaded file.
     */
    public void release() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                // Unregister errors are only logged, so the cache file and download are still
                // cleaned up.
                Log.e("UpdateAppManager", "unregisterReceiver error", e);
            }
        }

        // 删除copyUriToCache产生的文件
        File cacheFile = new File(context.getCacheDir(), fileName);
        if (cacheFile.exists()) {
            if (!cacheFile.delete()) {
                Log.e("UpdateAppManager", "缓存APK删除失败: " + cacheFile.getAbsolutePath());
            }
        }

        // 移除下载任务
        if (downloadId != -1 && downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    }


    /**
     * 设置回调接口
     */
    public void setCallback(UpdateCallback callback) {
        // The callback field is read each time an event fires, so a callback set during a download
        // receives only the events after that point.
        this.callback = callback;
    }

    /**
     * All three methods are posted through the main looper.
     */
    public interface UpdateCallback {
        void onProgress(int progress);

        void onFinish();

        void onError(Throwable e);
    }
}
