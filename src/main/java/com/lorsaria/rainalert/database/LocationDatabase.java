/*
 * Room database for TblLocation rows at schema version 1, handed out as one lazily built instance
 * per process.
 */
package com.lorsaria.rainalert.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {TblLocation.class}, version = 1, exportSchema = false)
public abstract class LocationDatabase extends RoomDatabase {
    public static LocationDatabase instance;

    public abstract LocationDao locationDao();

    public static synchronized LocationDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the instance from holding a shorter-lived context, and
            // main-thread queries are allowed so DAO calls made there do not throw.
            instance = Room.databaseBuilder(context.getApplicationContext(), LocationDatabase.class, "LocationDatabase")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
