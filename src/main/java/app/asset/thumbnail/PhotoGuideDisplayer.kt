/*
 * Suspending callback, run with a coroutine scope, that shows the photo selection guide sheet once
 * per service after a half-second delay. It reads the service from the picker view model's current
 * UI state and stops quietly if there is no service or no service name.
 */
package app.asset.thumbnail

import app.config.SnapService
import va.AppContextHolder
import app.edit.upload.PhotoSelectionGuideSheet
import app.watermark2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

class PhotoGuideDisplayer(val activity: AssetPickerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val s: SnapService = activity.viewModel.uiState.value.service ?: return
        val serviceName = s.service ?: return
        val listTool = PhotoSelectionGuideSheet.AI_PORTRAIT_TOOLS
        val guideShownKey = "already_shown_photo_guide_selection_for_$serviceName"
        val fragmentM = activity.getSupportFragmentManager()
        // The shown flag is keyed by service name, so each portrait tool has its own flag; it is
        // set to true right after the sheet is shown, so a later run skips it.
        if (PhotoSelectionGuideSheet.AI_PORTRAIT_TOOLS.contains(serviceName) && AppUtils.getBoolean(AppContextHolder.application, guideShownKey, false).not()) {
            PhotoSelectionGuideSheet().show(fragmentM, null)
            AppUtils.putBoolean(AppContextHolder.application, guideShownKey, true)
        }
    }

}
