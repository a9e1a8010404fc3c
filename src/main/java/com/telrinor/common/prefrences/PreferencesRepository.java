/*
 * Wrapper around one private SharedPreferences file, shared app-wide through a static default
 * instance. getDefaultInstance returns null until init runs, and calling init again replaces the
 * instance. Writes use apply, so they update memory at once and reach disk in the background.
 */
package com.telrinor.common.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全应用共用的键值存储（SharedPreferences），由 MApplication 初始化
 */
public class PreferencesRepository {
    private static PreferencesRepository defaultInstance;
    private final SharedPreferences preferences;

    private PreferencesRepository(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the shared instance from holding an activity.
        defaultInstance = new PreferencesRepository(context.getApplicationContext());
    }

    public static PreferencesRepository getDefaultInstance() {
        return defaultInstance;
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
