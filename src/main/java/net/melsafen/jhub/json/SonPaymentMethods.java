/*
 * Response holding payment method names as strings; the list is null when the reply omits it.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SonPaymentMethods extends SonSuccess {
    private List<String> methods;

    public List<String> getMethods() {
        return methods;
    }
}
