/*
 * Implements the LocationDao queries against TblLocation with Room's statement and cursor helpers.
 * The constructor prepares an insertion adapter and a shared delete statement once. insert and
 * deleteById run them inside a database transaction, while getAll reads a cursor and copies each
 * row into a new TblLocation. Each method releases the statement, query or cursor it borrowed in a
 * finally block, so pooled objects are returned even when SQL throws.
 */
package com.lorsaria.rainalert.database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class LocationDaoImpl implements LocationDao
{

    private final RoomDatabase __db;
    /**
     * Binds the seven TblLocation columns in the order of the INSERT placeholders and is reused by
     * every insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTblLocation;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public LocationDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTblLocation = new EntityInsertionAdapter<TblLocation>(roomDatabase) {

            public String createQuery() {
                // nullif(?, 0) turns a locationId of 0 into NULL so SQLite assigns the next
                // autoincrement id; an unsaved entity with id 0 gets a fresh id, id 7 is stored as
                // 7, and OR ABORT makes a second row with id 7 fail with a constraint error.
                return "INSERT OR ABORT INTO `TblLocation`(`locationId`,`latitude`,`longitude`,`city`,`address`,`isSelect`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TblLocation tblLocation) {
                statement.bindLong(1, tblLocation.getLocationId());
                statement.bindDouble(2, tblLocation.getLatitude());
                statement.bindDouble(3, tblLocation.getLongitude());
                // city and address are the nullable TEXT columns, so null strings are bound as SQL
                // NULL instead of going through bindString.
                if (tblLocation.getCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tblLocation.getCity());
                }
                if (tblLocation.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tblLocation.getAddress());
                }
                // The boolean is stored as 1 or 0 in the isSelect INTEGER column, and getAll turns
                // it back with != 0.
                statement.bindLong(6, tblLocation.isSelected() ? 1 : 0);
                statement.bindLong(7, tblLocation.getCreateTime());
            }
        };


        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(roomDatabase) {

            public String createQuery() {
                return "delete from TblLocation  WHERE TblLocation.locationId =?";
            }
        };
    }

    @Override
    public void insert(TblLocation tblLocation) {
        // The insert runs in a transaction so that a thrown constraint error rolls it back,
        // because endTransaction commits only after setTransactionSuccessful has been reached.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTblLocation.insert(tblLocation);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteById(int i) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction, then released in
        // finally so the next call can reuse it.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteById.acquire();
        acquire.bindLong(1, i);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the affected row count, for example 1 for an existing id
            // and 0 for an unknown one.
            int deletedRows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(acquire);
        }
    }

    @Override
    public List<TblLocation> getAll() {
        // The query has zero bind arguments; it comes from a pool, which is why it is released in
        // finally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("Select * From TblLocation", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column positions are looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong slot.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "locationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "city");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "isSelect");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            // The list is presized to the row count, so an empty table yields an empty list, never
            // null.
            ArrayList<TblLocation> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                TblLocation tblLocation = new TblLocation();
                tblLocation.setLocationId(query.getInt(columnIndexOrThrow));
                tblLocation.setLatitude(query.getDouble(columnIndexOrThrow2));
                tblLocation.setLongitude(query.getDouble(columnIndexOrThrow3));
                tblLocation.setCity(query.getString(columnIndexOrThrow4));
                tblLocation.setAddress(query.getString(columnIndexOrThrow5));
                tblLocation.setSelected(query.getInt(columnIndexOrThrow6) != 0);
                tblLocation.setCreateTime(query.getLong(columnIndexOrThrow7));
                arrayList.add(tblLocation);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
