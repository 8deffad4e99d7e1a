/*
 * Reads a fixed number of frames from a video off the main thread and draws them side by side
 * across the view. setVideo launches on the view's main-thread scope, reads frames on the IO
 * dispatcher, stores them in frames and invalidates so onDraw paints them. Detaching cancels the
 * scope, which stops any read still running.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The trimmer's strip of frames, taken evenly across the video. */
class TimeLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var frames: List<Bitmap> = emptyList()

    fun setVideo(uri: Uri) {
        scope.launch {
            // withContext returns to the main thread before the assignment, so frames is only
            // written on the thread where onDraw reads it.
            frames = withContext(Dispatchers.IO) { readFrames(uri, FRAME_COUNT) }
            invalidate()
        }
    }

    private fun readFrames(uri: Uri, count: Int): List<Bitmap> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            // Duration is in milliseconds, and times 1000 gives the microseconds getFrameAtTime
            // takes. A missing or unparsable value gives 0, so every frame is asked for at time 0.
            // For a 10 s video and 8 frames, frame i is asked for at i × 1,250,000 µs, and the
            // last one at 8.75 s.
            val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
            (0 until count).mapNotNull { i ->
                retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        } catch (e: Exception) {
            // Any failure while opening or reading leaves no frames, so onDraw draws nothing.
            emptyList()
        } finally {
            retriever.release()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frames.isEmpty()) return
        // Each frame gets an equal whole-pixel slice. At width 1000 with 8 frames, each slice is
        // 125 px, so frame 3 covers 375 to 500. The null source rect scales the whole bitmap into
        // its slice.
        val w = width / frames.size
        frames.forEachIndexed { i, frame -> canvas.drawBitmap(frame, null, Rect(i * w, 0, (i + 1) * w, height), null) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    private companion object {
        const val FRAME_COUNT = 8
    }
}
