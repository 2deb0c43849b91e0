/*
 * Request body for device/add. Gson writes each field under its annotated key, and under Gson's
 * default settings any null String field is left out of the JSON entirely.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class DeRegister {
    @SerializedName("AndroidID")
    public String AndroidID ;
    @SerializedName("PackageName")
    public String PackageName;
    @SerializedName("Version")
    public String Version;
    @SerializedName("Brand")
    public String Brand ;
    @SerializedName("Token")
    public String Token ;
    @SerializedName("Country")
    public String Country ;
    @SerializedName("Language")
    public String Language ;
}
