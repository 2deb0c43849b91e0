/*
 * Displays a place's images in a zoomable, scrolling gallery. At creation the view is bound, and
 * the content rows for the place id in the intent extra "PlaceID" are read from the Room database.
 * Their DataUrl values go into the static list, each URL is wrapped in a DefaultImageLoader-backed
 * MediaInfo, and the whole set is added to the gallery. onDestroy empties the gallery again.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.custome.scrollgallery.MediaInfo;
import com.TelroDor.VirtualIRAN.custome.scrollgallery.ScrollGalleryView;
import com.TelroDor.VirtualIRAN.custome.scrollgallery.loader.DefaultImageLoader;
import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.room.RoomDb;

import java.util.ArrayList;
import java.util.List;

public class ActPhotoGallery extends AppCompatActivity {

    //Binding

    @BindView(R.id.scroll_gallery_view)
    ScrollGalleryView Gallery;

    //Vars
    private static final ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_gallery);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Needed because the list is static: without clearing, reopening the gallery would append
        // the new place's URLs after those of the previous one.
        images.clear();
        // content type 9 holds the place's images
        List<Content> mContents = RoomDb.getRoomDb(this).DoaContent().Contents(getIntent().getExtras().getString("PlaceID"), 9);
        for (Content c : mContents) {
            images.add(c.DataUrl);
        }
        List<MediaInfo> infos = new ArrayList<>(images.size());
        for (String url : images) {
            infos.add(MediaInfo.mediaLoader(new DefaultImageLoader(url)));
        }
        Gallery
                .setThumbnailSize(250)
                .setZoom(true)
                .setFragmentManager(getSupportFragmentManager())
                .addMedia(infos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Gallery.clearGallery();
    }

}
