// Stands in for com.asha.vrlib's MD360BitmapTexture (360 renderer): asks the app's bitmap provider
// for the image and keeps the bitmap it hands back.
package com.asha.vrlib.texture;

import android.graphics.Bitmap;

import com.asha.vrlib.MDVRLibrary;

public class MD360BitmapTexture {

    /** No GL context exists to query, so the size that current GPUs take is given. */
    private static final int MAX_TEXTURE_SIZE = 4096;

    private final MDVRLibrary.IBitmapProvider provider;
    private Bitmap bitmap;

    public MD360BitmapTexture(MDVRLibrary.IBitmapProvider provider) {
        this.provider = provider;
    }

    public void load() {
        provider.onProvideBitmap(new Callback() {
            @Override
            public void texture(Bitmap loaded) {
                bitmap = loaded;
            }

            @Override
            public int getMaxTextureSize() {
                return MAX_TEXTURE_SIZE;
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public interface Callback {
        void texture(Bitmap bitmap);

        int getMaxTextureSize();
    }
}
