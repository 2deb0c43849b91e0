package com.TelroDor.VirtualIRAN.custome.scrollgallery.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lets the scroll gallery stay unaware of where thumbnails and full images come from.
 */
public interface MediaLoader {

    /**
     * load the thumbnail into the ImageView.
     * @param thumbnailView the imageview to load in.
     */
    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /**
     * load the image into the ImageView.
     * @param imageView the imageview to load in.
     */
    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);


    /**
     * Declares no methods, so implementations have nothing to call on it.
     */
    interface SuccessCallback {
    }
}
