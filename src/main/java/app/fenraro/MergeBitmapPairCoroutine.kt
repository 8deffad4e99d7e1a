/*
 * Loads two bitmaps concurrently and brings both to a shared size, taken as the smaller width and
 * the smaller height. It then saves both and returns the two saved paths, or null on any load,
 * save or other failure.
 */
package app.fenraro

import app.config2.ApiClient
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun mergeBitmapPair(
    scope: CoroutineScope,
    repository: ApiClient,
    firstSource: String,
    secondSource: String
): Pair<String, String>? {
    return try {
        val f1 = scope.async {
            repository.loadBitmap(firstSource)
        }
        val f2 = scope.async {
            repository.loadBitmap(secondSource)
        }
        val bitmaps = listOf(f1, f2).awaitAll()
        val bm1 = bitmaps[0] ?: return null // bitmap load fail
        val bm2 = bitmaps[1] ?: return null // bitmap load fail

        // For 800x600 and 640x720 the target is 640x600, so both bitmaps go through resizeBitmap;
        // a bitmap already at the target size is used as is.
        val targetW = min(bm1.width, bm2.width)
        val targetH = min(bm1.height, bm2.height)

        val bmResized1 = if (bm1.width == targetW && bm1.height == targetH) bm1
        else repository.resizeBitmap(bm1, targetW, targetH, null)

        val bmResized2 = if (bm2.width == targetW && bm2.height == targetH) bm2
        else repository.resizeBitmap(bm2, targetW, targetH, null)

        val savedPath1 = repository.saveBitmap(bmResized1)
        val savedPath2 = repository.saveBitmap(bmResized2)

        if (savedPath1 != null && savedPath2 != null){
            savedPath1 to savedPath2
        }else{
            null //fail file save
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine still stops; every other exception
        // becomes null.
        throw e
    } catch (e: Exception) {
        null
    }
}
