/*
 * Describes one full-width Epoxy list item that shows an image from a uri and reacts to clicks.
 * Chained setters record values and mark required ones in requiredFields, and addTo refuses the
 * model unless uri was given. Epoxy calls bind first, which copies uri and clickListener onto the
 * GenerateBackgroundView. It then calls handlePostBind, which pushes those values into the view's
 * binding, so the image and listener change only after both steps run in that order. equals and
 * hashCode decide when Epoxy sees a changed model and rebinds it.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class GenerateBackgroundViewModel : EpoxyModel<GenerateBackgroundView>(), GeneratedModel<GenerateBackgroundView> {
    // Bit 0 marks that the required uri has been assigned.
    public val requiredFields: BitSet = BitSet(2)
    public var uri: Uri? = null

    public var clickListener: View.OnClickListener? = null

    override fun buildView(viewGroup: ViewGroup): View {
        val view = GenerateBackgroundView(viewGroup.context, null)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(ViewGroup.MarginLayoutParams(-1, -2))
        return view
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Only the uri() setter sets bit 0, so assigning the uri property directly leaves the bit
        // clear and this check throws.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for setUri")
        }
    }

    override fun handlePostBind(obj: GenerateBackgroundView, i: Int) {
        val view: GenerateBackgroundView = obj as GenerateBackgroundView
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)

        // Reads the values that bind copied onto the view, not this model's own fields.
        view.binding.container.setOnClickListener(view.clickListener)

        view.binding.imageView.setImageURI(view.uri)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, obj: GenerateBackgroundView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun bind(obj: GenerateBackgroundView) {
        val view: GenerateBackgroundView = obj as GenerateBackgroundView
        view.clickListener = clickListener
        view.uri = uri
    }

    override fun bind(obj: GenerateBackgroundView, previousModel: EpoxyModel<*>) {
        if (previousModel !is GenerateBackgroundViewModel) {
            val view: GenerateBackgroundView = obj as GenerateBackgroundView
            view.clickListener = clickListener
            view.uri = uri
            return
        }
        val view2: GenerateBackgroundView = obj as GenerateBackgroundView
        // Only a change between null and non-null reassigns the listener; replacing one non-null
        // listener with another keeps the old one on the view, as in equals.
        if (!(clickListener == null) != !(previousModel.clickListener == null)) {
            view2.clickListener = clickListener
        }
        if (uri != previousModel.uri) {
            view2.uri = uri
        }
    }

    override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int {
        // i is the total span count, so the item always fills a whole row, for example 2 of 2
        // spans.
        return i
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view in code, so no layout resource is involved.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(j: Long): GenerateBackgroundViewModel {
        super.id(j)
        return this
    }

    override fun unbind(obj: GenerateBackgroundView) {
        val view: GenerateBackgroundView = obj as GenerateBackgroundView
        view.clickListener = null
    }

    override fun hashCode(): Int {
        // Listeners count only as present or absent. Example: with uri null and a listener set,
        // the result is super.hashCode() * 28629151 * 31 + 1.
        val hashCode = (((super.hashCode() * 28629151) + (uri?.hashCode() ?: 0)) * 31) + (if (clickListener == null) 0 else 1)
        return hashCode
    }

    public override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is GenerateBackgroundViewModel || !super.equals(obj)) {
            return false
        }
        val tag = (obj as GenerateBackgroundViewModel).uri
        if (uri != null) {
            if (uri != tag) {
                return false
            }
        } else if (tag != null) {
            return false
        }
        return !(!(clickListener == null) != !(obj.clickListener == null))
    }

    override fun toString(): String {
        return "HomeTemplateGenerateBackgroundViewModel_{uri_Uri=" + uri + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }

    // The setters that HomeCutoutEpoxyController chains, as Epoxy generates them.
    override fun id(id: CharSequence?): GenerateBackgroundViewModel = apply { super.id(id) }

    fun uri(uri: Uri): GenerateBackgroundViewModel = apply {
        requiredFields.set(0)
        // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
        // already added to a controller.
        onMutation()
        this.uri = uri
    }

    fun clickListener(clickListener: View.OnClickListener?): GenerateBackgroundViewModel = apply {
        onMutation()
        this.clickListener = clickListener
    }
}
