package app.config2

import android.content.Context
import app.auth.ApiService

/** Remote config beside the server (AppModuleDefinitions index 11); its members come with its callers. */
class ConfigApiService(val context: Context, val remoteConfigManager: RemoteConfigManager, val apiService: ApiService)
