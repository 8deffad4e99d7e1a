package app.config2

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Downloads a video from a URL into the app's files directory and returns the saved path. download
 * gets the body through host.store and returns null when the body is null. It creates a videos
 * folder if one is missing and streams the bytes into a file named after the current time in
 * milliseconds.
 */
class VideoDownloader(
    private val host: ImageToolsContext,
    private val url: String,
) {
    suspend fun download(): String? {
        val body = host.store.downloadFile(url).body() ?: return null
        val dir = "${host.application.filesDir.absolutePath}/videos"
        val dirFile = File(dir)
        // mkdir creates only the last folder, which is enough because filesDir already exists.
        if (!dirFile.exists()) dirFile.mkdir()
        val path = "$dir/${System.currentTimeMillis()}.mp4"
        var input: InputStream? = null
        try {
            input = body.byteStream()
            FileOutputStream(path).use { output ->
                val buffer = ByteArray(4096)
                // read returns -1 at end of stream. Each chunk of up to 4096 bytes is written with
                // its actual length.
                var len = input.read(buffer)
                while (len != -1) {
                    output.write(buffer, 0, len)
                    len = input.read(buffer)
                }
                output.flush()
            }
        } finally {
            // The response stream is closed in finally even if writing throws, while use closes
            // the output file.
            input?.close()
        }
        return path
    }
}
