/*
 * Suspends while the canvas view loads the template's background from the repository; this class
 * keeps no state of its own.
 */
package ixvelio.app.remove.screen.editor.customview

import app.melvovan.BackgroundImageRepository
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Loads the template's background into the canvas.
 */
class CanvasTemplateRefresher(
    private val canvasView: EditorCanvasView,
    private val repository: BackgroundImageRepository,
    private val template: Template
) {
    suspend fun refresh() {
        // EditorCanvasView's companion object is the implicit receiver during this call.
        with(EditorCanvasView) { canvasView.loadTemplateBackground(repository, template) }
    }
}
