/*
 * Runs one of four Room database operations, chosen by kind, as a Callable. Kind 0 inserts a list
 * of LUTItem rows, 1 reads LUTItem rows from a prepared query, 2 inserts one EnhanceVideoTask, and
 * any other value deletes EnhanceVideoTask rows by taskId. owner supplies the DAO whose database
 * and insertion adapter are used, and argument carries the list, query or entity. Both are cast to
 * the type the chosen kind expects, so a mismatch throws ClassCastException.
 */
package app.database.tasks

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl
import java.util.concurrent.Callable

class TaskDaoCall(
    val kind: Int,
    val owner: Any,
    val argument: Any?
) : Callable<Any?> {

    /**
     * Returns Unit for the three writes and an ArrayList<LUTItem?> for kind 1. Exceptions from
     * casts, Room or SQLite reach the caller.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val dao = owner as LutItemDao
                val db = dao.__db as IxveLioDatabase_Impl
                db.beginTransaction()
                try {
                    val adapter = dao.__insertAdapterOfLUTItem as EntityInsertionAdapter<Any?>
                    adapter.insert(argument as List<*>)
                    // If insert throws, this line is skipped and endTransaction rolls the whole
                    // list back, so either every item is stored or none is.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                Unit
            }

            1 -> {
                val dao = (owner as LutItemDao).__db as IxveLioDatabase_Impl
                val statement = argument as RoomSQLiteQuery
                // The null second argument means the query has no cancellation signal; the
                // returned cursor is closed in the finally block below.
                val queryMetadata = dao.query(statement, null)
                try {
                    // Each lookup throws if the result lacks that column, so the query must select
                    // all six columns.
                    val idIdx = getColumnIndexOrThrow(queryMetadata, "id")
                    val categoryIdx = getColumnIndexOrThrow(queryMetadata, "category")
                    val lutUrlIdx = getColumnIndexOrThrow(queryMetadata, "lut_url")
                    val nameIdx = getColumnIndexOrThrow(queryMetadata, "name")
                    val premiumIdx = getColumnIndexOrThrow(queryMetadata, "premium")
                    val thumbnailIdx = getColumnIndexOrThrow(queryMetadata, "thumbnail_url")
                    val result = ArrayList<LUTItem?>(queryMetadata.count)
                    while (queryMetadata.moveToNext()) {
                        val id = queryMetadata.getString(idIdx)
                        val category = queryMetadata.getString(categoryIdx)
                        val lutUrl = queryMetadata.getString(lutUrlIdx)
                        val name = queryMetadata.getString(nameIdx)
                        // The flag is stored as an integer: 0 maps to false and any other value
                        // maps to true.
                        val premiumFlag = queryMetadata.getInt(premiumIdx)
                        result.add(
                            LUTItem(
                                id = id,
                                category = category,
                                lutUrl = lutUrl,
                                name = name,
                                premium = premiumFlag != 0,
                                thumbnailUrl = queryMetadata.getString(thumbnailIdx)
                            )
                        )
                    }
                    // This return leaves call directly, and the finally block still runs before
                    // the list reaches the caller.
                    return result
                } finally {
                    queryMetadata.close()
                    // Releasing the query hands it back to Room's pool, so it must not be used
                    // after this point.
                    statement.release()
                }
            }

            2 -> {
                val holder = owner as EnhanceVideoTaskDao_Impl
                val db = holder.first as IxveLioDatabase_Impl
                db.beginTransaction()
                var result: Unit? = null
                try {
                    val adapter = holder.second as EntityInsertionAdapter<Any?>
                    adapter.insert(argument as EnhanceVideoTask)
                    db.setTransactionSuccessful()
                    // result becomes Unit only after the commit is marked; on failure the
                    // exception propagates and null is never returned.
                    result = Unit
                } finally {
                    db.endTransaction()
                }
                result
            }

            else -> {
                val holder = owner as EnhanceVideoTaskDao_Impl
                val taskIds = argument as List<*>
                // Builds one placeholder per id. For two ids the SQL ends in IN (?,?), and the ids
                // are bound to positions 1 and 2.
                val sql = buildString {
                    append("DELETE FROM enhancevideotask WHERE taskId IN (")
                    val size = taskIds.size
                    for (i in 0 until size) {
                        append("?")
                        if (i < size - 1) {
                            append(",")
                        }
                    }
                    append(")")
                }
                val db = holder.first as IxveLioDatabase_Impl
                // Room's thread checks run before any SQL is compiled, so a call from the wrong
                // context fails without touching the table.
                db.assertNotMainThread()
                db.assertNotSuspendingTransaction()
                val statement = db.openHelper.writableDatabase.compileStatement(sql)
                // SQLite bind positions start at 1, not 0.
                var index = 1
                for (taskId in taskIds as List<String>) {
                    statement.bindString(index++, taskId)
                }

                val db2 = holder.first as IxveLioDatabase_Impl
                db2.beginTransaction()
                var result: Unit? = null
                try {
                    // The count of deleted rows is discarded; the delete is committed only if it
                    // completes without throwing.
                    statement.executeUpdateDelete()
                    db2.setTransactionSuccessful()
                    result = Unit
                } finally {
                    db2.endTransaction()
                }
                result
            }
        }
    }
}
