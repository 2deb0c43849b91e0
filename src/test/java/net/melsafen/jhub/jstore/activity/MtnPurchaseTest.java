/*
 * End-to-end Robolectric tests of the host app's login with an MTN number, paid through the SDK's
 * purchase screen. startPurchase builds the login screen, types the number and taps Activation;
 * the billing helper then starts the purchase screen for result. Since each activity is built on
 * its own, results are passed back by hand: returnToLogin hands the purchase screen's result to
 * the login screen, and the bank test hands the bank screen's result to the purchase screen. The
 * login field is set by startPurchase, so returnToLogin works only after it. tearDown clears paid
 * items, so a purchase marked paid applies to one test only.
 */
package net.melsafen.jhub.jstore.activity;

import static net.melsafen.jhub.SdkTestSupport.MTN_NUMBER;
import static net.melsafen.jhub.SdkTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.activity.ActLogin;
import com.TelroDor.VirtualIRAN.activity.ActMain;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import net.melsafen.jhub.SdkTestSupport;
import net.melsafen.jhub.inappsdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BillingStore;

/** Job 1: an MTN number logs in through the in-app purchase of the subscription. */
@RunWith(RobolectricTestRunner.class)
public class MtnPurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startPurchase and read by returnToLogin.
     */
    private ActLogin login;

    @Before
    public void setUp() {
        SdkTestSupport.startStore();
        // The returned binder is not needed; binding registers the service so the login screen's
        // billing helper can connect.
        SdkTestSupport.bindBillingService();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE);
        // The login screen's texts checked below, such as "Activation", are its English ones.
        EasyPreference.with(app).addString("Language", "EN");
    }

    @After
    public void tearDown() {
        BillingStore.clearPaid();
        TestSupport.reset();
    }

    @Test
    public void storeRefusesTheSimPaymentAndLoginStays() {
        InAppFacadeActivity facade = startPurchase();
        // Title, type and amount come from the store's item details; the amount is shown in
        // Persian digits.
        assertEquals("اشتراک ایران مجازی", text(facade, R.id.contentTitle));
        assertEquals("اشتراک روزانه با تمدید خودکار", text(facade, R.id.contentType));
        assertEquals("مبلغ روزانه: ۳,۰۰۰ ریال", text(facade, R.id.contentAmount));

        SdkTestSupport.submitNumber(facade, MTN_NUMBER, R.id.buttonMTN);
        app.sendBroadcast(SdkTestSupport.sms("98100", "کد تایید خرید: " + BillingStore.lastSmsCode(MTN_NUMBER)));
        // The SMS broadcast fills the code field by itself; the test waits until it holds the
        // store's code.
        TestSupport.waitUntil(() -> text(facade, R.id.verifyEditText).equals(BillingStore.lastSmsCode(MTN_NUMBER)));
        facade.findViewById(R.id.buttonOk).performClick();
        // Without markPaid the store refuses the SIM payment, and the screen reports it in a
        // dialog.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("پرداخت انجام نشد.", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        returnToLogin(facade);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(facade).getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Activation", text(login, com.TelroDor.VirtualIRAN.R.id.btnActionActLogin));
        // A refused payment leaves no operator saved and no next activity started, so the login
        // screen stays as it was.
        assertEquals("", EasyPreference.with(app).getString("Operator", ""));
    }

    @Test
    public void bankPageReturnsWithoutPayment() {
        InAppFacadeActivity facade = startPurchase();
        // The bank button leads, after the code, to the bank page instead of a SIM payment.
        SdkTestSupport.submitNumber(facade, MTN_NUMBER, R.id.buttonIPG);
        SdkTestSupport.type(facade, R.id.verifyEditText, BillingStore.lastSmsCode(MTN_NUMBER));
        facade.findViewById(R.id.buttonOk).performClick();
        TestSupport.waitUntil(() -> shadowOf(facade).peekNextStartedActivityForResult() != null);
        Intent bankIntent = shadowOf(facade).getNextStartedActivityForResult().intent;
        // The bank screen is started for result, and the same Intent is also on the app's queue of
        // started activities.
        assertEquals(bankIntent, shadowOf(app).getNextStartedActivity());

        // Built by hand from the captured intent, because Robolectric does not start it.
        BuyBankWebActivity bank = Robolectric.buildActivity(BuyBankWebActivity.class, bankIntent).setup().get();
        TestSupport.waitUntil(() -> shadowOf(webOf(bank)).getLastLoadedUrl() != null);
        String gateway = shadowOf(webOf(bank)).getLastLoadedUrl();
        assertTrue(gateway, gateway.startsWith(TestSupport.server().baseUrl() + "store/bank?")
                && gateway.contains("paymentId=" + bankIntent.getLongExtra("PARAM_FACTOR_ID", 0)));
        // Pretends the WebView began loading the store's return address, which makes the bank
        // screen finish.
        shadowOf(webOf(bank)).getWebViewClient().onPageStarted(webOf(bank), TestSupport.server().baseUrl() + "store/bank/return", null);
        assertTrue(bank.isFinishing());

        // Hands the bank screen's result to the facade with request code 21, which the facade then
        // finishes with.
        shadowOf(facade).callOnActivityResult(21, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        returnToLogin(facade);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(facade).getResultCode());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseRegistersTheMtnNumber() {
        // Marked paid before the purchase starts, so the store accepts the SIM payment for this
        // number.
        BillingStore.markPaid(MTN_NUMBER, SdkTestSupport.SKU);
        InAppFacadeActivity facade = startPurchase();
        SdkTestSupport.submitNumber(facade, MTN_NUMBER, R.id.buttonMTN);
        SdkTestSupport.type(facade, R.id.verifyEditText, BillingStore.lastSmsCode(MTN_NUMBER));
        facade.findViewById(R.id.buttonOk).performClick();

        returnToLogin(facade);
        assertEquals(Activity.RESULT_OK, shadowOf(facade).getResultCode());
        // The login screen starts ActMain only after it gets the OK result, so the test waits for
        // it.
        TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ActMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("MTN", EasyPreference.with(app).getString("Operator", ""));
        // The token's exact value is left to the store; the test checks only that one of more than
        // ten characters was saved.
        assertTrue(EasyPreference.with(app).getString("MtnToken", "").length() > 10);
        assertEquals(1, EasyPreference.with(app).getInt("User", 0));
    }

    /** Login screen, MTN number, Activation: the billing helper starts the facade. */
    private InAppFacadeActivity startPurchase() {
        login = Robolectric.buildActivity(ActLogin.class).setup().get();
        TestSupport.waitUntil(() -> true); // the billing service connects
        SdkTestSupport.type(login, com.TelroDor.VirtualIRAN.R.id.txtInputActLogin, MTN_NUMBER);
        login.findViewById(com.TelroDor.VirtualIRAN.R.id.btnActionActLogin).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(buy, shadowOf(login).getNextStartedActivityForResult().intent);
        assertEquals("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity", buy.getAction());
        return SdkTestSupport.openFacade(buy);
    }

    /** The facade ends; its result goes back to the login screen as the request 1200 it started. */
    private void returnToLogin(InAppFacadeActivity facade) {
        // Waits until the facade has finished so its result code and intent are final before they
        // are passed on.
        TestSupport.waitUntil(facade::isFinishing);
        shadowOf(login).callOnActivityResult(1200, shadowOf(facade).getResultCode(), shadowOf(facade).getResultIntent());
    }

    private static WebView webOf(Activity activity) {
        // Assumes the bank screen's content view is its WebView, placed as the first child of the
        // content frame.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
