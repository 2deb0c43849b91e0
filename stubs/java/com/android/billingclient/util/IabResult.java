// Stands in for the billing client's IabResult: a billing response code and its message.
package com.android.billingclient.util;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** Response 0 is BILLING_RESPONSE_RESULT_OK. */
    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
