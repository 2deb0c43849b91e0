package net.melsafen.jhub;

import android.content.Context;

import java.util.Properties;

/**
 * Entry point of the in-app billing SDK. The host app calls initSdk once from its Application;
 * the SDK's screens and requests then read the application context, the icon and the theme
 * properties from here.
 */
public class CharkhoneSdkApp {

    public static final String TAG = "CharkhoneSdk";

    /**
     * Version of the market protocol that every request body carries (ReqGeneric).
     */
    private static final int MARKET_VERSION = 1;

    private static Context context;

    /**
     * The host's icon, shown on the SDK's dialogs; null until initSdk.
     */
    public static Integer iconResId;

    /**
     * Theme properties (bg.color, title.bg.color, first.color, text.color, gray.text.color,
     * notice.bg.color). Each entry of the secrets array that reads "name=value" sets one.
     */
    private static final Properties properties = new Properties();

    public static void initSdk(Context appContext, String[] appSecrets, boolean isDebug, int icon) {
        context = appContext.getApplicationContext();
        iconResId = icon;
        properties.clear();
        for (String secret : appSecrets) {
            int split = secret.indexOf('=');
            if (split > 0) {
                properties.setProperty(secret.substring(0, split).trim(), secret.substring(split + 1).trim());
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Integer getMarketVersion() {
        return MARKET_VERSION;
    }

    public static String getProperty(String name) {
        return properties.getProperty(name);
    }
}
