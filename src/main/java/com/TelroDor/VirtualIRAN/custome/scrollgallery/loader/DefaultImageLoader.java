/*
 * Loads the single image whose URL is given to the constructor into gallery views, through the
 * shared Universal Image Loader instance with disk caching turned on. loadMedia hands the target
 * view to the library to fill directly. loadThumbnail instead decodes at a 100 by 100 target size
 * and sets the bitmap itself once loading completes. Neither method reads its context or callback
 * argument.
 */
package com.TelroDor.VirtualIRAN.custome.scrollgallery.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class DefaultImageLoader implements MediaLoader {
    /**
     * The one image address both methods load; it is fixed at construction.
     */
    private String Url ;
    public DefaultImageLoader(String Url){
        this.Url=Url;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {

        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(Url, imageView, options);
    }

    @Override
    public void loadThumbnail(Context context, final ImageView thumbnailView, SuccessCallback callback) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        ImageSize imageSize=new ImageSize(100,100);
        // loadImage is not tied to a view, so the decoded bitmap only reaches thumbnailView
        // through this listener.
        ImageLoader.getInstance().loadImage(Url,imageSize, options, new SimpleImageLoadingListener(){

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                thumbnailView.setImageBitmap(loadedImage);
            }
        });
    }
}
