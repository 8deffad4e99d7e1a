package app.config2

import app.auth.ApiService
import ixvelio.app.remove.repository.room.IxveLioDatabase

/** Server calls beside the app's database (AppModuleDefinitions index 17); its members come with its callers. */
class DatabaseRepository(val apiService: ApiService, val database: IxveLioDatabase)
