/*
 * Shared envelope returned by most of the endpoints, holding a success flag, a message and an
 * untyped payload.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("IsSuccess")
    public boolean IsSuccess;
    /**
     * Data is declared as Object, so Gson fills it with maps, lists, strings or Doubles according
     * to the shape of the JSON.
     */
    @SerializedName("Data")
    public Object Data;
    @SerializedName("Message")
    public String Message ;
}
