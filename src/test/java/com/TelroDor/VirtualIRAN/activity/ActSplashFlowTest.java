/*
 * Walks ActSplash through its first-launch and offline branches against the test server, polling
 * with TestSupport.waitUntil wherever the work is asynchronous. A language tap is expected to
 * store init data in Room, call the device endpoint, and set the Data and Language preferences. It
 * then asks for storage if that is missing, saves a target image into MediaStore, and finishes
 * into ActIntro. Setting ApiServer.down to an endpoint path makes that call fail, which drives the
 * error branches. Connectivity is switched per step by setting the shadow ConnectivityManager's
 * active network to null or to the connected Wi-Fi info built in setUp.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ActSplashFlowTest {

    /**
     * The permission the splash is expected to request; the tests grant or deny it by hand.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    private ConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void setUp() {
        // Called so the test server is up; its base URL is not needed in this class.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo, swapped in whenever a step needs the device online, while
        // setActiveNetworkInfo(null) makes it offline.
        online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
    }

    @After
    public void tearDown() {
        // ApiServer.down is static, so it is cleared here or a forced failure would leak into
        // later tests.
        ApiServer.down = null;
        TestSupport.reset();
    }

    @Test
    public void firstLaunchInEnglishStoresInitDataAsksForStorageSavesTargetAndOpensIntro() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        // Registered before the click, so the stream is in place when the splash inserts and
        // writes its image.
        ByteArrayOutputStream saved = savedImage(splash);
        splash.findViewById(R.id.btnENActSplash).performClick();

        // The permission request is awaited first; by then the init data checked below has been
        // stored: 6 states, 8 places and some Count rows.
        TestSupport.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        RoomDb db = RoomDb.getRoomDb(app);
        assertEquals(6, db.DoaState().AllState().size());
        assertEquals(8, rows(db, "Place"));
        assertTrue(rows(db, "Count") > 0);
        // "ok" under Data marks the init data as stored; the refused and failed cases expect it
        // reset to "".
        assertEquals("ok", EasyPreference.with(app).getString("Data", ""));
        assertEquals("EN", EasyPreference.with(app).getString("Language", ""));

        // Robolectric does not answer a permission request by itself, so the test grants the
        // permission and delivers the result with request code 100 by hand.
        shadowOf(app).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitUntil(splash::isFinishing);
        assertEquals(ActIntro.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first insert must target external images with description "Target image", and
        // saved.size() > 0 shows bytes reached the stream registered for id 1.
        ShadowContentResolver.InsertStatement insert = shadowOf(splash.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Target image", insert.getContentValues().getAsString(MediaStore.Images.Media.DESCRIPTION));
        assertTrue(saved.size() > 0);
    }

    @Test
    public void refusedStorageHidesTheSpinnerAndLeavesTheLanguageChoiceOpen() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        splash.findViewById(R.id.btnENActSplash).performClick();
        TestSupport.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // No grant this time; delivering DENIED should toast, hide the spinner and leave the
        // language buttons usable.
        splash.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("No Permission For SD Card", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.findViewById(R.id.progressActSplash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnENActSplash).getVisibility());
        // The default "x" tells a missing key apart from a stored empty string, so these asserts
        // prove the values were written back as "".
        assertEquals("", EasyPreference.with(app).getString("Data", "x"));
        assertEquals("", EasyPreference.with(app).getString("Language", "x"));
    }

    @Test
    public void firstLaunchInPersianWithStorageGrantedGoesStraightToIntro() {
        // Granted before launch, so no request is made (the null at the next check) and the flow
        // runs straight to ActIntro.
        shadowOf(app).grantPermissions(STORAGE);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        splash.findViewById(R.id.btnFaActSplash).performClick();

        TestSupport.waitUntil(splash::isFinishing);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(ActIntro.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("FA", EasyPreference.with(app).getString("Language", ""));
        // Only the description changes with the language: FA gives this string where EN gave
        // "Target image".
        assertEquals("تصویر هدف", shadowOf(splash.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DESCRIPTION));
    }

    @Test
    public void languageTapWarnsWithoutNetworkAndServerFailuresResetDataAndLanguage() {
        shadowOf(app).grantPermissions(STORAGE);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        View progress = splash.findViewById(R.id.progressActSplash);

        // Offline, the tap should only toast and leave the spinner hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        splash.findViewById(R.id.btnENActSplash).performClick();
        assertEquals("Lack of Internet access", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());

        // The device call fails after the init data was stored.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ApiServer.down = "/device/add";
        TestSupport.waitUntil(() -> true); // ButterKnife takes the next click after a frame
        splash.findViewById(R.id.btnENActSplash).performClick();
        // Data and Language must be reset to "" even though the init call succeeded before the
        // device call failed, and the splash must stay open.
        TestSupport.waitUntil(() -> "Error in receiving information".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", EasyPreference.with(app).getString("Data", "x"));
        assertEquals("", EasyPreference.with(app).getString("Language", "x"));
        assertFalse(splash.isFinishing());

        // The init call itself fails.
        ApiServer.down = "/application/init";
        splash.findViewById(R.id.btnFaActSplash).performClick();
        // String.valueOf turns a null toast text into "null", so polling cannot throw before the
        // toast appears.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("لطفا اتصال اینترنت"));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("", EasyPreference.with(app).getString("Data", "x"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnFaActSplash).getVisibility());
        // Nothing was started, so the queue of started activities is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkBeforeIntroTheDialogRetriesOnOkAndClosesOnCancel() {
        // Flags of a finished first launch, with IsIntro left unset, so the launch heads for the
        // intro.
        EasyPreference.with(app).addString("Data", "ok");
        EasyPreference.with(app).addString("Language", "EN");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();

        // Offline at launch, setup is expected to show this dialog at once.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("عدم دسترسی به اینترنت آیا مایل به بررسی تنظیمات هستید؟",
                ((TextView) first.findViewById(R.id.lbl2PernissionDialog)).getText().toString());
        // OK while still offline closes the dialog and opens a fresh one (assertNotSame) instead
        // of moving on.
        first.findViewById(R.id.btnOkPermissionDialog).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // OK once online finishes the splash and starts ActIntro.
        second.findViewById(R.id.btnOkPermissionDialog).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(ActIntro.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActSplash closed = Robolectric.buildActivity(ActSplash.class).setup().get();
        // Cancel on a new offline launch finishes it without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelPermissionDialog).performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Collects what the app writes into the first image inserted into the pictures. */
    private static ByteArrayOutputStream savedImage(ActSplash splash) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(splash.getContentResolver());
        // Makes the next insert return id 1, so the inserted URI equals the first URI below and
        // the app's writes to it land in out.
        resolver.setNextDatabaseIdForInserts(1);
        Uri first = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        resolver.registerOutputStream(first, out);
        return out;
    }

    private static int rows(RoomDb db, String table) {
        // Counts rows with raw SQL through the open helper. The table name is concatenated and is
        // only Place or Count here. COUNT(*) always yields one row, so moveToFirst succeeds before
        // getInt(0), and try-with-resources closes the cursor.
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
