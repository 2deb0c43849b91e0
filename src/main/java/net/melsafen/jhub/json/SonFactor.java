/*
 * Response carrying a factor id, which is null when the reply omits it.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

@Keep
public class SonFactor extends SonSuccess {

    private Long factorId;

    public Long getFactorId() {
        return factorId;
    }

}
