/*
 * Sets up the app before any activity runs. It installs MultiDex, starts the imported SDK with a
 * string array read from resources, and configures the global ImageLoader singleton that the
 * screens, adapters and photo gallery later use for disk-cached image loads. It also holds two
 * static fields shared across the app: the inbox visibility flag and a download list.
 */
package com.TelroDor.VirtualIRAN;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.TelroDor.VirtualIRAN.model.Download;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

import net.melsafen.jhub.CharkhoneSdkApp;

public class App extends MultiDexApplication {

    /**
     * True only while ActInbox is between onStart and onStop; ActInbox sets it and clears it.
     */
    public static Boolean IsInBox=false;

    public static ArrayList<Download> downloads=new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        CharkhoneSdkApp.initSdk(this, getSecrets(), true, R.drawable.icon);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(AppUtill.CustomePath("ImageCash"))))
                .diskCacheFileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {
                        // cache file is named after the whole URI's hash and its last path segment
                        String[] segments = imageUri.split("/");
                        // Example: ".../img/pic.jpg" gives "<hash>_pic.jpg", so URIs that end in
                        // the same segment in different folders keep their own files. split drops
                        // trailing empty strings, so ".../x/" ends in "x".
                        return Integer.toHexString(imageUri.hashCode()) + "_" + segments[segments.length - 1];
                    }
                }).build();
        // Must run before any displayImage or loadImage call made by the activities.
        ImageLoader.getInstance().init(config);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
    private String[] getSecrets() {
        String[] secrets = getResources().getStringArray(R.array.secrets);
        return secrets;
    }



}
