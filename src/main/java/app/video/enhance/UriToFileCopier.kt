/*
 * Copies the content behind a URI into a new temporary video file and returns that file, or null
 * if any step throws.
 */
package app.video.enhance

import android.net.Uri
import app.video2.createTempVideoFile
import java.io.File
import java.io.FileOutputStream

class UriToFileCopier(private val viewModel: VideoEnhancerEditorViewModel, private val uri: Uri) {
    suspend fun copy(): File? {
        viewModel.setLoadingState(false)
        val context = viewModel.context
        try {
            val destFile = createTempVideoFile(context)
            val input = context.contentResolver.openInputStream(uri)
            // Without a readable stream the empty destination file is still returned
            if (input != null) {
                // use closes both streams even if the copy fails partway.
                input.use {
                    FileOutputStream(destFile).use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                }
            }

            // The UI state is cleared on both the success and the failure path.
            viewModel.clearUiState()
            return destFile
        } catch (e: Exception) {
            viewModel.clearUiState()
            return null
        }
    }
}
