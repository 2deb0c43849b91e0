/*
 * Shows a 360-degree image. When the VR library asks for a bitmap, loadImage fetches it through
 * ImageLoader no larger than the maximum texture size, resizes the texture to the image's
 * dimensions and hands the bitmap back. The source URI comes from ActMD360's getUri unless nextUri
 * is set. A tap on the view toggles the RLTwo overlay row, tracked by Show.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindViews;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.CustomProjectionFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.MDRay;
import com.asha.vrlib.plugins.hotspot.IMDHotspot;
import com.asha.vrlib.texture.MD360BitmapTexture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ActBitmap extends ActMD360{
    /**
     * Never assigned in this class, so currentUri falls back to getUri.
     */
    private Uri nextUri;
    /**
     * 0 while the row is visible and 1 while it is hidden; the tap handler flips it.
     */
    private  int Show=0;
    /**
     * Holds only the RLTwo row, bound in ActBitmap_ViewBinding; the tap handler reads index 0.
     */
    @BindViews(R.id.RLTwo)
    List<RelativeLayout> Rows;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void loadImage(Uri uri, final MD360BitmapTexture.Callback callback) {
        DisplayImageOptions displayImageOptions=new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        // A square bound of getMaxTextureSize on each side makes ImageLoader scale the bitmap down
        // to what the GL texture accepts.
        ImageSize imageSize=new ImageSize(callback.getMaxTextureSize(),callback.getMaxTextureSize());
        ImageLoader.getInstance().loadImage(uri.toString(),imageSize,displayImageOptions, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The texture is resized to the loaded size before the bitmap is passed in, so the
                // projection follows the image's own proportions.
                getVRLibrary().onTextureResize(loadedImage.getWidth(), loadedImage.getHeight());

                callback.texture(loadedImage);
                cancelBusy();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // No texture comes: the busy indicator goes and the failure is shown.
                cancelBusy();
                Toast.makeText(ActBitmap.this, "Load Error " + failReason.getType(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private Uri currentUri() {
        return nextUri == null ? getUri() : nextUri;
    }
    @Override
    protected MDVRLibrary createVRLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_TOUCH)
                .asBitmap(new MDVRLibrary.IBitmapProvider() {
                    @Override
                    public void onProvideBitmap(final MD360BitmapTexture.Callback callback) {
                        // Called by the library whenever it needs the texture, so each load uses
                        // whatever currentUri returns at that moment.
                        loadImage(currentUri(),callback);
                    }
                })
                .listenTouchPick(new MDVRLibrary.ITouchPickListener() {
                    @Override
                    public void onHotspotHit(IMDHotspot iMDHotspot, MDRay mdRay) {

                    }
                })
                .listenGesture(new MDVRLibrary.IGestureListener() {
                    @Override
                    public void onClick(MotionEvent motionEvent) {
                                // a tap toggles the overlay row
                                switch (Show){
                                    case 0: {
                                        Rows.get(0).setVisibility(View.GONE);
                                        Show=1;
                                        break;
                                    }
                                    case 1: {
                                        Rows.get(0).setVisibility(View.VISIBLE);
                                        Show=0;
                                        break;
                                    }
                                }
                    }
                })
                .pinchEnabled(true)
                .projectionFactory(new CustomProjectionFactory())
                .build((GLSurfaceView) findViewById(R.id.gl_view));
    }
}
