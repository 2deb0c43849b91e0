package com.TelroDor.VirtualIRAN.utill;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Saves a bitmap into the device's pictures (MediaStore), so that it shows in the gallery.
 */
public class CapturePhotoUtils {

    /**
     * Returns the new image's address, or null when it could not be saved.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Uri url = null;
        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = cr.openOutputStream(url)) {
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return url.toString();
        } catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
            }
            return null;
        }
    }
}
