package ixvelio.app.remove.screen.editor.customview

import app.layer.MenuItemFactory
import app.melvovan.BackgroundImageRepository
import app.watermark2.AppUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem

/**
 * Builds the background menu item for a template. When the item's uri path qualifies, the uri is
 * replaced by the one the repository resolves for the template.
 */
class TemplateBackgroundLoader(
    private val template: Template,
    private val canvasView: EditorCanvasView,
    private val scope: BackgroundImageRepository
) {
    /**
     * Returns the menu item with its uri left as built, or swapped for the uri the repository
     * resolves for this template.
     */
    suspend fun load(): EditorMenuBackgroundItem {
        val background = template.background ?: Background()
        val aspectRatio = template.aspectRatio
        val backgroundView = canvasView.viewBinding.templatePreview.layerContainerView.getBackgroundView()
        val label = canvasView.context.getString(R.string.common_background)
        val item = MenuItemFactory.createBackgroundItem(background, aspectRatio, backgroundView.id, label)

        // With no uri, a copy with a null uri is returned and no lookup is made.
        val uri = item.uri ?: return item.copy(uri = null)
        // Only a path that counts as a local file is resolved; a null path or any other path keeps
        // the original uri.
        val resolved = if (uri.path?.let { AppUtils.isLocalFile(it) } == true) {
            scope.resolveCachedUri(uri, template.id)
        } else {
            uri
        }
        return item.copy(uri = resolved)
    }
}
