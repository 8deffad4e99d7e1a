package app.asset.thumbnail

import app.gallery.MediaAsset
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import permissions.PermissionOption
import serialization.tree.DeferredAction

/**
 * The picker's permission answers: kind 2 takes the storage request's outcome (the assets load
 * again, as far as access now reaches); kind 3 the update-permission sheet's choice (more photos:
 * the request again, DeferredAction kind 20; update permission: the app's settings); kind 5 the
 * grid's or the preview's pick (AssetPickerContent's onSelect).
 */
class AssetPickerLambda(val activity: AssetPickerActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> activity.viewModel.loadAssets()
            5 -> activity.handleAssetSelection(value as MediaAsset)
            else -> if (value == PermissionOption.SELECT_MORE_PHOTOS) DeferredAction(20, activity)() else activity.permissionState.openAppSettings()
        }
    }
}
