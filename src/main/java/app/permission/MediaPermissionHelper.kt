package app.permission

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.actions.SwitchLambda
import ixvelio.app.remove.screen.home.HomeComposeActivity

/**
 * The video enhancer's media permissions, asked for from home: which ones it needs on this API
 * level, and whether the access the user gave is enough to go on.
 */
class MediaPermissionHelper(val activity: HomeComposeActivity) {

    companion object {
        /** API 34 also asks for the user-selected access; older levels ask for storage. */
        @JvmStatic
        fun requiredPermissions(): List<String> = when {
            Build.VERSION.SDK_INT >= 34 -> listOf(
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )

            Build.VERSION.SDK_INT >= 33 -> listOf("android.permission.READ_MEDIA_VIDEO")

            else -> listOf("android.permission.READ_EXTERNAL_STORAGE")
        }
    }

    /** API 34 access to the videos the user selected, without access to all videos. */
    fun hasPartialMediaAccess(): Boolean =
        Build.VERSION.SDK_INT >= 34 && granted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") &&
            !granted("android.permission.READ_MEDIA_VIDEO")

    /** Partial access lets the video picker open without asking again. */
    fun canSkipRequest(): Boolean = hasPartialMediaAccess()

    fun openAppSettings() {
        SwitchLambda(this, 26).invoke()
    }

    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
