/*
 * Describes one row of the enhance screen's faces list for Epoxy. Each chained setter stores its
 * value and returns the model, so a controller can build a row in one expression. bind loads the
 * face's url, or else the file at path, and sets the subtitle, the activated look, the dimming and
 * the click listener. unbind clears the listener. equals and hashCode tell Epoxy whether a row
 * changed.
 */
package app.enhance.faces

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import coil.load
import ixvelio.app.remove.R
import java.io.File

/**
 * Epoxy model of a faces-list row (the whole image or a face), written in the shape of the one
 * Epoxy's annotation processor generates (there is no processor in this build).
 */
class AdditionalFaceEpoxyModel_ : EpoxyModelWithHolder<AdditionalFaceHolder>() {
    /** Picture of a face (its url); null for the image row, which shows [path]. */
    var image: String? = null
    /**
     * bind never shows this value; it only counts in equals and hashCode.
     */
    var faceId: Int = 0
    var path: String? = null
    var subtitle: String = ""
    var selected: Boolean = false
    var selectable: Boolean = true
    private var onClick: View.OnClickListener? = null

    fun image(image: String?): AdditionalFaceEpoxyModel_ {
        // onMutation runs before the change so Epoxy can check that the model is not changed after
        // it was added.
        onMutation()
        this.image = image
        return this
    }

    fun faceId(faceId: Int): AdditionalFaceEpoxyModel_ {
        onMutation()
        this.faceId = faceId
        return this
    }

    fun path(path: String?): AdditionalFaceEpoxyModel_ {
        onMutation()
        this.path = path
        return this
    }

    fun subtitle(subtitle: String): AdditionalFaceEpoxyModel_ {
        onMutation()
        this.subtitle = subtitle
        return this
    }

    fun selected(selected: Boolean): AdditionalFaceEpoxyModel_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun selectable(selectable: Boolean): AdditionalFaceEpoxyModel_ {
        onMutation()
        this.selectable = selectable
        return this
    }

    fun onClick(listener: OnModelClickListener<AdditionalFaceEpoxyModel_, AdditionalFaceHolder>?): AdditionalFaceEpoxyModel_ {
        onMutation()
        // The wrapper reports this model and its holder with each click; a null listener removes
        // the click.
        onClick = listener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.item_additional_face

    override fun createNewHolder(parent: ViewParent): AdditionalFaceHolder = AdditionalFaceHolder()

    override fun bind(holder: AdditionalFaceHolder) {
        super.bind(holder)
        // A face's url comes first; the image row has no url, so it loads the file at path.
        if (image != null) holder.image.load(image) else holder.image.load(path?.let { File(it) })
        holder.subtitle.text = subtitle
        holder.root.isActivated = selected
        // An unselectable row is drawn at half opacity but keeps its click listener.
        holder.root.alpha = if (selectable) 1f else 0.5f
        holder.root.setOnClickListener(onClick)
    }

    override fun unbind(holder: AdditionalFaceHolder) {
        super.unbind(holder)
        // A recycled view then no longer calls back into this model.
        holder.root.setOnClickListener(null)
    }

    /**
     * Only whether a listener is set counts, not which one, so a rebuilt listener alone does not
     * mark the row as changed.
     */
    override fun equals(other: Any?): Boolean =
        other is AdditionalFaceEpoxyModel_ && super.equals(other) && image == other.image &&
            faceId == other.faceId && path == other.path && subtitle == other.subtitle &&
            selected == other.selected && selectable == other.selectable &&
            (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), image, faceId, path, subtitle, selected, selectable, onClick != null).hashCode()
}
