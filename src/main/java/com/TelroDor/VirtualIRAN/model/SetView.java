/*
 * Request body for content/set/view. Gson's built-in UUID adapter writes ContentID as a string.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class SetView {
    @SerializedName("Token")
    public String Token ;
    @SerializedName("ContentID")
    public UUID ContentID ;
}
