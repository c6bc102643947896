/*
 * Both methods open the same private preferences file, so any key setData writes is one getData
 * reads back.
 */
package com.beldafen.superlib.utils;

import android.content.Context;

/**
 * Text values kept in the app's SharedPreferences, so they last across launches.
 */
public class DataUtils {
    private static final String PREFERENCES_NAME = "superlib_data";

    /**
     * The stored value, or null when the key was never set.
     */
    public static String getData(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setData(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background; a null
        // value removes the key.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
