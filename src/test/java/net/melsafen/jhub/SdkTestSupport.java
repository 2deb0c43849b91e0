package net.melsafen.jhub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.TestSupport;
import com.android.billingclient.util.MarketIntentFactorySDK;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.melsafen.jhub.billing.InAppBillingService2;
import net.melsafen.jhub.inappsdk.R;
import net.melsafen.jhub.jstore.activity.InAppFacadeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the SDK's tests: the store stand-in, the billing service binding, screens and SMS. */
public final class SdkTestSupport {

    public static final String SKU = "VirtualIRAN_subscription";
    public static final String MTN_NUMBER = "09351234567";

    private SdkTestSupport() {
    }

    /** Starts the stand-ins once (the store is part of the API stand-in) and points the SDK at it. */
    public static void startStore() {
        System.setProperty("jhub.store", TestSupport.server().baseUrl());
    }

    /** Does what Android does for bindService: the manifest's InAppBillingService2 serves the action. */
    public static IBinder bindBillingService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(MarketIntentFactorySDK.BILLING_SERVICE_ACTION).setPackage(app.getPackageName());
        IBinder binder = Robolectric.buildService(InAppBillingService2.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, InAppBillingService2.class), binder);
        return binder;
    }

    public static InAppFacadeActivity openFacade(Intent intent) {
        InAppFacadeActivity facade = Robolectric.buildActivity(InAppFacadeActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> shown(facade, R.id.linearTell) || shown(facade, R.id.textError));
        return facade;
    }

    /** Types the number, taps the button and waits for the code field. */
    public static void submitNumber(InAppFacadeActivity facade, String number, int button) {
        type(facade, R.id.tellEditText, number);
        facade.findViewById(button).performClick();
        TestSupport.waitUntil(() -> shown(facade, R.id.linearVerify) || shown(facade, R.id.textError));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** An SMS_RECEIVED broadcast carrying one SMS-DELIVER PDU (3GPP, UCS-2 text) from the sender. */
    public static Intent sms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(from.length());
        pdu.write(0x91); // international number
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[] {0x42, 0x11, 0x01, 0x21, 0x43, 0x65, 0x00}); // time stamp
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.writeBytes(text);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
