package ixvelio.app.remove.melvovan.screen.editor.main.menu.main

import android.graphics.Bitmap
import com.airbnb.epoxy.EpoxyController
import editormenu.EditorMenuItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem

/**
 * The layers list, top layer first; the background is the last row. [thumbnails] gives each
 * layer's picture by layer id.
 */
class EditorMainMenuEpoxyController : EpoxyController() {
    var items: List<EditorMenuItem> = emptyList()
        private set

    var thumbnails: (Int) -> Bitmap? = { null }
    var callback: ((EditorMenuItem) -> Unit)? = null

    fun setItems(items: List<EditorMenuItem>) {
        this.items = items
        requestModelBuild()
    }

    /** Inserts [layer] at [index] (0 is the top). */
    fun addLayer(layer: EditorMenuItem, index: Int) {
        items = items.toMutableList().apply { add(index, layer) }
        requestModelBuild()
    }

    /** Moves the layer at [from] to [to]. */
    fun moveLayer(from: Int, to: Int) {
        items = items.toMutableList().apply { add(to, removeAt(from)) }
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            if (item is EditorMenuBackgroundItem) {
                LayerSubItemModel().id(item.layerId.toLong()).title(item.title).image(thumbnails(item.layerId))
                    .clickListener { callback?.invoke(item) }.addTo(this)
            } else {
                LayerItemModel().id(item.layerId.toLong()).title(item.title).image(thumbnails(item.layerId))
                    .clickListener { callback?.invoke(item) }.addTo(this)
            }
        }
    }
}
