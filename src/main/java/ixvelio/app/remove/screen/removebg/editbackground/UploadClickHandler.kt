/*
 * Opens the asset picker from the fragment's activity result launcher, set up for picking one
 * photo with a camera option, then logs an analytics event for the upload click.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import analytics.AnalyticsHolder
import android.os.Bundle
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType

class UploadClickHandler(
    private val fragment: EditBackgroundFragment
    ) : GenerateMoreItemView {
    override fun launchAssetPicker() {
        // returnResultAndFinish asks the picker to hand its selection back through this launcher
        // and then close.
        fragment.activityResultLauncher.launch(AssetPickerIntents.create(
            fragment.requireActivity(),
            AssetPickerConfig(
                service = "remove_background",
                selectionAssetType = AssetFilter.PHOTO,
                selectionType = SelectionType.Single,
                showCameraOption = true,
                returnResultAndFinish = true
            ),
            null
        ))

        //app event
        val params = Bundle().apply {
        }
        // The event is sent with an empty Bundle, after the picker launch has been requested.
        AnalyticsHolder.getInstance().logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", params)
    }
}
