/*
 * Every call opens the private "config" preferences file. Missing keys read as null or false, and
 * writes are applied without waiting for the disk.
 */
package com.evsaren.kuaiji.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All the app's data lives in one SharedPreferences file: records, login flag and profile.
 */
public class RxSPTool {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key returns null, so callers can tell "never saved" apart from an empty
        // string.
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory immediately and writes to disk in the background. It reports no
        // success or failure.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
