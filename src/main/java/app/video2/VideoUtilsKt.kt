/*
 * Video helpers: formatTime turns a time in milliseconds into a clock string, and
 * createTempVideoFile creates a new empty .mp4 file in a video_enhancer folder under the app's
 * files directory.
 */
package app.video2

import android.content.Context
import java.io.File
import java.util.Formatter
import kotlin.math.roundToInt

fun formatTime(ptsMs: Float): String {
    // Example: 3723456.4f rounds to 3723456, giving 1 h, 2 min, 3 s and 456 ms, or "1:02:03.456",
    // while 83456f gives "01:23.456". A NaN input makes roundToInt throw.
    val totalMs = ptsMs.roundToInt()
    val totalSeconds = totalMs / 1000
    val ms = totalMs % 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    val mFormatter = Formatter()
    // The hour field appears only from one hour up, and minutes wrap at 60 only in that case.
    return if (hours > 0) {
        mFormatter.format("%d:%02d:%02d.%03d", hours, minutes, seconds, ms).toString()
    } else {
        mFormatter.format("%02d:%02d.%03d", minutes, seconds, ms).toString()
    }
}

fun createTempVideoFile(context: Context): File {
    val timeStamp = System.currentTimeMillis()
    val imageFileName = "temp_file_" + timeStamp.toString()

    val folderPath = context.filesDir.absolutePath + "/video_enhancer"
    val folder = File(folderPath)
    // mkdir creates just this one level under filesDir.
    if (!folder.exists()) folder.mkdir()

    // createTempFile puts a generated part between prefix and suffix and creates the file, so two
    // calls in the same millisecond still get distinct files.
    return File.createTempFile(imageFileName, ".mp4", folder)
}
