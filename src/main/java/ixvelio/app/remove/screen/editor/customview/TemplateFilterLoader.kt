package ixvelio.app.remove.screen.editor.customview

import app.melvovan.BackgroundImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Builds the filter menu items for a template in a child job of [scope] and waits for it.
 */
class TemplateFilterLoader(
    private val scope: CoroutineScope,
    private val template: Template,
    private val canvasView: EditorCanvasView,
    private val repository: BackgroundImageRepository,
    private val items: ArrayList<Any>
) {
    suspend fun load() {
        // The job is joined, so load returns only after generateFilterItems has run in scope.
        val job = scope.launch {
            generateFilterItems(template, canvasView, repository, items)
        }
        job.join()
    }
}
