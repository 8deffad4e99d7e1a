/*
 * Bundles a possibly null mask bitmap, its filter parameters and a mask-overlay flag for one
 * selective edit.
 */
package ixvelio.app.remove.screen.selective

import android.graphics.Bitmap

data class SelectiveEditEntry(
    val maskBitmap: Bitmap?,
    val filterParameters: FilterParameters,
    val showMaskOverlay: Boolean
) {
    override fun toString(): String {
        return "SelectiveEditEntry(maskBitmap=$maskBitmap, filterParameters=$filterParameters, isEnabled=true, showMaskOverlay=$showMaskOverlay)"
    }
}
