/*
 * Renders the edited picture and saves it to a file. It takes the cut-out from uiState and applies
 * the user's scale, rotation and move if there are any. The repository then composes it onto the
 * chosen photo/AI mask or colour, and the bitmap handler writes it as PNG or JPEG. Progress and
 * outcome go through uiState: a progress event first, then savedUri and isSaved on success, or
 * resetState with error code 1400 on failure.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import java.io.File
import app.config2.composeColorFill
import app.config2.composeMask
import kotlinx.coroutines.flow.update
import state.ErrorDetail
import ui.UiEventString

internal suspend fun saveEditedPhoto(viewModel: EditBackgroundViewModel) {
    // Without a cut-out or a chosen background there is nothing to compose, so the function
    // returns silently.
    val editedBitmap = viewModel.uiState.value.bitmap ?: return
    val type = viewModel.uiState.value.background?.first ?: return
    val value = viewModel.uiState.value.background?.second ?: return

    val transform = viewModel.uiState.value.transform
    val imageBitmap = if (transform != null) {
        // Offsets are measured at the preview's size (baseWidth/baseHeight), so they are scaled to
        // the bitmap. For example, translateX 50 on a 500-wide preview with a 2000-wide bitmap
        // gives 200 px.
        val translateX = transform.translateX * editedBitmap.width / transform.baseWidth
        val translateY = transform.translateY * editedBitmap.height / transform.baseHeight
        Bitmap.createBitmap(
            editedBitmap.width,
            editedBitmap.height,
            editedBitmap.config ?: Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            val matrix = Matrix()
            val centerX = editedBitmap.width / 2f
            val centerY = editedBitmap.height / 2f
            val currentScale = transform.scale
            // Scale and rotation are both about the bitmap centre, and the move comes last. The
            // post* calls apply the steps in the order written.
            matrix.postScale(
                currentScale,
                currentScale, centerX, centerY
            )
            matrix.postRotate(transform.rotation, centerX, centerY)
            matrix.postTranslate(translateX, translateY)
            canvas.drawBitmap(editedBitmap, matrix, Paint())
        }
    } else editedBitmap

    // The progress event is set before the slow composing step.
    viewModel.uiState.update { it.copy(uiEvent = UiEventString(0)) }

    // Photo and AI backgrounds use strength and maskTransform. A colour background uses
    // colorOpacity.
    val result = if (type !is ColorBackground) {
        val value2 = viewModel.uiState.value.strength
        val currentMaskTransform = viewModel.uiState.value.maskTransform
        viewModel.repository.composeMask(
            value,
            imageBitmap,
            currentMaskTransform,
            value2
        )
    } else {
        viewModel.repository.composeColorFill(
            imageBitmap,
            value,
            viewModel.uiState.value.colorOpacity
        )
    }

    if (result == null) {
        viewModel.resetState()
        viewModel.reportErrorCode(1400, ErrorDetail(1400))
        return
    }
    val format =
        if (type is ColorBackground && (Color.parseColor(value) == Color.TRANSPARENT || viewModel.uiState.value.colorOpacity < 100f)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
    val savedFile = viewModel.getBitmapHandler().saveBitmap(
        result,
        null,
        format
    )
    val uri = savedFile?.let { Uri.fromFile(File(it)) }
    if (uri == null) {
        viewModel.reportErrorCode(1400, ErrorDetail(1400))
        viewModel.resetState()
    } else {
        viewModel.uiState.update {
            it.copy(
                uiEvent = null,
                savedUri = uri,
                isSaved = true
            )
        }
    }
    // Frees the composed bitmap after the save, whether or not a file was written.
    result.recycle()
}
