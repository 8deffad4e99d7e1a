package app.config2

import android.app.Application

/** Holds the application (AppModuleDefinitions index 12); its members come with its callers. */
class ContextProvider(val application: Application)
