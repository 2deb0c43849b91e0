/*
 * Gson target for the application/init reply, bundling the place list, the state list and the
 * counts keyed by place and content type. Any list whose key is missing stays null.
 */
package com.TelroDor.VirtualIRAN.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInit {
    @SerializedName("Places")
    public List<Place> Places;
    @SerializedName("States")
    public List<State> States;
    @SerializedName("Count")
    public List<CountentCount> Count;
}
