package ixvelio.app.remove.repository.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.tasks.EnhanceVideoTaskDao
import app.database.tasks.LutItemDao
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.network.model.LUTItem

/**
 * The app's local database (version 4): the video enhance tasks and the cached LUT filters. Room
 * builds IxveLioDatabase_Impl beside it.
 */
@Database(entities = [EnhanceVideoTask::class, LUTItem::class], version = 4, exportSchema = false)
abstract class IxveLioDatabase : RoomDatabase() {
    abstract fun enhanceVideoTaskDao(): EnhanceVideoTaskDao

    abstract fun lutItemDao(): LutItemDao
}
