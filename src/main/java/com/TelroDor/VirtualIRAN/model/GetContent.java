/*
 * Request body for content/get/app. Gson's built-in UUID adapter writes PlaceID in its standard
 * string form, and ContentTypeID and Token are sent as given.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class GetContent {
    @SerializedName("PlaceID")
    public UUID PlaceID;
    @SerializedName("ContentTypeID")
    public int ContentTypeID;
    @SerializedName("Token")
    public String Token;
}
