/*
 * Reads and writes single values in the private "config" preferences file, reached through the
 * application context so callers need no Context. Every write uses apply, which returns at once
 * and saves in the background.
 */
package com.zenmemex.base_module.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmemex.base_module.BaseApplication;

public class SharedPrefsUtil {

    private static SharedPreferences getPrefs() {
        // Needs BaseApplication.onCreate to have run first, because until then the stored context
        // is null.
        return BaseApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveParam(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void saveParam(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBooleanParam(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static String getStringParam(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void removeKey(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
