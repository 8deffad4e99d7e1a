package app.home

import androidx.lifecycle.lifecycleScope
import app.gallery.AssetFilter
import assetpicker.AssetPickerIntents
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import kotlinx.coroutines.launch

/**
 * Runs once the permission answer is in; nothing happens when it is false. Kind 3 goes on to the
 * video enhancer (a running task, else the video picker: HomeTaskLauncher); any other kind opens
 * the picker for the photos of a collage.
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
            3 -> activity.lifecycleScope.launch(block = HomeTaskLauncher(activity))
            else -> {
                // A collage takes two to nine photos.
                val config = AssetPickerConfig("photo_collage", AssetFilter.PHOTO, SelectionType.Multiple(2, 9), false, false)
                activity.startActivity(AssetPickerIntents.create(activity, config, null))
            }
        }
    }
}
