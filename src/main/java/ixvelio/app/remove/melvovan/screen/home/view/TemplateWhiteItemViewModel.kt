/*
 * An Epoxy model that carries a Template, a grid column string, an optional maximum dimension and
 * a click listener into TemplateItemView. addTo checks the required attributes, bind copies the
 * fields onto the view, and handlePostBind then sets the aspect ratios, width, thumbnail and title
 * from those view fields. equals and hashCode compare the listener only by whether one is present.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.home.stringByName
import templates.aspectRatioLabel
import templates.aspectRatioValue
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import java.util.BitSet

class TemplateWhiteItemViewModel : EpoxyModel<TemplateItemView>(), GeneratedModel<TemplateItemView> {

    @JvmField
    var item: Template? = null

    @JvmField
    var gridCol: String? = null

    // Bit 0: item, bit 1: gridCol
    @JvmField
    val assignedAttributes = BitSet(4)

    @JvmField
    var maxDimension: String? = null

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Runs after bind, so it reads the values already copied onto the view rather than the model's
     * own fields.
     */
    override fun handlePostBind(view: TemplateItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val views = view.views

        (views.previewContainer as FrameLayout).updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = view.item.aspectRatioLabel
        }

        (views.container as ConstraintLayout).updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The preview always keeps the item's ratio; only the outer container can be
            // overridden by maxDimension.
            dimensionRatio = (view.maxDimension ?: view.item.aspectRatioLabel)
        }

        // The width changes only when a size is returned; its first component is the width in
        // pixels.
        val gridItemSize = computeGridItemSize(view.gridCol, view.item.aspectRatioValue)
        gridItemSize?.let {
            view.updateLayoutParams<ViewGroup.LayoutParams> {
                this.width = gridItemSize.first
            }
        }

        // Example: gridCol "3" on a 1080 px wide screen gives 360 px per item; an unparsable value
        // gives 1080 / 2 = 540 px.
        val numColumn = view.gridCol.toFloatOrNull() ?: 2f
        val itemWidthInPx = Resources.getSystem().displayMetrics.widthPixels / numColumn

        val optimizeThumbnailUrl = view.item.optimizeThumbnailUrl
        val imageView = views.thumbnail as ImageView
        // With an optimized URL, Coil loads it into a fixed square thumbnail with a placeholder.
        // Otherwise the thumbnail is set to match its parent in both directions and loadThumbnail
        // receives the width truncated to whole pixels.
        if (!optimizeThumbnailUrl.isNullOrBlank()) {
            imageView.let { iv ->
                val imageLoader = iv.context.imageLoader
                val request = ImageRequest.Builder(iv.context)
                    .data(optimizeThumbnailUrl)
                    .target(iv)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .build()

                imageLoader.enqueue(request)
            }

            imageView.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = view.thumbnailSize
                this.width = view.thumbnailSize
            }
        } else {
            imageView.updateLayoutParams<ViewGroup.LayoutParams> {
                this.width = -1
                this.height = -1
            }

            view.loadThumbnail(view.item, itemWidthInPx.toInt()) { }
        }

        val context = view.context
        // Title falls back from the named string resource to item.title and then to an empty
        // string; a blank result hides the title with GONE.
        val title = stringByName(context, view.item.titleIdName) ?: view.item.title ?: ""
        val titleView = views.title as TextView
        titleView.visibility = if (title.isNotBlank()) View.VISIBLE else View.GONE
        titleView.text = title

        // A null listener clears any listener left on the recycled view.
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: TemplateItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * gridCol is checked before item, so a model missing both reports gridCol.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: TemplateItemView) {
        view.clickListener = clickListener
        view.maxDimension = maxDimension
        // Throws NullPointerException if gridCol or item is still null.
        view.gridCol = gridCol!!
        view.item = item!!
    }

    /**
     * If the previous model is of another type, this does a full bind. Otherwise it copies only
     * fields that differ, and the listener only when its presence changes, matching how equals
     * compares it.
     */
    override fun bind(view: TemplateItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is TemplateWhiteItemViewModel) {
            bind(view)
            return
        }
        if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
            view.clickListener = clickListener
        }
        if (maxDimension != previouslyBoundModel.maxDimension) {
            view.maxDimension = maxDimension
        }
        if (gridCol != previouslyBoundModel.gridCol) {
            view.gridCol = gridCol!!
        }
        if (item != previouslyBoundModel.item) {
            view.item = item!!
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TemplateWhiteItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (gridCol != other.gridCol) {
            return false
        }
        if (maxDimension != other.maxDimension) {
            return false
        }
        // Two models whose listeners are different non-null instances still compare equal.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TemplateItemView(parent.context, null)
        // Matches the parent in width and wraps content in height; handlePostBind may later
        // replace the width.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, with the listener adding only 1 or 0 for presence.
        var result = super.hashCode() * 28629151
        result = (result + (item?.hashCode() ?: 0)) * 31
        result = (result + (gridCol?.hashCode() ?: 0)) * 31
        result = (result + (maxDimension?.hashCode() ?: 0)) * 31
        return result + (if (clickListener != null) 1 else 0)
    }

    override fun getDefaultLayout(): Int {
        // buildView creates the view in code, so no layout resource exists to return.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Each item takes the whole row, whatever the span count.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<TemplateItemView> {
        super.id(id)
        return this
    }

    override fun unbind(view: TemplateItemView) {
        // Clears only the stored field; the listener already set on the view stays until the next
        // handlePostBind.
        view.clickListener = null
    }

    override fun toString(): String {
        return "HomeTemplateWhiteItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", maxDimension_String=" + maxDimension + ", clickListener_OnClickListener=" + clickListener + "}" +
            super.toString()
    }
}
