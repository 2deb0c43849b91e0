/*
 * Gson model for one entry of the list returned by content/get/app.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class Content {
    @SerializedName("ID")
    public String ID;
    @SerializedName("Title")
    public String Title;
    @SerializedName("Description")
    public String Description;
    @SerializedName("CoverUrl")
    public String CoverUrl;
    @SerializedName("DataUrl")
    public String DataUrl;
    /**
     * Primitive int fields such as View, Like, ContentTypeID and Status stay 0 when their key is
     * missing from the reply.
     */
    @SerializedName("View")
    public int View;
    @SerializedName("Like")
    public int Like ;
    @SerializedName("PlaceID")
    public String PlaceID;
    @SerializedName("ContentTypeID")
    public int ContentTypeID ;
    @SerializedName("Status")
    public int Status;
    /**
     * Number has no annotation, so Gson matches it by its field name, and it stays 0 when the
     * reply has no such key.
     */
    public int Number;
}
