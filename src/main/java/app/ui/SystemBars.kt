package app.ui

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** The status bar's colour of a screen. */
object SystemBars {
    /** Colours the status bar with [color]; [lightBar] draws its icons dark (for a light colour). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setColor(activity: Activity, @ColorRes color: Int, lightBar: Boolean) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, color)
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
