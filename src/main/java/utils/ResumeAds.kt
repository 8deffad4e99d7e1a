package utils

import android.app.Activity
import ui.loader.AdManager

/**
 * Allows or stops the app-open ad when the app comes back to the foreground (AdManager); the
 * picker turns it off, as it leaves for the camera and the system's permission screens.
 */
fun Activity.setResumeEnabled(enabled: Boolean) {
    AdManager.resumeEnabled = enabled
}
