package app.config2

import android.graphics.Bitmap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [BitmapProcessor.intersect] as a suspend call: the bitmap masked by the mask's alpha, null on failure. */
suspend fun BitmapProcessor.intersect(bitmap: Bitmap, mask: Bitmap): Bitmap? =
    suspendCoroutineUninterceptedOrReturn<Any?> { BitmapProcessor.intersect(bitmap, mask, it) } as Bitmap?

/** [BitmapProcessor.encodePng] as a suspend call: the saved PNG's path, null when saving fails. */
suspend fun BitmapProcessor.encodePng(bitmap: Bitmap): String? =
    suspendCoroutineUninterceptedOrReturn<Any?> { BitmapProcessor.encodePng(this, bitmap, it) } as String?
