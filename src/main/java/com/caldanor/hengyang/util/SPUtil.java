/*
 * Static wrapper over the utilcode SPUtils key-value store. Every read, write and removal asks for
 * the SPUtils instance named after the app's package name, so all callers share one preferences
 * file. A value written by a typed put is read back by the getter of the same type under the same
 * key; reading it with a different type goes through the platform preferences and will not give
 * the stored value.
 */
package com.caldanor.hengyang.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Set;

public class SPUtil {
    /**
     * Key names are shared by callers, and renaming one leaves values already stored under the old
     * name unreachable.
     */
    public static final String SP_IS_FIRST = "is_first";

    public static final String LOGIN_TOKEN = "login_token";
    public static final String LOGIN_CALL_BACK = "login_call_back";
    public static final String LOGIN_USER_INFO = "login_user_info";

    public static void put(String key, String value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    public static String getString(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getString(key, defaultValue);
    }

    public static void put(String key, int value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    /**
     * Without a default, a missing key returns the library's own fallback, so callers cannot tell
     * absence from a stored value equal to it; use the two-argument form when that matters.
     */
    public static int getInt(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(key);
    }

    public static int getInt(String key, int defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getInt(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    public static boolean getBoolean(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getBoolean(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getStringSet(key);
    }


    public static void put(String key, long value) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).put(key, value);
    }

    /**
     * The second parameter is the fallback returned when the key is absent, not a value to store.
     */
    public static long getLong(String key, long value) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getLong(key, value);
    }

    public static long getLong(String key) {
        return SPUtils.getInstance(AppUtils.getAppPackageName()).getLong(key);
    }

    /**
     * Deletes only this key from the shared file and leaves all other keys in place.
     */
    public static void remove(String key) {
        SPUtils.getInstance(AppUtils.getAppPackageName()).remove(key);
    }
}
