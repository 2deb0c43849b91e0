/*
 * Gson model for one entry of AppInit.Count, giving a Count for a PlaceID and ContentType pair.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class CountentCount {
    /**
     * ID has no annotation and is matched by its field name.
     */
    public int ID;
    @SerializedName("PlaceID")
    public String PlaceID;
    @SerializedName("ContentType")
    public int ContentType;
    @SerializedName("Count")
    public int Count;
}
