package app.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.config2.ApiClient
import kotlin.math.abs
import state.ErrorDetail

/*
 * What the text and wire removers of the main editor hand on (TextSuggestionCoroutine,
 * WireSuggestionCoroutine): the server's suggestion, the outcome shown, the on-device detector.
 */

/** A suggestion found: the found text or wires marked ([bitmap]; [prompt] is its file's path, the mask to erase). */
data class AdjustItem(val bitmap: Bitmap?, val prompt: String?)

/** A scan that found nothing to erase. */
object NoSuggestion

/** The outcome of a scan, for the editor's message. */
enum class SubmenuActions { NO_TEXT_DETECTED, NO_WIRE_DETECTED, SUGGESTION_FOUND }

/** Where an error reported by the removers came from. */
object ErrorSource {
    val REMOVE = ErrorDetail(0, "remove")
}

object CoroutineScopes {
    /** The picture at [path] (a file the server's reply was saved to); null when it can't be read. */
    fun loadBitmap(context: Context, path: String): Bitmap? = BitmapFactory.decodeFile(path)
}

/** The picture the scan reads (the upload's file of the current picture). */
fun ApiClient.exportBitmap(): Bitmap? = originalBitmap()

/**
 * On-device text detection (TextDetectionTask loads it when remote config turns it on): a picture
 * holds text when enough of it stands out from its plain ground, the ground being the colour of
 * its border; [accuracy] (0..1) is the share of the picture's hundredth that must stand out.
 */
class TextDetector {
    fun b(bitmap: Bitmap, accuracy: Float): Boolean {
        val w = bitmap.width
        val h = bitmap.height
        val border = IntArray(w * 2 + h * 2) { i ->
            when {
                i < w -> bitmap.getPixel(i, 0)
                i < w * 2 -> bitmap.getPixel(i - w, h - 1)
                i < w * 2 + h -> bitmap.getPixel(0, i - w * 2)
                else -> bitmap.getPixel(w - 1, i - w * 2 - h)
            }
        }
        fun avg(channel: (Int) -> Int) = border.sumOf(channel) / border.size
        val r = avg(Color::red)
        val g = avg(Color::green)
        val b = avg(Color::blue)
        var standing = 0
        for (y in 0 until h) for (x in 0 until w) {
            val c = bitmap.getPixel(x, y)
            if (abs(Color.red(c) - r) + abs(Color.green(c) - g) + abs(Color.blue(c) - b) > 120) standing++
        }
        return standing > 0 && standing >= w * h / 100f * accuracy.coerceIn(0f, 1f)
    }
}
