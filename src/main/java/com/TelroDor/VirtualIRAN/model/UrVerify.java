/*
 * Request body for user/verify/mci. It sends PhoneNumber and the int Code together with the device
 * fields and Tid.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrVerify {
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
    /**
     * Code and Tid are primitive ints, so they are always written to the JSON, and each is sent as
     * 0 if it was never set.
     */
    @SerializedName("Code")
    public int Code ;
    @SerializedName("AndroidID")
    public String AndroidID ;
    @SerializedName("Brand")
    public String Brand ;
    @SerializedName("Version")
    public String Version ;
    @SerializedName("Tid")
    public int  Tid ;
    @SerializedName("Token")
    public String Token;
    @SerializedName("PackageName")
    public String PackageName;

}
