package app.database.tasks;

import android.database.Cursor;

import app.constants2.oukpQDVPH;

import h8.r_2;
import h8.u_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import pj.m_2;

import ixvelio.app.remove.network.model.EnhanceVideoTask;
import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl;

/**
 * Reads EnhanceVideoTask rows; queryType 0 and 1 return a list of all rows, any other value a
 * single task or null.
 */
public final class TaskQueryCallable implements Callable {
    public final int queryType;
    public final u_2 query;
    public final TypeSwitchHolder holder;

    public TaskQueryCallable(TypeSwitchHolder typeSwitchHolder, u_2 query, int queryType) {
        this.queryType = queryType;
        this.holder = typeSwitchHolder;
        this.query = query;
    }

    public final Object call() {
        switch (this.queryType) {
            case 0: {
                ArrayList arrayList;
                r_2 database = (IxveLioDatabase_Impl) this.holder.first;
                Cursor cursor = database.m(this.query, null);
                try {
                    // Column indices are resolved once, before the row loop, rather than per row.
                    int taskIdIndex = m_2.j(cursor, "taskId");
                    int uploadSignedUrlIndex = m_2.j(cursor, "upload_signed_url");
                    int localPathIndex = m_2.j(cursor, "local_path");
                    int downloadSignedUrlIndex = m_2.j(cursor, "download_signed_url");
                    int progressIndex = m_2.j(cursor, "progress");
                    int qualityIndex = m_2.j(cursor, "quality");
                    int createdAtIndex = m_2.j(cursor, "created_at");
                    int uploadVideoAtIndex = m_2.j(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = m_2.j(cursor, "upload_video_uuid");
                    int aiCompletedAtIndex = m_2.j(cursor, "ai_completed_at");
                    int statusIndex = m_2.j(cursor, "status");
                    // Presized to the row count; a query with no rows yields an empty list, never
                    // null.
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // taskId and progress are read without a null check, as both are NOT NULL
                        // columns; nullable INTEGER columns become Long or null, since getLong
                        // would turn a stored NULL into 0.
                        arrayList2.add(new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                    }
                    arrayList = arrayList2;
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.release();
                }
            }
            // Same mapping as type 0, but the finally closes only the cursor and leaves the query
            // held for later calls.
            case 1: {
                ArrayList arrayList;
                Cursor cursor = ((IxveLioDatabase_Impl) this.holder.first).m(this.query, null);
                try {
                    int taskIdIndex = m_2.j(cursor, "taskId");
                    int uploadSignedUrlIndex = m_2.j(cursor, "upload_signed_url");
                    int localPathIndex = m_2.j(cursor, "local_path");
                    int downloadSignedUrlIndex = m_2.j(cursor, "download_signed_url");
                    int progressIndex = m_2.j(cursor, "progress");
                    int qualityIndex = m_2.j(cursor, "quality");
                    int createdAtIndex = m_2.j(cursor, "created_at");
                    int uploadVideoAtIndex = m_2.j(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = m_2.j(cursor, "upload_video_uuid");
                    int aiCompletedAtIndex = m_2.j(cursor, "ai_completed_at");
                    int statusIndex = m_2.j(cursor, "status");
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex)));
                    }
                    arrayList = arrayList2;
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Covers every queryType other than 0 and 1, including negative values.
            default: {
                Object task;
                r_2 database = (IxveLioDatabase_Impl) this.holder.first;
                Cursor cursor = database.m(this.query, null);
                try {
                    int taskIdIndex = m_2.j(cursor, "taskId");
                    int uploadSignedUrlIndex = m_2.j(cursor, "upload_signed_url");
                    int localPathIndex = m_2.j(cursor, "local_path");
                    int downloadSignedUrlIndex = m_2.j(cursor, "download_signed_url");
                    int progressIndex = m_2.j(cursor, "progress");
                    int qualityIndex = m_2.j(cursor, "quality");
                    int createdAtIndex = m_2.j(cursor, "created_at");
                    int uploadVideoAtIndex = m_2.j(cursor, "upload_video_at");
                    int uploadVideoUuidIndex = m_2.j(cursor, oukpQDVPH.FRRblbpSusl);
                    int aiCompletedAtIndex = m_2.j(cursor, "ai_completed_at");
                    int statusIndex = m_2.j(cursor, "status");
                    // Only the first row is mapped; further rows are ignored, and an empty result
                    // gives null rather than an exception.
                    if (cursor.moveToFirst()) {
                        task = new EnhanceVideoTask(cursor.getString(taskIdIndex), cursor.isNull(uploadSignedUrlIndex) ? null : cursor.getString(uploadSignedUrlIndex), cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex), cursor.isNull(downloadSignedUrlIndex) ? null : cursor.getString(downloadSignedUrlIndex), cursor.getInt(progressIndex), cursor.isNull(qualityIndex) ? null : cursor.getString(qualityIndex), cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex)), cursor.isNull(uploadVideoAtIndex) ? null : Long.valueOf(cursor.getLong(uploadVideoAtIndex)), cursor.isNull(uploadVideoUuidIndex) ? null : cursor.getString(uploadVideoUuidIndex), cursor.isNull(aiCompletedAtIndex) ? null : Long.valueOf(cursor.getLong(aiCompletedAtIndex)), cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                    } else {
                        task = null;
                    }
                    return task;
                } finally {
                    cursor.close();
                    // Released on every path, as in type 0; only type 1 leaves this to finalize.
                    this.query.release();
                }
            }
        }
    }

    // Only query type 1 keeps its query after reading; it is released here.
    public void finalize() throws Throwable {
        // For types other than 1 the query was already released in call, so it is not released a
        // second time here.
        switch (this.queryType) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
