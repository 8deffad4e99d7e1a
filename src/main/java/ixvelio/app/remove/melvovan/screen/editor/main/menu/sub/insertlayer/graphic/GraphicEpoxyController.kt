/*
 * Turns lists into Epoxy tiles for the insert-graphic page, using one controller for the graphics
 * of a category and one for the category bar. Both draw each entry as the same GraphicTileModel,
 * built in code. Each setItems stores the list and asks for a rebuild. buildModels then makes one
 * tile per entry, keyed by the entry's id. A tile's click calls the controller's callback as it
 * stands at tap time. Only the category bar marks a tile as picked, by comparing each category
 * with selectedItem.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.CallbackDispatcher
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

/** The graphics of a category, as tiles; a picked one goes to [callback]. */
class GraphicEpoxyController : EpoxyController() {
    private var items: List<ImageGraphicShape> = emptyList()
    var callback: ((ImageGraphicShape) -> Unit)? = null

    fun setItems(items: List<ImageGraphicShape>) {
        this.items = items
        requestModelBuild()
    }

    override fun buildModels() {
        // A tile shows the thumbnail when there is one and falls back to the full url. A null name
        // shows as empty text. Graphic tiles are never drawn as picked.
        items.forEach { graphic ->
            GraphicTileModel(graphic.thumbnail ?: graphic.url, graphic.name.orEmpty(), false) { callback?.invoke(graphic) }.id(graphic.id)
                .spanSizeOverride(CallbackDispatcher(this, 19)).addTo(this)
        }
    }

    /**
     * With a total of 4 spans and a span count of 4, each tile takes 4 / 4 = 1 span, so four tiles
     * share a row. Integer division drops any remainder.
     */
    companion object {
        /** A tile's span (CallbackDispatcher kind 19): the row is shared by the controller's span count. */
        @JvmStatic
        fun spanSize(controller: GraphicEpoxyController, totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / controller.spanCount
    }
}

/** The graphics' categories as a bar, the selected one ringed; a picked one goes to [callback]. */
class GraphicCategoryEpoxyController : EpoxyController() {
    var items: List<ImageGraphicCategory> = emptyList()
        private set
    var callback: ((ImageGraphicCategory) -> Unit)? = null

    var selectedItem: ImageGraphicCategory? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setItems(items: List<ImageGraphicCategory>) {
        this.items = items
        requestModelBuild()
    }

    override fun buildModels() {
        // Category thumbnails are read from the app's assets by their relative path.
        items.forEach { category ->
            GraphicTileModel("file:///android_asset/${category.thumbnail}", category.name, category == selectedItem) { callback?.invoke(category) }
                .id(category.id).addTo(this)
        }
    }
}

/** A tile: a picture over its name, ringed while [picked]. */
private class GraphicTileModel(val picture: String?, val name: String, val picked: Boolean, val onClick: () -> Unit) : EpoxyModel<LinearLayout>() {
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
        // size is 72 dp in pixels. At density 2 it is 144, so both margins are 144 / 9 = 16 and
        // the picture is 96 by 96.
        val size = (72 * parent.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.MarginLayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = size / 9; bottomMargin = size / 9 }
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(ImageView(context), LinearLayout.LayoutParams(size * 2 / 3, size * 2 / 3))
        addView(TextView(context).apply { textSize = 11f; gravity = Gravity.CENTER; maxLines = 1 })
    }

    override fun bind(view: LinearLayout) {
        (view.getChildAt(0) as ImageView).load(picture)
        (view.getChildAt(1) as TextView).text = name
        view.contentDescription = name
        view.background = GradientDrawable().apply {
            cornerRadius = 8 * view.resources.displayMetrics.density
            setStroke(if (picked) 6 else 0, Color.parseColor("#FF2F6BFF"))
        }
        view.setOnClickListener { onClick() }
    }

    /**
     * onClick is left out, so two tiles that differ only in their callback count as equal and
     * Epoxy does not bind the newer one. A null picture hashes as 0.
     */
    override fun equals(other: Any?) = other is GraphicTileModel && other.picture == picture && other.name == name && other.picked == picked

    override fun hashCode() = (picture.hashCode() * 31 + name.hashCode()) * 31 + picked.hashCode()
}
