/*
 * Declares State table access: read every row, delete every row, and insert a list of rows.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.TelroDor.VirtualIRAN.model.State;

import java.util.List;

@Dao
public interface StateDoa {
    @Query("SELECT * FROM State")
    List<State> AllState();

    @Query("DELETE FROM State")
    void DeleteAll();

    /**
     * With ABORT, inserting a row whose ID already exists fails with an exception.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void InsertStates(List<State> s);
}
