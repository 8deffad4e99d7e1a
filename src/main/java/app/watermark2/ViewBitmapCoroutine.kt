/*
 * Waits 100 ms, cancellably, then attaches the bitmap to the fragment's watermark container along
 * with originalView. Nothing happens when no container is found.
 */
package app.watermark2

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.delay
import pj.attachBitmap
import app.watermark.findWatermarkContainer

suspend fun attachBitmapAfterDelay(
    fragment: Fragment,
    originalView: View,
    bitmapFromTextView: Bitmap,
) {
    delay(100)
    fragment.findWatermarkContainer()?.attachBitmap(
        originalView,
        bitmapFromTextView,
    )
}
