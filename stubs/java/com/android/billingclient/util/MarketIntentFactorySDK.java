// Stands in for the billing client's MarketIntentFactorySDK: names the Intent that binds the
// in-app billing service the SDK declares (InAppBillingService2).
package com.android.billingclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class MarketIntentFactorySDK {

    public static final String BILLING_SERVICE_ACTION = "net.melsafen.jhub.inappsdk.billing.InAppBillingService2";

    private final boolean inAppSdk;

    /** inAppSdk: the service is the SDK's own, inside this app; otherwise a market app that serves the action. */
    public MarketIntentFactorySDK(boolean inAppSdk) {
        this.inAppSdk = inAppSdk;
    }

    /** The explicit bind Intent, or null when no installed app serves the action. */
    Intent getBillingServiceIntent(Context context) {
        Intent intent = new Intent(BILLING_SERVICE_ACTION);
        if (inAppSdk) {
            intent.setPackage(context.getPackageName());
            return intent;
        }
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        intent.setPackage(services.get(0).serviceInfo.packageName);
        return intent;
    }
}
