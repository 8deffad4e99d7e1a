/*
 * Runs each EnhanceVideoTaskDao query through CoroutinesRoom against the database held in first.
 * Reads pass a pooled RoomSQLiteQuery with a CancellationSignal and a TaskQueryCallable. The
 * observed read hands the table name to createFlow. Writes run TaskDaoCall inside a transaction.
 * The adapter in second turns an EnhanceVideoTask into the twelve bound columns of an INSERT OR
 * REPLACE. Both fields are typed Any?, so every method casts first back to IxveLioDatabase_Impl,
 * and any other value stored there makes that cast throw.
 */
package app.database.tasks

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of EnhanceVideoTaskDao, written by hand in the generated style (there is no
 * annotation processor here); it is the kind-0 TypeSwitchHolder's part: first holds the database
 * and second the insert adapter. Reads run TaskQueryCallable, writes run TaskDaoCall.
 */
class EnhanceVideoTaskDao_Impl(database: IxveLioDatabase_Impl) : EnhanceVideoTaskDao {
    var first: Any? = database

    /**
     * Room calls createQuery for the statement and bind for each entity. The bind indexes 1 to 12
     * follow the column list, so a column change must update both in step.
     */
    var second: Any? = object : EntityInsertionAdapter<EnhanceVideoTask>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EnhanceVideoTask` (`taskId`,`upload_signed_url`,`local_path`,`download_signed_url`,`progress`,`quality`,`created_at`,`upload_video_at`,`upload_video_uuid`,`ai_completed_at`,`status`,`origin_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: EnhanceVideoTask) {
            // taskId is bound directly because it is non-null; the nullable columns go through the
            // helpers below.
            statement.bindString(1, entity.taskId)
            bindText(statement, 2, entity.signedUrl)
            bindText(statement, 3, entity.localPath)
            bindText(statement, 4, entity.downloadUrl)
            // progress is stored in an integer column, widened from Int.
            statement.bindLong(5, entity.progress.toLong())
            bindText(statement, 6, entity.quality)
            // For example, createdAt = null binds NULL at index 7, while a value of 1700 binds the
            // number 1700.
            bindNumber(statement, 7, entity.createdAt)
            bindNumber(statement, 8, entity.uploadedVideoAt)
            bindText(statement, 9, entity.uploadedVideoLocalUUID)
            bindNumber(statement, 10, entity.aiCompletedAt)
            bindText(statement, 11, entity.status)
            bindText(statement, 12, entity.originPath)
        }

        // Nullable text binds SQL NULL instead, because bindString takes no null.
        private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        }

        private fun bindNumber(statement: SupportSQLiteStatement, index: Int, value: Long?) {
            if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
        }
    }

    override suspend fun queryTaskById(taskId: String): EnhanceVideoTask? {
        val sql = "SELECT * FROM enhancevideotask WHERE taskId =?"
        // One argument slot is acquired for the single ? placeholder; the query object comes from
        // Room's pool.
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, taskId)
        // CoroutinesRoom.execute cancels the running query through this signal when the calling
        // coroutine is cancelled.
        val signal = CancellationSignal()
        val callable = TaskQueryCallable(this, statement, 2)
        // false means the read runs outside a transaction. The nullable cast keeps null for a
        // missing row.
        return CoroutinesRoom.execute(first as IxveLioDatabase_Impl, false, signal, callable) as EnhanceVideoTask?
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun queryAllTasks(): List<EnhanceVideoTask> {
        // There are no placeholders, so the query needs zero argument slots.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM enhancevideotask", 0)
        val signal = CancellationSignal()
        val callable = TaskQueryCallable(this, statement, 0)
        return CoroutinesRoom.execute(first as IxveLioDatabase_Impl, false, signal, callable) as List<EnhanceVideoTask>
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeAllTasks(): Flow<List<EnhanceVideoTask>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM enhancevideotask", 0)
        // The table name array names what the observed query watches.
        val tables = arrayOf("enhancevideotask")
        val callable = TaskQueryCallable(this, statement, 1)
        return CoroutinesRoom.createFlow(first as IxveLioDatabase_Impl, false, tables, callable) as Flow<List<EnhanceVideoTask>>
    }

    override suspend fun insertTask(task: EnhanceVideoTask) {
        // true runs the write inside a transaction, so the replacing insert completes whole or not
        // at all.
        CoroutinesRoom.execute(first as IxveLioDatabase_Impl, true, TaskDaoCall(2, this, task))
    }

    override suspend fun deleteTasks(taskIds: List<String>) {
        // Uses the same transaction path as insertTask, with the id list in place of a task.
        CoroutinesRoom.execute(first as IxveLioDatabase_Impl, true, TaskDaoCall(3, this, taskIds))
    }
}
