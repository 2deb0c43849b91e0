/*
 * Loads a Typeface from the app's assets by file name, creating a new one on every call.
 */
package com.TelroDor.VirtualIRAN.utill;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    public static Typeface GetTypeface (Context context, String name) {

        return Typeface.createFromAsset(context.getAssets(), name);

    }

}
