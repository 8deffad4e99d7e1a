package app.config2

import android.app.Application
import app.auth.ApiService
import app.support2.SupportConfig
import ixvelio.app.remove.repository.room.IxveLioDatabase

/** The video enhancer's tasks, on the server and in the database; its members come with the video enhancer. */
class EnhanceTaskRepository(
    val application: Application,
    val apiService: ApiService,
    val supportConfig: SupportConfig,
    val database: IxveLioDatabase
)
