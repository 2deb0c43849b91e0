/*
 * Request body for user/update/token/mci. It pairs Mobile with the same device fields that the
 * registration bodies send.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrUpdateToken {
    @SerializedName("Mobile")
    public String Mobile;
    @SerializedName("AndroidID")
    public String AndroidID;
    @SerializedName("Version")
    public String Version;
    @SerializedName("Brand")
    public String Brand;
    @SerializedName("Token")
    public String Token;
    /**
     * The JSON key comes from the annotation, so the field's own spelling does not affect the
     * request. The key must stay PackageName.
     */
    @SerializedName("PackageName")
    public String PackgeName;
}
