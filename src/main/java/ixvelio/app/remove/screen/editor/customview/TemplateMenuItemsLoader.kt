/*
 * Image items get their uri rewritten by copyImageItemUri on the IO dispatcher, using the template
 * id; other items pass through unchanged. The main-dispatcher step then builds an AdjustListener
 * from both the resolved item and the original one.
 */
package ixvelio.app.remove.screen.editor.customview

import app.layer.EditorMenuItem
import app.melvovan.BackgroundImageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

/**
 * Finishes one menu item: image items are resolved on the IO dispatcher, then the result is
 * handed on from the main dispatcher.
 */
class TemplateMenuItemsLoader(
    private val label: EditorMenuItem,
    private val canvasView: EditorCanvasView,
    private val repository: BackgroundImageRepository,
    private val template: Template,
    private val items: ArrayList<EditorMenuItem>,
    private val index: Int
) {
    suspend fun load(scope: CoroutineScope) {
        var resolved = label
        if (label is EditorMenuImageItem) {
            val id = template.id
            resolved = withContext(Dispatchers.IO) { copyImageItemUri(repository, label, id) }
        }
        // This launch is not joined, so load returns before the block runs on the main thread.
        scope.launch(Dispatchers.Main) {
            AdjustListener(resolved, canvasView, items, index, label)
        }
    }
}
