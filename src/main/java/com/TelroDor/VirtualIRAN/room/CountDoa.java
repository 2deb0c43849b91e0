/*
 * Declares the Room access to Count rows: a batch insert, a delete of every row, and a lookup of
 * the row for one place ID and content type, returned as a Maybe.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.TelroDor.VirtualIRAN.model.CountentCount;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface CountDoa {

    @Insert
    void Insert(List<CountentCount> CountentCounts);

    @Query("DELETE FROM Count")
    void DeleteAll();

    @Query("SELECT * FROM Count WHERE PlaceID == :PlaceID AND ContentType == :ContentType")
    Maybe<CountentCount> Select(String PlaceID , int ContentType);

}
