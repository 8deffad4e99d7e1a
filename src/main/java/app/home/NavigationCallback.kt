package app.home

import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType

/**
 * Runs once the permission answer is in; nothing happens when it is false. Kind 3 goes on to the
 * video enhancer; any other kind opens the picker for the photos of a collage.
 */
class NavigationCallback(
    val handler: HomeNavigationHandler,
    val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        if (!p0) {
            return
        }
        val activity = handler.activity
        when (kind) {
            3 -> activity.openVideoEnhancer()
            else -> {
                // A collage takes two to nine photos.
                val config = AssetPickerConfig("photo_collage", AssetFilter.PHOTO, SelectionType.Multiple(2, 9), false, false)
                activity.startActivity(AssetPickerIntents.create(activity, config, null))
            }
        }
    }
}
