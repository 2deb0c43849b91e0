// Stands in for the billing client's Purchase: read from the purchase data JSON the billing service
// returned (keys "msisdn" and "purchaseToken").
package com.android.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String msisdn;
    private final String token;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.msisdn = json.getString("msisdn");
        this.token = json.getString("purchaseToken");
    }

    public String getMSISDN() {
        return msisdn;
    }

    public String getToken() {
        return token;
    }
}
