/*
 * Drives the sign-in screen. The user types an 11-digit mobile number, and its first four digits
 * pick one of three routes: register the number and then ask for a 4-digit validation code, run an
 * in-app purchase whose result supplies the number for a second registration call, or register the
 * device as a guest. One EditText holds the phone number and later the code, and the button's
 * label records which stage the screen is in. Tid, PhoneNumber and the User flag carry state
 * between the click handlers, the permission callback and the asynchronous Retrofit callbacks.
 * Every successful route stores flags in EasyPreference, sends an upstream Firebase message
 * describing the device, and replaces this activity with a main screen.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.event.EvMessage;
import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrRegister;
import com.TelroDor.VirtualIRAN.model.UrRegisterGuest;
import com.TelroDor.VirtualIRAN.model.UrRegisterMtn;
import com.TelroDor.VirtualIRAN.model.UrUpdateToken;
import com.TelroDor.VirtualIRAN.model.UrVerify;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.android.billingclient.util.IabHelper;
import com.android.billingclient.util.IabResult;
import com.android.billingclient.util.MarketIntentFactorySDK;
import com.android.billingclient.util.Purchase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Every successful route calls finish() right after startActivity, so pressing back on the main
 * screen does not return here.
 */
public class ActLogin extends AppCompatActivity {

    /**
     * The order of the ids fixes the list indices used throughout: 0 name, 1 version, 2 help, 3
     * guest, 4 correct-phone, 5 lblActLogin. Index 4 is visible only while a validation code is
     * awaited, and 2 and 3 only while a phone number is being entered.
     */
    @BindViews({R.id.lblNameActLogin, R.id.lblVersionActLogin, R.id.lblHelpActLogin, R.id.lblGustActLogin, R.id.lblCorrectPhoneActLogin, R.id.lblActLogin})
    List<TextView> Lbls;
    @BindView(R.id.btnActionActLogin)
    Button Btn;
    /**
     * Holds the phone number in the first stage. After Register switches the screen, it holds the
     * validation code, until CorrectAction switches it back.
     */
    @BindView(R.id.txtInputActLogin)
    EditText TxtPhone;
    @BindView(R.id.progressInputActLogin)
    ProgressBar Loading;
    /**
     * Optional affiliate referral code. When the field is empty, the register requests send 0 in
     * its place.
     */
    @BindView(R.id.txtAfiiCodeActLogin)
    EditText TxtAffi;

    /**
     * The typed number for the MCI route. On the purchase route the listener replaces it with "98"
     * plus the purchase's MSISDN before RegisterMtn reads it.
     */
    private String PhoneNumber = "";
    /**
     * Non-zero only after Register got a "tid@code" answer. That value arms the auto-verify in the
     * text watcher and is sent back by Verify. CorrectAction resets it to 0.
     */
    private int Tid = 0;
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares the next press
     * against it.
     */
    private long lastPressedTime;
    /**
     * Billing helper created in init. HandelOperator uses it to start a purchase, and
     * onActivityResult passes results back to it.
     */
    private IabHelper mHelper;
    /**
     * Set true by the Activation click and false by the guest click. onRequestPermissionsResult
     * reads it to resume HandelOperator rather than HandelGuest.
     */
    public boolean User = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // Binding must happen before init(), because init dereferences every bound view.
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // Only exactly "EN" swaps in the English texts. Any other stored value keeps the layout's
        // own texts and only changes fonts below.
        if (EasyPreference.with(this).getString("Language", "").equals("EN")) {
            Lbls.get(0).setText("VirtualIran");
            Lbls.get(1).setText("Version 3.0.31");
            Lbls.get(2).setText("");
            Lbls.get(3).setText("Guest User");
            Lbls.get(4).setText("Phone Correction");
            Lbls.get(5).setText("The cost of the service for the MCI is 500 USD per day and Irancell is 300 USD.");
            Btn.setText("Activation");
            TxtPhone.setHint("Phone Number");
        } else {
            Lbls.get(1).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
            Lbls.get(5).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        }
        // Toasty's configuration is global, so every later toast in the process uses this
        // typeface, the primary colour for success and text size 12.
        Toasty.Config.getInstance().setToastTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf")).setSuccessColor(getResources().getColor(R.color.colorPrimary)).setTextSize(12).apply();
        // Setup is asynchronous; the purchase in HandelOperator depends on it having finished.
        mHelper = new IabHelper(this, getString(R.string.RSAPublic), new MarketIntentFactorySDK(true));
        mHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                return;
            }
            if (mHelper == null) {
                return;
            }
        });
        Btn.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(0).setTypeface(FontManager.GetTypeface(this, "fonts/iranbold.ttf"));
        Lbls.get(2).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(3).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(4).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        TxtPhone.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        TxtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Auto-verify once a full code is entered while a verification is pending
                if (!editable.toString().isEmpty()) {
                    // Four is the length the LengthFilter allows in code mode, so Verify fires as
                    // soon as the last digit arrives. The watcher also fires when SetMessage fills
                    // the field. While Tid is 0 (the phone stage), typing never calls Verify.
                    if (editable.toString().length() >= 4) {
                        if (Tid != 0) {
                            Verify();
                        }
                    }
                }
            }
        });
        TxtAffi.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        // Tints the indeterminate spinner with the primary colour.
        Loading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The button's current label acts as the stage marker: the activation text starts
     * registration, and the continuation text submits the code. Register and CorrectAction set
     * these labels.
     */
    @OnClick(R.id.btnActionActLogin)
    public void ClickAction() {
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            if (Btn.getText().equals("فعال سازی")) {
                if (TxtPhone.getText().toString().isEmpty()) {
                    Toasty.warning(this, "شماره موبایل خود را وارد نمایید", Toast.LENGTH_LONG, true).show();
                } else if (!AppUtill.isNetworkAvailable(this)) {
                    Toasty.warning(this, "عدم دسترسی به اینترنت ", Toast.LENGTH_LONG, true).show();
                } else {
                    // Recorded before the permission check, so that if a permission prompt
                    // interrupts, onRequestPermissionsResult knows to continue with
                    // HandelOperator.
                    User = true;
                    PhoneNumber = TxtPhone.getText().toString();
                    // Exactly 11 characters, as in the 09121234567 example in the warning. Any
                    // other length only shows that warning.
                    if (PhoneNumber.length() == 11) {
                        // Without RECEIVE_SMS, the flow pauses for the prompt and resumes in
                        // onRequestPermissionsResult under request code 100.
                        if (CheckPermission())
                            HandelOperator();
                        else
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 100);
                    } else {
                        Toasty.warning(this, "لطفا شماره را به صورت 09121234567 وارد نمایید", Toast.LENGTH_SHORT, true).show();
                    }
                }
            } else if (Btn.getText().equals("ادامه")) {
                if (TxtPhone.getText().toString().isEmpty()) {
                    Toasty.warning(this, "کد اعتبار سنجی را وارد نمایید", Toast.LENGTH_LONG, true).show();
                } else
                    Verify();
            }
        } else {
            // Mirrors the Persian branch with English labels and messages; the labels compared
            // here are the ones init and Register set.
            if (Btn.getText().equals("Activation")) {
                if (TxtPhone.getText().toString().isEmpty()) {
                    Toasty.warning(this, "Please Enter Phone Number", Toast.LENGTH_LONG, true).show();
                } else if (!AppUtill.isNetworkAvailable(this)) {
                    Toasty.warning(this, "Lack of Internet access", Toast.LENGTH_LONG, true).show();
                } else {
                    User = true;
                    PhoneNumber = TxtPhone.getText().toString();
                    if (PhoneNumber.length() == 11) {
                        if (CheckPermission()) {
                            HandelOperator();
                        } else
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS}, 100);
                    } else {
                        Toasty.warning(this, "Please enter the number 09121234567", Toast.LENGTH_SHORT, true).show();
                    }
                }
            } else if (Btn.getText().equals("Continuation")) {
                if (TxtPhone.getText().toString().isEmpty()) {
                    Toasty.warning(this, "Enter validation code", Toast.LENGTH_LONG, true).show();
                } else
                    Verify();
            }
        }
    }

    private void HandelOperator() {
        // The operator is identified by the first four digits of the number
        String FirstGate = PhoneNumber.substring(0, 4);
        // Example: 09121234567 gives "0912". It goes to Register if ArrayMCI contains it, else to
        // the purchase flow if ArrayMTN contains it, else to an unknown-number warning. A prefix
        // listed in both arrays takes the MCI route because that check runs first.
        if (HandelMCI(FirstGate)) {
            Register();
        } else if (HandelMTN(FirstGate)) {
            try {
                // Request code 1200 makes the result come back through onActivityResult, where
                // mHelper hands it to mPurchaseFinishedListener. If the helper is already running
                // another async operation, the exception is caught and the click ends there.
                mHelper.launchPurchaseFlow(this, "VirtualIRAN_subscription", 1200, mPurchaseFinishedListener, "");
            } catch (IabHelper.IabAsyncInProgressException e) {
            }
        } else {
            if (EasyPreference.with(this).getString("Language", "").equals("FA"))
                Toasty.warning(this, "شماره ناشناخته", Toast.LENGTH_LONG, true).show();
            else
                Toasty.warning(this, "Unknown number", Toast.LENGTH_LONG, true).show();
        }
    }

    private void Register() {
        // Operator is stored before the request, so it keeps "MCI" even when the call fails.
        EasyPreference.with(this).addString("Operator", "MCI");
        UrRegister urRegister = new UrRegister();
        urRegister.PhoneNumber = AppUtill.ReplaceNumberEn(PhoneNumber);
        urRegister.CampainName = getString(R.string.Campain);
        if (TxtAffi.getText().toString().isEmpty()) {
            urRegister.AffiliateReferralCode = 0;
        } else {
            urRegister.AffiliateReferralCode = Integer.parseInt(TxtAffi.getText().toString());
        }
        // Hides the button and the help and guest labels while the request runs, so no second
        // registration can start. Each callback branch either restores them or moves the screen
        // on.
        Loading.setVisibility(View.VISIBLE);
        Btn.setVisibility(View.GONE);
        Lbls.get(2).setVisibility(View.GONE);
        Lbls.get(3).setVisibility(View.GONE);
        TxtAffi.setVisibility(View.GONE);
        AfraBase.irMciRegister.CALL(urRegister).enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Loading.setVisibility(View.GONE);
                // Any status other than exactly 200 counts as an error and restores the
                // phone-entry controls.
                if (response.code() != 200) {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    Lbls.get(4).setVisibility(View.GONE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                        Toasty.warning(ActLogin.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                    else
                        Toasty.warning(ActLogin.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                } else if (response.body().IsSuccess) {
                    // Data is turned into text with String.valueOf, so the "@" check below works
                    // on its string form.
                    String AffiCode = String.valueOf(response.body().Data);

                    // "tid@affiliateCode" means a validation code still has to be entered
                    if (AffiCode.contains("@")) {
                        // Example: Data "5123@77" gives Tid 5123 and AffiCode "77". parts[0] is
                        // parsed as an int.
                        String[] parts = AffiCode.split("@");
                        EasyPreference.with(ActLogin.this).addString("AffiCode", parts[1]);
                        Tid = Integer.parseInt(parts[0]);

                        Btn.setVisibility(View.VISIBLE);
                        // Switches the field to code entry: at most 4 characters, numeric
                        // keyboard, and a new hint and button label that ClickAction recognises as
                        // the continuation stage.
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(4);
                        TxtPhone.setFilters(FilterArray);
                        // Clearing the text fires the watcher with an empty string, which it
                        // ignores, so Verify is not called here even though Tid is already set.
                        TxtPhone.setText("");
                        if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA")) {
                            TxtPhone.setHint("کد اعتبار سنجی");
                            Btn.setText("ادامه");
                        } else {
                            TxtPhone.setHint("Validation code");
                            Btn.setText("Continuation");
                        }
                        TxtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                        Lbls.get(2).setVisibility(View.GONE);
                        Lbls.get(3).setVisibility(View.GONE);
                        Lbls.get(4).setVisibility(View.VISIBLE);
                    } else {
                        // Without "@", no code is needed: Data is stored as the affiliate code,
                        // and the flow goes straight to UpdateToken.
                        EasyPreference.with(ActLogin.this).addString("AffiCode", String.valueOf(response.body().Data));
                        UpdateToken();
                    }
                } else {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    Lbls.get(4).setVisibility(View.GONE);
                    // On IsSuccess false, the server's own Message is shown as-is, in whatever
                    // language it comes.
                    Toasty.warning(ActLogin.this, response.body().Message, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Loading.setVisibility(View.GONE);
                Btn.setVisibility(View.VISIBLE);
                Lbls.get(2).setVisibility(View.VISIBLE);
                Lbls.get(3).setVisibility(View.VISIBLE);
                Lbls.get(4).setVisibility(View.GONE);
                if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                    Toasty.error(ActLogin.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();
                else
                    Toasty.warning(ActLogin.this, "Connection error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    @SuppressLint("HardwareIds")
    private void RegisterMtn() {
        // Operator is stored as "MTN" before the request, the counterpart of "MCI" in Register.
        EasyPreference.with(this).addString("Operator", "MTN");
        UrRegisterMtn urRegister = new UrRegisterMtn();
        urRegister.PhoneNumber = AppUtill.ReplaceNumberEn(PhoneNumber);
        urRegister.CampainName = getString(R.string.Campain);
        urRegister.AndroidID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        urRegister.PackageName = getPackageName();
        urRegister.Token = FirebaseInstanceId.getInstance().getToken();
        urRegister.Brand = AppUtill.GetDeviceName();
        urRegister.Version = AppUtill.GetVersion(this);
        if (TxtAffi.getText().toString().isEmpty()) {
            urRegister.AffiliateReferralCode = 0;
        } else {
            urRegister.AffiliateReferralCode = Integer.parseInt(TxtAffi.getText().toString());
        }
        // Hides the same controls as Register for the duration of the call; every non-success
        // branch restores them.
        Loading.setVisibility(View.VISIBLE);
        Btn.setVisibility(View.GONE);
        Lbls.get(2).setVisibility(View.GONE);
        Lbls.get(3).setVisibility(View.GONE);
        TxtAffi.setVisibility(View.GONE);
        AfraBase.irMtnRegister.CALL(urRegister).enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Loading.setVisibility(View.GONE);
                if (response.code() != 200) {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    Lbls.get(4).setVisibility(View.GONE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                        Toasty.warning(ActLogin.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                    else
                        Toasty.warning(ActLogin.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                } else if (response.body().IsSuccess) {
                    // Sends an upstream FCM message with device details. State "3" is also what
                    // Verify sends after an MCI code check, with Operator "IR-MCI" there instead
                    // of "Irancell", while the guest route sends "2".
                    FirebaseMessaging fm = FirebaseMessaging.getInstance();
                    // Each send gets a fresh random int as its message id.
                    RemoteMessage.Builder remoteMessage = new RemoteMessage.Builder("YOUR_SENDER_ID" + "@gcm.googleapis.com").setMessageId(Integer.toString(new Random().nextInt()));
                    remoteMessage.addData("AndroidID", Secure.getString(getContentResolver(), Secure.ANDROID_ID));
                    remoteMessage.addData("Brand", AppUtill.GetDeviceName());
                    remoteMessage.addData("PackageName", getPackageName());
                    remoteMessage.addData("Version", AppUtill.GetVersion(ActLogin.this));
                    remoteMessage.addData("Country", getResources().getConfiguration().locale.getDisplayCountry());
                    remoteMessage.addData("Language", getResources().getConfiguration().locale.getLanguage());
                    remoteMessage.addData("Operator", "Irancell");
                    remoteMessage.addData("State", "3");
                    fm.send(remoteMessage.build());

                    // Unlike the MCI route, there is no code check and no UpdateToken call:
                    // success stores AffiCode, IsRegister true and User 1, then opens ActMain.
                    String AffiCode = String.valueOf(response.body().Data);
                    EasyPreference.with(ActLogin.this).addString("AffiCode", AffiCode);
                    EasyPreference.with(ActLogin.this).addBoolean("IsRegister", true);
                    EasyPreference.with(ActLogin.this).addInt("User", 1);
                    startActivity(new Intent(ActLogin.this, ActMain.class));
                    finish();
                } else {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    Lbls.get(4).setVisibility(View.GONE);
                    Toasty.warning(ActLogin.this, response.body().Message, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Loading.setVisibility(View.GONE);
                Btn.setVisibility(View.VISIBLE);
                Lbls.get(2).setVisibility(View.VISIBLE);
                Lbls.get(3).setVisibility(View.VISIBLE);
                Lbls.get(4).setVisibility(View.GONE);
                if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                    Toasty.error(ActLogin.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();
                else
                    Toasty.warning(ActLogin.this, "Connection error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    /**
     * Acts only on a non-null successful result with a non-null Purchase. A cancelled or failed
     * purchase leaves the screen unchanged and shows no message. The purchase token is kept under
     * MtnToken before RegisterMtn reads PhoneNumber.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result != null && result.isSuccess() && purchase != null) {
                PhoneNumber = "98" + purchase.getMSISDN();
                EasyPreference.with(ActLogin.this).addString("MtnToken", purchase.getToken());
                RegisterMtn();
            }
        }
    };

    /**
     * Scans ArrayMCI for an entry exactly equal to the four-digit prefix. It keeps scanning after
     * a hit and returns true if any entry matched.
     */
    private boolean HandelMCI(String number) {
        String[] ArrayNumbers = getResources().getStringArray(R.array.ArrayMCI);
        boolean State = false;
        for (String item : ArrayNumbers) {
            if (item.equals(number))
                State = true;
        }
        return State;
    }

    /**
     * Same exact-match scan as HandelMCI, over ArrayMTN.
     */
    private boolean HandelMTN(String number) {
        String[] ArrayNumbers = getResources().getStringArray(R.array.ArrayMTN);
        boolean State = false;
        for (String item : ArrayNumbers) {
            if (item.equals(number))
                State = true;
        }
        return State;
    }

    @SuppressLint("HardwareIds")
    private void Verify() {
        UrVerify urVerify = new UrVerify();
        urVerify.AndroidID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        urVerify.Token = FirebaseInstanceId.getInstance().getToken();
        urVerify.Code = Integer.parseInt(TxtPhone.getText().toString());
        urVerify.PhoneNumber = AppUtill.ReplaceNumberEn(PhoneNumber);
        urVerify.Tid = Tid;
        urVerify.PackageName = getPackageName();
        urVerify.Brand = AppUtill.GetDeviceName();
        urVerify.Version = AppUtill.GetVersion(this);
        Loading.setVisibility(View.VISIBLE);
        Btn.setVisibility(View.GONE);
        // Hides the correct-phone label while the code is checked.
        Lbls.get(4).setVisibility(View.GONE);
        AfraBase.irMciVerify.CALL(urVerify).enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Loading.setVisibility(View.GONE);
                // On errors and wrong codes, only the button comes back, so the screen stays in
                // code entry for another attempt.
                if (response.code() != 200) {
                    Btn.setVisibility(View.VISIBLE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                        Toasty.warning(ActLogin.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                    else
                        Toasty.warning(ActLogin.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                } else if (response.body().IsSuccess) {
                    // IsRegister is written before UpdateToken runs, so it stays true even if that
                    // later call fails.
                    EasyPreference.with(ActLogin.this).addBoolean("IsRegister", true);
                    FirebaseMessaging fm = FirebaseMessaging.getInstance();
                    RemoteMessage.Builder remoteMessage = new RemoteMessage.Builder("YOUR_SENDER_ID" + "@gcm.googleapis.com").setMessageId(Integer.toString(new Random().nextInt()));
                    remoteMessage.addData("AndroidID", Secure.getString(getContentResolver(), Secure.ANDROID_ID));
                    remoteMessage.addData("Brand", AppUtill.GetDeviceName());
                    remoteMessage.addData("PackageName", getPackageName());
                    remoteMessage.addData("Version", AppUtill.GetVersion(ActLogin.this));
                    remoteMessage.addData("Country", getResources().getConfiguration().locale.getDisplayCountry());
                    remoteMessage.addData("Language", getResources().getConfiguration().locale.getLanguage());
                    remoteMessage.addData("Operator", "IR-MCI");
                    remoteMessage.addData("State", "3");
                    fm.send(remoteMessage.build());
                    // Reaches the same final step that Register uses directly when no code was
                    // required.
                    UpdateToken();
                } else {
                    Btn.setVisibility(View.VISIBLE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                        Toasty.warning(ActLogin.this, "کد اعتبار سنجی اشتباه است", Toast.LENGTH_LONG, true).show();
                    else
                        Toasty.warning(ActLogin.this, "Code Invalid", Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Loading.setVisibility(View.GONE);
                Btn.setVisibility(View.VISIBLE);
                if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                    Toasty.error(ActLogin.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();
                else
                    Toasty.warning(ActLogin.this, "Connection error", Toast.LENGTH_LONG, true).show();
            }
        });
    }

    @SuppressLint("HardwareIds")
    private void UpdateToken() {
        UrUpdateToken urUpdateToken = new UrUpdateToken();
        urUpdateToken.AndroidID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        urUpdateToken.Mobile = AppUtill.ReplaceNumberEn(PhoneNumber);
        urUpdateToken.Token = FirebaseInstanceId.getInstance().getToken();
        urUpdateToken.PackgeName = getPackageName();
        urUpdateToken.Brand = AppUtill.GetDeviceName();
        urUpdateToken.Version = AppUtill.GetVersion(this);
        Loading.setVisibility(View.VISIBLE);
        AfraBase.irUpdateToken.CALL(urUpdateToken).enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Loading.setVisibility(View.GONE);
                // Only the HTTP status is checked here; IsSuccess in the body is not read. On an
                // error the button comes back, so the user can send the code or number again.
                if (response.code() != 200) {
                    Btn.setVisibility(View.VISIBLE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA")) {
                        Toasty.warning(ActLogin.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                    } else {
                        Toasty.warning(ActLogin.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    // Any 200 response stores IsRegister true and User 1, then replaces this
                    // screen with ActMain.
                    EasyPreference.with(ActLogin.this).addBoolean("IsRegister", true);
                    EasyPreference.with(ActLogin.this).addInt("User", 1);
                    startActivity(new Intent(ActLogin.this, ActMain.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Loading.setVisibility(View.GONE);
                Btn.setVisibility(View.VISIBLE);
                if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA")) {
                    Toasty.error(ActLogin.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();
                } else {
                    Toasty.warning(ActLogin.this, "Connection error", Toast.LENGTH_LONG, true).show();
                }
            }
        });
    }

    @OnClick(R.id.lblCorrectPhoneActLogin)
    public void CorrectAction() {
        PhoneNumber = "";
        Tid = 0;
        Lbls.get(2).setVisibility(View.VISIBLE);
        Lbls.get(3).setVisibility(View.VISIBLE);
        Lbls.get(4).setVisibility(View.GONE);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(11);
        TxtPhone.setFilters(FilterArray);
        // Tid is already 0 at this point, so the watcher call that setText triggers cannot start a
        // Verify.
        TxtPhone.setText("");
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            TxtPhone.setHint("شماره همراه");
            Btn.setText("فعال سازی");
        } else {
            Btn.setText("Activation");
            TxtPhone.setHint("Phone Number");
        }
        TxtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        TxtAffi.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When mHelper is null, the method returns without passing the result to super.
        if (mHelper == null) return;
        // The billing helper sees each result first; only results it does not handle reach super.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks only RECEIVE_SMS. Below API 23 permissions are granted at install time, so the method
     * returns true there.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Every permission asked for must be granted; the English activation asks for two.
                boolean granted = true;
                for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    if (EasyPreference.with(this).getString("Language", "").equals("EN"))
                        Toasty.error(this, "No Permission", Toast.LENGTH_SHORT, true).show();
                    else
                        Toasty.error(this, "عدم اجازه دسترسی", Toast.LENGTH_SHORT, true).show();
                } else if (User) {
                    HandelOperator();
                } else
                    HandelGuest();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A second back press within two seconds closes the activity
                if (event.getDownTime() - lastPressedTime < 2000) {
                    finish();
                } else {
                    if (EasyPreference.with(this).getString("Language", "").equals("EN")) {
                        Toasty.warning(getApplicationContext(), "For Exit Touch Back Again", Toast.LENGTH_SHORT, true).show();
                        lastPressedTime = event.getEventTime();
                    } else {
                        Toasty.warning(getApplicationContext(), "برای خروج مجددا کلید بازگشت را فشار دهید", Toast.LENGTH_SHORT, true).show();
                        lastPressedTime = event.getEventTime();
                    }
                }
                // Back key-down is always consumed, so the activity closes only through the double
                // press; other keys return false.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the billing service that init's setup bound.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    @Subscribe
    public void SetMessage(EvMessage event) {
        TxtPhone.setText(event.GetMessage());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so events arrive only while the
        // activity is started, and it is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.lblGustActLogin)
    public void ClickGuset() {
        if (!AppUtill.isNetworkAvailable(this)) {
            if (EasyPreference.with(this).getString("Language", "").equals("FA"))
                Toasty.warning(this, "عدم دسترسی به اینترنت ", Toast.LENGTH_LONG, true).show();
            else
                Toasty.warning(this, "Lack of Internet access", Toast.LENGTH_LONG, true).show();
        } else {
            // A permission answer now continues with the guest registration.
            User = false;
            // Takes whatever is in the field, normalised by ReplaceNumberEn, possibly empty.
            PhoneNumber = AppUtill.ReplaceNumberEn(TxtPhone.getText().toString());
            if (CheckPermission()) {
                Loading.setVisibility(View.VISIBLE);
                HandelGuest();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    @SuppressLint("HardwareIds")
    private void HandelGuest() {
        UrRegisterGuest urRegister = new UrRegisterGuest();
        urRegister.AndroidID = Secure.getString(getContentResolver(), Secure.ANDROID_ID);
        urRegister.PackageName = getPackageName();
        urRegister.Token = FirebaseInstanceId.getInstance().getToken();
        urRegister.Brand = AppUtill.GetDeviceName();
        urRegister.Version = AppUtill.GetVersion(this);
        Loading.setVisibility(View.VISIBLE);
        Btn.setVisibility(View.GONE);
        Lbls.get(2).setVisibility(View.GONE);
        Lbls.get(3).setVisibility(View.GONE);
        Lbls.get(4).setVisibility(View.GONE);
        TxtAffi.setVisibility(View.GONE);
        TxtPhone.setVisibility(View.GONE);
        AfraBase.irGuestRegister.CALL(urRegister).enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                Loading.setVisibility(View.GONE);
                if (response.code() != 200) {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    TxtAffi.setVisibility(View.VISIBLE);
                    TxtPhone.setVisibility(View.VISIBLE);
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                        Toasty.warning(ActLogin.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                    else
                        Toasty.warning(ActLogin.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                } else if (response.body().IsSuccess) {
                    // The SIM operator name is sent as Operator, and State "2" marks this as a
                    // guest registration, unlike the "3" of the registered routes.
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    FirebaseMessaging fm = FirebaseMessaging.getInstance();
                    RemoteMessage.Builder remoteMessage = new RemoteMessage.Builder("YOUR_SENDER_ID" + "@gcm.googleapis.com").setMessageId(Integer.toString(new Random().nextInt()));
                    remoteMessage.addData("AndroidID", Secure.getString(getContentResolver(), Secure.ANDROID_ID));
                    remoteMessage.addData("Brand", AppUtill.GetDeviceName());
                    remoteMessage.addData("PackageName", getPackageName());
                    remoteMessage.addData("Version", AppUtill.GetVersion(ActLogin.this));
                    remoteMessage.addData("Country", getResources().getConfiguration().locale.getDisplayCountry());
                    remoteMessage.addData("Language", getResources().getConfiguration().locale.getLanguage());
                    remoteMessage.addData("Operator", telephonyManager.getSimOperatorName());
                    remoteMessage.addData("State", "2");
                    fm.send(remoteMessage.build());
                    // Guest status: IsRegister false and User 0, where the registered routes store
                    // true and 1.
                    EasyPreference.with(ActLogin.this).addBoolean("IsRegister", false);
                    EasyPreference.with(ActLogin.this).addInt("User", 0);
                    // Only the guest route picks its main screen by language: "FA" opens ActMain,
                    // and any other value opens ActMainEn.
                    if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA")) {
                        Toasty.success(ActLogin.this, "خوش آمدید", Toast.LENGTH_SHORT, true).show();
                        startActivity(new Intent(ActLogin.this, ActMain.class));
                        finish();
                    } else {
                        Toasty.success(ActLogin.this, "Welcome", Toast.LENGTH_SHORT, true).show();
                        startActivity(new Intent(ActLogin.this, ActMainEn.class));
                        finish();
                    }
                } else {
                    Btn.setVisibility(View.VISIBLE);
                    Lbls.get(2).setVisibility(View.VISIBLE);
                    Lbls.get(3).setVisibility(View.VISIBLE);
                    TxtAffi.setVisibility(View.VISIBLE);
                    TxtPhone.setVisibility(View.VISIBLE);
                    Toasty.warning(ActLogin.this, response.body().Message, Toast.LENGTH_LONG, true).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Loading.setVisibility(View.GONE);
                Btn.setVisibility(View.VISIBLE);
                Lbls.get(2).setVisibility(View.VISIBLE);
                Lbls.get(3).setVisibility(View.VISIBLE);
                TxtAffi.setVisibility(View.VISIBLE);
                TxtPhone.setVisibility(View.VISIBLE);
                if (EasyPreference.with(ActLogin.this).getString("Language", "").equals("FA"))
                    Toasty.error(ActLogin.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();
                else
                    Toasty.warning(ActLogin.this, "Connection error", Toast.LENGTH_LONG, true).show();
            }
        });
    }
}
