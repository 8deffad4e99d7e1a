package app.edit.upload

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * The storage branch of app.permission.PermissionListener (its kind 1), which cannot come into
 * the build until its kind 0 (home's MediaPermissionHelper, HomeComposeActivity) does: full or
 * limited access reports true, anything else false. The settings dialog that PermissionListener
 * opens after a permanent denial is not shown here; the picker's own settings prompt covers it.
 */
class StoragePermissionListener(
    private val helper: StoragePermissionHelper,
    private val onResult: (Boolean) -> Unit,
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        onResult(report?.areAllPermissionsGranted() == true || helper.hasLimitedAccess())
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
        token?.continuePermissionRequest()
    }
}
