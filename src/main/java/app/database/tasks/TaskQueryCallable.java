/*
 * Runs a prepared Room query against the database that an EnhanceVideoTaskDao_Impl holds and maps
 * the rows to EnhanceVideoTask objects, with queryType choosing the shape of the result. Types 0
 * and 1 return every row as a list, and any other value returns the first row or null. Each branch
 * looks up all twelve columns by name, turns SQL NULL into null for the nullable columns, and
 * closes its cursor in a finally block. Type 0 and the single-row type release the query after one
 * call, while type 1 keeps it so the callable can run again and releases it only in finalize.
 */
package app.database.tasks;

import android.database.Cursor;

import app.constants2.oukpQDVPH;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl;

public final class TaskQueryCallable implements Callable {
    /**
     * 0 and 1 give list results, and any other value gives a single task. The value also decides
     * whether call or finalize releases the query.
     */
    public final int queryType;
    public final RoomSQLiteQuery query;
    public final EnhanceVideoTaskDao_Impl holder;

    public TaskQueryCallable(EnhanceVideoTaskDao_Impl typeSwitchHolder, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.holder = typeSwitchHolder;
        this.query = query;
    }

    /**
     * Each call opens a fresh cursor from the holder's database. Apart from the query, nothing
     * carries over between calls.
     */
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                ArrayList arrayList;
                // The query runs with a null cancellation signal, so it cannot be cancelled once
                // started.
                RoomDatabase database = (IxveLioDatabase_Impl) this.holder.getFirst();
                Cursor cursor = database.query(this.query, null);
                try {
                    // Indexes are resolved by column name, so the SELECT may list its columns in
                    // any order. A missing column throws before any row is read.
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int uploadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_signed_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int downloadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_signed_url");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quality");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int uploadVideoAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_video_uuid");
                    int aiCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_completed_at");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int originPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin_path");
                    // getCount presizes the list. An empty result gives an empty list, never null.
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // taskId is read without a null check because its column is NOT NULL.
                        // progress is read as a plain int, and the other INTEGER columns become
                        // boxed Long so that NULL stays null. For example, a row with progress 40
                        // and created_at NULL is built with 40 and null in those positions.
                        arrayList2.add(new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.isNull(originPathIndex) ? null : cursor.getString(originPathIndex)));
                    }
                    arrayList = arrayList2;
                    return arrayList;
                } finally {
                    // The finally block runs on a normal return and on an exception, so the cursor
                    // and the pooled query are always given back. The query must not be run after
                    // release.
                    cursor.close();
                    this.query.release();
                }
            }
            case 1: {
                ArrayList arrayList;
                // Same mapping as case 0, but the query is not released here, so the same bound
                // query can run again on a later call.
                Cursor cursor = ((IxveLioDatabase_Impl) this.holder.getFirst()).query(this.query, null);
                try {
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int uploadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_signed_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int downloadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_signed_url");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quality");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int uploadVideoAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_video_uuid");
                    int aiCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_completed_at");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int originPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin_path");
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.isNull(originPathIndex) ? null : cursor.getString(originPathIndex)));
                    }
                    arrayList = arrayList2;
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays alive until finalize.
                    cursor.close();
                }
            }
            // Any queryType other than 0 or 1 lands here.
            default: {
                Object task;
                RoomDatabase database = (IxveLioDatabase_Impl) this.holder.getFirst();
                Cursor cursor = database.query(this.query, null);
                try {
                    int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                    int uploadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_signed_url");
                    int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_path");
                    int downloadSignedUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_signed_url");
                    int progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int qualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quality");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int uploadVideoAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, oukpQDVPH.FRRblbpSusl);
                    int aiCompletedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_completed_at");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int originPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin_path");
                    // Only the first row is mapped and further rows are ignored. An empty result
                    // returns null rather than throwing.
                    if (cursor.moveToFirst()) {
                        task = new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex), cursor.isNull(originPathIndex) ? null : cursor.getString(originPathIndex));
                    } else {
                        task = null;
                    }
                    return task;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
        }
    }

    // Only query type 1 keeps its query after reading; it is released here.
    public void finalize() throws Throwable {
        switch (this.queryType) {
            case 1:
                this.query.release();
                return;
            // Other types already released their query in call's finally block, so they only defer
            // to the superclass.
            default:
                super.finalize();
                return;
        }
    }
}
