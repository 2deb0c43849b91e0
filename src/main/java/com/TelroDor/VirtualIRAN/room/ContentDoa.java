/*
 * Declares the Room queries for Content rows: a batch insert, and a lookup of every row that
 * matches one place ID and one content type ID.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.TelroDor.VirtualIRAN.model.Content;

import java.util.List;

@Dao
public interface ContentDoa {

    @Insert
    void Insert(List<Content> Contents);

    @Query("SELECT * FROM Content WHERE PlaceID == :PlaceID AND ContentTypeID == :ContentType")
    List<Content> Contents(String PlaceID , int ContentType);



}
