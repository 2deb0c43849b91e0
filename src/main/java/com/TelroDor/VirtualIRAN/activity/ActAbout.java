/*
 * Shows the about image, choosing the Farsi or English picture from the stored "Language"
 * preference and loading it through the ImageLoader configured in App.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActAbout extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // cacheOnDisk stores the download in the ImageCash directory set up in App, so later
        // visits reuse the cached file.
        DisplayImageOptions DsOpimg = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        // Any value other than "FA", including an unset preference that defaults to "", falls
        // through to the English image.
        if (EasyPreference.with(ActAbout.this).getString("Language", "").equals("FA")) {
            ImageLoader.getInstance().displayImage(AfraBase.BaseUrl + "about_fa_virtual_iran.jpg", (ImageView) findViewById(R.id.imgActAbout), DsOpimg);
        }else {
            ImageLoader.getInstance().displayImage(AfraBase.BaseUrl + "about_en_virtual_iran.jpg", (ImageView) findViewById(R.id.imgActAbout), DsOpimg);

        }
    }
}
