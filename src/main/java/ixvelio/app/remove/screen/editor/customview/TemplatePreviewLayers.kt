package ixvelio.app.remove.screen.editor.customview

import app.layer.EditorMenuItem
import app.layer.ImageMenuItemView
import app.layer.MenuItemFactory
import app.layer.TextMenuItemView
import app.melvovan.BackgroundImageRepository
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import kotlinx.coroutines.CoroutineScope

/**
 * The template preview's layers: one item a concept (bottom first, as the template lists them),
 * each finished by TemplateMenuItemsLoader, which shows it on [canvasView].
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.generateFilterItems(
    template: Template,
    canvasView: EditorCanvasView,
    repository: BackgroundImageRepository,
    items: ArrayList<Any>,
) {
    val concepts = template.nonNullConcepts.mapNotNull { MenuItemFactory.createConceptItem(it, template.aspectRatio) }
    items.addAll(concepts)
    concepts.forEachIndexed { index, item ->
        TemplateMenuItemsLoader(item, canvasView, repository, template, items as ArrayList<EditorMenuItem>, index).load(this)
    }
}

/** The image layer with its picture copied into the template's cache; as it was when that fails. */
suspend fun copyImageItemUri(repository: BackgroundImageRepository, item: EditorMenuImageItem, templateId: String): EditorMenuItem =
    ImageItemUriCopier(repository, item, templateId).copy() ?: item

/**
 * Puts the finished [item] in place of [original] at [index] and shows it on the preview, above
 * the layers of lower index.
 */
fun AdjustListener(item: EditorMenuItem, canvasView: EditorCanvasView, items: ArrayList<EditorMenuItem>, index: Int, original: EditorMenuItem) {
    if (items.getOrNull(index) === original) items[index] = item
    val container = canvasView.viewBinding.templatePreview.layerContainerView
    val view = if (item is EditorMenuTextItem) TextMenuItemView(canvasView.context) else ImageMenuItemView(canvasView.context)
    view.tag = index
    // The background stays first; a layer goes below the first one of a higher index.
    val above = (1 until container.childCount).firstOrNull { ((container.getChildAt(it).tag as? Int) ?: -1) > index }
    container.addView(view, above ?: container.childCount)
    view.setItem(item)
}
