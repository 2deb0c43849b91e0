/*
 * Response whose three parallel lists getPurchases casts to ArrayList and stores as the item, data
 * and signature lists of its result Bundle.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SonPurchaseList extends SonSuccess {
    private List<String> purchases;
    private List<String> signatures;
    private List<String> skus;

    public List<String> getPurchases() {
        return purchases;
    }

    public List<String> getSignatures() {
        return signatures;
    }

    public List<String> getSkus() {
        return skus;
    }
}
