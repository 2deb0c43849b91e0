package net.melsafen.jhub.billing;

import static net.melsafen.jhub.SdkTestSupport.MTN_NUMBER;
import static net.melsafen.jhub.SdkTestSupport.SKU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.TelroDor.VirtualIRAN.TestSupport;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;

import net.melsafen.jhub.SdkTestSupport;
import net.melsafen.jhub.api.MarketApi;
import net.melsafen.jhub.util.AccountUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BillingStore;

/** Job 2: the billing service that IabHelper binds, answering from the store. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {

    /**
     * The app's own package: the service answers normally only for this name (see
     * apiVersionThreeAndOwnPackageOnly).
     */
    private final String pkg = RuntimeEnvironment.getApplication().getPackageName();
    private IInAppBillingService service;

    @Before
    public void setUp() {
        SdkTestSupport.startStore();
        // Each test gets a fresh binding, so no service state carries over from the last test.
        service = IInAppBillingService.Stub.asInterface(SdkTestSupport.bindBillingService());
    }

    @After
    public void tearDown() {
        // Setting the store address again undoes tests that pointed jhub.store at an unreachable
        // port, such as the last lines of skuDetailsOfKnownItemsAndStoreErrors.
        SdkTestSupport.startStore();
        BillingStore.clearPaid();
        TestSupport.reset();
    }

    @Test
    public void buyIntentOpensThePurchaseScreen() throws Exception {
        Bundle buy = service.getBuyIntent(3, pkg, SKU, "inapp", "payload");
        assertEquals(0, buy.getInt("RESPONSE_CODE"));
        // The PendingIntent is not sent; Robolectric's shadow hands back the Intent it wraps, so
        // its action, package and extras can be checked directly.
        Intent facade = shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent();
        assertEquals("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity", facade.getAction());
        assertEquals(pkg, facade.getPackage());
        assertEquals(SKU, facade.getStringExtra("sku"));
        assertEquals("payload", facade.getStringExtra("developerPayload"));
        assertEquals("inapp", facade.getStringExtra("type"));
        // A null SKU is refused with 5, the API's developer-error code, instead of a buy intent.
        assertEquals(5, service.getBuyIntent(3, pkg, null, "inapp", "").getInt("RESPONSE_CODE"));
    }

    @Test
    public void apiVersionThreeAndOwnPackageOnly() throws Exception {
        // Versions below 3 get 3 (billing unavailable); 3 and any higher version tested get 0.
        assertEquals(3, service.isBillingSupported(2, pkg, "inapp"));
        assertEquals(0, service.isBillingSupported(3, pkg, "inapp"));
        assertEquals(0, service.isBillingSupported(5, pkg, "inapp"));
        assertEquals(3, service.getBuyIntent(2, pkg, SKU, "inapp", "").getInt("RESPONSE_CODE"));

        // For another package, the Bundle calls return null rather than a Bundle with an error
        // code, while the int calls return 3.
        String other = "com.example.other";
        assertEquals(3, service.isBillingSupported(3, other, "inapp"));
        assertNull(service.getBuyIntent(3, other, SKU, "inapp", ""));
        assertNull(service.getPurchases(3, other, "inapp", null));
        assertNull(service.getSkuDetails(3, other, "inapp", new Bundle()));
        assertEquals(3, service.consumePurchase(3, other, "token"));
    }

    @Test
    public void purchasesAndConsumeNeedASignedInUserAndAPurchase() throws Exception {
        // With no sign-in ticket yet, both calls fail with the generic error 6.
        assertEquals(6, service.getPurchases(3, pkg, "inapp", null).getInt("RESPONSE_CODE"));
        assertEquals(6, service.consumePurchase(3, pkg, "token"));

        MarketApi api = MarketApi.getInstance();
        String user = api.getAccount(MTN_NUMBER).getUserName();
        AccountUtil.setTicket(api.signIn(MTN_NUMBER, user, BillingStore.lastSmsCode(MTN_NUMBER)).getTicket());
        Bundle none = service.getPurchases(3, pkg, "inapp", null);
        assertEquals(0, none.getInt("RESPONSE_CODE"));
        assertEquals(new ArrayList<String>(), none.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        assertEquals(new ArrayList<String>(), none.getStringArrayList("INAPP_PURCHASE_DATA_LIST"));
        // Signed in but owning nothing, consuming any token gives 8 (item not owned).
        assertEquals(8, service.consumePurchase(3, pkg, "token"));

        BillingStore.markPaid(MTN_NUMBER, SKU);
        Bundle paid = service.getPurchases(3, pkg, "inapp", null);
        assertEquals(Arrays.asList(SKU), paid.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        // The purchase token is read from the JSON purchase data, so the test does not depend on
        // how the store builds tokens.
        String token = new JSONObject(paid.getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0)).getString("purchaseToken");
        assertEquals(1, paid.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").size());
        assertEquals(0, service.consumePurchase(3, pkg, token));
        // The first consume returns 0 and removes ownership, so consuming the same token again
        // gives 8.
        assertEquals(8, service.consumePurchase(3, pkg, token));

        AccountUtil.setTicket("unknown-ticket");
        // An unknown ticket makes getPurchases answer 12, written here as 262 - 250.
        assertEquals(262 - 250, service.getPurchases(3, pkg, "inapp", null).getInt("RESPONSE_CODE"));
    }

    @Test
    public void skuDetailsOfKnownItemsAndStoreErrors() throws Exception {
        Bundle items = new Bundle();
        // One known and one unknown SKU: only the known one comes back, so DETAILS_LIST has one
        // entry.
        items.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Arrays.asList(SKU, "no_such_item")));
        Bundle details = service.getSkuDetails(3, pkg, "inapp", items);
        assertEquals(0, details.getInt("RESPONSE_CODE"));
        assertEquals(1, details.getStringArrayList("DETAILS_LIST").size());
        JSONObject item = new JSONObject(details.getStringArrayList("DETAILS_LIST").get(0));
        assertEquals(SKU, item.getString("productId"));
        assertEquals("اشتراک ایران مجازی", item.getString("title"));
        assertTrue(item.getString("price").startsWith("3,000"));
        assertEquals(5, service.getSkuDetails(3, pkg, "inapp", null).getInt("RESPONSE_CODE"));

        // Points the SDK at a local port where the test expects no store, so the call cannot
        // connect and answers 2; tearDown restores the address.
        System.setProperty("jhub.store", "http://127.0.0.1:9/");
        assertEquals(2, service.getSkuDetails(3, pkg, "inapp", items).getInt("RESPONSE_CODE"));
    }
}
