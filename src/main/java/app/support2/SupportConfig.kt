package app.support2

import android.app.Application

/** Support settings of the app's tools, made once with the application. */
class SupportConfig(val application: Application)
