/*
 * Base full-screen activity for a panoramic viewer: a subclass supplies the MDVRLibrary through
 * createVRLibrary, and this class forwards lifecycle and orientation events to it and drives it
 * from four toggle icons. Startup runs onCreate, then view binding, then init, which picks
 * touch-only or motion-with-touch control from the gyroscope check. The int fields hold toggle
 * state shared by the click handlers: finger 1 with gyroskop 1 means motion with touch, finger 1
 * with gyroskop 0 means touch only, finger 0 with gyroskop 1 means motion only, and gyroskop -1
 * means no gyroscope.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.asha.vrlib.MDDirectorCamUpdate;
import com.asha.vrlib.MDVRLibrary;

import java.util.List;

abstract public class ActMD360 extends Activity {

    /**
     * Index order follows the binder: 0 is the icon GlassClick handles, 1 ClickGyroscop's, 2
     * ClickLittlePlanet's, 3 ClickFinger's; a primary-colour tint marks an icon as on and white as
     * off.
     */
    @BindViews({R.id.imgVrActVideo,R.id.img360ActVideo,R.id.imgWorldGridVideo,R.id.imgFingerActVideo})
    List<ImageView> Imgs;
    @BindView(R.id.progress)
    ProgressBar Loading;

    private MDVRLibrary mVRLibrary;


    /**
     * glass and little flip between 0 and 1; finger and gyroskop start at 1 and -1 and are reset
     * by init.
     */
    private int sw =0, glass = 0, little = 0, finger = 1,gyroskop=-1;
    /**
     * The running camera animation, if any, kept so the next one can cancel it.
     */
    private ValueAnimator animator;

    /**
     * Type 1 marks video; getUri shows the RLOne container for it.
     */
    public static void startVideo(Context context,Uri uri){
        start(context,uri,ActVideo.class,1);
    }

    /**
     * Type 0 marks a still image; getUri hides RLOne for it.
     */
    public static void startBitmap(Context context,Uri uri){
        start(context,uri,ActBitmap.class,0);
    }

    /**
     * Carries the content as the intent's data URI plus the Type extra that getUri reads back.
     */
    private static void start(Context context, Uri uri, Class<? extends Activity> clz,int Type){
        Intent intent = new Intent(context,clz);
        intent.setData(uri);
        intent.putExtra("Type",Type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_gl_view);
        // Binding has to come before init, which tints Loading and reads Imgs.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Tints the indeterminate spinner with the primary colour.
        Loading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // mVRLibrary is null until this line; every lifecycle callback below relies on it being
        // set.
        mVRLibrary = createVRLibrary();

        // With a gyroscope: normal display, motion with touch, the gyroscope and finger icons
        // tinted on, and state gyroskop 1, finger 1.
        if (AppUtill.GyroscopeCheck(this)) {
            mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_NORMAL);
            mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);

            Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            gyroskop = 1;
            finger = 1;
        }
        else
        {
            // Without one: touch only, and the glass, gyroscope and finger icons are removed so
            // their handlers cannot be tapped; only the little-planet icon stays, and gyroskop
            // stays -1.
            mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_NORMAL);
            mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
            Imgs.get(0).setVisibility(View.GONE);
            Imgs.get(1).setVisibility(View.GONE);
            Imgs.get(3).setVisibility(View.GONE);
            Toast.makeText(this,"\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u0632 \u0698\u06cc\u0631\u0648\u0633\u06a9\u0648\u067e \u0648 \u0639\u06cc\u0646\u06a9 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u06a9\u0646\u062f",Toast.LENGTH_SHORT).show();
            finger = 1;
            gyroskop = -1;
        }
    }

    /**
     * Called once from init; the returned library must not be null, because onResume, onPause,
     * onDestroy and the click handlers all use it.
     */
    protected abstract MDVRLibrary createVRLibrary();

    /**
     * Animates the camera over 2000 ms; the holders passed must be named near, eyeZ, pitch, yaw
     * and roll, because the listener reads all five by name and unboxes them.
     */
    private void startCameraAnimation(final MDDirectorCamUpdate update, PropertyValuesHolder ...params) {
        // Cancelling the previous animator keeps two animations from writing the same camera when
        // the icon is tapped mid-animation.
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofPropertyValuesHolder(params).setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float near = (float) animation.getAnimatedValue("near");
                float eyeZ = (float) animation.getAnimatedValue("eyeZ");
                float pitch = (float) animation.getAnimatedValue("pitch");
                float yaw = (float) animation.getAnimatedValue("yaw");
                float roll = (float) animation.getAnimatedValue("roll");
                // Each frame pushes the interpolated values into the same camera update; for
                // example, after 1000 ms of the zoom from eyeZ 0 to 18, the default
                // accelerate-decelerate curve gives eyeZ 9.
                update.setEyeZ(eyeZ)
                        .setNearScale(near)
                        .setPitch(pitch)
                        .setYaw(yaw)
                        .setRoll(roll);
            }
        });
        animator.start();
    }

    public MDVRLibrary getVRLibrary(){
        return mVRLibrary;
    }

    /**
     * Lifecycle callbacks are forwarded to the library created in init, so init must have run in
     * onCreate first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mVRLibrary.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVRLibrary.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVRLibrary.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles configuration changes itself instead of being
        // recreated; it tells the library the orientation changed.
        mVRLibrary.onOrientationChanged(this);
    }



    /**
     * Returns the launch URI or null. As a side effect it shows or hides RLOne from the Type
     * extra: 0 hides it, 1 shows it, and any other value leaves it as it is. Reading the extras
     * relies on start having put Type.
     */
    protected Uri getUri(){
        Intent intent = getIntent();
        if(intent!=null && intent.getData()!=null){
            switch (getIntent().getExtras().getInt("Type")){
                case 0:{findViewById(R.id.RLOne).setVisibility(View.GONE);break;}
                case 1:{findViewById(R.id.RLOne).setVisibility(View.VISIBLE);break;}
            }
            return intent.getData();
        }
        return null;
    }

    /**
     * Hides the spinner that has been showing since onCreate.
     */
    public void cancelBusy(){
        Loading.setVisibility(View.GONE);
    }

    /**
     * Glass toggle. Turning it on selects the glass display with motion-only control: finger 0,
     * gyroskop 1, finger icon white, gyroscope icon tinted. Turning it off restores the normal
     * display with motion and touch.
     */
    @OnClick(R.id.imgVrActVideo)
    public void GlassClick(){
        switch (glass){
            case 0:{
                ((ImageView)findViewById(R.id.imgVrActVideo)).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_GLASS);
                mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                finger = 0;
                gyroskop=1;
                Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                glass = 1;
                break;
            }
            case 1:{
                glass = 0;
                ((ImageView)findViewById(R.id.imgVrActVideo)).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                mVRLibrary.switchDisplayMode(this, MDVRLibrary.DISPLAY_MODE_NORMAL);
                mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
                Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                finger = 1;
                gyroskop=1;
                break;
            }
        }
    }

    /**
     * Little-planet toggle. The flag flips at once, not when the animation ends, so a tap during
     * the animation cancels it and animates back from wherever the camera is.
     */
    @OnClick(R.id.imgWorldGridVideo)
    public void ClickLittlePlanet(){
        switch (little){
            case 0:{
                ((ImageView)findViewById(R.id.imgWorldGridVideo)).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                MDDirectorCamUpdate update = getVRLibrary().updateCamera();
                // Targets near -0.5, eyeZ 18, pitch 90, yaw 90 and roll 0, each starting from the
                // camera's current value.
                startCameraAnimation(update,
                        PropertyValuesHolder.ofFloat("near",update.getNearScale(), -0.5f),
                        PropertyValuesHolder.ofFloat("eyeZ", update.getEyeZ(), 18),
                        PropertyValuesHolder.ofFloat("pitch", update.getPitch(), 90),
                        PropertyValuesHolder.ofFloat("yaw", update.getYaw(), 90),
                        PropertyValuesHolder.ofFloat("roll", update.getRoll(), 0));


                little = 1;
                break;
            }
            case 1:{
                ((ImageView)findViewById(R.id.imgWorldGridVideo)).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);

                MDDirectorCamUpdate update = getVRLibrary().updateCamera();
                // Returns all five camera values to 0 from wherever they currently are.
                startCameraAnimation(update,
                        PropertyValuesHolder.ofFloat("near", update.getNearScale(), 0f),
                        PropertyValuesHolder.ofFloat("eyeZ", update.getEyeZ(), 0.0f),
                        PropertyValuesHolder.ofFloat("pitch", update.getPitch(), 0.0f),
                        PropertyValuesHolder.ofFloat("yaw", update.getYaw(), 0.0f),
                        PropertyValuesHolder.ofFloat("roll", update.getRoll(), 0.0f));
                little = 0;
                break;
            }
        }
    }

    /**
     * Finger toggle. With finger 1 it turns touch off and leaves motion only (finger 0, gyroskop
     * 1). With finger 0 it turns touch back on: gyroskop 0 gives touch only, otherwise motion with
     * touch.
     */
    @OnClick(R.id.imgFingerActVideo)
    public void ClickFinger(){
        switch (finger){
            case 0:{
                if(gyroskop==0) {
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
                    Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                    gyroskop = 0;
                    finger = 1;
                }else{
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
                    Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    gyroskop = 1;
                    finger = 1;
                }
                break;
            }
            case 1:{
                mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                gyroskop = 1;
                finger = 0;
                break;
            }
        }
    }

    /**
     * Gyroscope toggle. With gyroskop 1 it switches to touch only and forces finger to 1, so
     * turning motion off always leaves touch on. With gyroskop 0 it turns motion back on, keeping
     * touch off when finger is 0. At -1 no case matches and the tap does nothing.
     */
    @OnClick(R.id.img360ActVideo)
    public void ClickGyroscop(){
        switch (gyroskop){
            case 0:{
                if(finger==0){
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                    Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                    gyroskop = 1;
                    finger = 0;
                }else{
                    mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
                    Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    gyroskop = 1;
                    finger = 1;
                }
                break;
            }
            case 1:{
                mVRLibrary.switchInteractiveMode(this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
                Imgs.get(3).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                Imgs.get(1).setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
                gyroskop = 0;
                finger = 1;
                break;
            }
        }
    }

}
