package norvitra.editor

import android.net.Uri
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils.isPremiumUser
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

/** Exports the passport image for the given state; free users get the template's free export size. */
internal suspend fun NorviTraViewModel.exportImageCoroutine(
    template: PassportTemplate,
    imageUri: Uri?,
    state: NorviTraEditorState
): List<SaveImageResult> {
    // Premium users get the full export, which may hold several results. Free users always get
    // exactly one image at freeExportWidth by freeExportHeight.
    val isPremium = isPremiumUser()
    if (isPremium) {
        return exportPassportImage(template, imageUri, state, false)
    }
    val width = template.freeExportWidth
    val height = template.freeExportHeight
    RemoteConfigManager.norviTraEditorConfig.isEnableWatermark
    return listOf(exportResizedPassportImage(template, imageUri, state, width, height, false))
}
