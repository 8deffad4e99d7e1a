package preferences

import android.content.SharedPreferences
import va.AppContextHolder

/** The app's own preferences ("snap_edit", as extensions.getBoolean reads them). */
fun appPreferences(): SharedPreferences =
    AppContextHolder.application.getSharedPreferences("snap_edit", android.content.Context.MODE_PRIVATE)
