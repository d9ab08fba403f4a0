package com.renvavo.niceibo.Setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes into "rtx_rebrand", the preferences file that the themed views read and listen on. The
 * start hands it its Context through init.
 */
public class Prefs {
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
    }

    /**
     * Throws NullPointerException if called before init. apply returns at once and saves to disk
     * later.
     */
    public static void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
