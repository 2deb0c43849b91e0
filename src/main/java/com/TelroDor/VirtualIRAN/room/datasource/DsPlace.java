/*
 * Maps each menu type to its pair of place queries on the Room DAO and picks the whole-country or
 * per-state form from StateID.
 */
package com.TelroDor.VirtualIRAN.room.datasource;

import android.content.Context;

import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.room.PlaceDoa;
import com.TelroDor.VirtualIRAN.room.RoomDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Places that offer the menu type (0 to 8, the "Type" preference), from Room. State 0 means the
 * whole country; any other state uses the query form that takes a StateID.
 */
public class DsPlace {

    public List<Place> FindPlaces(Context context, int StateID, int Type) {
        PlaceDoa doa = RoomDb.getRoomDb(context).DoaPlace();
        // State 0 chooses the no-argument query: Type 6 with state 0 calls PhotoGallery(), while
        // with state 12 it calls PhotoGallery(12).
        boolean all = StateID == 0;
        switch (Type) {
            case 0:
                return all ? doa.Video360() : doa.Video360(StateID);
            case 1:
                return all ? doa.Photo360() : doa.Photo360(StateID);
            case 2:
                return all ? doa.VirtualReality3D() : doa.VirtualReality3D(StateID);
            case 3:
                return all ? doa.AugmentedReality3D() : doa.AugmentedReality3D(StateID);
            case 4:
                return all ? doa.Animation() : doa.Animation(StateID);
            case 5:
                return all ? doa.VideoGallery() : doa.VideoGallery(StateID);
            case 6:
                return all ? doa.PhotoGallery() : doa.PhotoGallery(StateID);
            case 7:
                return all ? doa.Location() : doa.Location(StateID);
            case 8:
                return all ? doa.Description() : doa.Description(StateID);
            // Any type outside 0 to 8, including the -1 that DsContentPlace passes when no Type
            // preference is stored, yields a new empty list and runs no query.
            default:
                return new ArrayList<>();
        }
    }
}
