/*
 * Request body for user/deactive, carrying two tokens under the keys TokenDevice and TokenMtn.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class UrUnRegisterMtn {
    @SerializedName("TokenDevice")
    public String TokenDevice ;
    @SerializedName("TokenMtn")
    public String TokenMtn ;
}
