/*
 * Holds the remove-background screen state in a MutableStateFlow of SharedUiModel, starts the
 * upload job, and swaps in new image and mask pairs through applyResult. The state owns the
 * editing bitmaps. Replacing them through applyResult, or clearing the view model, recycles the
 * old ones. onCleared also deletes the original mask file.
 */
package app.removebg.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.BitmapProcessor
import app.edit.upload.ImageSaver
import app.editor.core.BaseViewModel
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class RemoveBackgroundViewModel(
    apiClient: ApiClient,
    apiService: app.config2.ApiService,
    context: Context,
    apiService1: ApiService,
    val imageStore: BitmapProcessor,
    val removeBackgroundApi: ImageSaver,
    d1: SavedStateHandle,
) : BaseViewModel(
    apiClient,
    apiService,
    context,
    apiService1,
) {
    var resultUri: Uri? = null

    override fun featureName(): String = "remove_background"

    val uiState = MutableStateFlow(SharedUiModel())

    /** Uploads the picture at [uri] and publishes the original and its cut-out mask (see RemoveBackgroundJob). */
    suspend fun removeBackground(uri: Uri) = RemoveBackgroundJob(this, uri).run()

    override fun onCleared() {
        // After this, the editing bitmaps in the last published state are recycled, so nothing may
        // draw them once the view model is cleared.
        val snapshot = uiState.value
        snapshot.editingBitmap?.recycle()
        snapshot.editingMaskBitmap?.recycle()
        // Only the original mask file is deleted here. The original bitmap file and the editing
        // paths are left on disk.
        File(snapshot.originalMaskBitmapFilePath ?: "").run {
            if (exists()) delete()
        }
        // bitmaps, file들 제거 ,,
    }

    companion object {
        /**
         * Both flags default to false. ApplyMaskResult passes shouldReset and leaves
         * shouldHandleCrop false. cropRect is always overwritten, so passing null clears any
         * earlier crop.
         */
        fun applyResult(
            viewModel: RemoveBackgroundViewModel,
            bitmap: Bitmap,
            path: String?,
            maskBitmap: Bitmap,
            maskPath: String?,
            rect: Rect?,
            shouldReset: Boolean = false,
            shouldHandleCrop: Boolean = false
        ) {
            val value = viewModel.uiState
            // The old bitmaps are captured before the update and recycled only after the new state
            // is published. This keeps the flow from ever exposing a recycled bitmap as current.
            val prevBitmap = value.value.editingBitmap
            val prevMaskBitmap = value.value.editingMaskBitmap
            value.update {
                it.copy(
                    editingBitmap = bitmap,
                    editingMaskBitmap = maskBitmap,
                    cropRect = rect,
                    editingBitmapPath = path,
                    editingMaskBitmapPath = maskPath,
                    shouldReset = shouldReset,
                    shouldHandleCrop = shouldHandleCrop
                )
            }
            prevBitmap?.recycle()
            prevMaskBitmap?.recycle()
        }
    }
}
