/*
 * First screen, which picks a language, loads startup data and registers the device before routing
 * onward. When no data is stored and no language is chosen, the English and Persian buttons are
 * shown. A tap fetches AppInit from the server, replaces the place, count and state tables, and
 * saves the "Data" and "Language" preferences. It then asks for storage permission if needed,
 * saves a target image to the device's pictures and registers the device. After a successful
 * registration, or directly when data already exists, HandelApp sends the user to intro, login or
 * the main screen for the language.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.model.AppInit;
import com.TelroDor.VirtualIRAN.model.DeRegister;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.TelroDor.VirtualIRAN.utill.CapturePhotoUtils;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.google.firebase.iid.FirebaseInstanceId;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActSplash extends AppCompatActivity {

    //Binding

    @BindView(R.id.imgActSplash)
    ImageView Img;
    @BindView(R.id.progressActSplash)
    ProgressBar Loading;
    /**
     * Index 0 is the English button and index 1 the Persian one, matching the order in the binding
     * class.
     */
    @BindViews({R.id.btnENActSplash, R.id.btnFaActSplash})
    List<Button> Btns;

    //Vars
    private String Language;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("HardwareIds")
    private void init() {
        // Tints the spinner white; it stays hidden until a language button starts a request.
        Loading.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorWhite),
                        PorterDuff.Mode.SRC_IN);
        Loading.setVisibility(View.GONE);
        Btns.get(0).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Btns.get(1).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        // Stored data alone skips the buttons; without it, a saved language also skips them.
        // Example: Data "" and Language "EN" goes to HandelApp, while both empty shows the
        // buttons.
        if (EasyPreference.with(this).getString("Data", "").isEmpty()) {
            if (EasyPreference.with(this).getString("Language", "").isEmpty()) {
                Btns.get(0).setVisibility(View.VISIBLE);
                Btns.get(1).setVisibility(View.VISIBLE);
            } else {
                Btns.get(0).setVisibility(View.GONE);
                Btns.get(1).setVisibility(View.GONE);
                HandelApp();
            }
        } else {
            Btns.get(0).setVisibility(View.GONE);
            Btns.get(1).setVisibility(View.GONE);
            HandelApp();
        }
    }

    /**
     * Clears the three tables first so the inserts in onNext replace earlier rows instead of
     * adding to them. The deletes run on the calling thread, before the request starts.
     */
    private void GetDataContentTypePlace() {
        RoomDb.getRoomDb(this).DoaPlace().DeleteAll();
        RoomDb.getRoomDb(this).DoaCount().DeleteAll();
        RoomDb.getRoomDb(this).DoaState().DeleteAll();

        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread, where the views and toasts are touched.
        AfraBase.irInitApp.CALL()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppInit>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppInit mInit) {
                        RoomDb.getRoomDb(ActSplash.this).DoaCount().Insert(mInit.Count);
                        RoomDb.getRoomDb(ActSplash.this).DoaState().InsertStates(mInit.States);
                        RoomDb.getRoomDb(ActSplash.this).DoaPlace().InsertPlace(mInit.Places);
                        // These two preferences are what init checks on the next launch to skip
                        // the language buttons.
                        EasyPreference.with(ActSplash.this).addString("Data", "ok");
                        EasyPreference.with(ActSplash.this).addString("Language", Language);
                        // HandelDevice writes the target image to shared storage, so on API 23 and
                        // later the write permission must be granted first. When it is not,
                        // registration waits for the callback with request code 100.
                        if (CheckPermission()) {
                            HandelDevice();
                        } else {
                            ActivityCompat.requestPermissions(ActSplash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The tables were already emptied before the request; resetting both
                        // preferences makes init show the language buttons again on the next
                        // launch.
                        EasyPreference.with(ActSplash.this).addString("Data", "");
                        EasyPreference.with(ActSplash.this).addString("Language", "");
                        Loading.setVisibility(View.GONE);
                        // Language holds the value set by the button that started this request.
                        if (Language.equals("FA")) {
                            Toasty.error(ActSplash.this, "لطفا اتصال اینترنت خود را بررسی کنید و در صورت استفاده از فیلترشکن آنرا خاموش کنید.", Toast.LENGTH_LONG, true).show();
                        } else {
                            Toasty.error(ActSplash.this, "Please check your internet connection and turn it off if you use the VPN.", Toast.LENGTH_LONG, true).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Routes by two preference flags. With IsIntro true, IsRegister chooses between the main
     * screen (ActMain for FA, ActMainEn otherwise) and login. With IsIntro false, the intro opens
     * only when the network is available; otherwise a dialog offers a retry. Every path that
     * starts an activity also finishes this one, so back does not return to the splash.
     */
    private void HandelApp() {
        if (EasyPreference.with(this).getBoolean("IsIntro", false)) {
            if (EasyPreference.with(this).getBoolean("IsRegister", false)) {
                if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
                    startActivity(new Intent(this, ActMain.class));
                    finish();
                } else {
                    startActivity(new Intent(this, ActMainEn.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, ActLogin.class));
                finish();
            }
        } else {
            if (AppUtill.isNetworkAvailable(this)) {
                startActivity(new Intent(this, ActIntro.class));
                finish();
            } else {
                DialogInternet();
            }
        }
    }

    /**
     * Reuses the dialog_permission layout for a no-internet prompt with Persian text. OK dismisses
     * the dialog and reruns init, which with data already stored calls HandelApp and so re-checks
     * the network; Cancel closes the activity. A tap outside the dialog does not dismiss it, so
     * the user must choose.
     */
    private void DialogInternet() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        d.setContentView(R.layout.dialog_permission);
        d.show();

        TextView lbl1 = d.findViewById(R.id.lbl1PernissionDialog);
        lbl1.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        lbl1.setText("توجه");

        TextView lbl2 = d.findViewById(R.id.lbl2PernissionDialog);
        lbl2.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        lbl2.setText("عدم دسترسی به اینترنت آیا مایل به بررسی تنظیمات هستید؟");

        Button btnOk = d.findViewById(R.id.btnOkPermissionDialog);
        btnOk.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        btnOk.setOnClickListener(v -> {
            d.dismiss();
            init();
        });
        Button btnCancel = d.findViewById(R.id.btnCancelPermissionDialog);
        btnCancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        btnCancel.setOnClickListener(v -> {
            d.dismiss();
            finish();
        });
    }

    /**
     * Sets the language before the request, since onNext saves it and onError reads it; without
     * network only a warning is shown.
     */
    @OnClick(R.id.btnENActSplash)
    public void ClickEn() {
        Language = "EN";
        if (AppUtill.isNetworkAvailable(this)) {
            Loading.setVisibility(View.VISIBLE);
            GetDataContentTypePlace();
        } else {
            Toasty.warning(this, "Lack of Internet access").show();
        }
    }

    @OnClick(R.id.btnFaActSplash)
    public void ClickFa() {
        Language = "FA";
        if (AppUtill.isNetworkAvailable(this)) {
            // Same flow as ClickEn with Persian text. Showing the spinner after the call is still
            // in time, since results are delivered later on the main thread.
            GetDataContentTypePlace();
            Loading.setVisibility(View.VISIBLE);
        } else {
            Toasty.warning(this, "عدم دسترسی به اینترنت").show();
        }
    }

    /**
     * Saves the bundled photo_ar bitmap to the device's images, with a description in the chosen
     * language, then sends device details to the registration endpoint. It runs after storage
     * permission is confirmed, either directly or from the permission callback.
     */
    @SuppressLint("HardwareIds")
    private void HandelDevice() {
        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.photo_ar);
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            CapturePhotoUtils.insertImage(getContentResolver(), mBitmap, "IranVTour", "تصویر هدف");
        } else {
            CapturePhotoUtils.insertImage(getContentResolver(), mBitmap, "IranVTour", "Target image");
        }
        DeRegister register = new DeRegister();
        // Identity fields: the Android ID, device name, package name, Firebase messaging token,
        // app version, and the country and language of the current locale.
        register.AndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        register.Brand = AppUtill.GetDeviceName();
        register.PackageName = getPackageName();
        register.Token = FirebaseInstanceId.getInstance().getToken();
        register.Version = AppUtill.GetVersion(this);
        register.Country = getResources().getConfiguration().locale.getDisplayCountry();
        register.Language = getResources().getConfiguration().locale.getLanguage();

        AfraBase.irRegisterDevice
                .observable(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String Status) {
                        Loading.setVisibility(View.GONE);
                        // Only the exact status "OK" continues to HandelApp; any other reply just
                        // hides the spinner and leaves the splash screen as it is.
                        if (Status.equals("OK")) {
                            HandelApp();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The language is read before the preferences are cleared so the message
                        // still uses it; clearing Data and Language makes the next launch show the
                        // language buttons again.
                        String language = EasyPreference.with(ActSplash.this).getString("Language", "");
                        Loading.setVisibility(View.GONE);
                        EasyPreference.with(ActSplash.this).addString("Data", "");
                        EasyPreference.with(ActSplash.this).addString("Language", "");
                        if (language.equals("FA")) {
                            Toasty.warning(ActSplash.this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT, true).show();
                        } else {
                            Toasty.warning(ActSplash.this, "Error in receiving information", Toast.LENGTH_SHORT, true).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Below API 23, permissions are granted at install time, so there is nothing to check at
     * runtime.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // A denial shows a message and, as a failed device call does, hides the spinner and
                // clears the Data and Language that onNext saved, so the language buttons start
                // again. An empty grantResults array reaches the else branch and calls
                // HandelDevice.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (EasyPreference.with(this).getString("Language", "").equals("EN")) {
                        Toasty.error(this, "No Permission For SD Card", Toast.LENGTH_SHORT, true).show();
                    } else {
                        Toasty.error(this, "عدم اجازه دسترسی به کارت حافظه", Toast.LENGTH_SHORT, true).show();
                    }
                    Loading.setVisibility(View.GONE);
                    EasyPreference.with(this).addString("Data", "");
                    EasyPreference.with(this).addString("Language", "");
                } else {
                    HandelDevice();
                }
                break;
            }
        }
    }

}
