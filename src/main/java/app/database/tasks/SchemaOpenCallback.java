/*
 * Creates, drops, opens and validates the SQLite schema behind IxveLioDatabase_Impl, acting as the
 * Room open helper's delegate for schema version 4. Room calls createAllTables on a new file and
 * dropAllTables on a destructive migration. It runs onPreMigrate before migration steps and uses
 * onValidateSchema to confirm that the stored tables match the two declared layouts. onOpen then
 * hands the opened database to the owning IxveLioDatabase_Impl, which every method here reaches
 * through this$0 for its callback list.
 */
package app.database.tasks;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.iab.omid.library.inmobi.a.un.jomxXOrJZH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl;

public final class SchemaOpenCallback extends RoomOpenHelper.Delegate {
    /**
     * Owning database: it supplies the registered callbacks and receives the opened connection in
     * onOpen.
     */
    public final IxveLioDatabase_Impl this$0;

    public SchemaOpenCallback(IxveLioDatabase_Impl ixveLioDatabase_Impl) {
        // Room compares version 4 with the version stored in the file to decide whether to open
        // the file as it is, migrate it or recreate it.
        super(4);
        this.this$0 = ixveLioDatabase_Impl;
    }

    public final void createAllTables(SupportSQLiteDatabase db) {
        // These column types and NOT NULL flags must stay in step with the expected layout built
        // in onValidateSchema, or the check there fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EnhanceVideoTask` (`taskId` TEXT NOT NULL, `upload_signed_url` TEXT, `local_path` TEXT, `download_signed_url` TEXT, `progress` INTEGER NOT NULL, `quality` TEXT, `created_at` INTEGER, `upload_video_at` INTEGER, `upload_video_uuid` TEXT, `ai_completed_at` INTEGER, `status` TEXT, PRIMARY KEY(`taskId`))");
        // The picked video (origin_path) came with version 4, after the table's first layout.
        db.execSQL("ALTER TABLE `EnhanceVideoTask` ADD COLUMN `origin_path` TEXT");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LUTItem` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `lut_url` TEXT NOT NULL, `name` TEXT NOT NULL, `premium` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, that holds the identity hash Room compares
        // on later opens. INSERT OR REPLACE overwrites that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74ed94b23b8fc1a496da7ac71591d31a')");
    }

    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps these drops from failing on a table that was never created.
        // room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `EnhanceVideoTask`");
        db.execSQL("DROP TABLE IF EXISTS `LUTItem`");
        // The callback list is checked for null because no callbacks may have been registered.
        List access$getCallbacks$p = this.this$0.getCallbacks();
        if (access$getCallbacks$p != null) {
            for (RoomDatabase.Callback onDestructiveMigration : (List<RoomDatabase.Callback>) access$getCallbacks$p) {
                onDestructiveMigration.getClass();
            }
        }
    }

    public final void onCreate(SupportSQLiteDatabase db) {
        List access$getCallbacks$p = this.this$0.getCallbacks();
        if (access$getCallbacks$p != null) {
            for (RoomDatabase.Callback onCreate : (List<RoomDatabase.Callback>) access$getCallbacks$p) {
                onCreate.getClass();
            }
        }
    }

    /**
     * The database is stored on the owner before the invalidation tracker starts and the callbacks
     * run, so they can already reach it.
     */
    public final void onOpen(SupportSQLiteDatabase db) {
        this.this$0.setDatabase(db);
        this.this$0.initInvalidationTracker(db);
        List access$getCallbacks$p = this.this$0.getCallbacks();
        if (access$getCallbacks$p != null) {
            for (RoomDatabase.Callback onOpen : (List<RoomDatabase.Callback>) access$getCallbacks$p) {
                onOpen.onOpen(db);
            }
        }
    }

    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration step alters the tables.
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Compares the declared table layouts with the ones found in the database.
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Sized for the eleven columns; taskId alone gets primary key position 1, matching its
        // PRIMARY KEY in the create statement.
        HashMap hashMap = new HashMap(11);
        // The arguments are the name, the declared type, NOT NULL, the primary key position (0 for
        // none), the default value, and 1 to mark a column taken from the entity declaration.
        hashMap.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, 1));
        hashMap.put("upload_signed_url", new TableInfo.Column("upload_signed_url", "TEXT", false, 0, null, 1));
        hashMap.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, 1));
        hashMap.put("download_signed_url", new TableInfo.Column("download_signed_url", "TEXT", false, 0, null, 1));
        hashMap.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        hashMap.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, null, 1));
        hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, 1));
        // This entry's key comes from a constant rather than a literal, while the Column itself
        // names upload_video_at.
        hashMap.put(jomxXOrJZH.ytKoVSX, new TableInfo.Column("upload_video_at", "INTEGER", false, 0, null, 1));
        hashMap.put("upload_video_uuid", new TableInfo.Column("upload_video_uuid", "TEXT", false, 0, null, 1));
        hashMap.put("ai_completed_at", new TableInfo.Column("ai_completed_at", "INTEGER", false, 0, null, 1));
        hashMap.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        // origin_path is nullable with no default, matching the ALTER TABLE in createAllTables.
        hashMap.put("origin_path", new TableInfo.Column("origin_path", "TEXT", false, 0, null, 1));
        // The two empty sets mean the table is expected to have no foreign keys and no indices.
        TableInfo expectedTaskTable = new TableInfo("EnhanceVideoTask", hashMap, new HashSet(0), new HashSet(0));
        // TableInfo.read builds the same structure from the live table, so equals compares the
        // declared columns against what is actually stored.
        TableInfo foundTaskTable = TableInfo.read(db, "EnhanceVideoTask");
        // A mismatch returns at once, so LUTItem is only checked once EnhanceVideoTask passes.
        if (!expectedTaskTable.equals(foundTaskTable)) {
            // Both layouts go into the message so the failure Room raises on an invalid schema
            // shows where they differ.
            return new ValidationResult(false, "EnhanceVideoTask(ixvelio.app.remove.network.model.EnhanceVideoTask).\n Expected:\n" + expectedTaskTable + "\n Found:\n" + foundTaskTable);
        }
        HashMap hashMap2 = new HashMap(6);
        // Every LUTItem column is NOT NULL, and id is the only primary key column, as in its
        // create statement.
        hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap2.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        hashMap2.put("lut_url", new TableInfo.Column("lut_url", "TEXT", true, 0, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
        hashMap2.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, 1));
        TableInfo expectedLutTable = new TableInfo("LUTItem", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo foundLutTable = TableInfo.read(db, "LUTItem");
        if (!expectedLutTable.equals(foundLutTable)) {
            return new ValidationResult(false, "LUTItem(ixvelio.app.remove.network.model.LUTItem).\n Expected:\n" + expectedLutTable + "\n Found:\n" + foundLutTable);
        }
        // Reached only when both tables match, so no message is needed.
        return new ValidationResult(true, null);
    }
}
