// Stands in for the MD360Player4Android 360 renderer (com.asha.vrlib): a plain stand-in that draws
// nothing, keeps its configuration and mode switches, and calls the app's callbacks.
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.asha.vrlib.model.MDRay;
import com.asha.vrlib.plugins.hotspot.IMDHotspot;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.texture.MD360BitmapTexture;

public class MDVRLibrary {

    public static final int INTERACTIVE_MODE_MOTION = 1;
    public static final int INTERACTIVE_MODE_TOUCH = 2;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 3;

    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int DISPLAY_MODE_GLASS = 102;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MDDirectorCamUpdate camUpdate = new MDDirectorCamUpdate();
    private final Builder config;
    private final MD360Director director;
    private int displayMode;
    private int interactiveMode;
    private float textureWidth;
    private float textureHeight;
    private MD360BitmapTexture bitmapTexture;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private MDVRLibrary(Builder config, View view) {
        this.config = config;
        this.displayMode = config.displayMode;
        this.interactiveMode = config.interactiveMode;
        // Only eye 0's director is made, and the projection factory and barrel distortion config
        // are never used, while the library renders with them.
        this.director = config.directorFactory == null ? null : config.directorFactory.createDirector(0);
        // The renderer would ask for its texture once its GL surface exists: here, after the
        // current main-thread work, as that happens after build() returns.
        if (config.bitmapProvider != null) {
            bitmapTexture = new MD360BitmapTexture(config.bitmapProvider);
            handler.post(bitmapTexture::load);
        }
        if (config.surfaceReadyCallback != null) {
            // Texture name 0 with no GL context means frames a player writes to this Surface are
            // never drawn, whereas the library builds its SurfaceTexture on its own GL texture.
            surfaceTexture = new SurfaceTexture(0);
            surface = new Surface(surfaceTexture);
            handler.post(this::notifyPlayerChanged);
        }
        // Touch is taken only when a gesture listener is set, and then only for taps: pinch and
        // touch-mode dragging are ignored, unlike the library, which zooms and turns the view on
        // touch.
        if (config.gestureListener != null) {
            final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    MDVRLibrary.this.config.gestureListener.onClick(e);
                    return true;
                }
            });
            view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Only stores the mode, while the library switches between one view and the two-eye glass
     * view.
     */
    public void switchDisplayMode(Context context, int mode) {
        displayMode = mode;
    }

    /**
     * Only stores the mode; no sensor or touch control starts or stops, as it would in the
     * library.
     */
    public void switchInteractiveMode(Context context, int mode) {
        interactiveMode = mode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getInteractiveMode() {
        return interactiveMode;
    }

    /** The camera of every eye; its setters take effect at once. */
    public MDDirectorCamUpdate updateCamera() {
        return camUpdate;
    }

    public void onTextureResize(float width, float height) {
        textureWidth = width;
        textureHeight = height;
    }

    public float getTextureWidth() {
        return textureWidth;
    }

    public float getTextureHeight() {
        return textureHeight;
    }

    /** The bitmap the provider handed back, or null before then. */
    public Bitmap getBitmap() {
        return bitmapTexture == null ? null : bitmapTexture.getBitmap();
    }

    /** Hands the video Surface to the surface callback again, for a player that replaced the last one. */
    public void notifyPlayerChanged() {
        if (surface != null) {
            config.surfaceReadyCallback.onSurfaceReady(surface);
        }
    }

    /** Nothing renders or reads sensors here, so resuming and pausing change nothing. */
    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onOrientationChanged(Activity activity) {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (surface != null) {
            surface.release();
            surfaceTexture.release();
            surface = null;
        }
    }

    public interface IBitmapProvider {
        void onProvideBitmap(MD360BitmapTexture.Callback callback);
    }

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface IGestureListener {
        void onClick(MotionEvent e);
    }

    /** Never called here: no hotspots are drawn to pick. */
    public interface ITouchPickListener {
        void onHotspotHit(IMDHotspot hotspot, MDRay ray);
    }

    public static class Builder {

        private final Activity activity;
        private int displayMode = DISPLAY_MODE_NORMAL;
        private int interactiveMode = INTERACTIVE_MODE_MOTION;
        private IBitmapProvider bitmapProvider;
        private IOnSurfaceReadyCallback surfaceReadyCallback;
        private ITouchPickListener touchPickListener;
        private IGestureListener gestureListener;
        private boolean pinchEnabled;
        private MDPinchConfig pinchConfig;
        private MD360DirectorFactory directorFactory;
        private IMDProjectionFactory projectionFactory;
        private BarrelDistortionConfig barrelDistortionConfig;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder displayMode(int displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            this.interactiveMode = interactiveMode;
            return this;
        }

        public Builder asBitmap(IBitmapProvider bitmapProvider) {
            this.bitmapProvider = bitmapProvider;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback surfaceReadyCallback) {
            this.surfaceReadyCallback = surfaceReadyCallback;
            return this;
        }

        public Builder listenTouchPick(ITouchPickListener touchPickListener) {
            this.touchPickListener = touchPickListener;
            return this;
        }

        public Builder listenGesture(IGestureListener gestureListener) {
            this.gestureListener = gestureListener;
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            this.pinchEnabled = pinchEnabled;
            return this;
        }

        public Builder pinchConfig(MDPinchConfig pinchConfig) {
            this.pinchConfig = pinchConfig;
            return this;
        }

        public Builder directorFactory(MD360DirectorFactory directorFactory) {
            this.directorFactory = directorFactory;
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory projectionFactory) {
            this.projectionFactory = projectionFactory;
            return this;
        }

        public Builder barrelDistortionConfig(BarrelDistortionConfig barrelDistortionConfig) {
            this.barrelDistortionConfig = barrelDistortionConfig;
            return this;
        }

        public MDVRLibrary build(View view) {
            return new MDVRLibrary(this, view);
        }
    }
}
