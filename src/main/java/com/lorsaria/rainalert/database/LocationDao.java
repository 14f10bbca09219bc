/*
 * Room data access interface for TblLocation rows: insert one, list all, delete one by id.
 */
package com.lorsaria.rainalert.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationDao
{
    @Insert
    void insert(TblLocation tblLocation);

    @Query("Select * From TblLocation")
    List<TblLocation> getAll();

    /**
     * Returns how many rows were removed, which is 0 when no row has the id.
     */
    @Query("delete from TblLocation  WHERE TblLocation.locationId =:id")
    int deleteById(int id);
}
