/*
 * Immutable event pairing a place UUID with an integer position, both fixed by the constructor and
 * read back unchanged.
 */
package com.TelroDor.VirtualIRAN.event;

import java.util.UUID;

public class EvPlace {
    private UUID PlaceID;
    private int Position;

    public EvPlace(UUID placeID , int position){
        PlaceID=placeID;
        Position=position;
    }

    public UUID ReturnPlace(){
       return PlaceID;
    }
    public int ReturnPosition(){
        return Position;
    }

}
