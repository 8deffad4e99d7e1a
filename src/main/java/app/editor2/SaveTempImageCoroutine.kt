/*
 * Writes a scaled copy of the image at relativePath into the temp directory, limited by the remote
 * config's freeDimension, and returns a file URI to it.
 */
package app.editor2

import android.graphics.Bitmap
import android.net.Uri
import app.util.FileUtils
import app.config2.RemoteConfigManager
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SaveTempImageCoroutine(
    val viewModel: AssetProcessingViewModel,
    val name: String,
    val relativePath: Uri
) : suspend (CoroutineScope) -> Uri {

    override suspend fun invoke(scope: CoroutineScope): Uri {
        val freeDimension = RemoteConfigManager.removeBgConfig.freeDimension
        val directory = FileUtils.tempDirPath()
        val currentTimeMillis = System.currentTimeMillis()
        val extension = FileUtils.extensionOf(Bitmap.CompressFormat.JPEG)
        // Parts are joined with no separator, so the directory path must end with one. For
        // example, name "a" at time 123 gives temp_123_a plus the JPEG extension.
        val path = directory + "temp_" + currentTimeMillis + "_" + name + extension
        val file = File(path)
        FileUtils.saveScaledCopy(viewModel.context, relativePath, freeDimension, file)
        return Uri.fromFile(file)
    }
}
