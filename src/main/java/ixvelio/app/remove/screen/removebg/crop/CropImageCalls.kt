package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import app.config2.BitmapCropper
import app.config2.encodePng
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The cropped picture's and mask's files and the crop rect in the picture's pixels. */
data class CropResult(val bitmapPath: String, val maskPath: String, val rect: Rect)

/**
 * Cuts [rect] out of the picture (ratioSubtitle) and of its mask (ratioTitle, laid on the part of
 * the picture that an earlier crop kept, [maskRect], or scaled to the whole picture) and saves both
 * as PNG; croppedState and cropResultState get the result, errorState a failure.
 */
suspend fun CropImageViewModel.cropImage(rect: Rect?, maskRect: Rect? = null) {
    rect ?: return
    loadingState.value = true
    try {
        val image = settings.loadBitmap(ratioSubtitle) ?: error("The picture can't be read")
        val mask = settings.loadBitmap(ratioTitle) ?: error("The mask can't be read")
        val fullMask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        Canvas(fullMask).drawBitmap(mask, null, maskRect ?: Rect(0, 0, image.width, image.height), Paint(Paint.FILTER_BITMAP_FLAG))
        val area = Rect(rect).apply { intersect(0, 0, image.width, image.height) }
        val croppedImage = crop(image, area)
        val croppedMask = crop(fullMask, area)
        val bitmapPath = settings.encodePng(croppedImage) ?: error("The picture can't be saved")
        val maskPath = settings.encodePng(croppedMask) ?: error("The mask can't be saved")
        cropResultState.value = Uri.fromFile(File(bitmapPath))
        croppedState.value = CropResult(bitmapPath, maskPath, area)
    } catch (e: Exception) {
        errorState.value = e
    } finally {
        loadingState.value = false
    }
}

private suspend fun crop(bitmap: Bitmap, area: Rect): Bitmap = withContext(Dispatchers.Default) {
    BitmapCropper(bitmap, area, null).invoke(this, null) as Bitmap? ?: error("The crop is outside the picture")
}
