/*
 * Defines the app's Room database over five entity tables, exposes five DAOs, and caches one
 * instance that getRoomDb builds on first use.
 */
package com.TelroDor.VirtualIRAN.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.model.CountentCount;
import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.model.State;

@Database(entities = {
        Place.class ,
        Content.class ,
        CountentCount.class ,
        State.class ,
        Notify.class
},version = 1,exportSchema = false)
public abstract class RoomDb extends RoomDatabase {

    public abstract PlaceDoa DoaPlace();
    public abstract ContentDoa DoaContent();
    public abstract CountDoa DoaCount();
    public abstract StateDoa DoaState();
    public abstract NotifyDoa DoaNotify();
    private static RoomDb Instance;
    // The database is built from the application context so no activity is held, and
    // allowMainThreadQueries lets the DAOs' blocking calls run on the UI thread.
    public static RoomDb getRoomDb(Context context) {
        if (Instance == null){
            Instance =
                    Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, "IranVTour")
                            .allowMainThreadQueries()
                            .build();
        }
        return Instance;
    }
    // This only drops the cached reference; the next getRoomDb call builds a new database object.
    public static void DestroyInstance(){
        Instance = null;
    }
}
