/*
 * Declares the Room queries over the enhancevideotask table: one-off suspend reads by id or of all
 * rows, a Flow that follows the table, a replacing insert and a delete by a list of ids.
 */
package app.database.tasks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.flow.Flow

/** Access to the stored video enhance tasks. */
@Dao
interface EnhanceVideoTaskDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM enhancevideotask WHERE taskId =?")
    suspend fun queryTaskById(taskId: String): EnhanceVideoTask?

    @Query("SELECT * FROM enhancevideotask")
    suspend fun queryAllTasks(): List<EnhanceVideoTask>

    /**
     * This is not suspend because Room runs the query when the Flow is collected. It runs it again
     * after each change to the table, so a collector sees every insert and delete.
     */
    @Query("SELECT * FROM enhancevideotask")
    fun observeAllTasks(): Flow<List<EnhanceVideoTask>>

    /** A task with the same id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: EnhanceVideoTask)

    /**
     * Room expands the list into one placeholder per id. Ids with no row delete nothing.
     */
    @Query("DELETE FROM enhancevideotask WHERE taskId IN (:taskIds)")
    suspend fun deleteTasks(taskIds: List<String>)
}
