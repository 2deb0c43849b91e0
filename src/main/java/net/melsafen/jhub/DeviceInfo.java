package net.melsafen.jhub;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import net.melsafen.jhub.json.ReqClientData;

/**
 * The device details that the store requests carry (ReqClientData). Read once on first use and
 * again by reload(), after the user grants the phone-state permission (the IMEI needs it).
 */
public class DeviceInfo {

    private static boolean loaded;
    private static String imei;
    private static String netIdent;
    private static String layout;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static synchronized void reload() {
        Context context = CharkhoneSdkApp.getContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = null;
        netIdent = null;
        if (tm != null) {
            netIdent = tm.getNetworkOperator();
            try {
                imei = tm.getDeviceId();
            } catch (RuntimeException e) {
                // No permission, or the platform gives no device id to apps.
            }
        }
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: layout = "small"; break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE: layout = "large"; break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: layout = "xlarge"; break;
            default: layout = "normal";
        }
        loaded = true;
    }

    public static synchronized <T extends ReqClientData> T fill(T req) {
        if (!loaded) {
            reload();
        }
        req.setApiLevel(Build.VERSION.SDK_INT);
        req.setBrand(Build.BRAND);
        req.setModel(Build.MODEL);
        req.setFingerprint(Build.FINGERPRINT);
        req.setImei(imei);
        req.setNetIdent(netIdent);
        req.setLayout(layout);
        return req;
    }
}
