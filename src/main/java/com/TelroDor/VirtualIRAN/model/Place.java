/*
 * Gson model for one entry of AppInit.Places. It carries a title and description in two languages,
 * coordinates, a view count, a priority and a set of int fields, one for each media kind.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class Place {
    @SerializedName ("ID")
    public String ID;
    /**
     * StateID is an int, the same type as State.ID, which lets it be compared with entries of the
     * States list.
     */
    @SerializedName ("StateID")
    public int StateID ;
    @SerializedName ("CounterNumber")
    public int CounterNumber;
    @SerializedName ("Title")
    public String Title ;
    @SerializedName ("TitleEn")
    public String TitleEn;
    @SerializedName ("Description")
    public String Description;
    @SerializedName ("DescriptionEn")
    public String DescriptionEn;
    /**
     * Latitude and Longitude are doubles, and a missing key leaves them at 0.0.
     */
    @SerializedName ("Latitude")
    public double Latitude ;
    @SerializedName ("Longitude")
    public double Longitude ;
    @SerializedName ("Location")
    public int Location ;
    @SerializedName ("Photo")
    public String Photo ;
    @SerializedName ("View")
    public int View ;
    @SerializedName ("Priority")
    public int Priority ;
    /**
     * Descryption maps to its own key and is separate from the String Description field above. Two
     * fields must never share a serialized name, because Gson rejects a class that declares the
     * same JSON key twice.
     */
    @SerializedName ("Descryption")
    public int Descryption ;
    /**
     * These media int fields are read as numbers from the reply and default to 0 when absent.
     */
    @SerializedName ("PhotoGallery")
    public int PhotoGallery ;
    @SerializedName ("AugmentedReality3D")
    public int AugmentedReality3D ;
    @SerializedName ("VirtualReality3D")
    public int VirtualReality3D ;
    @SerializedName ("VideoGallery")
    public int VideoGallery ;
    @SerializedName ("Animation3D")
    public int Animation3D;
    @SerializedName ("SphericalPhoto")
    public int SphericalPhoto;
    @SerializedName ("DegreeVideo360")
    public int DegreeVideo360 ;
    @SerializedName ("DegreePhoto360")
    public int DegreePhoto360;

}
