/*
 * Epoxy models of the background list's cells, each building its view in code: a fixed gap,
 * labelled buttons that open the colour picker or the gallery, colour cells and photo cells.
 * Setters call onMutation before storing a field and return the model so calls can be chained.
 * bind copies the fields onto the view; for colour and photo cells it wraps the
 * OnModelClickListener in a View.OnClickListener that passes this model and the bound view. equals
 * and hashCode cover only the fields listed in each, so Epoxy's diff rebinds a cell only when one
 * of those changes.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import extensions.dpToPx
import ixvelio.app.remove.R

/*
 * The background list's Epoxy models, written in the shape of the ones Epoxy's annotation
 * processor generates (there is no processor in this build).
 */

/** The editor's filter list names the same gap so (EditorFilterMenuEpoxyController). */
typealias SpaceEpoxyModel = SubmenuActions_

/** The gap before each colour or photo. */
class SubmenuActions_ : EpoxyModel<Space>() {
    override fun id(id: CharSequence?): SubmenuActions_ = apply { super.id(id) }
    override fun buildView(parent: ViewGroup): View = Space(parent.context).apply {
        // 8 dp wide and 1 px tall; a Space draws nothing, it only pushes the next cell along.
        layoutParams = ViewGroup.LayoutParams(dpToPx(8, parent.context), 1)
    }
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    /**
     * Returning 0 makes Epoxy give each model class its own generated view type, so
     * getDefaultLayout is never reached and cells of different classes, such as these gaps and the
     * colour cells, are not recycled into one another.
     */
    override fun getViewType(): Int = 0
}

/** A labelled button that opens a picker: the colour picker or the gallery. */
open class PickerItemModel<M : PickerItemModel<M>>(private val label: Int, private val widthDp: Int) : EpoxyModel<TextView>() {
    private var listener: View.OnClickListener? = null

    @Suppress("UNCHECKED_CAST")
    fun listener(listener: View.OnClickListener?): M = apply { onMutation(); this.listener = listener } as M

    @Suppress("UNCHECKED_CAST")
    override fun id(id: CharSequence?): M = apply { super.id(id) } as M

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        // The width comes from the subclass (56 or 160 dp); every button is 56 dp tall.
        layoutParams = ViewGroup.LayoutParams(dpToPx(widthDp, parent.context), dpToPx(56, parent.context))
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.ratio_item_normal)
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    override fun getViewType(): Int = 0

    override fun bind(view: TextView) {
        super.bind(view)
        // label is a string resource id, so this is the resource overload of setText.
        view.setText(label)
        view.setOnClickListener(listener)
    }

    override fun unbind(view: TextView) {
        super.unbind(view)
        // Removing the listener keeps a recycled button from opening a picker for a model it no
        // longer shows.
        view.setOnClickListener(null)
    }

    /**
     * Neither the width nor the listener is compared, so a new listener object alone does not
     * rebind the button, which keeps the listener from its last bind.
     */
    override fun equals(other: Any?): Boolean = other is PickerItemModel<*> && super.equals(other) && label == other.label
    override fun hashCode(): Int = super.hashCode() * 31 + label
}

/** The colour picker's button, first in the colours. */
class AdjustItemModel_ : PickerItemModel<AdjustItemModel_>(R.string.remove_bg_color_picker, 56)

/** The gallery's button, first in the photos. */
class PhotoPickerItemModel_ : PickerItemModel<PhotoPickerItemModel_>(R.string.remove_bg_photo_picker, 56)

/** The gallery's button filling the row when there are no photos. */
class PhotoPickerItemLargeModel_ : PickerItemModel<PhotoPickerItemLargeModel_>(R.string.remove_bg_photo_picker, 160)

/** A colour cell (ColorItemView). */
class SubmenuAdjustBindingModel_ : EpoxyModel<ColorItemView>() {
    /**
     * Null until colorType() is called; colorType() and bind read it with !!, so using a model
     * that was never given one throws NullPointerException.
     */
    private var colorType: ColorBackground? = null
    private var isSelected = false
    private var color = ""
    private var viewClick: OnModelClickListener<SubmenuAdjustBindingModel_, ColorItemView>? = null

    override fun id(id: CharSequence?): SubmenuAdjustBindingModel_ = apply { super.id(id) }
    fun colorType(colorType: ColorBackground): SubmenuAdjustBindingModel_ = apply { onMutation(); this.colorType = colorType }
    /**
     * Lets a click handler read the type of the tapped cell from the model it receives.
     */
    fun colorType(): ColorBackground = colorType!!
    fun isSelected(selected: Boolean): SubmenuAdjustBindingModel_ = apply { onMutation(); isSelected = selected }
    fun color(color: String): SubmenuAdjustBindingModel_ = apply { onMutation(); this.color = color }
    fun viewClick(listener: OnModelClickListener<SubmenuAdjustBindingModel_, ColorItemView>?): SubmenuAdjustBindingModel_ =
        apply { onMutation(); viewClick = listener }

    override fun buildView(parent: ViewGroup): View = ColorItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(dpToPx(56, parent.context), dpToPx(56, parent.context))
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    override fun getViewType(): Int = 0

    override fun bind(view: ColorItemView) {
        super.bind(view)
        view.color = color
        view.colorType = colorType!!
        view.itemSelected = isSelected
        // The wrapper passes this model, the bound view, the clicked view and -1 as the position,
        // since none is looked up; with no viewClick the cell gets a null listener.
        view.clickListener = viewClick?.let { listener -> View.OnClickListener { listener.onClick(this, view, it, -1) } }
        view.applyProps()
    }

    /**
     * viewClick is not compared, so a new listener object alone does not rebind the cell.
     */
    override fun equals(other: Any?): Boolean = other is SubmenuAdjustBindingModel_ && super.equals(other) &&
        color == other.color && isSelected == other.isSelected && colorType == other.colorType
    override fun hashCode(): Int = listOf(super.hashCode(), color, isSelected, colorType).hashCode()
}

/** A photo cell (PhotoItemView). */
class PhotoItemModel_ : EpoxyModel<PhotoItemView>() {
    private var isSelected = false
    private var photoUrl = ""
    private var thumbnailUrl = ""
    /**
     * Null until photoType() is called; the getter and bind read it with !!, so a model without
     * one throws NullPointerException there.
     */
    private var photoType: PhotoBackground2? = null
    private var listener: OnModelClickListener<PhotoItemModel_, PhotoItemView>? = null

    override fun id(id: CharSequence?): PhotoItemModel_ = apply { super.id(id) }
    fun isSelected(selected: Boolean): PhotoItemModel_ = apply { onMutation(); isSelected = selected }
    fun photoUrl(url: String): PhotoItemModel_ = apply { onMutation(); photoUrl = url }
    /**
     * Lets a click handler read the full photo's address from the tapped model.
     */
    fun photoUrl(): String = photoUrl
    fun thumbnailUrl(url: String): PhotoItemModel_ = apply { onMutation(); thumbnailUrl = url }
    fun photoType(type: PhotoBackground2): PhotoItemModel_ = apply { onMutation(); photoType = type }
    fun photoType(): PhotoBackground2 = photoType!!
    fun listener(listener: OnModelClickListener<PhotoItemModel_, PhotoItemView>?): PhotoItemModel_ = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup): View = PhotoItemView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(dpToPx(56, parent.context), dpToPx(56, parent.context))
    }

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    override fun getViewType(): Int = 0

    override fun bind(view: PhotoItemView) {
        super.bind(view)
        view.photoUrl = photoUrl
        view.thumbnailUrl = thumbnailUrl
        view.photoType = photoType!!
        view.itemSelected = isSelected
        // Same wrapping as the colour cell: the listener receives this model, the view, the
        // clicked view and position -1.
        view.clickListener = listener?.let { listener -> View.OnClickListener { listener.onClick(this, view, it, -1) } }
        view.applyProps()
    }

    /**
     * photoType and the listener are not compared, so a change in either alone does not cause a
     * rebind.
     */
    override fun equals(other: Any?): Boolean = other is PhotoItemModel_ && super.equals(other) &&
        photoUrl == other.photoUrl && thumbnailUrl == other.thumbnailUrl && isSelected == other.isSelected
    override fun hashCode(): Int = listOf(super.hashCode(), photoUrl, thumbnailUrl, isSelected).hashCode()
}
