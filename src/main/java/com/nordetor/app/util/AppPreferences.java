/*
 * Static getters and setters over one private SharedPreferences file named "kaouyu", one key per
 * setting, holding string and int values. Every method opens the file through the Context it is
 * given, so no state is cached here. Every setter writes with commit(), which saves to disk before
 * returning. clearAll uses apply(), which updates memory at once and writes to disk in the
 * background. Getters return a default when a key was never written: "" for most strings, "0" for
 * the text-loop string and 0 for every int.
 */
package com.nordetor.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AppPreferences {

    /**
     * Returns "" rather than null when "app_ads" is unset, so callers can test isEmpty() without a
     * null check.
     */
    public static String getAppAds(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("app_ads", "");
    }

    public static void setAppAds(Context context, String app_ads) {
        // Like every setter here, opens a fresh editor, puts one key and commits it synchronously
        // on the calling thread.
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("app_ads", app_ads);
        sp.commit();
    }

    /**
     * The stored key is "aliuserid"; this class has no matching getter.
     */
    public static void setAliUserId(Context context, String val) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("aliuserid", val);
        sp.commit();
    }

    public static void setWxUserId(Context context, String val) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("wxuserid", val);
        sp.commit();
    }

    /**
     * Both this getter and setIfFree use "if_free", so a value of 0 means either stored 0 or never
     * set.
     */
    public static int getIfFree(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getInt("if_free", 0);
    }

    public static void setWelcomeAd(Context context, int welcome_ad) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putInt("welcome_ad", welcome_ad);
        sp.commit();
    }

    /**
     * Reads the int written by setWelcomeAd; 0 when unset.
     */
    public static int getWelcomeAd(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getInt("welcome_ad", 0);
    }

    public static void setBook(Context context, String book) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("book", book);
        sp.commit();
    }

    public static String getBook(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("book", "");
    }

    public static void setIfFree(Context context, int if_free) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putInt("if_free", if_free);
        sp.commit();
    }

    public static String getBookStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("book_status", "");
    }

    public static void setBookStatus(Context context, String book_status) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("book_status", book_status);
        sp.commit();
    }

    public static void setBookId(Context context, String book_id) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("book_id", book_id);
        sp.commit();
    }

    /**
     * The key is "xieyi", the same one setXieyi writes; the default is 0.
     */
    public static int getXieyi(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getInt("xieyi", 0);
    }

    public static void setXieyi(Context context, int xieyi) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putInt("xieyi", xieyi);
        sp.commit();
    }

    public static String getUnits(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("units", "");
    }

    /**
     * Stored as an int rather than a boolean, so callers decide what nonzero values mean.
     */
    public static void setShouldGoLogin(Context context, int should_go_login) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putInt("should_go_login", should_go_login);
        sp.commit();
    }

    public static int getShouldGoLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getInt("should_go_login", 0);
    }

    public static void setUnits(Context context, String units) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("units", units);
        sp.commit();
    }

    public static void setHomeAd(Context context, int home_ad) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putInt("home_ad", home_ad);
        sp.commit();
    }

    public static int getHomeAd(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getInt("home_ad", 0);
    }

    public static void setAppShowQus(Context context, String app_show_qus) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("app_show_qus", app_show_qus);
        sp.commit();
    }

    public static String getAppShowQus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("app_show_qus", "");
    }

    public static void setOpenId(Context context, String openid) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("openid", openid);
        sp.commit();
    }

    /**
     * The method names say sound, but the key is "app_shengyin"; the name given to getAppSound
     * must match.
     */
    public static void setAppSound(Context context, String app_shengyin) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("app_shengyin", app_shengyin);
        sp.commit();
    }

    public static String getAppSound(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("app_shengyin", "");
    }

    public static void setAppTextLoop(Context context, String app_textxunhuan) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.putString("app_textxunhuan", app_textxunhuan);
        sp.commit();
    }

    /**
     * Unlike the other string getters, the default here is "0" rather than "".
     */
    public static String getAppTextLoop(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
        return sp.getString("app_textxunhuan", "0");
    }

    /**
     * Removes every key in this file, including IDs written by setters that have no getter;
     * apply() returns before the disk write completes.
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor sp = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        sp.clear();
        sp.apply();
    }
}
