/*
 * Request body for user/guset, identifying a device by its AndroidID, Brand, Version, Token and
 * PackageName. Under Gson's default settings any null field is omitted from the JSON.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrRegisterGuest {
        @SerializedName("AndroidID")
        public String AndroidID;
        @SerializedName("Brand")
        public String Brand;
        @SerializedName("Version")
        public String Version;
        @SerializedName("Token")
        public String Token;
        @SerializedName("PackageName")
        public String PackageName;
}
