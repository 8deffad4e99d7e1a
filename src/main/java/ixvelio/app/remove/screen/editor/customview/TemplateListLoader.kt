/*
 * Runs the filter-item load on the IO dispatcher and suspends until it ends. The list is created
 * fresh on each call and is not returned.
 */
package ixvelio.app.remove.screen.editor.customview

import app.melvovan.BackgroundImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Loads the filter list for the template on the IO dispatcher.
 */
class TemplateListLoader(
    private val canvasView: EditorCanvasView,
    private val repository: BackgroundImageRepository,
    private val template: Template
) {
    suspend fun load() {
        val list = ArrayList<Any>()
        // Passing the withContext scope makes the filter job its child, so withContext waits for
        // it and cancellation reaches it.
        withContext(Dispatchers.IO) { TemplateFilterLoader(this, template, canvasView, repository, list).load() }
    }
}
