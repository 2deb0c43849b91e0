/*
 * Runs a single-screen in-app purchase dialog: it loads a product, signs the user in by phone
 * number and SMS code, requests an invoice, pays it, and returns the outcome to the caller as an
 * activity result. Each network step is an ApiTask subclass whose onSuccess starts the next step.
 * At most one task is tracked in currentTask, and every method that launches a task cancels the
 * current one first. A string state field selects which layouts updateState shows and what the OK
 * button does. The flow begins when onResume calls refreshState while state is still STATE_INTRO,
 * and it ends in finishWithResult, which reports paid or cancelled from whatever content was
 * loaded last.
 */
package net.melsafen.jhub.jstore.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.DeviceInfo;
import net.melsafen.jhub.api.MarketApi;
import net.melsafen.jhub.inappsdk.R;
import net.melsafen.jhub.json.SonAccount;
import net.melsafen.jhub.json.SonContent;
import net.melsafen.jhub.json.SonFactor;
import net.melsafen.jhub.json.SonPaymentMethods;
import net.melsafen.jhub.json.SonSignIn;
import net.melsafen.jhub.json.SonSignUp;
import net.melsafen.jhub.json.SonSuccess;
import net.melsafen.jhub.util.AccountUtil;
import net.melsafen.jhub.util.ApiTask;
import net.melsafen.jhub.util.DialogUtil;
import net.melsafen.jhub.util.DigitUtil;
import net.melsafen.jhub.util.PrefsUtil;
import net.melsafen.jhub.util.SdkUtil;
import net.melsafen.jhub.view.CHSDKHtmlTextView;

/**
 * refresh() from InAppActivityListener routes to refreshState, which only acts while the screen is
 * still in STATE_INTRO.
 */
public class InAppFacadeActivity extends Activity implements InAppActivityListener {

    /**
     * Registered in onResume and unregistered in onPause, so it is active only between those two
     * callbacks.
     */
    private LifecycleRegistrar registrar;

    /**
     * Last product loaded from the server. It is set to null before each content reload, so
     * finishWithResult reports cancelled if a reload does not complete. The display,
     * payment-method and invoice steps read it and assume it is set.
     */
    private SonContent content;
    /**
     * Result of the phone-number lookup. Its user name decides between the two verify states and
     * is sent along with the sign-in.
     */
    private SonAccount account;
    /**
     * Set only when sign-up reports a number flagged as verified. STATE_VERIFY and the bank launch
     * read its number and user code.
     */
    private SonSignUp signUpResponse;
    /**
     * Intro response, kept only when it carries a non-empty error detail, which STATE_INSERT_TELL
     * uses to prefill the phone field.
     */
    private SonSuccess errorResponse;
    /**
     * Methods allowed for the article. updatePaymentButtons hides the two-button row while this is
     * null.
     */
    private SonPaymentMethods paymentMethods;

    /**
     * One of STATE_INTRO, STATE_INSERT_TELL, STATE_INSERT_VERIFY, STATE_INSERT_VERIFY_USER or
     * STATE_VERIFY. It is set in onCreate before any switch reads it, so the switches never see
     * null.
     */
    private String state;
    /**
     * The request launched most recently. Each launcher cancels it before replacing it, so only
     * one step is meant to be running at a time.
     */
    private ApiTask<Void, Void, ? extends SonSuccess> currentTask;

    private View contentLayout, tellLayout, userLayout, verifyLayout, buyVerifyLayout, buttonLayout;
    private TextView titleView, typeView, producerView, descView, amountView, verifyBuyView, verifyView, userNameView;
    private EditText tellEditText, verifyEditText;
    private Button okButton, mtnButton, bankButton;

    private String sku;
    private String developerPayload;
    private String purchaseType;
    private String packageName;
    private String msisdn;
    /**
     * Whether the phone field may be edited. onCreate makes it false only when the caller passes
     * editAble false together with a non-empty msisdn.
     */
    private boolean editable = true;
    /**
     * Null when the caller passes no delayPayment extra; it is forwarded unchanged to the content
     * and invoice requests.
     */
    private Integer delayPayment;

    /**
     * Either "MTN" or "BANK". It is set by the two payment buttons, or by updatePaymentButtons
     * when only one method is usable, and FactorTask reads it to choose between a direct charge
     * and the bank web page.
     */
    private String paymentMethod;

    /**
     * First content load: already paid content finishes at once, otherwise the flow continues by
     * fetching payment methods.
     */
    private class ContentLoadTask extends ApiTask<Void, Void, SonContent> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonContent doInBackground(Void... params) {
            return MarketApi.getInstance().getContent(getUserToken(),
                                   sku,
                                   purchaseType,
                                   packageName,
                                   delayPayment);
        }

        @Override
        protected void onSuccess(SonContent result) {
            // Callbacks can arrive after the activity has started finishing; returning early keeps
            // them from touching views or starting further steps.
            if (isFinishing()) return;

            setBusy(false);

            // Stored before branching, because finishWithResult and the later steps read the field
            // rather than the result.
            content = result;

            if (content.getPaid()) {
                finishWithResult();
            } else {
                startPaymentMethods();
            }
        }

        @Override
        protected void onFailure(SonContent result) {
            if (isFinishing()) return;

            setBusy(false);

            // Some error codes get dedicated messages
            switch (result.getErrorCode()) {
            case 254:
                showError(getString(R.string.CH_SDK_invalid_buy_id));
                break;
            case 255:
                showError(getString(R.string.CH_SDK_developer_error));
                break;
            case 253:
                showError(getString(R.string.CH_SDK_billing_unavailable));
                break;
            // All other codes fall back to the generic message built by SdkUtil from the response.
            default:
                showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
                break;
            }
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Reload used after the bank web page returns. It finishes with whatever paid state the server
     * now reports and offers no further payment.
     */
    private class ContentFetchTask extends ApiTask<Void, Void, SonContent> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonContent doInBackground(Void... params) {
            return MarketApi.getInstance().getContent(getUserToken(),
                                   sku,
                                   purchaseType,
                                   packageName,
                                   delayPayment);
        }

        @Override
        protected void onSuccess(SonContent result) {
            if (isFinishing()) return;

            setBusy(false);

            // Finishes whether or not the content is paid; finishWithResult picks OK or cancelled
            // from the paid flag.
            content = result;
            finishWithResult();
        }

        @Override
        protected void onFailure(SonContent result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Reload after sign-in: paid content finishes, and unpaid content goes straight to requesting
     * an invoice with the chosen method.
     */
    private class ContentCheckTask extends ApiTask<Void, Void, SonContent> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonContent doInBackground(Void... params) {
            return MarketApi.getInstance().getContent(getUserToken(),
                                   sku,
                                   purchaseType,
                                   packageName,
                                   delayPayment);
        }

        @Override
        protected void onSuccess(SonContent result) {
            if (isFinishing()) return;

            setBusy(false);

            content = result;

            if (content.getPaid()) {
                finishWithResult();
            } else {
                startFactorRequest();
            }
        }

        @Override
        protected void onFailure(SonContent result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Fetches the intro before phone entry. Success and failure both move to STATE_INSERT_TELL, so
     * a failed intro never blocks the purchase.
     */
    private class IntroTask extends ApiTask<Void, Void, SonSuccess> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonSuccess doInBackground(Void... params) {

            return MarketApi.getInstance().fetchIntro();
        }

        @Override
        protected void onSuccess(SonSuccess result) {
            if (isFinishing()) return;

            // A detail in the response is used later to prefill the phone number
            if ((result.getErrorDetail() != null) && !result.getErrorDetail().isEmpty()) {
                errorResponse = result;
            } else {
                errorResponse = null;
            }
            setBusy(false);

            state = "STATE_INSERT_TELL";

            updateState();
        }

        @Override
        protected void onFailure(SonSuccess result) {
            if (isFinishing()) return;

            setBusy(false);

            state = "STATE_INSERT_TELL";

            updateState();
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Runs only when a user ticket already exists. A response with a number flagged as verified
     * skips phone entry and goes to STATE_VERIFY; anything else falls back to the intro and phone
     * entry.
     */
    private class SignUpTask extends ApiTask<Void, Void, SonSignUp> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonSignUp doInBackground(Void... params) {
            return MarketApi.getInstance().signUp(getUserToken());
        }

        @Override
        protected void onSuccess(SonSignUp result) {
            if (isFinishing()) return;

            setBusy(false);

            if ((result.getMtnNum() != null) && result.getMtnVerify()) {

                signUpResponse = result;

                state = "STATE_VERIFY";

                updateState();
            } else {
                startIntro();
            }
        }

        @Override
        protected void onFailure(SonSignUp result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Looks up the account for the typed phone number, and before sending starts listening for the
     * verification SMS broadcast.
     */
    private class AccountLookupTask extends ApiTask<Void, Void, SonAccount> {

        private String tellNumber;

        public AccountLookupTask(String tellNumber) {
            this.tellNumber = tellNumber;
        }

        @Override
        protected void onPreExecute() {
            setBusy(true);

            // Records under a preference key when the wait for the SMS began.
            PrefsUtil.putLong("PREFS_WAITING_FOR_SMS_TIMESTAMP", System.currentTimeMillis());

            // Unregistering first avoids registering the same receiver twice. Unregistering a
            // receiver that is not registered throws IllegalArgumentException, which is swallowed
            // here.
            try {
                unregisterReceiver(smsReceiver);
            } catch (Throwable t) {
            }

            registerReceiver(smsReceiver, new IntentFilter(getSmsAction()));
        }

        @Override
        protected SonAccount doInBackground(Void... params) {
            return MarketApi.getInstance().getAccount(tellNumber);
        }

        @Override
        protected void onSuccess(SonAccount result) {
            if (isFinishing()) return;

            setBusy(false);

            // An account with no user name leads to STATE_INSERT_VERIFY; a known user leads to
            // STATE_INSERT_VERIFY_USER, which also shows the name row.
            account = result;

            if (account.getUserName() == null) {
                state = "STATE_INSERT_VERIFY";
            } else {
                state = "STATE_INSERT_VERIFY_USER";
            }

            updateState();
        }

        @Override
        protected void onFailure(SonAccount result) {
            if (isFinishing()) return;

            // On failure the receiver registered in onPreExecute is removed again, and the user
            // stays on phone entry to retry.
            try {
                unregisterReceiver(smsReceiver);
            } catch (Throwable t) {
            }

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Exchanges the phone number, the looked-up user name (which may be null) and the SMS code for
     * a ticket.
     */
    private class SignInTask extends ApiTask<Void, Void, SonSignIn> {

        private String tellNumber, verifyCode;

        public SignInTask(String tellNumber, String verifyCode) {
            super();
            this.tellNumber = tellNumber;
            this.verifyCode = verifyCode;
        }

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonSignIn doInBackground(Void... params) {
            // account is set by AccountLookupTask before either verify state is shown, and those
            // states are the only way this task is started.
            return MarketApi.getInstance().signIn(tellNumber, account.getUserName(), verifyCode);
        }

        @Override
        protected void onSuccess(SonSignIn result) {
            if (isFinishing()) return;

            // The ticket is stored before the paid check so that getUserToken returns it for the
            // requests that follow.
            AccountUtil.setTicket(result.getTicket());

            setBusy(false);

            startPaidCheck();
        }

        @Override
        protected void onFailure(SonSignIn result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Loads the allowed payment methods for the article, then decides between phone sign-in and
     * sign-up.
     */
    private class PaymentMethodsTask extends ApiTask<Void, Void, SonPaymentMethods> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonPaymentMethods doInBackground(Void... params) {
            // content is non-null here because only ContentLoadTask's unpaid branch starts this
            // task.
            return MarketApi.getInstance().getPaymentMethods(content.getArticleId());
        }

        @Override
        protected void onSuccess(SonPaymentMethods result) {
            if (isFinishing()) return;

            setBusy(false);

            paymentMethods = result;

            // Without a ticket the user must sign in by phone through the intro; with one, sign-up
            // decides whether phone entry can be skipped.
            if (getUserToken() == null) {
                startIntro();
            } else {
                startSignUp();
            }
        }

        @Override
        protected void onFailure(SonPaymentMethods result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    private class FactorTask extends ApiTask<Void, Void, SonFactor> {

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonFactor doInBackground(Void... params) {
            // The invoice request carries the literal item kind "CONTENT", the chosen method and
            // the caller's payload.
            return MarketApi.getInstance().requestFactor(getUserToken(),
                                   content.getArticleId(),
                                   "CONTENT",
                                   paymentMethod,
                                   developerPayload,
                                   delayPayment);
        }

        @Override
        protected void onSuccess(SonFactor result) {
            if (isFinishing()) return;

            setBusy(false);

            // paymentMethod is the receiver of equals, so it must have been set by a button or by
            // updatePaymentButtons. Any value other than the two checked here leaves the screen
            // idle.
            if (paymentMethod.equals("MTN")) {
                startBuy(result.getFactorId());
            } else if (paymentMethod.equals("BANK")) {
                startBankWeb(result.getFactorId());
            }
        }

        @Override
        protected void onFailure(SonFactor result) {
            if (isFinishing()) return;

            setBusy(false);

            showError(SdkUtil.getErrorMessage(InAppFacadeActivity.this, result));
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * Charges the invoice directly and reports the outcome in a dialog. In both outcomes a
     * non-empty error detail from the server replaces the default text.
     */
    private class BuyTask extends ApiTask<Void, Void, SonSuccess> {

        private Long factorId;

        public BuyTask(Long factorId) {
            this.factorId = factorId;
        }

        @Override
        protected void onPreExecute() {
            setBusy(true);
        }

        @Override
        protected SonSuccess doInBackground(Void... params) {
            return MarketApi.getInstance().buy(getUserToken(), factorId, "CONTENT");
        }

        @Override
        protected void onSuccess(SonSuccess result) {
            if (isFinishing()) return;

            setBusy(false);

            DialogUtil.showMessage(InAppFacadeActivity.this,
                    getString(R.string.CH_SDK_success),
                    (result.getErrorDetail() != null) && (result.getErrorDetail().length() > 0) ? result.getErrorDetail()
                            : getString(R.string.CH_SDK_buy_done),
                    new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Reloading content after a successful charge lets ContentLoadTask see
                            // the paid flag and finish with RESULT_OK.
                            startContentLoad();
                        }
                    });

        }

        @Override
        protected void onFailure(SonSuccess result) {

            // This failure is shown in a dialog rather than on the inline error line, and closing
            // the dialog ends the activity.
            DialogUtil.showMessage(InAppFacadeActivity.this,
                    getString(R.string.CH_SDK_error),
                    (result.getErrorDetail() != null) && (result.getErrorDetail().length() > 0) ? result.getErrorDetail()
                            : SdkUtil.getErrorMessage(InAppFacadeActivity.this, result),
                    new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // content still holds the unpaid load, so the caller receives
                            // RESULT_CANCELED.
                            finishWithResult();
                        }
                    });
        }

        @Override
        protected void onWarnings(List<String> result) {
            showWarnings(result);
        }

    }

    /**
     * What OK does depends on state: phone entry goes through the permission chain, both verify
     * states submit the code, STATE_VERIFY requests the invoice at once, and the intro state
     * ignores the click.
     */
    private OnClickListener okClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (state) {
            case "STATE_INTRO":
                break;
            case "STATE_INSERT_TELL":
                checkSmsPermission();
                break;
            case "STATE_INSERT_VERIFY_USER":
            case "STATE_INSERT_VERIFY":
                submitVerifyCode();
                break;
            case "STATE_VERIFY":
                startFactorRequest();
                break;
            }
        }
    };

    private OnClickListener mtnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Stores the choice first, then reuses the OK handler so the current state's step runs
            // with that method.
            paymentMethod = "MTN";
            okButton.performClick();
        }
    };

    private OnClickListener bankClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            paymentMethod = "BANK";
            okButton.performClick();
        }
    };

    /**
     * Fills the verify field from the "verifyCode" extra of the SMS broadcast and moves the cursor
     * to its end. A broadcast without extras is ignored.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();

            if (b != null) {
                verifyEditText.setText(b.getString("verifyCode"));
                verifyEditText.setSelection(verifyEditText.getText().length());
            }
        }
    };

    /**
     * The action combines the host app's package name with a fixed suffix, so the receiver only
     * matches broadcasts with that exact action.
     */
    public static String getSmsAction() {
        return CharkhoneSdkApp.getContext().getPackageName() + ".set_mtn_verify_code";
    }

    /**
     * Shows the subscription line only for the five subscription types. Example: type
     * Subscription_Month_DayPay with renewable true yields the subscription word, the month label,
     * "with" plus the day-pay text, then "with" plus the renewable text. Any other type hides the
     * view.
     */
    private void showSubscriptionType(TextView view) {
        if ((content.getType() != null) && (content.getType().equals("Subscription_Day")
                                            || content.getType().equals("Subscription_Week")
                                            || content.getType().equals("Subscription_Month")
                                            || content.getType().equals("Subscription_Year")
                                            || content.getType().equals("Subscription_Month_DayPay"))) {
            view.setVisibility(View.VISIBLE);
            view.setText(DigitUtil.localize(getString(R.string.CH_SDK_subscription))
                         + " " + subscriptionLabel(content.getType())
                         + (content.getType().equals("Subscription_Month_DayPay") ? " " + getString(R.string.CH_SDK_with) + " "
                                                                                                       + getString(R.string.CH_SDK_Subscription_Month_DayPay) : "")
                         + (((content.getRenewable() != null) && content.getRenewable()) ? " " + getString(R.string.CH_SDK_with) + " "
                                                                                                   + getString(R.string.CH_SDK_renewable)
                                 : ""));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * content is cleared so that a failed reload leaves finishWithResult reporting cancelled.
     */
    private void startContentLoad() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        content = null;

        currentTask = new ContentLoadTask();
        currentTask.execute();
    }

    private void startIntro() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        currentTask = new IntroTask();
        currentTask.execute();
    }

    /**
     * SdkUtil decides whether runtime permissions apply. When they do, phone-state permission is
     * requested first, then SMS, and only after both is the number submitted.
     */
    private void checkSmsPermission() {
        if (SdkUtil.shouldRequestPermissions(this)) {
            requestPhoneStatePermission();
        } else {
            submitTellNumber();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPhoneStatePermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            SdkUtil.hideKeyboard(getWindow().getDecorView());
            // Request code 15454 routes the answer to the phone-state branch of
            // onRequestPermissionsResult.
            requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 15454);
        } else {
            requestSmsPermission();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestSmsPermission() {
        if (checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            SdkUtil.hideKeyboard(getWindow().getDecorView());
            // Request code 64564 routes the answer to the SMS branch of
            // onRequestPermissionsResult.
            requestPermissions(new String[] { Manifest.permission.RECEIVE_SMS }, 64564);
        } else {
            submitTellNumber();
        }
    }

    /**
     * Validates the number locally before any request. Only one error is reported: an empty field
     * takes precedence over a malformed one.
     */
    private void submitTellNumber() {
        showError(null);

        List<String> errors = new ArrayList<String>();

        String error;

        if (TextUtils.isEmpty(tellEditText.getText())) {
            error = getString(R.string.CH_SDK_mobile_no) + " " + getString(R.string.CH_SDK_is_mandatory);
            errors.add(error);
        } else if (!SdkUtil.isValidMobile(tellEditText.getText().toString().trim())) {
            error = getString(R.string.CH_SDK_invalid_mobile_no);
            errors.add(error);
        }

        if (errors.size() > 0) {
            showErrors(errors);
            return;
        }

        SdkUtil.hideKeyboard(getWindow().getDecorView());

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        // The trimmed number is sent, so spaces around it do not affect the lookup.
        currentTask = new AccountLookupTask(tellEditText.getText().toString().trim());
        currentTask.execute();

    }

    /**
     * Stops listening for the SMS before validating, so a code arriving after the first submit is
     * no longer inserted, even if validation then fails.
     */
    private void submitVerifyCode() {
        try {
            unregisterReceiver(smsReceiver);
        } catch (Throwable t) {

        }

        showError(null);

        List<String> errors = new ArrayList<String>();

        String error;

        if (TextUtils.isEmpty(verifyEditText.getText())) {
            error = getString(R.string.CH_SDK_mtn_verify_code) + " " + getString(R.string.CH_SDK_is_mandatory);
            errors.add(error);
        } else if (verifyEditText.getText().length() < 4) {
            error = getString(R.string.CH_SDK_mtn_verify_code) + " " + getString(R.string.CH_SDK_must_be_4_letters_at_least);
            errors.add(error);
        }

        if (errors.size() > 0) {
            showErrors(errors);
            return;
        }

        SdkUtil.hideKeyboard(getWindow().getDecorView());

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        // The phone number is read again from tellEditText, which still holds the looked-up number
        // because the verify states only hide that field.
        currentTask = new SignInTask(tellEditText.getText().toString().trim(), verifyEditText.getText().toString().trim());
        currentTask.execute();
    }

    /**
     * Only the first message is shown, because showError has a single text view.
     */
    private void showErrors(List<String> errors) {
        if ((errors != null) && (errors.size() > 0)) {
            showError(errors.get(0));
        }
    }

    /**
     * Runs after sign-in. content is cleared and fetched again with the new ticket, so the paid
     * check applies to the signed-in user.
     */
    private void startPaidCheck() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        content = null;

        currentTask = new ContentCheckTask();
        currentTask.execute();
    }

    /**
     * Clears content and refetches it; used when the bank web page returns.
     */
    private void startContentFetch() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        content = null;

        currentTask = new ContentFetchTask();
        currentTask.execute();
    }

    /**
     * content is kept, because PaymentMethodsTask reads its article id.
     */
    private void startPaymentMethods() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        currentTask = new PaymentMethodsTask();
        currentTask.execute();
    }

    /**
     * Disables every input while a request runs. The phone field re-enables only when editable is
     * true, so a fixed number stays locked after each request.
     */
    private void setBusy(boolean busy) {
        okButton.setEnabled(!busy);
        mtnButton.setEnabled(!busy);
        bankButton.setEnabled(!busy);
        tellEditText.setEnabled(!busy && editable);
        verifyEditText.setEnabled(!busy);

        findViewById(R.id.progressOnscreen).setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Null hides the error line. A message also scrolls the dialog to the top so the error is in
     * view.
     */
    private void showError(String msg) {
        TextView textError = (TextView) findViewById(R.id.textError);
        textError.setVisibility(msg != null ? View.VISIBLE : View.GONE);
        textError.setText(msg != null ? msg : "");
        if (msg != null) {
            ((ScrollView) findViewById(R.id.login_scroller)).scrollTo(0, 0);
        }
    }

    /**
     * Null clears and hides the warning area, while an empty list leaves any warnings already
     * shown. Each warning is inflated as its own CHSDKHtmlTextView.
     */
    private void showWarnings(List<String> warnings) {
        LinearLayout warningLayout = (LinearLayout) findViewById(R.id.warningLine);

        if (warnings == null) {
            warningLayout.removeAllViews();
            warningLayout.setVisibility(View.GONE);

            return;
        }

        if (warnings.size() > 0) {
            warningLayout.removeAllViews();
            warningLayout.setVisibility(View.VISIBLE);

            for (String warning : warnings) {
                CHSDKHtmlTextView view = (CHSDKHtmlTextView) getLayoutInflater().inflate(R.layout.ch_sdk_merge_warning_message,
                                                                                           null);
                view.setText(warning);
                warningLayout.addView(view);
            }

            if (warnings.size() > 0) {
                ((ScrollView) findViewById(R.id.login_scroller)).scrollTo(0, 0);

            }
        }

    }

    /**
     * With visible false or no methods loaded, the two-button row is hidden. Method "IPG" maps to
     * paymentMethod "BANK". Example: methods [MTN, IPG] hide OK and show both buttons; [IPG] alone
     * sets BANK and leaves OK as the single action.
     */
    private void updatePaymentButtons(boolean visible, String state) {
        if (!visible || (paymentMethods == null)) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            if ((paymentMethods.getMethods() != null) && (paymentMethods.getMethods().size() == 1)) {

                if (paymentMethods.getMethods().contains("MTN")) {
                    paymentMethod = "MTN";
                }

                if (paymentMethods.getMethods().contains("IPG")) {
                    paymentMethod = "BANK";
                }

                okButton.setVisibility(View.VISIBLE);

                buttonLayout.setVisibility(View.GONE);
            } else if ((paymentMethods.getMethods() != null) && (paymentMethods.getMethods().size() >= 1)) {
                if (paymentMethods.getMethods().contains("MTN")
                    && paymentMethods.getMethods().contains("IPG")) {

                    // With both methods present OK is hidden, so the user continues through a
                    // method button, which sets paymentMethod and then clicks OK.
                    okButton.setVisibility(View.GONE);

                    buttonLayout.setVisibility(View.VISIBLE);
                } else if (paymentMethods.getMethods().contains("MTN")
                           || paymentMethods.getMethods().contains("IPG")) {

                    if (paymentMethods.getMethods().contains("MTN")) {
                        paymentMethod = "MTN";
                    }

                    if (paymentMethods.getMethods().contains("IPG")) {
                        paymentMethod = "BANK";
                    }

                    okButton.setVisibility(View.VISIBLE);

                    buttonLayout.setVisibility(View.GONE);
                }
            }

            // In STATE_VERIFY with both buttons shown, the separate notice is hidden and mtnButton
            // carries the verified number instead. That number is non-null because SignUpTask only
            // enters STATE_VERIFY when it has one.
            if ((buttonLayout.getVisibility() == View.VISIBLE) && (state.equals("STATE_VERIFY"))) {
                buyVerifyLayout.setVisibility(View.GONE);

                mtnButton.setText(getString(R.string.CH_SDK_buy_by_mtn)
                                          .concat("\n")
                                          .concat(getString(R.string.CH_SDK_sim))
                                          .concat(" ")
                                          .concat(DigitUtil.localize(signUpResponse.getMtnNum())));
            }

        }
    }

    /**
     * content is kept, because FactorTask reads its article id.
     */
    private void startFactorRequest() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        currentTask = new FactorTask();
        currentTask.execute();
    }

    /**
     * Maps a type to its display label, with Subscription_Month_DayPay shown as month. Unknown
     * types give an empty string.
     */
    private String subscriptionLabel(String type) {
        int subscriptionLabel = -1;

        switch (type) {
        case "Subscription_Day":
            subscriptionLabel = R.string.CH_SDK_Subscription_Day;
            break;
        case "Subscription_Week":
            subscriptionLabel = R.string.CH_SDK_Subscription_Week;
            break;
        case "Subscription_Month":
        case "Subscription_Month_DayPay":
            subscriptionLabel = R.string.CH_SDK_Subscription_Month;
            break;
        case "Subscription_Year":
            subscriptionLabel = R.string.CH_SDK_Subscription_Year;
            break;
        default:
            return "";
        }

        return getString(subscriptionLabel);
    }

    /**
     * Unlike subscriptionLabel, this maps Subscription_Month_DayPay to the day period, so the
     * price reads per day.
     */
    private String subscriptionPeriod(String type) {
        int subscriptionPeriod = -1;

        switch (type) {
        case "Subscription_Day":
        case "Subscription_Month_DayPay":
            subscriptionPeriod = R.string.CH_SDK_Subscription_Day;
            break;
        case "Subscription_Week":
            subscriptionPeriod = R.string.CH_SDK_Subscription_Week;
            break;
        case "Subscription_Month":
            subscriptionPeriod = R.string.CH_SDK_Subscription_Month;
            break;
        case "Subscription_Year":
            subscriptionPeriod = R.string.CH_SDK_Subscription_Year;
            break;
        default:
            return "";
        }

        return getString(subscriptionPeriod);
    }

    /**
     * Fills the pay-by-number notice with the verified number. It needs signUpResponse, so it is
     * called only from STATE_VERIFY.
     */
    private void setBuyVerifyText() {
        verifyBuyView.setText(String.format(getString(R.string.CH_SDK_will_be_pay_by_mtn),
                                            DigitUtil.localize(signUpResponse.getMtnNum())));
    }

    /**
     * Bank payment continues in BuyBankWebActivity, and request code 21 makes onActivityResult
     * refetch content when it returns. The cell number comes from sign-up when known, otherwise
     * from the typed field.
     */
    private void startBankWeb(Long factorId) {
        Intent intent = new Intent(this, BuyBankWebActivity.class);

        intent.putExtra("PARAM_FACTOR_ID", factorId);
        intent.putExtra("PARAM_CELL_NUMBER",
                        signUpResponse != null && signUpResponse.getMtnNum() != null ? signUpResponse.getMtnNum()
                                : tellEditText.getText().toString());

        startActivityForResult(intent, 21);
    }

    private void startBuy(Long factorId) {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        currentTask = new BuyTask(factorId);
        currentTask.execute();
    }

    /**
     * Null until a sign-in stores a ticket; PaymentMethodsTask branches on that.
     */
    private String getUserToken() {
        return AccountUtil.getTicket();
    }

    /**
     * Shown when a permission was denied and the system will not prompt again. Dismissing the
     * dialog opens the system details page for this app's package, and request code 72 reloads
     * device info on return.
     */
    private void showPermissionDialog() {
        DialogUtil.showMessageWithButton(this,
                getString(R.string.CH_SDK_permission),
                getString(R.string.CH_SDK_permission_detail),
                getString(R.string.CH_SDK_setting),
                true,
                new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);

                        startActivityForResult(intent, 72);
                    }
                });
    }

    /**
     * Applies optional colors from SDK properties. All the calls share one try, so a value that
     * Color.parseColor rejects logs an error and skips every later property, while the earlier
     * ones stay applied.
     */
    private void applyTheme() {
        try {
            ImageView img = (ImageView) findViewById(R.id.ch_sdk_third_ic);
            if (CharkhoneSdkApp.iconResId != null) {
                img.setImageResource(CharkhoneSdkApp.iconResId);
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }

            if (CharkhoneSdkApp.getProperty("bg.color") != null) {
                findViewById(R.id.root).setBackgroundColor(Color.parseColor(CharkhoneSdkApp.getProperty("bg.color")));
            }

            if (CharkhoneSdkApp.getProperty("title.bg.color") != null) {
                findViewById(R.id.dialogpal_title_section).setBackgroundColor(Color.parseColor(CharkhoneSdkApp.getProperty("title.bg.color")));
            }

            if (CharkhoneSdkApp.getProperty("first.color") != null) {
                int color = Color.parseColor(CharkhoneSdkApp.getProperty("first.color"));
                findViewById(R.id.line).setBackgroundColor(color);

                ((TextView) findViewById(R.id.contentTitle)).setTextColor(color);
                ((TextView) findViewById(R.id.userNameTextView)).setTextColor(color);
                ((TextView) findViewById(R.id.verifyTextView)).setTextColor(color);
            }

            if (CharkhoneSdkApp.getProperty("text.color") != null) {
                int color = Color.parseColor(CharkhoneSdkApp.getProperty("text.color"));

                ((TextView) findViewById(R.id.dialogpal_title)).setTextColor(color);
                ((TextView) findViewById(R.id.contentType)).setTextColor(color);
                ((TextView) findViewById(R.id.contentAmount)).setTextColor(color);
                ((TextView) findViewById(R.id.in_tell)).setTextColor(color);
                ((EditText) findViewById(R.id.tellEditText)).setTextColor(color);

                ((TextView) findViewById(R.id.in_user)).setTextColor(color);

                ((TextView) findViewById(R.id.in_code)).setTextColor(color);
                ((TextView) findViewById(R.id.in_enter_code)).setTextColor(color);
                ((EditText) findViewById(R.id.verifyEditText)).setTextColor(color);
                ((TextView) findViewById(R.id.verifyBuyTextView)).setTextColor(color);

            }

            if (CharkhoneSdkApp.getProperty("gray.text.color") != null) {
                int color = Color.parseColor(CharkhoneSdkApp.getProperty("gray.text.color"));

                ((TextView) findViewById(R.id.contentDesc)).setTextColor(color);
                ((TextView) findViewById(R.id.contentProducer)).setTextColor(color);

                ((EditText) findViewById(R.id.tellEditText)).setHintTextColor(color);

                ((EditText) findViewById(R.id.verifyEditText)).setHintTextColor(color);
            }

            if (CharkhoneSdkApp.getProperty("notice.bg.color") != null) {
                int color = Color.parseColor(CharkhoneSdkApp.getProperty("notice.bg.color"));

                findViewById(R.id.linearUser).setBackgroundColor(color);
                findViewById(R.id.notice_2).setBackgroundColor(color);
            }
        } catch (Exception ex) {
            Log.e(CharkhoneSdkApp.TAG, "unable to set UI properties", ex);
        }
    }

    /**
     * Sizes the dialog: tablets use a fixed dimension, and phones take 80% of the screen width in
     * portrait or 52% in landscape. Example: 1080 px in portrait gives 864 px; 1920 px in
     * landscape gives 998 px (998.4 truncated).
     */
    private void adjustLayoutWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Orientation is inferred by comparing the display's width with its height.
        boolean isLandscape = display.getWidth() > display.getHeight();

        RelativeLayout linearRoot = (RelativeLayout) findViewById(R.id.linearRoot);
        ViewGroup.LayoutParams params = linearRoot.getLayoutParams();

        if (SdkUtil.isTablet(this)) {
            int width = (int) getResources().getDimension(R.dimen.CH_SDK_activity_dialog_width);
            params.width = width;
        } else {
            if (isLandscape) {
                double scaleFactor = 0.52;
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * scaleFactor);

            } else {
                double scaleFactor = 0.8;
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * scaleFactor);
            }
        }

        linearRoot.setLayoutParams(params);
    }

    /**
     * Shows the views for the current state. Every state except STATE_INTRO reads content or the
     * lookup results, so those states are only entered after the matching task has succeeded.
     */
    private void updateState() {

        switch (state) {
        case "STATE_INTRO":
            // INVISIBLE keeps these views' space in the layout while content loads.
            okButton.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            updatePaymentButtons(false, state);
            break;

        case "STATE_INSERT_TELL":
            okButton.setVisibility(View.VISIBLE);

            // content is non-null here, because this state is only reached after ContentLoadTask
            // and PaymentMethodsTask have succeeded.
            titleView.setText(content.getTitle());
            showSubscriptionType(typeView);
            producerView.setText(content.getProducerTitle());

            if ((content.getDescription() != null) && !content.getDescription().isEmpty()) {
                descView.setText(content.getDescription());
            } else {
                descView.setVisibility(View.GONE);
            }

            // Example: a weekly subscription reads price label, " week: ", formatted price; a
            // one-off item reads price label, ": ", formatted price.
            amountView.setText(TextUtils.concat(getString(R.string.CH_SDK_price),
                                                priceSuffix(),
                                                SdkUtil.formatPrice(this, content)));

            contentLayout.setVisibility(View.VISIBLE);
            tellLayout.setVisibility(View.VISIBLE);

            // Prefill order is the caller's msisdn first, then the intro's error detail, and
            // otherwise an empty field with the soft keyboard requested.
            if (msisdn != null && !msisdn.isEmpty()) {
                tellEditText.setText(msisdn);

                tellEditText.requestFocus();
                tellEditText.setSelection(tellEditText.getText().length());
            } else if ((errorResponse != null)
                    && (errorResponse.getErrorDetail() != null)
                    && !errorResponse.getErrorDetail().isEmpty()) {
                tellEditText.setText(errorResponse.getErrorDetail());

                tellEditText.requestFocus();
                tellEditText.setSelection(tellEditText.getText().length());
            } else {
                tellEditText.requestFocus();
                tellEditText.setSelection(tellEditText.getText().length());

                // A failure to show the keyboard is ignored; the field already has focus.
                try {
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(tellEditText, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {

                }
            }

            updatePaymentButtons(true, state);

            break;

        case "STATE_INSERT_VERIFY":
            okButton.setVisibility(View.VISIBLE);
            tellLayout.setVisibility(View.GONE);

            // Shows the number the code was sent to, with its digits localized by DigitUtil.
            verifyView.setText(DigitUtil.localize(tellEditText.getText().toString()));

            verifyLayout.setVisibility(View.VISIBLE);

            verifyEditText.requestFocus();

            // The payment choice appears only in phone entry and STATE_VERIFY; both verify states
            // hide it.
            updatePaymentButtons(false, state);

            break;

        case "STATE_INSERT_VERIFY_USER":
            userNameView.setText(account.getUserName());
            userLayout.setVisibility(View.VISIBLE);

            okButton.setVisibility(View.VISIBLE);

            tellLayout.setVisibility(View.GONE);

            verifyView.setText(DigitUtil.localize(tellEditText.getText().toString()));

            verifyLayout.setVisibility(View.VISIBLE);

            verifyEditText.requestFocus();
            updatePaymentButtons(false, state);

            break;
        // Reached only from SignUpTask, so signUpResponse and content are both set.
        case "STATE_VERIFY":
            okButton.setVisibility(View.VISIBLE);

            tellLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.GONE);

            titleView.setText(content.getTitle());
            showSubscriptionType(typeView);
            producerView.setText(content.getProducerTitle());

            if ((content.getDescription() != null) && !content.getDescription().isEmpty()) {
                descView.setText(content.getDescription());
            } else {
                descView.setVisibility(View.GONE);
            }

            amountView.setText(TextUtils.concat(getString(R.string.CH_SDK_price), priceSuffix(), SdkUtil.formatPrice(this, content)));

            contentLayout.setVisibility(View.VISIBLE);

            // In this state the name row shows the sign-up user code rather than an account user
            // name.
            userNameView.setText(signUpResponse.getUserCode());
            userLayout.setVisibility(View.VISIBLE);

            setBuyVerifyText();
            buyVerifyLayout.setVisibility(View.VISIBLE);

            updatePaymentButtons(true, state);

            break;
        default:
            return;
        }
    }

    /**
     * Example: "Subscription_Week" gives " " plus the week period plus ": ", and any other type
     * gives just ": ". Requires content to be loaded.
     */
    private String priceSuffix() {
        return (content.getType() != null) && (content.getType().equals("Subscription_Day")
                                               || content.getType().equals("Subscription_Week")
                                               || content.getType().equals("Subscription_Month")
                                               || content.getType().equals("Subscription_Year")
                                               || content.getType().equals("Subscription_Month_DayPay")) ? " "
                + subscriptionPeriod(content.getType()) + ": " : ": ";
    }

    private void startSignUp() {
        showError(null);

        if (currentTask != null) {
            currentTask.cancel(true);
        }

        currentTask = new SignUpTask();
        currentTask.execute();
    }

    /**
     * Only STATE_INTRO triggers work, so resuming later in the flow keeps the user's progress
     * instead of restarting it.
     */
    private void refreshState() {
        showError(null);

        switch (state) {
        case "STATE_INTRO":
            startContentLoad();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 72 returns from the settings page opened by showPermissionDialog. 21 returns from the
        // bank web page, after which content is refetched to learn the paid state. Other codes are
        // ignored.
        if (requestCode == 72) {
            DeviceInfo.reload();

        } else if (requestCode == 21) {

            startContentFetch();

        }
    }

    /**
     * Back cancels the running request, stops listening for the SMS and returns a result built
     * from the current content.
     */
    @Override
    public void onBackPressed() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }

        try {
            unregisterReceiver(smsReceiver);
        } catch (Throwable t) {
            // Ignore
        }

        finishWithResult();
    }

    /**
     * The receiver may or may not be registered at this point; the catch covers both cases.
     */
    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(smsReceiver);
        } catch (Throwable t) {
            // Ignore
        }

        super.onDestroy();
    }

    /**
     * Paid content returns RESPONSE_CODE 0 with RESULT_OK, taking the purchase data from the
     * content's short description and the signature from its author field. Everything else,
     * including content that is still null, returns RESPONSE_CODE 1 with RESULT_CANCELED.
     */
    private void finishWithResult() {
        Intent response = new Intent();

        if ((content != null) && (content.getPaid() != null) && content.getPaid()) {
            response.putExtra("RESPONSE_CODE", 0);
            response.putExtra("INAPP_PURCHASE_DATA", content.getShortDesc());
            response.putExtra("INAPP_DATA_SIGNATURE", content.getAuthor());

            setResult(RESULT_OK, response);
        } else {
            response.putExtra("RESPONSE_CODE", 1);

            setResult(RESULT_CANCELED, response);
        }

        finish();
    }

    @Override
    public void refresh() {
        refreshState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the dialog width, since the orientation or screen size may have changed.
        adjustLayoutWidth();
    }

    /**
     * Reads the caller's extras, binds the views, applies the theme and shows STATE_INTRO. Loading
     * starts later, in onResume, through refreshState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registrar = new LifecycleRegistrar(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ch_sdk_inapp_activity);

        adjustLayoutWidth();

        if (getIntent().hasExtra("sku")) {
            sku = getIntent().getExtras().getString("sku");
        }

        if (getIntent().hasExtra("developerPayload")) {
            developerPayload = getIntent().getExtras().getString("developerPayload");
        }

        if (getIntent().hasExtra("type")) {
            purchaseType = getIntent().getExtras().getString("type");
        }

        if (getIntent().hasExtra("packageName")) {
            packageName = getIntent().getExtras().getString("packageName");
        }

        if (getIntent().hasExtra("msisdn")) {
            msisdn = getIntent().getExtras().getString("msisdn");
        }

        if (getIntent().hasExtra("editAble")) {
            // msisdn is read above, so this line can consult it: editing stays allowed unless the
            // caller both forbids it and supplies a non-empty number.
            editable = getIntent().getExtras().getBoolean("editAble", true) || msisdn == null || msisdn.isEmpty();
        }

        if (getIntent().hasExtra("delayPayment")) {
            delayPayment = getIntent().getExtras().getInt("delayPayment");
        }

        okButton = (Button) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(okClickListener);

        mtnButton = (Button) findViewById(R.id.buttonMTN);
        mtnButton.setOnClickListener(mtnClickListener);

        bankButton = (Button) findViewById(R.id.buttonIPG);
        bankButton.setOnClickListener(bankClickListener);

        contentLayout = findViewById(R.id.linearContent);
        tellLayout = findViewById(R.id.linearTell);
        userLayout = findViewById(R.id.linearUser);
        verifyLayout = findViewById(R.id.linearVerify);
        buyVerifyLayout = findViewById(R.id.linearBuyVerify);
        buttonLayout = findViewById(R.id.linearButton);

        titleView = (TextView) findViewById(R.id.contentTitle);
        typeView = (TextView) findViewById(R.id.contentType);
        producerView = (TextView) findViewById(R.id.contentProducer);
        descView = (TextView) findViewById(R.id.contentDesc);
        amountView = (TextView) findViewById(R.id.contentAmount);
        verifyView = (TextView) findViewById(R.id.verifyTextView);
        verifyBuyView = (TextView) findViewById(R.id.verifyBuyTextView);
        userNameView = (TextView) findViewById(R.id.userNameTextView);

        tellEditText = (EditText) findViewById(R.id.tellEditText);
        tellEditText.setEnabled(editable);
        // A locked number gets a different label and a background matching the dialog, either the
        // themed bg.color or the default color resource.
        if (!editable) {
            ((TextView)findViewById(R.id.in_tell)).setText(getString(R.string.CH_SDK_label_irancell_number));

            if (CharkhoneSdkApp.getProperty("bg.color") != null) {
                tellEditText.setBackgroundColor(Color.parseColor(CharkhoneSdkApp.getProperty("bg.color")));
            } else {
                tellEditText.setBackgroundColor(ContextCompat.getColor(this, R.color.CH_SDK_bg_color));
            }
        }

        verifyEditText = (EditText) findViewById(R.id.verifyEditText);

        findViewById(R.id.dialogpal_title_section).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Failures to open the page, such as ActivityNotFoundException when nothing
                    // can handle the intent, are swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.store.example/")));
                } catch (Exception e) {
                }
            }
        });

        // The theme is applied after the locked-field styling, so a themed text color still
        // reaches the phone field.
        applyTheme();

        // Starting in STATE_INTRO is what makes the first refreshState begin the content load.
        state = "STATE_INTRO";

        updateState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        registrar.unregister(this);
    }


    /**
     * A granted phone-state permission reloads device info and moves on to SMS, and a granted SMS
     * permission submits the number. A denial where the system will no longer prompt opens the
     * settings dialog. Any other result, including an empty result array, asks for phone-state
     * permission again.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 15454:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    DeviceInfo.reload();
                    requestSmsPermission();
                    return;
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    showPermissionDialog();
                    return;
                }
                requestPhoneStatePermission();
                break;

            case 64564:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    submitTellNumber();
                    return;
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS)) {
                    showPermissionDialog();
                    return;
                }
                requestPhoneStatePermission();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with the unregister call in onPause.
        registrar.register(this);

        // On the first resume state is STATE_INTRO, so this starts the content load.
        refreshState();
    }

}
