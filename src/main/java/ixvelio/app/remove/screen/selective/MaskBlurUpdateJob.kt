/*
 * Rebuilds blurBitmap from maskBitmap and feather. It waits 50 ms first when a blur already
 * exists.
 */
package ixvelio.app.remove.screen.selective

import imaging.BlurUtils
import kotlinx.coroutines.delay

internal suspend fun SelectiveEditorMask.MaskBlurUpdateJob() {
    if (maskBitmap == null) return

    if (blurBitmap != null) {
        delay(50)
    }

    val oldBitmap = blurBitmap

    blurBitmap = BlurUtils.blurMask(context, renderer, maskBitmap!!, feather)

    // The old bitmap is recycled only after blurBitmap points at the new result.
    oldBitmap?.recycle()
}
