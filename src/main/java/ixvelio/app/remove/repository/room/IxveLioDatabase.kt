package ixvelio.app.remove.repository.room

import androidx.room.RoomDatabase

/** The app's Room database ("ixvelio-database"); its DAOs come with the video enhancer. */
abstract class IxveLioDatabase : RoomDatabase()
