/*
 * Declares the Room access to Notification rows: inserting one notification and getting its row
 * ID, listing every row from highest ID to lowest, and listing the rows whose IsRead is 0.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.TelroDor.VirtualIRAN.model.Notify;

import java.util.List;

@Dao
public interface NotifyDoa {

    @Insert
    long InsertNotify(Notify Notify);

    @Query("SELECT * FROM Notification ORDER BY ID DESC")
    List<Notify> AllNotify();

    @Query("SELECT * FROM Notification WHERE IsRead == 0")
    List<Notify> Notify();

}
