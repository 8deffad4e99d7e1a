package app.config2

import android.app.Application
import app.auth.ApiService

/** The scan calls' repository (text and wire detection); its members come with its callers. */
class AnalyticsTracker(val application: Application, val apiService: ApiService, val apiClient: ApiClient)
