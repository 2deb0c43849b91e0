package com.TelroDor.VirtualIRAN.room.datasource;

import android.content.Context;

import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import java.util.List;

/**
 * The places that content mode's spinner offers: those of the state (0 = the whole country) that
 * have the menu type stored under "Type".
 */
public class DsContentPlace {

    public List<Place> FindPlace(Context context, int StateID) {
        return new DsPlace().FindPlaces(context, StateID, EasyPreference.with(context).getInt("Type", -1));
    }
}
