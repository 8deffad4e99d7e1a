package app.config2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Draws [mask] (the restored parts of the original, transparent elsewhere) over a copy of
 * [bitmap], scaled to it; run on the IO dispatcher by the erase.
 */
class MergeMaskTask(
    private val apiClient: ApiClient,
    private val mask: Bitmap,
    private val bitmap: Bitmap,
    completion: Continuation<Bitmap?>?,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val merged = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(merged).drawBitmap(mask, null, Rect(0, 0, merged.width, merged.height), null)
        return merged
    }
}
