package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.config2.ApiClient
import java.io.File

/** The file helpers of the templates' photo copies. */
object FileUtils {
    /** The app's cache folder, ending with a separator. */
    fun tempDirPath(): String = ApiClient.cacheDirPath() + File.separator

    /** The file extension of [format], with its dot. */
    fun extensionOf(format: Bitmap.CompressFormat): String =
        if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg"

    /** Writes the picture at [uri] to [target] as JPEG, its longer side at most [maxDimension]. */
    fun saveScaledCopy(context: Context, uri: Uri, maxDimension: Int, target: File) {
        ApiClient.scaleDirect(uri, maxDimension, target)
    }
}
