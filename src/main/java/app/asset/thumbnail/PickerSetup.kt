/*
 * Lazy factory for the asset picker, and kind chooses what it builds. Kind 0 builds the view model
 * creation extras, 1 the picked-image router and 2 the storage permission helper. Any other kind
 * finishes the activity and returns Unit.
 */
package app.asset.thumbnail

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.edit.upload.PickedImageRouter
import app.edit.upload.StoragePermissionHelper
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

class PickerSetup(val activity: AssetPickerActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
        return MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            // The service comes from the data URI's FEATURE query parameter, then its feature
            // parameter, then the FEATURE string extra, and is null if none is set; the config is
            // copied from the "config" extra.
            this.set(DEFAULT_ARGS_KEY, bundleOf("service" to (activity.intent.data?.getQueryParameter("FEATURE") ?: activity.intent.data?.getQueryParameter("feature") ?: activity.intent.getStringExtra("FEATURE")), "config" to activity.intent.getParcelableExtra<Parcelable>("config")))
        }
                                            }
            1 -> {
                return PickedImageRouter(
                            activity,
            activity.viewModel,
            false,
            activity.editorLauncher,
            true
        ) }
            2 -> {
        return StoragePermissionHelper(activity) }
            else -> { activity.finish()
        return Unit }
        }
    }

}
