/*
 * Drives the login screen ActLogin through Robolectric, with TestSupport.server() called before
 * each test and ApiServer.down and TestSupport state reset after it. Each test opens the screen in
 * a chosen language through open(). It then types into the single input field, which first takes a
 * phone number and later a validation code, and taps the one action button through click(). The
 * assertions check permission requests, toasts, view visibility, the next started activity, values
 * written to EasyPreference and the data of the last Firebase message sent. Setting ApiServer.down
 * to one endpoint path makes that call fail, so a test can reach the connection-error branch and
 * then retry with it cleared.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import net.melsafen.jhub.SdkTestSupport;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest {

    /**
     * Robolectric's application; its shadow records every started activity and granted permission
     * for the whole test, across reopened screens.
     */
    private Application app;
    /**
     * Replaced on every open(), together with input and button, so after a second open() all three
     * refer to the new activity.
     */
    private ActLogin login;
    private EditText input;
    private TextView button;

    @Before
    public void setUp() {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // ApiServer.down is static, so a path left set here would make the same endpoint fail in
        // the next test.
        ApiServer.down = null;
        TestSupport.reset();
    }

    @Test
    public void mciNumberSignsInWithTheCodeFromTheSmsAndLaterSkipsTheCode() {
        open("EN");
        input.setText("09121110001");
        click(button);
        // RECEIVE_SMS is missing: the screen asks, and goes on once it is granted.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        // Only the presence of RECEIVE_SMS is checked; the request may hold more permissions, and
        // all of them are granted next.
        assertTrue(List.of(asked).contains(Manifest.permission.RECEIVE_SMS));
        shadowOf(app).grantPermissions(asked);
        // Robolectric records the request but never answers it, so the callback is called by hand
        // after the shadow has granted the permissions.
        login.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Registration runs asynchronously, so the test polls until the button shows the
        // code-entry text instead of asserting right after the click.
        TestSupport.waitUntil(() -> button.getText().toString().equals("Continuation"));
        assertEquals("Validation code", input.getHint().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.lblCorrectPhoneActLogin).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lblGustActLogin).getVisibility());

        // No tap follows: ApiServer.lastCode gives the code issued for this number, so the screen
        // has to pick the code out of the broadcast SMS text and submit it by itself.
        app.sendBroadcast(SdkTestSupport.sms("3000", "Virtual IRAN activation code: " + ApiServer.lastCode("09121110001")));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EasyPreference.with(app).getBoolean("IsRegister", false));
        assertEquals(1, EasyPreference.with(app).getInt("User", -1));
        assertEquals("MCI", EasyPreference.with(app).getString("Operator", ""));
        String affiliate = EasyPreference.with(app).getString("AffiCode", "");
        assertTrue(affiliate.matches("\\d+"));
        // The last message sent is the one from this sign-in; State is "3" here, while the guest
        // paths below expect "2".
        RemoteMessage sent = lastSent();
        assertEquals("IR-MCI", sent.getData().get("Operator"));
        assertEquals("3", sent.getData().get("State"));

        // The same number again: already verified, so no code is asked. A failed token update
        // brings the button back for another try.
        open("EN");
        // Only the token-update call fails, so the test reaches the branch where the number is
        // already verified and only that update is left.
        ApiServer.down = "/user/update/token/mci";
        input.setText("09121110001");
        click(button);
        TestSupport.waitUntil(() -> "Connection error".equals(ShadowToast.getTextOfLatestToast()));
        // The button is visible again after the failure, which is what makes the second click
        // possible.
        assertEquals(View.VISIBLE, button.getVisibility());
        ApiServer.down = null;
        click(button);
        TestSupport.waitUntil(login::isFinishing);
        // The button text is back to the number-entry text, which shows that no code step came
        // between the two clicks.
        assertEquals("Activation", button.getText().toString());
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The affiliate code from the first sign-in is kept; a second sign-in with the same number
        // does not overwrite it.
        assertEquals(affiliate, EasyPreference.with(app).getString("AffiCode", ""));
    }

    @Test
    public void wrongTypedCodeKeepsCodeEntryAndTheRightOneSignsIn() {
        // Granted in advance so that the click goes straight to registration without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        open("FA");
        input.setText("09121110002");
        click(button);
        TestSupport.waitUntil(() -> button.getText().toString().equals("ادامه"));

        // The wrong code is only typed, never tapped; the awaited toast shows that a change of
        // text alone starts the check.
        input.setText("0000");
        TestSupport.waitUntil(() -> "کد اعتبار سنجی اشتباه است".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("ادامه", button.getText().toString());
        // After a wrong code the screen stays in code entry and does not finish.
        assertFalse(login.isFinishing());

        input.setText(ApiServer.lastCode("09121110002"));
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EasyPreference.with(app).getBoolean("IsRegister", false));
    }

    @Test
    public void refusalAndConnectionErrorKeepNumberEntryAndCorrectPhoneReturnsToIt() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        open("EN");
        View guest = login.findViewById(R.id.lblGustActLogin);
        // Eleven characters with dashes: the toast is awaited rather than asserted right after the
        // click, unlike the local checks in emptyShortAndUnknownNumbersEachWarn.
        input.setText("0912-111-03");
        click(button);
        TestSupport.waitUntil(() -> "شماره موبایل نامعتبر است".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, guest.getVisibility());

        ApiServer.down = "/user/register/mci";
        input.setText("09121110003");
        click(button);
        TestSupport.waitUntil(() -> "Connection error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, guest.getVisibility());
        // After the failed call the progress view is hidden again and the button and guest link
        // are back for another try.
        assertEquals(View.GONE, login.findViewById(R.id.progressInputActLogin).getVisibility());

        ApiServer.down = null;
        click(button);
        TestSupport.waitUntil(() -> button.getText().toString().equals("Continuation"));
        // The correct-phone link resets the screen to number entry: button text, hint, an empty
        // field, the guest link shown and the link itself hidden.
        click(login.findViewById(R.id.lblCorrectPhoneActLogin));
        assertEquals("Activation", button.getText().toString());
        assertEquals("Phone Number", input.getHint().toString());
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, guest.getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.lblCorrectPhoneActLogin).getVisibility());
        input.setText("09121110003");
        // The field takes a new number after the reset.
        assertEquals("09121110003", input.getText().toString());
    }

    @Test
    public void guestAfterARefusedActivationRegistersAsGuest() {
        // RECEIVE_SMS is not granted in this test, so the click asks for it.
        open("FA");
        input.setText("09121110006");
        click(button);
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        // A single DENIED result; the refusal toast is asserted without waiting, so it is shown
        // inside the callback.
        login.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("عدم اجازه دسترسی", ShadowToast.getTextOfLatestToast());

        // The guest link asks for permission again; once it is granted, the guest path opens the
        // Persian main screen.
        click(login.findViewById(R.id.lblGustActLogin));
        asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        login.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitUntil(login::isFinishing);
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", lastSent().getData().get("State"));
    }

    @Test
    public void emptyShortAndUnknownNumbersEachWarn() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        open("EN");
        // An empty field warns at once, without waiting.
        click(button);
        assertEquals("Please Enter Phone Number", ShadowToast.getTextOfLatestToast());
        // Seven digits are too short; the warning shows the expected eleven-digit form.
        input.setText("0912111");
        click(button);
        assertEquals("Please enter the number 09121234567", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number whose prefix the screen does not recognise.
        input.setText("09501110004");
        click(button);
        assertEquals("Unknown number", ShadowToast.getTextOfLatestToast());
        // None of the three warnings changes the mode or shows the progress view, so no request
        // was started.
        assertEquals("Activation", button.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.progressInputActLogin).getVisibility());
    }

    @Test
    public void guestOpensTheMainScreenOfTheLanguage() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        // Each pair is a language value and the main activity that guest login must start for it.
        String[][] cases = {{"FA", ActMain.class.getName()}, {"EN", ActMainEn.class.getName()}};
        for (String[] c : cases) {
            // A registered user is stored before each open, so the guest path visibly clears it:
            // IsRegister false and User 0.
            EasyPreference.with(app).addBoolean("IsRegister", true);
            EasyPreference.with(app).addInt("User", 1);
            open(c[0]);
            click(login.findViewById(R.id.lblGustActLogin));
            TestSupport.waitUntil(login::isFinishing);
            assertEquals(c[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertFalse(EasyPreference.with(app).getBoolean("IsRegister", true));
            assertEquals(0, EasyPreference.with(app).getInt("User", -1));
            assertEquals("2", lastSent().getData().get("State"));
        }
    }

    /**
     * Language must be stored before buildActivity().setup(), because setup runs the activity's
     * create and resume, and the English and Persian texts asserted in the tests come from that
     * preference.
     */
    private void open(String language) {
        EasyPreference.with(app).addString("Language", language);
        login = Robolectric.buildActivity(ActLogin.class).setup().get();
        input = login.findViewById(R.id.txtInputActLogin);
        button = login.findViewById(R.id.btnActionActLogin);
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RemoteMessage lastSent() {
        // Firebase messages recorded as sent during the test; with none, get(-1) throws
        // IndexOutOfBoundsException.
        List<RemoteMessage> sent = FirebaseMessaging.getSentMessages();
        return sent.get(sent.size() - 1);
    }
}
