package com.TelroDor.VirtualIRAN.utill;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key-value settings, kept in the default SharedPreferences. Every add is written at
 * once, so a value read right after it is the new one.
 */
public class EasyPreference {

    private final SharedPreferences preferences;

    private EasyPreference(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static EasyPreference with(Context context) {
        return new EasyPreference(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void addString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void addInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void addBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
