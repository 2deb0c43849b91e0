/*
 * Response whose sku list becomes DETAILS_LIST in the result Bundle of getSkuDetails.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SonSkuDetails extends SonSuccess {
    private List<String> skus;

    public List<String> getSkus() {
        return skus;
    }
}
