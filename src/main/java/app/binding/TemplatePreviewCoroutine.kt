/*
 * Renders the applied template's layers into a bitmap at its aspect ratio, saves it, and reopens
 * the saved file in the editor as an image from "templates". It returns early when no template is
 * applied, and does nothing further when saving gives no path.
 */
package app.binding

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView

class TemplatePreviewCoroutine(val activity: MainEditorActivity) {

    suspend fun run() {
        val rawData = activity.viewModel.editorState.value.currentAppliedTemplate
        if (rawData == null) {
            return
        }

        val canvas = activity.binding.canvasView
        val aspectRatio = rawData.aspectRatio
        val rendered = (canvas.viewBinding.templatePreview as EditorPreviewView).layerContainerView.renderAllLayers(aspectRatio) as Bitmap

        val viewModel = activity.viewModel
        val previewPath = viewModel.getBitmapHandler().saveBitmap(rendered)
        if (previewPath != null) {
            val previewUri = Uri.fromFile(File(previewPath))
            if (previewUri != null) {
                // A compare-and-set loop retries whenever another writer changes editorState
                // between the read and the set. This way the copy is always built from the value
                // it replaces.
                while (true) {
                    val editorState = viewModel.editorState
                    val current = editorState.value
                    val updated = EditorUiState.copy(current, null, null, null, null, null, false, null, null, null, null, 999)
                    if (editorState.compareAndSet(current, updated)) break
                }
                viewModel.openImage(previewUri, "templates", false)
            }
        }
    }
}
