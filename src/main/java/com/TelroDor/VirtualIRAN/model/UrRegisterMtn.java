/*
 * Request body for user/register/mtn. It combines the PhoneNumber, CampainName and
 * AffiliateReferralCode fields of UrRegister with the device fields of UrRegisterGuest in one flat
 * object.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrRegisterMtn {
    @SerializedName("AndroidID")
    public String AndroidID;
    @SerializedName("Brand")
    public String Brand;
    @SerializedName("CampainName")
    public String CampainName ;
    /**
     * Because it is a primitive int, AffiliateReferralCode is always serialized, and it is sent as
     * 0 when not set.
     */
    @SerializedName("AffiliateReferralCode")
    public int AffiliateReferralCode ;
    @SerializedName("PhoneNumber")
    public String PhoneNumber ;
    @SerializedName("Version")
    public String Version ;
    @SerializedName("Token")
    public String Token;
    @SerializedName("PackageName")
    public String PackageName;
}
