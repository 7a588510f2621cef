/*
 * Stand-in for the settings store of com.libwork.libcommon, which no registry serves: every name the
 * app gives the store (KPSettings, PrefManager, PreferenceHelper, PrefStore, AppPreferences) reads and
 * writes this one SharedPreferences file.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.content.SharedPreferences;

public class KPSettings implements PreferenceStore {
    static final String FILE = "libcommon_settings";

    private final SharedPreferences preferences;

    protected KPSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static KPSettings getInstance(Context context) {
        return new KPSettings(context);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public int readInt(String key) {
        return getInt(key);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
