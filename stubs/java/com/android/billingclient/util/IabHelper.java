// Stands in for the billing client's IabHelper (in-app billing v3 client): binds the billing
// service, starts its buy intent and turns the activity result into an IabResult and a Purchase.
package com.android.billingclient.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    public static final String ITEM_TYPE_INAPP = "inapp";

    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;

    private final Context context;
    private final MarketIntentFactorySDK intentFactory;
    private IInAppBillingService service;
    private boolean asyncInProgress;
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;
    private ServiceConnection connection;

    /**
     * The public key is taken as the app passes it; no purchase signature is checked against it
     * (the app ships no real key). A purchase counts only when the service answers it paid.
     */
    public IabHelper(Context context, String base64PublicKey, MarketIntentFactorySDK intentFactory) {
        this.context = context.getApplicationContext();
        this.intentFactory = intentFactory;
    }

    /** Binds the billing service and reports whether it supports in-app items for this package. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Intent intent = intentFactory.getBillingServiceIntent(context);
        if (intent == null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // Only in-app support is checked, while the IabHelper of the in-app billing v3
                    // samples also asks whether subscriptions are supported.
                    response = service == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                } catch (RemoteException e) {
                    response = BILLING_RESPONSE_RESULT_ERROR;
                }
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    service = null;
                }
                listener.onIabSetupFinished(new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful" : "Billing not supported"));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
        }
    }

    /**
     * Asks the service for the buy intent of an in-app item and starts it for result; the result
     * reaches the listener through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("A purchase is already in progress");
        }
        // A missing service is reported to the listener as BILLING_UNAVAILABLE here, unlike the
        // sample IabHelper, which throws IllegalStateException when setup has not finished.
        if (service == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service is not set up"), null);
            return;
        }
        try {
            Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            int response = buyIntentBundle == null ? BILLING_RESPONSE_RESULT_ERROR
                    : buyIntentBundle.getInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR);
            PendingIntent pendingIntent = response == BILLING_RESPONSE_RESULT_OK ? buyIntentBundle.getParcelable("BUY_INTENT") : null;
            if (pendingIntent == null) {
                listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? BILLING_RESPONSE_RESULT_ERROR : response, "Unable to buy item"), null);
                return;
            }
            this.requestCode = requestCode;
            this.purchaseListener = listener;
            asyncInProgress = true;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Log.e(TAG, "launchPurchaseFlow failed", e);
            asyncInProgress = false;
            purchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Failed to send buy intent"), null);
        }
    }

    /**
     * Takes the result of the buy intent started by launchPurchaseFlow; returns false for any other
     * request. Success needs RESULT_OK, RESPONSE_CODE 0, INAPP_PURCHASE_DATA (JSON) and
     * INAPP_DATA_SIGNATURE.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        asyncInProgress = false;
        // A null result is reported as response 6 here, where the sample IabHelper uses its own
        // negative bad-response code.
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Null data in purchase result"), null);
            return true;
        }
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ERROR);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK && purchaseData != null && signature != null) {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
            } catch (JSONException e) {
                Log.e(TAG, "Bad purchase data: " + purchaseData, e);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Failed to parse purchase data"), null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? BILLING_RESPONSE_RESULT_ERROR : response, "Purchase failed"), null);
        }
        return true;
    }

    /** Unbinds the billing service that startSetup bound; the helper is not used after this. */
    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        // Later calls are not refused: launchPurchaseFlow after dispose just reports
        // BILLING_UNAVAILABLE, while the sample IabHelper throws IllegalStateException once
        // disposed.
        service = null;
        purchaseListener = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
