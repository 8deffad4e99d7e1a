/*
 * Backs the app's Room database with two tables, EnhanceVideoTask and LUTItem, and hands out one
 * data access object for each. Room calls createOpenHelper and createInvalidationTracker to open
 * the file and to watch both tables. The DAO getters create their objects on first use and reuse
 * the same instance after that. The last three methods expose base-class state for
 * SchemaOpenCallback, which receives this database in createOpenHelper.
 */
package ixvelio.app.remove.repository.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.tasks.EnhanceVideoTaskDao;
import app.database.tasks.EnhanceVideoTaskDao_Impl;
import app.database.tasks.LutItemDao;
import app.database.tasks.SchemaOpenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IxveLioDatabase_Impl extends IxveLioDatabase {
    /**
     * Volatile so that the unlocked first read in the getters sees a fully built DAO published by
     * another thread.
     */
    public volatile EnhanceVideoTaskDao_Impl enhanceVideoTaskDao;
    public volatile LutItemDao lutItemDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are observed by name; the two empty maps mean no shadow tables and no views
        // are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "EnhanceVideoTask", "LUTItem");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hex strings are schema identity hashes, which Room compares with those stored in
        // the database file when it opens; they must change together with the schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new SchemaOpenCallback(this), "74ed94b23b8fc1a496da7ac71591d31a", "32170dec30839d1b0672f4956e15a4b9");
        Context context = configuration.context;
        String str = configuration.name;
        SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(context, str, roomOpenHelper, false, false);
        // The factory carried in the configuration builds the actual helper, so whoever built the
        // configuration chooses the SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared; each call returns a new empty list.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, which means neither requires a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(EnhanceVideoTaskDao.class, Collections.emptyList());
        hashMap.put(LutItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final LutItemDao lutItemDao() {
        LutItemDao instance;
        // Double-checked locking: the unlocked check serves the common case, and the second check
        // inside synchronized(this) stops two first callers from building two DAOs.
        if (this.lutItemDao != null) {
            return this.lutItemDao;
        }
        synchronized (this) {
            if (this.lutItemDao == null) {
                this.lutItemDao = new LutItemDao(this);
            }
            instance = this.lutItemDao;
        }
        return instance;
    }

    @Override
    public final EnhanceVideoTaskDao enhanceVideoTaskDao() {
        EnhanceVideoTaskDao instance;
        // Same pattern as lutItemDao, but the field holds the generated _Impl class while the
        // method returns the EnhanceVideoTaskDao type.
        if (this.enhanceVideoTaskDao != null) {
            return this.enhanceVideoTaskDao;
        }
        synchronized (this) {
            if (this.enhanceVideoTaskDao == null) {
                this.enhanceVideoTaskDao = new EnhanceVideoTaskDao_Impl(this);
            }
            instance = this.enhanceVideoTaskDao;
        }
        return instance;
    }

    // Room's generated clearAllTables: both tables emptied in one transaction, then the file
    // checkpointed and vacuumed outside it.
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, since the
        // deletes and VACUUM block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `EnhanceVideoTask`");
            db.execSQL("DELETE FROM `LUTItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, so it happens even if a DELETE throws. VACUUM is
            // skipped when a caller's outer transaction is still open, because SQLite does not
            // allow VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // Reached by SchemaOpenCallback, which Room generates as an inner class with these accesses.
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        return this.mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase db) {
        // Replaces the base class's database reference with the connection just opened.
        this.mDatabase = db;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
