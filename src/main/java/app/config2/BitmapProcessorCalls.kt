package app.config2

import android.graphics.Bitmap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [BitmapProcessor.intersect] as a suspend call: the bitmap masked by the mask's alpha, null on failure. */
suspend fun BitmapProcessor.intersect(bitmap: Bitmap, mask: Bitmap): Bitmap? =
    suspendCoroutineUninterceptedOrReturn<Any?> { BitmapProcessor.intersect(bitmap, mask, it) } as Bitmap?

/** [BitmapProcessor.encodePng] as a suspend call: the saved PNG's path, null when saving fails. */
suspend fun BitmapProcessor.encodePng(bitmap: Bitmap): String? =
    suspendCoroutineUninterceptedOrReturn<Any?> { BitmapProcessor.encodePng(this, bitmap, it) } as String?

/** [bitmap] on a solid [color] fill at [opacity] percent (ColorFillComposition); null on failure. */
suspend fun BitmapProcessor.composeColorFill(bitmap: Bitmap, color: String, opacity: Float): Bitmap? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        ColorFillComposition(bitmap, color, opacity, null).invoke(this, null) as Bitmap?
    }

/**
 * The cut-out [bitmap] over the photo at [url] (an address, a content or file uri), which is cut to
 * fill the cut-out's size and blurred by [strength] percent; null when the photo can't be read.
 * [transform] is where the photo was moved to; none keeps it centred.
 */
suspend fun BitmapProcessor.composeMask(url: String, bitmap: Bitmap, transform: transform.TransformInfo?, strength: Float): Bitmap? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val photo = runCatching {
            if (url.startsWith("http")) java.net.URL(url).openStream().use { android.graphics.BitmapFactory.decodeStream(it) }
            else fileStore.loadBitmap(android.net.Uri.parse(url))
        }.getOrNull() ?: return@withContext null
        val background = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val scale = maxOf(bitmap.width.toFloat() / photo.width, bitmap.height.toFloat() / photo.height) * (transform?.scale ?: 1f)
        val matrix = android.graphics.Matrix().apply {
            postScale(scale, scale)
            postTranslate((bitmap.width - photo.width * scale) / 2f, (bitmap.height - photo.height * scale) / 2f)
            if (transform != null && transform.baseWidth > 0f && transform.baseHeight > 0f) {
                postTranslate(transform.translateX * bitmap.width / transform.baseWidth, transform.translateY * bitmap.height / transform.baseHeight)
            }
        }
        android.graphics.Canvas(background).drawBitmap(photo, matrix, android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG))
        if (strength > 0f) runCatching { BitmapProcessor.blur(this@composeMask, background, strength) }
        fileStore.combineWithImageFromMask(background, bitmap)
    }
