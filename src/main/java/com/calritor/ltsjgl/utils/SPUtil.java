/*
 * Every method opens the same private "sp_data" file through the given Context, so all callers
 * share one set of keys. Writes use apply, and the overloads without a default delegate to the
 * ones with one.
 */
package com.calritor.ltsjgl.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, one SharedPreferences file. Strings default to "" and booleans to
 * false unless a default is given.
 */
public class SPUtil {
    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a read in this process sees the new value at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key never written returns the empty string rather than null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
