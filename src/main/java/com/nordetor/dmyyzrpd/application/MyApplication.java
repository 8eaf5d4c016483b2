package com.nordetor.dmyyzrpd.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;

import appstate.AppSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/** The application: session state, the open activities, media folders and the media proxy. */
public class MyApplication extends Application {
    /** Key of the HMAC-SHA1 request signature (AppDeviceUtils.buildSignedQuery). */
    public static final String SIGN_KEY = "dmyyzrpd.v3.sign";

    /** The session: user, book and purchase state. BaseActivity reads it at construction. */
    public static AppSettings appSettings = new AppSettings();

    /** Folders of media stored on the device, looked up as dir + id + "_" + fileName. */
    public static String cacheDir, cachePath, imageCachePath, photoPath, audioCacheDir, videoCacheDir, videoDir, downloadDir;

    private static MyApplication instance;
    private static HttpProxyCacheServer proxy;
    private final List<Activity> activities = new ArrayList<>();
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        proxy = new HttpProxyCacheServer(this);
        x.Ext.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        cacheDir = mediaDir("cache");
        cachePath = mediaDir("image");
        imageCachePath = cachePath;
        photoPath = mediaDir("photo");
        audioCacheDir = mediaDir("audio");
        videoCacheDir = mediaDir("video");
        videoDir = videoCacheDir;
        downloadDir = mediaDir("download");
    }

    private String mediaDir(String name) {
        File dir = new File(getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static ScreenInfo getScreenInfo() {
        return new ScreenInfo(instance.screenWidth, instance.screenHeight);
    }

    /** The media proxy: a local copy of a URL once it is cached, else the URL itself. */
    public static HttpProxyCacheServer getProxy() {
        return proxy;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void clearActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Drops the session state; the next screen starts from the stored user again. */
    public void clearSession() {
        appSettings = new AppSettings();
    }

    /** Closes the open screens; the caller then opens the login screen for the stored user. */
    public void logout() {
        clearActivities();
    }

    public void exitApp() {
        clearActivities();
    }

    public static class ScreenInfo {
        public final int width;
        public final int height;

        ScreenInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
