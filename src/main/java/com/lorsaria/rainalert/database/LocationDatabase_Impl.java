/*
 * Supplies the concrete Room wiring for LocationDatabase: change tracking for TblLocation, an open
 * helper that creates, validates and opens the schema, a lazily built DAO and a wipe of all rows.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SQLite open-helper factory taken from
 * the configuration. That helper calls back into createAllTables, validateMigration, onCreate and
 * onOpen while the database file is created, migrated or opened.
 */
package com.lorsaria.rainalert.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class LocationDatabase_Impl extends LocationDatabase {
    private volatile LocationDao _locationDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only TblLocation is tracked, with no shadow tables or views, so writes to that table are
        // what observers are told about.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "TblLocation");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 must match the @Database version, and the first hash passed after the delegate
        // is the same value that createAllTables writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            protected void validateMigration(SupportSQLiteDatabase database) {
                // Each expected Column gives a name, SQL type, not-null flag and primary-key
                // position, so locationId is the only key, at position 1, and only city and
                // address may be NULL, matching the bindNull cases in LocationDaoImpl.
                HashMap hashMap = new HashMap(7);
                hashMap.put("locationId", new TableInfo.Column("locationId", "INTEGER", true, 1));
                hashMap.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                hashMap.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                hashMap.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                hashMap.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                hashMap.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0));
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                TableInfo tableInfo = new TableInfo("TblLocation", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(database, "TblLocation");
                // Any difference between the expected table and the one read from disk, such as a
                // missing column or a changed type, aborts with both descriptions in the message.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle TblLocation(com.lorsaria.rainalert.database.TblLocation).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // Column names, order and constraints here must agree with the INSERT in
                // LocationDaoImpl and with the expected TableInfo in validateMigration.
                database.execSQL("CREATE TABLE IF NOT EXISTS `TblLocation` (`locationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `city` TEXT, `address` TEXT, `isSelect` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id combined with OR REPLACE keeps a single identity row no matter how
                // often this runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16953548a288f3128e21268cce48d81b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `TblLocation`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                // mCallbacks is null when no callbacks were registered; otherwise each one is told
                // about the new database in list order.
                if (LocationDatabase_Impl.this.mCallbacks != null) {
                    int size = LocationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocationDatabase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and invalidation tracking is set up before the callbacks
                // are told, so both are ready when any callback runs.
                LocationDatabase_Impl.this.mDatabase = database;
                LocationDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (LocationDatabase_Impl.this.mCallbacks != null) {
                    int size = LocationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) LocationDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Full-text-search sync triggers are dropped before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }
        }, "16953548a288f3128e21268cce48d81b", "d911b5eedb42ad00a36e1a4decf60665");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public LocationDao locationDao() {
        LocationDao locationDao;
        // Double-checked locking: the volatile field gives a lock-free fast path once set, and the
        // recheck inside synchronized keeps two threads from each building a LocationDaoImpl.
        if (this._locationDao != null) {
            return this._locationDao;
        }
        synchronized (this) {
            if (this._locationDao == null) {
                this._locationDao = new LocationDaoImpl(this);
            }
            locationDao = this._locationDao;
        }
        return locationDao;
    }

    @Override
    public void clearAllTables() {
        // This call must run off the main thread, even though the builder allows DAO queries
        // there.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `TblLocation`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint and VACUUM reclaim file space;
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
