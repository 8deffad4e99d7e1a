/*
 * Returns whether text detection passes for a bitmap, giving true when detection is not enabled,
 * the detector is null, or the check throws (the exception is logged).
 */
package app.binding

import android.graphics.Bitmap
import app.config2.RemoteConfigManager
import app.logging.Logger as ErrorLogger
import app.lib.isTrue

internal suspend fun EditorViewModel.checkTextDetection(bitmap: Bitmap): Boolean {
    val detectionConfig = RemoteConfigManager.getOneDeviceConfig().textDetection
    if (!detectionConfig?.enable.isTrue()) {
        return true
    }
    val detectionConfig2 = RemoteConfigManager.getOneDeviceConfig().textDetection
    // Accuracy falls back to 0.5 when the config lacks it.
    val accuracy = detectionConfig2?.accuracy ?: 0.5f
    // Wait until the text detection job has finished
    textDetectionJob?.join()
    return try {
        textDetector?.b(bitmap, accuracy) ?: true
    } catch (e: Exception) {
        ErrorLogger.logException(e)
        true
    }
}
