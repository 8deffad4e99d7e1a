package app.binding

import android.graphics.Bitmap
import android.net.Uri
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils

/**
 * Decodes the source image, limited in size unless the user is premium.
 * Without an applied template the given bitmap is merged into the decoded one;
 * with a template the given bitmap is saved as it is.
 * The result is saved as PNG or JPEG depending on the source's extension.
 */
suspend fun EditorViewModel.ExportImageTask(filterBitmap: Bitmap?): Uri? {
    // A filter image, when present, takes precedence over the image being edited.
    val uri = resolveFilterImage() ?: editorState.value.editingUri
    // Premium users have no size cap; others use the remote value, or 1920 if unset.
    val maxDimension = if (AppUtils.isPremiumUser()) Int.MAX_VALUE else RemoteConfigManager.getRemoveObjectConfig().highDimension ?: 1920
    
    // A failed decode ends the export with null.
    var src = getBitmapHandler().decodeBitmap(uri, maxDimension) ?: return null
    
    var output = filterBitmap
    // Without a template, the decoded source is saved, with the filter overlaid if given.
    if (editorState.value.currentAppliedTemplate == null) {
        if (output != null) {
            src = getBitmapHandler().overlayBitmap(src, output)
        }
        output = src
    }
    // Reached only with a template and no filter bitmap.
    if (output == null) {
        return null
    }
    
    // The check is case-sensitive, so ".PNG" is saved as JPEG.
    val format = if (uri.toString().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    
    return getBitmapHandler().saveBitmap(
        src = output,
        compressFormat = format,
        hasWatermark = watermarkEnabled.value as Boolean?
    )
}
