/*
 * Serves the in-app billing binder interface for the host app alone: each call first passes
 * isOwnPackage, and every call except isBillingSupported itself then passes isBillingSupported,
 * which requires an apiVersion of at least 3. consumePurchase, getPurchases and getSkuDetails run
 * a MarketApi request on a new single-thread executor and block on Future.get, so the binder
 * thread waits for the network result. Server error codes become RESPONSE_CODE values the same way
 * in each: null or 0 gives 0, 500 gives 6, and any other code has 250 subtracted. getBuyIntent
 * does no network work and only wraps a purchase intent in a PendingIntent.
 */
package net.melsafen.jhub.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.api.MarketApi;
import net.melsafen.jhub.json.SonPurchaseList;
import net.melsafen.jhub.json.SonSkuDetails;
import net.melsafen.jhub.json.SonSuccess;
import net.melsafen.jhub.util.AccountUtil;

public class BillingServiceStub extends IInAppBillingService.Stub {

    /**
     * Context that getBuyIntent uses as the creator of its PendingIntent.
     */
    private InAppBillingService2 service;

    public BillingServiceStub(InAppBillingService2 service) {
        this.service = service;
    }

    /**
     * Compares the caller's package with the host app's own package. A null argument gives false,
     * because equals(null) is false. Each public method calls this first and on a mismatch returns
     * 3 (int methods) or null (Bundle methods).
     */
    private boolean isOwnPackage(String packageName) {
        String packageNameCurrent = CharkhoneSdkApp.getContext().getPackageName();
        if (!packageNameCurrent.equals(packageName)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a bare int rather than a Bundle: it is the RESPONSE_CODE the worker put in its
     * Bundle, or 6 if waiting for the worker fails.
     */
    @Override
    public int consumePurchase(final int apiVersion, final String packageName, final String purchaseToken) throws RemoteException {
        if (!isOwnPackage(packageName))
            return 3;

        // The type is passed as null; isBillingSupported ignores it, so only apiVersion decides
        // here.
        if (isBillingSupported(apiVersion, packageName, null) != 0) {
            return 3;
        }

        // Execute the call on another thread
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        // The worker needs a login token. Without one it answers 6 without contacting the server.
        Future<Bundle> future = executorService.submit(new Callable<Bundle>() {

            @Override
            public Bundle call() throws Exception {
                try {
                    String user = AccountUtil.getLoginToken();
                    if (user != null) {
                        Bundle bundle = new Bundle();

                        SonSuccess req = MarketApi.getInstance().consumePurchase(user, purchaseToken, packageName);
                        // A missing error code counts as success. Otherwise 500 gives 6, and any
                        // other code is shifted down by 250; for example, a server code of 257 is
                        // returned as 7.
                        if (req.getErrorCode() == null || req.getErrorCode() == 0) {
                            bundle.putInt("RESPONSE_CODE", 0);
                        }
                        else if(req.getErrorCode() == 500){
                            Log.e(CharkhoneSdkApp.TAG,"IInAppBillingServiceImp2#Server Error");
                            bundle.putInt("RESPONSE_CODE", 6);
                        }
                        else {
                            bundle.putInt("RESPONSE_CODE", req.getErrorCode() - 250);
                        }
                        return bundle;
                    }
                    else {
                        Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed consuming purchase: no login");
                        Bundle bundle = new Bundle();
                        bundle.putInt("RESPONSE_CODE", 6);
                        return bundle;
                    }
                } catch (Throwable t) {
                    // Throwable is caught so that any failure in the token lookup or the request
                    // comes back as code 6 instead of an ExecutionException.
                    Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed consuming purchase", t);

                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 6);
                    return bundle;
                }

            }
        });

        try {
            // Blocks the calling binder thread with no timeout until the request finishes.
            Bundle result = future.get();
            return result.getInt("RESPONSE_CODE");
        }
        catch (Throwable t) {
            Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed consuming purchase", t);
        }
        // Reached only when get throws, for example on interruption.
        return 6;
    }

    /**
     * Checks run in this order: package, then API level (3), then null arguments (5). A call with
     * a null type and apiVersion 2 therefore gets 3, not 5.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException {
        if (!isOwnPackage(packageName))
            return null;

        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }

        if (sku == null || packageName == null || type == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5);
            return bundle;
        }

        // The intent is limited to the caller's own package and carries every purchase argument as
        // an extra for the activity that handles it.
        Intent intent = new Intent("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity");
        intent.setPackage(packageName);
        intent.putExtra("sku", sku);
        intent.putExtra("developerPayload", developerPayload);
        intent.putExtra("type", type);
        intent.putExtra("packageName", packageName);

        // Android treats PendingIntents as equal when the request code and intent match, ignoring
        // extras. A fresh time-seeded random request code usually keeps an earlier PendingIntent,
        // with its old extras, from being reused. FLAG_ONE_SHOT lets this one be sent only once.
        PendingIntent pending = PendingIntent.getActivity(service, new Random(System.currentTimeMillis()).nextInt(), intent, PendingIntent.FLAG_ONE_SHOT);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUY_INTENT", pending);
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    /**
     * Applies the same package and API-level gates as getBuyIntent, then forwards the type and
     * continuation token unchanged to the server query.
     */
    @Override
    public Bundle getPurchases(int apiVersion, final String packageName, final String type, final String continuationToken)
            throws RemoteException {
        if (!isOwnPackage(packageName))
            return null;

        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }

        // Execute the call on another thread
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executorService.submit(new Callable<Bundle>() {

            @Override
            public Bundle call() throws Exception {
                try {
                    Bundle bundle = new Bundle();
                    String user = AccountUtil.getLoginToken();
                    if (user != null) {
                        SonPurchaseList req = MarketApi.getInstance().getPurchases(user, type, packageName, continuationToken);
                        // On success, the three parallel lists go into the Bundle. Gson builds
                        // List fields as ArrayList, so the casts normally hold; a failed cast
                        // falls into the inner catch and ends with code 6 below.
                        if (req.getErrorCode() == null || req.getErrorCode() == 0) {
                            try {
                                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", (ArrayList<String>) req.getSkus());
                                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", (ArrayList<String>) req.getPurchases());
                                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", (ArrayList<String>) req.getSignatures());
                                bundle.putInt("RESPONSE_CODE", 0);
                                return bundle;
                            } catch (Exception t) {
                                Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed", t);
                            }
                        }
                        else if(req.getErrorCode() == 500){
                            // A 500 only logs here and falls through to the shared code-6 result
                            // below.
                            Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#Server Error");
                        }
                        else {
                            // Any other server code is returned minus 250, with no lists in the
                            // Bundle.
                            bundle.putInt("RESPONSE_CODE", req.getErrorCode()-250);
                            return bundle;
                        }
                        // Reached after a server 500 or after the lists could not be stored.
                        bundle.putInt("RESPONSE_CODE", 6);
                        return bundle;
                    } else {
                        Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#no login to query purchases.");

                        bundle.putInt("RESPONSE_CODE", 6);
                        return bundle;
                    }
                } catch (Exception t) {
                    Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed querying purchases", t);

                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 6);
                    return bundle;
                }
            }

        });

        try {
            return future.get();
        } catch (Throwable t) {
            Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed querying purchases", t);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 6);
        return bundle;
    }

    /**
     * Unlike the other two network calls, this one uses no login token; it sends only the
     * requested product ids, type and package.
     */
    @Override
    public Bundle getSkuDetails(int apiVersion, final String packageName, final String type, final Bundle extras)
            throws RemoteException {

        if (!isOwnPackage(packageName))
            return null;

        if (isBillingSupported(apiVersion, packageName, type) != 0) {
            final Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 3);
            return bundle;
        }

        // A null extras Bundle is rejected with 5 before any thread is started.
        if (extras == null) {
            Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#null bundle sent to getSkuDetails");
            final Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 5);
            return bundle;
        }

        // Execute the call on another thread
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        Future<Bundle> future = executorService.submit(new Callable<Bundle>() {

            @Override
            public Bundle call() throws Exception {
                final Bundle bundle = new Bundle();
                // A missing ITEM_ID_LIST becomes an empty list, so the request carries "[]". A
                // list of coin100 and gem5 is sent as ["coin100","gem5"].
                ArrayList<String> items = extras.getStringArrayList("ITEM_ID_LIST");
                if (items == null) {
                    items = new ArrayList<String>();
                }
                String itemsJson = new Gson().toJson(items);
                SonSkuDetails req = MarketApi.getInstance().getSkuDetails(itemsJson, type, packageName);
                // Nothing in this worker catches failures from the request itself. Such an
                // exception leaves call, is caught around future.get, and ends as code 6.
                if (req.getErrorCode() == null || req.getErrorCode() == 0) {
                    try {
                        bundle.putStringArrayList("DETAILS_LIST", (ArrayList<String>) req.getSkus());
                        bundle.putInt("RESPONSE_CODE", 0);
                    } catch (Throwable t) {
                        bundle.putInt("RESPONSE_CODE", 6);
                        Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#failed parsing result", t);
                    }
                }
                else {
                    Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#query skuDetails returned error code " + req.getErrorCode());
                    if(req.getErrorCode() == 500){
                        bundle.putInt("RESPONSE_CODE", 6);
                    }
                    else {
                        bundle.putInt("RESPONSE_CODE", req.getErrorCode() - 250);
                    }
                }
                return bundle;
            }

        });

        try {
            return future.get();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 6);
        return bundle;
    }

    /**
     * The type argument is never read. An apiVersion of 2 gives 3, and 3 or above gives 0.
     */
    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {

        if (!isOwnPackage(packageName))
            return 3;

        if (apiVersion < 3) {
            Log.e(CharkhoneSdkApp.TAG, "IInAppBillingServiceImp2#Billing not supported for api version: " + apiVersion);
            return 3;
        }

        return 0;
    }

}
