package net.melsafen.jhub.jstore.activity;

import static net.melsafen.jhub.SdkTestSupport.MTN_NUMBER;
import static net.melsafen.jhub.SdkTestSupport.SKU;
import static net.melsafen.jhub.SdkTestSupport.shown;
import static net.melsafen.jhub.SdkTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.TelroDor.VirtualIRAN.TestSupport;

import net.melsafen.jhub.SdkTestSupport;
import net.melsafen.jhub.inappsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BillingStore;

/** Job 3: the purchase screen's checks, the store's errors and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class InAppFacadeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SdkTestSupport.startStore();
        // Granted before any screen opens, so the screen starts with the SMS and phone-state
        // permissions it may check already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        SdkTestSupport.startStore();
        TestSupport.reset();
    }

    @Test
    public void backEndsWithTheCancelledResult() {
        InAppFacadeActivity facade = SdkTestSupport.openFacade(buyIntent(SKU, "inapp"));
        facade.onBackPressed();
        assertTrue(facade.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(facade).getResultCode());
        // Besides RESULT_CANCELED, the result carries RESPONSE_CODE 1, the API's user-cancelled
        // code; the -1 default shows if the extra were missing.
        assertEquals(1, shadowOf(facade).getResultIntent().getIntExtra("RESPONSE_CODE", -1));
    }

    @Test
    public void numberMustBeGivenAndValid() {
        InAppFacadeActivity facade = SdkTestSupport.openFacade(buyIntent(SKU, "inapp"));
        // The Latin-digit form of the number typed in Persian digits below, used to check that no
        // SMS code was sent for it.
        String tell = "09121112233";
        SdkTestSupport.submitNumber(facade, "", R.id.buttonMTN);
        assertEquals("شماره موبایل الزامی است.", text(facade, R.id.textError));
        // Ten digits instead of eleven are rejected.
        SdkTestSupport.submitNumber(facade, "0912111223", R.id.buttonMTN);
        assertEquals("شماره موبایل نامعتبر است.", text(facade, R.id.textError));
        // A number not starting with 09 is rejected on the bank button too, so the check comes
        // before either payment path.
        SdkTestSupport.submitNumber(facade, "08121112233", R.id.buttonIPG);
        assertEquals("شماره موبایل نامعتبر است.", text(facade, R.id.textError));
        assertFalse(shown(facade, R.id.linearVerify));
        // None of the rejected numbers reached the store: no SMS code is recorded for the number.
        assertNull(BillingStore.lastSmsCode(tell));

        // Persian digits are accepted, and the verify form shows the number exactly as typed.
        SdkTestSupport.submitNumber(facade, "۰۹۱۲۱۱۱۲۲۳۳", R.id.buttonMTN);
        assertTrue(shown(facade, R.id.linearVerify));
        assertFalse(shown(facade, R.id.textError));
        assertEquals("۰۹۱۲۱۱۱۲۲۳۳", text(facade, R.id.verifyTextView));
    }

    @Test
    public void codeMustHaveFourDigitsAndMatchTheSms() {
        InAppFacadeActivity facade = SdkTestSupport.openFacade(buyIntent(SKU, "inapp"));
        String tell = "09391112233";
        SdkTestSupport.submitNumber(facade, tell, R.id.buttonMTN);
        // Pressing OK with an empty field gives the required-code message; a three-digit code is
        // rejected for being shorter than four.
        facade.findViewById(R.id.buttonOk).performClick();
        assertEquals("کد تایید الزامی است.", text(facade, R.id.textError));
        SdkTestSupport.type(facade, R.id.verifyEditText, "123");
        facade.findViewById(R.id.buttonOk).performClick();
        assertEquals("کد تایید باید دست کم ۴ رقم باشد.", text(facade, R.id.textError));

        String code = BillingStore.lastSmsCode(tell);
        // Any four-digit code other than the real one works; if the store's code is 1234, 4321 is
        // used so the guess is always wrong.
        SdkTestSupport.type(facade, R.id.verifyEditText, code.equals("1234") ? "4321" : "1234");
        facade.findViewById(R.id.buttonOk).performClick();
        // A wrong code is only found by the store, so the test waits for the error to appear.
        TestSupport.waitUntil(() -> shown(facade, R.id.textError));
        assertEquals("کد تایید نادرست است.", text(facade, R.id.textError));
        // After a wrong code the verify form stays open for another try.
        assertTrue(shown(facade, R.id.linearVerify));
    }

    @Test
    public void smsCodeIsReadOnlyWhileTheScreenWaits() {
        InAppFacadeActivity facade = SdkTestSupport.openFacade(buyIntent(SKU, "inapp"));
        app.sendBroadcast(SdkTestSupport.sms("98100", "کد تایید خرید: 5555"));
        // The condition is true at once; the call is used only to let queued work such as the
        // broadcast run before the field is checked.
        TestSupport.waitUntil(() -> true);
        // An SMS arriving before a number was submitted leaves the code field empty.
        assertEquals("", text(facade, R.id.verifyEditText));

        SdkTestSupport.submitNumber(facade, MTN_NUMBER, R.id.buttonMTN);
        app.sendBroadcast(SdkTestSupport.sms("98100", "کد تایید خرید: ۶۷۸۹"));
        // The Persian digits of the SMS are written into the field as Latin digits, "6789".
        TestSupport.waitUntil(() -> text(facade, R.id.verifyEditText).equals("6789"));
        app.sendBroadcast(SdkTestSupport.sms("98100", "کد تایید خرید: 1111"));
        TestSupport.waitUntil(() -> true);
        // A later SMS does not replace a code already filled in.
        assertEquals("6789", text(facade, R.id.verifyEditText));
    }

    @Test
    public void storeErrorsShowTheirMessages() {
        // Each case fails while the screen opens, so errorOf sees the error instead of the number
        // form.
        assertEquals("شناسه خرید نامعتبر است.", errorOf(buyIntent("no_such_item", "inapp")));
        assertEquals("خطای برنامه نویس: درخواست خرید نادرست است.", errorOf(buyIntent(SKU, "bogus")));
        // An unreachable local port; tearDown restores the store address.
        System.setProperty("jhub.store", "http://127.0.0.1:9/");
        assertEquals("ارتباط با فروشگاه برقرار نشد. اتصال اینترنت را بررسی کنید.", errorOf(buyIntent(SKU, "inapp")));
    }

    /**
     * Opens the screen, checks that the number form is hidden and returns the shown error text.
     */
    private static String errorOf(Intent intent) {
        InAppFacadeActivity facade = SdkTestSupport.openFacade(intent);
        assertFalse(shown(facade, R.id.linearTell));
        return text(facade, R.id.textError);
    }

    /**
     * Builds the same action, package, sku and type extras as the buy intent the billing service
     * wraps, plus the caller's package name; no developer payload is set.
     */
    private Intent buyIntent(String sku, String type) {
        return new Intent("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity")
                .setPackage(app.getPackageName())
                .putExtra("sku", sku)
                .putExtra("type", type)
                .putExtra("packageName", app.getPackageName());
    }
}
