/*
 * Checks and requests the media permissions the picker needs, and publishes the outcome as
 * FullAccess, LimitedAccess or NoAccess. requiredPermissions chooses the list by SDK level, and
 * hasAllPermissions and hasLimitedAccess test that list against the current grants. refreshState
 * turns those tests into permissionState, and requestPermissions either answers at once or asks
 * through Dexter. Grants can change outside the app, for example in the settings screen that
 * openAppSettings opens, so refreshState must be called again to pick up such changes.
 */
package app.edit.upload

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionListener
import com.karumi.dexter.Dexter
import com.mbridge.msdk.video.dynview.h.bVy.XNscBrNRha
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import androidx.core.content.ContextCompat as h_2

class StoragePermissionHelper(val activity: FragmentActivity) {

    /**
     * This holds AccessNotChecked until refreshState is first called.
     */
    private val _permissionState = MutableStateFlow<MediaAccess>(AccessNotChecked)

    val permissionState: StateFlow<MediaAccess> = _permissionState

    companion object {
        @JvmStatic
        fun requiredPermissions(): List<String> = when {
            // On SDK 34 and above, the user-selected media permission is part of the list, so full
            // access needs it granted together with images and video.
            Build.VERSION.SDK_INT >= 34 -> listOf(
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )

            Build.VERSION.SDK_INT >= 33 -> listOf(
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES"
            )

            else -> listOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        }
    }

    fun hasAllPermissions(): Boolean {
        return requiredPermissions().all {
            h_2.checkSelfPermission(
                activity, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasLimitedAccess(): Boolean {
        // Limited access requires SDK 34 or higher, the XNscBrNRha.xQFd permission granted, and
        // neither images nor video granted; on older SDKs this is always false.
        return Build.VERSION.SDK_INT >= 34 && h_2.checkSelfPermission(
            activity, XNscBrNRha.xQFd
        ) == PackageManager.PERMISSION_GRANTED && h_2.checkSelfPermission(
            activity, "android.permission.READ_MEDIA_IMAGES"
        ) != PackageManager.PERMISSION_GRANTED && h_2.checkSelfPermission(
            activity, "android.permission.READ_MEDIA_VIDEO"
        ) != PackageManager.PERMISSION_GRANTED
    }

    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    /**
     * A partial grant that is neither full nor limited, such as images without video, ends up as
     * NoAccess.
     */
    fun refreshState() {
        val newState = when {
            hasAllPermissions() -> FullAccess
            hasLimitedAccess() -> LimitedAccess
            else -> NoAccess
        }
        // update sets the new value without reading the old one; an equal state emits nothing new,
        // because StateFlow skips equal values.
        _permissionState.update { newState }
    }

    fun requestPermissions(onResult: (Boolean) -> Unit, isSample: Boolean) {
        // Sample images accept limited access; any other pick that has only limited access still
        // goes through the Dexter request, which gets onResult through PermissionListener.
        if (hasAllPermissions() || (isSample && hasLimitedAccess())) {
            onResult(true)
            return
        }

        Dexter.withContext(activity).withPermissions(requiredPermissions())
            .withListener(PermissionListener(this, onResult, 1)).check()
    }
}
