package app.database.tasks;

import app.lambda.PremiumViewModel;

import com.iab.omid.library.inmobi.strings.jomxXOrJZH;

import h8.s_2;

import j8.a_2;
import j8.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import m8.d_2;

import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl;

import tg.ScaleFactors;

import y8.b_2;

public final class SchemaOpenCallback extends s_2 {
    public final IxveLioDatabase_Impl this$0;

    public SchemaOpenCallback(IxveLioDatabase_Impl ixveLioDatabase_Impl) {
        super(3);
        this.this$0 = ixveLioDatabase_Impl;
    }

    /**
     * Creates both tables and the room_master_table row; IF NOT EXISTS makes a repeat run on an
     * existing database leave the tables as they are.
     */
    public final void a(d_2 db) {
        // These column types and NOT NULL flags must stay in step with the expected layout built
        // in f, or the check there fails.
        db.g("CREATE TABLE IF NOT EXISTS `EnhanceVideoTask` (`taskId` TEXT NOT NULL, `upload_signed_url` TEXT, `local_path` TEXT, `download_signed_url` TEXT, `progress` INTEGER NOT NULL, `quality` TEXT, `created_at` INTEGER, `upload_video_at` INTEGER, `upload_video_uuid` TEXT, `ai_completed_at` INTEGER, `status` TEXT, PRIMARY KEY(`taskId`))");
        db.g("CREATE TABLE IF NOT EXISTS `LUTItem` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `lut_url` TEXT NOT NULL, `name` TEXT NOT NULL, `premium` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with OR REPLACE keeps room_master_table to a single row however often
        // this runs.
        db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74ed94b23b8fc1a496da7ac71591d31a')");
    }

    /**
     * Drops both tables; registered callbacks are only touched through getClass, which throws if
     * an entry is null.
     */
    public final void b(d_2 db) {
        db.g("DROP TABLE IF EXISTS `EnhanceVideoTask`");
        db.g("DROP TABLE IF EXISTS `LUTItem`");
        ArrayList access$getCallbacks$p = this.this$0.g;
        if (access$getCallbacks$p != null) {
            for (b_2 onDestructiveMigration : (ArrayList<b_2>) access$getCallbacks$p) {
                onDestructiveMigration.getClass();
            }
        }
    }

    public final void c(d_2 db) {
        ArrayList access$getCallbacks$p = this.this$0.g;
        if (access$getCallbacks$p != null) {
            for (b_2 onCreate : (ArrayList<b_2>) access$getCallbacks$p) {
                onCreate.getClass();
            }
        }
    }

    /**
     * The database is stored on the owner before k and the callbacks run, so they can already
     * reach it.
     */
    public final void d(d_2 db) {
        this.this$0.a = db;
        this.this$0.k(db);
        ArrayList access$getCallbacks$p = this.this$0.g;
        if (access$getCallbacks$p != null) {
            for (b_2 onOpen : (ArrayList<b_2>) access$getCallbacks$p) {
                onOpen.a(db);
            }
        }
    }

    public final void e(d_2 db) {
        ScaleFactors.l(db);
    }

    // Compares the declared table layouts with the ones found in the database.
    public final PremiumViewModel f(d_2 db) {
        // Sized for the eleven columns; taskId alone gets 1 as first argument, matching its
        // PRIMARY KEY in the create statement.
        HashMap hashMap = new HashMap(11);
        hashMap.put("taskId", new a_2(1, "taskId", "TEXT", null, true, 1));
        hashMap.put("upload_signed_url", new a_2(0, "upload_signed_url", "TEXT", null, false, 1));
        hashMap.put("local_path", new a_2(0, "local_path", "TEXT", null, false, 1));
        hashMap.put("download_signed_url", new a_2(0, "download_signed_url", "TEXT", null, false, 1));
        hashMap.put("progress", new a_2(0, "progress", "INTEGER", null, true, 1));
        hashMap.put("quality", new a_2(0, "quality", "TEXT", null, false, 1));
        hashMap.put("created_at", new a_2(0, "created_at", "INTEGER", null, false, 1));
        hashMap.put(jomxXOrJZH.ytKoVSX, new a_2(0, "upload_video_at", "INTEGER", null, false, 1));
        hashMap.put("upload_video_uuid", new a_2(0, "upload_video_uuid", "TEXT", null, false, 1));
        hashMap.put("ai_completed_at", new a_2(0, "ai_completed_at", "INTEGER", null, false, 1));
        hashMap.put("status", new a_2(0, "status", "TEXT", null, false, 1));
        e_2 expectedTaskTable = new e_2("EnhanceVideoTask", hashMap, new HashSet(0), new HashSet(0));
        e_2 foundTaskTable = e_2.a(db, "EnhanceVideoTask");
        // A mismatch returns false with both layouts in the message, and the LUTItem table is then
        // not checked at all.
        if (!expectedTaskTable.equals(foundTaskTable)) {
            return new PremiumViewModel(false, "EnhanceVideoTask(ixvelio.app.remove.network.model.EnhanceVideoTask).\n Expected:\n" + expectedTaskTable + "\n Found:\n" + foundTaskTable);
        }
        HashMap hashMap2 = new HashMap(6);
        hashMap2.put("id", new a_2(1, "id", "TEXT", null, true, 1));
        hashMap2.put("category", new a_2(0, "category", "TEXT", null, true, 1));
        hashMap2.put("lut_url", new a_2(0, "lut_url", "TEXT", null, true, 1));
        hashMap2.put("name", new a_2(0, "name", "TEXT", null, true, 1));
        hashMap2.put("premium", new a_2(0, "premium", "INTEGER", null, true, 1));
        hashMap2.put("thumbnail_url", new a_2(0, "thumbnail_url", "TEXT", null, true, 1));
        e_2 expectedLutTable = new e_2("LUTItem", hashMap2, new HashSet(0), new HashSet(0));
        e_2 foundLutTable = e_2.a(db, "LUTItem");
        if (!expectedLutTable.equals(foundLutTable)) {
            return new PremiumViewModel(false, "LUTItem(ixvelio.app.remove.network.model.LUTItem).\n Expected:\n" + expectedLutTable + "\n Found:\n" + foundLutTable);
        }
        // True with no message only when both tables match.
        return new PremiumViewModel(true, null);
    }
}
