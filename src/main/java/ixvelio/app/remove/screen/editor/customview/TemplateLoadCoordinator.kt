/*
 * Both async jobs start in the caller's scope before either is awaited, so they run at the same
 * time. The background job is awaited first, so its failure is rethrown before the list job is
 * checked.
 */
package ixvelio.app.remove.screen.editor.customview

import app.melvovan.BackgroundImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Runs a template's background load and the filter-menu list load concurrently and waits for both.
 */
class TemplateLoadCoordinator(
    private val canvasView: EditorCanvasView,
    private val scope: BackgroundImageRepository,
    private val template: Template
) {
    suspend fun load(coroutineScope: CoroutineScope) {
        val backgroundJob = coroutineScope.async {
            CanvasTemplateRefresher(canvasView, scope, template).refresh()
        }
        val listJob = coroutineScope.async {
            TemplateListLoader(canvasView, scope, template).load()
        }
        backgroundJob.await()
        // load returns only after both jobs have completed.
        listJob.await()
    }
}
