package statusbar

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** The status bar's colour and icon shade. */
object StatusBarHelper {
    /** Colours the status bar with [colorRes]; [lightBar] draws dark icons for a light bar. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, colorRes: Int, lightBar: Boolean) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
