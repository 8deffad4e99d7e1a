/*
 * Stores and reads the cached LUT filters in the LUTItem table through the RoomDatabase given to
 * it. insertAll hands its list and this object to TaskDaoCall kind 0 inside a transaction. getAll
 * hands a pooled all-rows query to TaskDaoCall kind 1 outside one.
 */
package app.database.tasks

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import ixvelio.app.remove.network.model.LUTItem

/**
 * Room's DAO for the cached LUT filters, written by hand in the generated style (no annotation
 * processor here); TaskDaoCall kinds 0 and 1 do the insert and the read.
 */
class LutItemDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertAdapterOfLUTItem: EntityInsertionAdapter<LUTItem> = object : EntityInsertionAdapter<LUTItem>(__db) {
        // With OR REPLACE, an item whose id is already stored overwrites that row.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `LUTItem` (`id`,`category`,`lut_url`,`name`,`premium`,`thumbnail_url`) VALUES (?,?,?,?,?,?)"

        // Each text field is bound with bindString, so all five must be non-null. premium is
        // stored as an integer, with true as 1 and false as 0.
        override fun bind(statement: SupportSQLiteStatement, entity: LUTItem) {
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.category)
            statement.bindString(3, entity.lutUrl)
            statement.bindString(4, entity.name)
            statement.bindLong(5, if (entity.premium) 1L else 0L)
            statement.bindString(6, entity.thumbnailUrl)
        }
    }

    suspend fun insertAll(items: List<LUTItem>) {
        CoroutinesRoom.execute(__db, true, TaskDaoCall(0, this, items))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<LUTItem> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM LUTItem", 0)
        // The read is not a transaction, and it can be cancelled through the signal.
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), TaskDaoCall(1, this, statement)) as List<LUTItem>
    }
}
