/*
 * An Epoxy list of colour swatches. setData or selectColor stores the hex strings and rebuilds,
 * and each colour becomes a SwatchModel whose id is its hex. A tap hands that hex to the
 * callbacks' onColorSelected.
 */
package ixvelio.app.remove.screen.editor.addtext.input

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** A row of colour swatches (TextColorSwatchView); a tap hands the colour to [callbacks]. */
class TextColorEpoxyController(var callbacks: TextInputCallbacks? = null) : EpoxyController() {
    /** The text input's lists (TextColorControllerProvider); what the flag tells no file says, so it is not kept. */
    constructor(@Suppress("UNUSED_PARAMETER") flag: Boolean) : this()

    var colors: List<String> = emptyList()
    private var selected: String? = null

    fun setData(colors: List<String>?, selected: String?) {
        // A null list shows no swatches.
        this.colors = colors.orEmpty()
        this.selected = selected
        requestModelBuild()
    }

    fun selectColor(color: String?) {
        selected = color
        requestModelBuild()
    }

    override fun buildModels() {
        // Selection is matched ignoring case, so "#ff3b30" marks the "#FF3B30" swatch.
        colors.forEach { color -> SwatchModel(color, color.equals(selected, ignoreCase = true), callbacks).id(color).addTo(this) }
    }

    private class SwatchModel(val color: String, val isSelected: Boolean, val callbacks: TextInputCallbacks?) :
        EpoxyModel<TextColorSwatchView>() {
        override fun buildView(parent: ViewGroup): View = TextColorSwatchView(parent.context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code.")

        override fun getViewType(): Int = 1

        override fun bind(view: TextColorSwatchView) {
            // The image drawable is cleared first so that the background colour set next shows
            // through.
            view.binding.swatchImage.setImageDrawable(null)
            view.binding.swatchImage.setBackgroundColor(Color.parseColor(color))
            view.binding.badgeIcon.visibility = if (isSelected) View.VISIBLE else View.GONE
            view.setItemSelected(isSelected)
            view.contentDescription = color
            view.setOnClickListener { callbacks?.onColorSelected(color) }
        }

        /**
         * The callbacks are left out of equality, so a rebuild rebinds a swatch only when its
         * colour or its selection changes.
         */
        override fun equals(other: Any?) = other is SwatchModel && other.color == color && other.isSelected == isSelected

        override fun hashCode() = color.hashCode() * 31 + isSelected.hashCode()
    }
}
