/*
 * Two Epoxy controllers build the chips of the profile photo screen, one for document sizes and
 * one for background colours, from lists assigned to them. Every assignment to a list or to
 * selectedItem requests a model rebuild. A tap first sets selectedItem, which rebuilds so the
 * tapped chip is outlined, and then passes the item to callbacks. ProfilePhotoItemModel draws
 * every chip as a TextView built in code, and ProfilePhotoCallback sends a tapped item to the
 * activity's matching handler, chosen by its kind.
 */
package ixvelio.app.remove.screen.profilephoto

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.data.ProfilePhotoConfig
import kotlin.properties.Delegates

/** The photo's background colours ("#RRGGBB"), one swatch each; a tap selects one and calls back. */
class ProfilePhotoColorEpoxyController : EpoxyController() {
    /**
     * Every entry must be a string Color.parseColor accepts, otherwise buildModels throws
     * IllegalArgumentException.
     */
    var colors: List<String> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    /**
     * Null outlines no swatch; an entry is outlined when it equals this string.
     */
    var selectedItem: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((String) -> Unit)? = null

    override fun buildModels() {
        // The colour string is the model's id, its content description and its fill; the chip has
        // no text.
        colors.forEach { color ->
            ProfilePhotoItemModel(null, Color.parseColor(color), color, color == selectedItem) {
                // Set before the callback runs, so the rebuild it requests outlines the new chip
                // and clears the old one.
                selectedItem = color
                callbacks?.invoke(color)
            }.id(color).addTo(this)
        }
    }
}

/** The document sizes, one chip each ("Passport 35 x 45 mm"); a tap selects one and calls back. */
class ProfilePhotoRatioEpoxyController : EpoxyController() {
    var items: List<ProfilePhotoConfig.ProfilePhotoRatio> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItem: ProfilePhotoConfig.ProfilePhotoRatio? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((ProfilePhotoConfig.ProfilePhotoRatio) -> Unit)? = null

    override fun buildModels() {
        // For example, name "Passport", 35, 45 and "mm" give "Passport 35 x 45 mm", which is the
        // chip's text, its content description and its id.
        items.forEach { ratio ->
            val text = "${ratio.name} ${ratio.width} x ${ratio.height} ${ratio.unit}"
            // Size chips are white with their label; only colour chips are filled with their
            // colour.
            ProfilePhotoItemModel(text, Color.WHITE, text, ratio == selectedItem) {
                selectedItem = ratio
                callbacks?.invoke(ratio)
            }.id(text).addTo(this)
        }
    }
}

/** One chip of those lists: [text] (none for a colour) on [fill], outlined when [itemSelected]. */
class ProfilePhotoItemModel(
    private val text: String?,
    private val fill: Int,
    private val description: String,
    private val itemSelected: Boolean,
    private val onClick: () -> Unit,
) : EpoxyModel<TextView>() {
    /**
     * Sizes are dp turned into pixels by the screen density; at density 2.0 a chip is at least 96
     * x 96 px, with 24 px padding on each side and margins of 12 px across and 16 px up and down.
     */
    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        val density = resources.displayMetrics.density
        minWidth = (48 * density).toInt()
        minHeight = (48 * density).toInt()
        gravity = Gravity.CENTER
        setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins((6 * density).toInt(), (8 * density).toInt(), (6 * density).toInt(), (8 * density).toInt())
        }
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    /**
     * With 0, Epoxy gives the class a view type of its own, so getDefaultLayout is never asked for
     * and these chips are recycled only among themselves.
     */
    override fun getViewType(): Int = 0

    override fun bind(view: TextView) {
        super.bind(view)
        val density = view.resources.displayMetrics.density
        view.text = text
        view.setTextColor(Color.BLACK)
        view.contentDescription = description
        view.isSelected = itemSelected
        view.background = GradientDrawable().apply {
            setColor(fill)
            cornerRadius = 8 * density
            // The density is truncated to a whole number of at least 1 before scaling; at density
            // 2.75 the border is 6 px and blue when selected, 2 px and light grey otherwise.
            setStroke((if (itemSelected) 3 else 1) * density.toInt().coerceAtLeast(1), if (itemSelected) Color.parseColor("#1E88E5") else Color.LTGRAY)
        }
        // The listener calls the lambda of the model bound now, so a recycled view acts for its
        // current item.
        view.setOnClickListener { onClick() }
    }

    override fun unbind(view: TextView) {
        super.unbind(view)
        // Clearing the listener keeps a recycled view from calling the lambda of the model it
        // showed before.
        view.setOnClickListener(null)
    }

    /**
     * The click lambda and the description are not compared, so a lambda made anew on each build
     * does not by itself rebind the chip, which keeps the listener from its last bind.
     */
    override fun equals(other: Any?): Boolean =
        other is ProfilePhotoItemModel && super.equals(other) && text == other.text && fill == other.fill && itemSelected == other.itemSelected

    override fun hashCode(): Int = listOf(super.hashCode(), text, fill, itemSelected).hashCode()
}

/** The lists' taps: kind 4 a document size, kind 5 a background colour. */
class ProfilePhotoCallback(private val activity: ProfilePhotoActivity, private val kind: Int) : (Any) -> Unit {
    /**
     * Kind 4 treats the item as a document size; any other kind casts it to String, so a size
     * passed with another kind throws ClassCastException.
     */
    override fun invoke(item: Any) {
        when (kind) {
            4 -> activity.onRatioSelected(item as ProfilePhotoConfig.ProfilePhotoRatio)
            else -> activity.onColorSelected(item as String)
        }
    }
}
