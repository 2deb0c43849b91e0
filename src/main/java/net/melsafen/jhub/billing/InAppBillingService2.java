package net.melsafen.jhub.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The in-app billing service of the SDK, bound by the action
 * net.melsafen.jhub.inappsdk.billing.InAppBillingService2 (manifest); BillingServiceStub serves
 * its binder, and it is the Context of the buy intents.
 */
public class InAppBillingService2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new BillingServiceStub(this);
    }
}
