/*
 * The host's part of the README start: it starts the API and store stand-ins on 127.0.0.1, points
 * the app's and the SDK's address settings at them and registers the billing service's binder.
 * Then it starts the app as Android does under Robolectric (the Application from the manifest,
 * then the manifest's launcher activity), prints the texts the screen shows and writes a PNG of it
 * (target/start.png). The property start.tap names texts to tap one after another
 * ("English,Next"), or "viewId=text" to type; an activity that a tap starts is brought up as
 * Android would, and a permission it asks for is allowed.
 */
package com.TelroDor.VirtualIRAN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import com.android.billingclient.util.MarketIntentFactorySDK;

import net.melsafen.jhub.billing.InAppBillingService2;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 8082));
        System.setProperty("virtualiran.api", server.baseUrl());
        System.setProperty("jhub.store", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // What Android does for bindService: the manifest's billing service serves its action.
        Intent bind = new Intent(MarketIntentFactorySDK.BILLING_SERVICE_ACTION).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, InAppBillingService2.class),
                Robolectric.buildService(InAppBillingService2.class, bind).create().get().onBind(bind));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(launch);
        show(activity, "start");
        String taps = System.getProperty("start.tap", "");
        int step = 0;
        String number = "";
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (text.contains("=")) {
                // Typing: "viewId=text"; "{sms}" stands for the code the stand-in last sent by SMS.
                String[] typed = text.split("=", 2);
                int id = app.getResources().getIdentifier(typed[0].trim(), "id", app.getPackageName());
                String value = typed[1].replace("{sms}", String.valueOf(ApiServer.lastCode(number)));
                number = typed[1].startsWith("09") ? typed[1] : number;
                System.out.println("Type \"" + value + "\" into " + typed[0]);
                ((TextView) activity.findViewById(id)).setText(value);
            } else {
                View view = find(activity.getWindow().getDecorView(), text.trim());
                if (view == null) {
                    System.out.println("No view shows \"" + text + "\"");
                    break;
                }
                System.out.println("Tap \"" + text + "\"");
                tapOn(view);
            }
            settle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    // A permission request: the user allows it.
                    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                    System.out.println("Allow " + Arrays.toString(request.requestedPermissions));
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                            new int[request.requestedPermissions.length]);
                    settle();
                } else {
                    activity = open(next);
                }
            }
            show(activity, "step" + (++step));
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void tapOn(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view != null) {
            view.performClick();
        }
    }

    /** Lets the app's background calls answer and their results reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:\n" + out);
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
