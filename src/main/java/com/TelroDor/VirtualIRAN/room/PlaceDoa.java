/*
 * Declares the Room access to Place rows: a batch insert that replaces conflicting rows, a delete
 * of all rows, and a lookup by ID returned as a Maybe. For each flag column there is a pair of
 * listings, one full and one capped by a limit; both keep the rows whose flag is not 0, ordered by
 * CustomSort.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.TelroDor.VirtualIRAN.model.Place;

import io.reactivex.Maybe;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PlaceDoa {

    /**
     * REPLACE deletes an existing row that clashes on a key or unique constraint and inserts the
     * new one, so reloading the same places updates them instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void InsertPlace(List<Place> Places);

    @Query("DELETE FROM Place")
    void DeleteAll();

    /**
     * The Maybe completes empty when no row has that ID.
     */
    @Query("SELECT * FROM Place WHERE ID == :PlaceId")
    Maybe<Place> GetPlace(String PlaceId);

    @Query("SELECT * FROM Place WHERE PhotoGallery != 0 ORDER BY CustomSort")
    List<Place> PhotoGallery();

    /**
     * LIMIT keeps the first Limit rows in CustomSort order: a Limit of 5 over 12 flagged places
     * gives the first 5, a Limit of 0 gives an empty list, and in SQLite a negative value means no
     * limit.
     */
    @Query("SELECT * FROM Place WHERE PhotoGallery != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> PhotoGallery( int Limit);

    @Query("SELECT * FROM Place WHERE Video360 != 0 ORDER BY CustomSort")
    List<Place> Video360();

    @Query("SELECT * FROM Place WHERE Video360 != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> Video360( int Limit);
    
    @Query("SELECT * FROM Place WHERE VideoGallery != 0 ORDER BY CustomSort")
    List<Place> VideoGallery();

    @Query("SELECT * FROM Place WHERE VideoGallery != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> VideoGallery( int Limit);
    
    @Query("SELECT * FROM Place WHERE VirtualReality3D != 0 ORDER BY CustomSort")
    List<Place> VirtualReality3D();

    @Query("SELECT * FROM Place WHERE VirtualReality3D != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> VirtualReality3D( int Limit);
    
    @Query("SELECT * FROM Place WHERE AugmentedReality3D != 0 ORDER BY CustomSort")
    List<Place> AugmentedReality3D();

    @Query("SELECT * FROM Place WHERE AugmentedReality3D != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> AugmentedReality3D( int Limit);
        
    @Query("SELECT * FROM Place WHERE Animation != 0 ORDER BY CustomSort")
    List<Place> Animation();

    @Query("SELECT * FROM Place WHERE Animation != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> Animation( int Limit);
        
    @Query("SELECT * FROM Place WHERE Description != 0 ORDER BY CustomSort")
    List<Place> Description();

    @Query("SELECT * FROM Place WHERE Description != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> Description( int Limit);
        
    @Query("SELECT * FROM Place WHERE Location != 0 ORDER BY CustomSort")
    List<Place> Location();

    @Query("SELECT * FROM Place WHERE Location != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> Location( int Limit);


    @Query("SELECT * FROM Place WHERE Photo360 != 0 ORDER BY CustomSort")
    List<Place> Photo360();

    @Query("SELECT * FROM Place WHERE Photo360 != 0 ORDER BY CustomSort LIMIT :Limit")
    List<Place> Photo360( int Limit);


}
