package net.melsafen.jhub.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.melsafen.jhub.CharkhoneSdkApp;

/**
 * The SDK's own preferences (the sign-in ticket, the time the facade began to wait for an SMS).
 */
public class PrefsUtil {

    private static SharedPreferences prefs() {
        return CharkhoneSdkApp.getContext().getSharedPreferences("ch_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }
}
