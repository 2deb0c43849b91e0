/*
 * Gson model for one entry of AppInit.States, with a Name and a NameEn. ID and ParentID are ints
 * and default to 0 when their key is missing.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class State {
    @SerializedName("ID")
    public int ID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("NameEn")
    public String NameEn;
    @SerializedName("ParentID")
    public int ParentID;
}
