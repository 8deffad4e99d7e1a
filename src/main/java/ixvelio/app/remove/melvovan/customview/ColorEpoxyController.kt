package ixvelio.app.remove.melvovan.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import app.listeners.CallbackDispatcher
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorColorPickerEpoxyView

/**
 * A row of colour swatches for the layer menus; the picked one ([selectedItem], "#RRGGBB") is
 * ringed, and a pick goes to the callbacks.
 */
class ColorEpoxyController : EpoxyController() {
    fun interface Callbacks {
        fun onEvent(event: EditorColorPickerEpoxyView.Event.Editor)
    }

    private var callbacks: Callbacks? = null

    var selectedItem: String? = null
        @JvmName("selectItem")
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setSelectedItem(item: String?) {
        selectedItem = item
    }

    /** The swatches, "#RRGGBB" (the layer menus' palette from EditorProviderFactory kinds 10, 11, 13, 18, 19). */
    private var colors: List<String> = emptyList()

    fun setColors(colors: List<String>) {
        this.colors = colors
        requestModelBuild()
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    init {
        requestModelBuild()
    }

    override fun buildModels() {
        colors.forEach { color ->
            ColorItemModel(color, color.equals(selectedItem, ignoreCase = true), CallbackDispatcher(this, 0)).id(color).addTo(this)
        }
    }

    companion object {
        /** A swatch tapped (CallbackDispatcher kind 0): it is picked and goes to the callbacks. */
        @JvmStatic
        fun onItemClicked(controller: ColorEpoxyController, model: ColorItemModel, view: ColorItemView, clickedView: View, position: Int) {
            controller.selectedItem = model.hex
            controller.callbacks?.onEvent(EditorColorPickerEpoxyView.Event.Editor.Color(model.hex))
        }
    }
}

/** A swatch's view. */
typealias ColorItemView = View

/** A colour swatch; a tap goes to [onClick] (CallbackDispatcher on the controller). */
class ColorItemModel(val hex: String, val picked: Boolean, val onClick: OnModelClickListener<EpoxyModel<*>, Any?>) : EpoxyModel<View>() {
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = View(parent.context).apply {
        val size = (32 * parent.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 4 }
    }

    override fun bind(view: View) {
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(hex))
            setStroke(if (picked) 6 else 2, if (picked) Color.parseColor("#FF2F6BFF") else Color.LTGRAY)
        }
        view.contentDescription = view.context.getString(R.string.color_item, hex)
        view.setOnClickListener { onClick.onClick(this, view, it, -1) }
    }

    override fun equals(other: Any?) = other is ColorItemModel && other.hex == hex && other.picked == picked

    override fun hashCode() = hex.hashCode() * 31 + picked.hashCode()
}
