/*
 * Wraps the app's private SharedPreferences files. Writes go to whichever file was last chosen
 * with getSharedPreferences, so that call must come first. Reads name their file each time and
 * return an empty string or false for missing keys. The auto-login flag uses fixed file and key
 * names.
 */
package com.torvanex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvanex.base.MyApplication;

/**
 * SharedPreferences工具：getSharedPreferences(文件名)选定文件，之后的setData写入该文件
 */
public class PreforenceUtils {
    /**
     * The file chosen by getSharedPreferences. setData throws NullPointerException until a file
     * has been chosen.
     */
    private static SharedPreferences sharedPreferences;

    private static SharedPreferences getPreferences(String fileName) {
        return MyApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void getSharedPreferences(String fileName) {
        sharedPreferences = getPreferences(fileName);
    }

    public static void setData(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read made right
        // after sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setData(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static String getStringData(String fileName, String key) {
        return getPreferences(fileName).getString(key, "");
    }

    public static boolean getBooleanData(String fileName, String key) {
        return getPreferences(fileName).getBoolean(key, false);
    }

    /**
     * 自动登录开关，与WelcomeActivity读取的autoLogin是同一个值
     */
    public static void setchecklogin(boolean isCheck) {
        // Writes the same file and key that getcheckOff reads, whatever file was chosen for
        // setData.
        getPreferences("loginInfo").edit().putBoolean("autoLogin", isCheck).apply();
    }

    public static boolean getcheckOff() {
        return getBooleanData("loginInfo", "autoLogin");
    }
}
