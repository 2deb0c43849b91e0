/*
 * Request body for user/register/mci. AffiliateReferralCode is a primitive int, so it is always
 * serialized, and it is sent as 0 when unset.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrRegister {
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
    @SerializedName("AffiliateReferralCode")
    public int AffiliateReferralCode;
    @SerializedName("CampainName")
    public String CampainName;

}
