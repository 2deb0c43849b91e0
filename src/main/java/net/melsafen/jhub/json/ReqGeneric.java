/*
 * Base of the Req classes. An instance initializer stamps every new request with the market
 * version and the marketPort value.
 */
package net.melsafen.jhub.json;

import android.support.annotation.Keep;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.inappsdk.R;

@Keep
public class ReqGeneric {
    private Integer marketVersion;
    private Integer marketPort;

    {
        this.marketVersion = CharkhoneSdkApp.getMarketVersion();
        // The value is parsed from a string resource. If that resource is not a decimal integer,
        // constructing any request throws NumberFormatException.
        this.marketPort = Integer.parseInt(CharkhoneSdkApp.getContext().getResources().getString(R.string.CH_SDK_marketId));
    }

}
