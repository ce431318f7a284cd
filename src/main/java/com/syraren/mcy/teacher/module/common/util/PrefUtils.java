/*
 * Reads and writes string values in the application's default SharedPreferences, looking the
 * preferences up again on every call.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences中的字符串读写
 */
public final class PrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // getString right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
