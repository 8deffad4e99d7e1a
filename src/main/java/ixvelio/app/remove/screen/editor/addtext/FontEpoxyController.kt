/*
 * An Epoxy list of font tiles. Assigning fonts or selected rebuilds the models, and each font
 * becomes a FontModel whose id is its name and whose span is a quarter of the grid. A tap goes
 * through ClickDispatcher kind 9 to onFontClick, which passes the font name to the callback given
 * to setCallbacks.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.MultiCallback
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** A font of the list: its family name. */
typealias FontItem = String

/** The text input's fonts, each shown in its own face; a tap hands the font to the callback. */
class FontEpoxyController : EpoxyController() {
    private var callback: ((String) -> Unit)? = null
    var fonts: List<String> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }
    var selected: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setCallbacks(callback: (String) -> Unit) {
        this.callback = callback
    }

    override fun buildModels() {
        fonts.forEach { font -> FontModel(font, font == selected, ClickDispatcher(9, this, font)).id(font).spanSizeOverride(MultiCallback(7)).addTo(this) }
    }

    /**
     * With a grid of 12 spans, each font takes 12 / 4 = 3 spans.
     */
    companion object {
        /** A font's span (MultiCallback kind 7): four fonts a row. */
        @JvmStatic
        fun fontSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 4

        /** A font's tap (ClickDispatcher kind 9). */
        fun onFontClick(controller: FontEpoxyController, font: FontItem, view: View?) {
            controller.callback?.invoke(font)
        }
    }

    private class FontModel(val font: String, val isSelected: Boolean, val onClick: View.OnClickListener) : EpoxyModel<TextView>() {
        override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
            gravity = Gravity.CENTER
        }

        /**
         * buildView creates the view in code, so this model has no layout resource to return.
         */
        override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code.")

        /**
         * A fixed view type lets Epoxy recycle font tiles among themselves, since no layout id is
         * available to derive the type from.
         */
        override fun getViewType(): Int = 2

        override fun bind(view: TextView) {
            // The visible label is always "Aa" in the font's face; the font name goes only into
            // the content description.
            view.text = "Aa"
            view.contentDescription = font
            view.typeface = Typeface.create(font, Typeface.NORMAL)
            view.setBackgroundColor(if (isSelected) Color.parseColor("#FFD6E4FF") else Color.TRANSPARENT)
            view.setOnClickListener(onClick)
        }

        /**
         * The click listener is left out of equality, so a rebuild rebinds a tile only when its
         * font or its selected state changes.
         */
        override fun equals(other: Any?) = other is FontModel && other.font == font && other.isSelected == isSelected

        override fun hashCode() = font.hashCode() * 31 + isSelected.hashCode()
    }
}
