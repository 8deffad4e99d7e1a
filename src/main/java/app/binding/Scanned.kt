/*
 * Scan state holding a mask bitmap and a mask string, both nullable.
 */
package app.binding

import android.graphics.Bitmap
import app.scan.ScanState

data class Scanned(
    val maskBitmap: Bitmap?,
    val mask: String?
) : ScanState()
