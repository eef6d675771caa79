/*
 * Wraps SharedPreferences writes and reads by value type. set chooses the editor method from the
 * value's exact runtime class and commits the change. The Default variants work on the default
 * preferences of the Context held by AppContext, so that Context must be set first. Each read
 * chooses its getter from the type of the default value passed in.
 */
package com.norriro.android.sdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 配置保存
 *
 */

public class T8SharedPreferences {
    public static final String APP_UNIQUE_ID = "app_unique_id";

    public static void set(SharedPreferences preferences, String key,
                           Object value) {
        SharedPreferences.Editor spe = preferences.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            spe.remove(key);
        } else if (value.getClass() == Boolean.class) {
            spe.putBoolean(key, (Boolean) value);
        } else if (value.getClass() == Float.class) {
            spe.putFloat(key, (Float) value);
        } else if (value.getClass() == Integer.class) {
            spe.putInt(key, (Integer) value);
        } else if (value.getClass() == Long.class) {
            spe.putLong(key, (Long) value);
        } else {
            // Any other type, including Double or Short, is stored as its toString() text, so it
            // can only be read back with the String getter.
            spe.putString(key, value.toString());
        }
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        spe.commit();
    }

    public static void setDefault(String key, Object value) {
        set(PreferenceManager
                        .getDefaultSharedPreferences(AppContext.getContext()), key,
                value);
    }

    public static String getDefault(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(
                AppContext.getContext()).getString(key, defValue);
    }

    public static boolean getDefault(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(
                AppContext.getContext()).getBoolean(key, defValue);
    }

    public static float getDefault(String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(
                AppContext.getContext()).getFloat(key, defValue);
    }

    public static long getDefault(String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(
                AppContext.getContext()).getLong(key, defValue);
    }

    public static int getDefault(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(
                AppContext.getContext()).getInt(key, defValue);
    }

}
