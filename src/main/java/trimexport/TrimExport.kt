package trimexport

import android.content.Context
import android.net.Uri
import app.video2.TrimVideoTask
import app.video2.createTempVideoFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A new file for a trimmed video, beside the other video copies. */
fun createTrimOutputFile(context: Context): File = createTempVideoFile(context)

/** Cuts startMs..endMs of the input video into outputPath (TrimVideoTask) and gives its URI. */
@Suppress("UNCHECKED_CAST")
suspend fun trimVideoFile(startMs: Long, endMs: Long, inputPath: String, outputPath: String): Uri? =
    withContext(Dispatchers.IO, TrimVideoTask(startMs, endMs, inputPath, outputPath, null) as suspend CoroutineScope.() -> Uri?)
