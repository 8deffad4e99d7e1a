/*
 * An Epoxy model that binds a Template to a GenerateBackgroundItemView in a grid. bind copies
 * item, gridCol and the click listener onto the view. handlePostBind then renders the cell:
 * thumbnail loading under a progress overlay, title, pro badge, white-background outline and cell
 * width from the column count. addTo rejects the model unless item and gridCol were assigned, and
 * equals and hashCode compare the same three fields the partial bind compares.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.home.stringByName
import app.watermark2.AppUtils
import app.editor.ClickDispatcher
import files.isLocalFile
import app.image.ImageLoaderFactory
import app.imagerequest.ImageRequestBuilder
import java.util.BitSet
import android.view.View
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.computeGridItemSize
import ixvelio.app.remove.melvovan.screen.home.view.loadThumbnail
import templates.aspectRatioValue
import androidx.core.view.doOnLayout
import clicks.ClickUtils
import ixvelio.app.remove.screen.selective.SelectiveActionHandler

/**
 * Note: This class is a generated Epoxy model.
 */
class GenerateBackgroundItemViewModel : EpoxyModel<GenerateBackgroundItemView>(), GeneratedModel<GenerateBackgroundItemView> {

    /**
     * Bit 0 marks item as assigned and bit 1 marks gridCol; addTo checks both.
     */
    val assignedParams = BitSet(4)

    var item: Template? = null
    var gridCol: String? = null
    var clickListener: ClickDispatcher? = null

    override fun handlePreBind(holder: EpoxyViewHolder, view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        val item = view.item

        // The estimated width is the screen width split by columns: 1080 px with gridCol "3" gives
        // 360 px. A gridCol that doesn't parse counts as 2 columns.
        val colNo = view.gridCol.toFloatOrNull() ?: 2f
        val estimatedThumbnailWidth = 1f * Resources.getSystem().displayMetrics.widthPixels / colNo

        val thumbnailUrl = item.optimizeThumbnailUrl
        val isProUser = AppUtils.isPremiumUser()
        // Only pro templates lock, and only for non-premium users. The progress overlay is shown
        // unless the item is locked or its background image path is local.
        val isLocked = !isProUser && item.requiredPro == true

        (binding.progress as FrameLayout).isVisible =
            !isLocked && !item.background?.image?.path.isLocalFile()

        // A non-blank thumbnail URL is loaded directly with a placeholder, and either outcome
        // hides the overlay. Otherwise loadThumbnail supplies a URI sized to the estimated width.
        if (!thumbnailUrl.isNullOrBlank()) {
            val viewThumbnail = binding.viewThumbnail as ImageView
            val imageLoader = ImageLoaderFactory.get(viewThumbnail.context)
            val request = ImageRequestBuilder(viewThumbnail.context)
            request.data(thumbnailUrl)
            request.target(viewThumbnail)
            request.placeholder(R.drawable.ic_image_place_holder)
            // Once the load ends the overlay goes, as the grid loader's callback hides it.
            request.listener(
                onError = { _, _ -> (binding.progress as FrameLayout).isVisible = false },
                onSuccess = { _, _ -> (binding.progress as FrameLayout).isVisible = false },
            )
            imageLoader.enqueue(request.build())
        } else {
            // The result is applied through view.post, so the image load and the overlay change
            // run on the view's UI thread.
            view.loadThumbnail(
                item,
                estimatedThumbnailWidth.toInt()
            ) { uri -> view.post { (binding.viewThumbnail as ImageView).load(uri); (binding.progress as FrameLayout).isVisible = false } }
        }

        // The ratio is set before and after the width change, and again once the view is laid out,
        // so the card gets its shape after the cell is measured.
        view.updatePreviewRatio()

        // A null size leaves the cell at the MATCH_PARENT width it was built with.
        val result = computeGridItemSize(view.gridCol, item.aspectRatioValue)
        result?.let {
            view.updateLayoutParams { width = it.first }
        }

        // A string resource named by titleIdName wins over the raw title, and the title view hides
        // when the result is blank.
        val titleText = stringByName(
            view.context,
            item.titleIdName
        ) ?: item.title ?: ""

        val title = binding.title as TextView
        title.text = titleText
        title.isVisible = !titleText.isBlank()
        (binding.iconPro as ImageView).isVisible = AppUtils.unboxBoolean(item.requiredPro)

        // Only the exact text #ffffff, in any letter case, gets the gray rounded stroke on the
        // card. Any other or missing colour clears the foreground, so a recycled view keeps no
        // stale outline.
        val bgImage = item.background
        (binding.previewWithThumbnail as CardView).foreground =
            if (AppUtils.unboxBoolean(bgImage?.color?.equals("#ffffff", ignoreCase = true))) {
                ContextCompat.getDrawable(view.context, R.drawable.bg_stroke_gray_corner_8dp)
            } else null

        view.updatePreviewRatio()

        view.doOnLayout {
            view.updatePreviewRatio()
        }

        view.loadMore?.invoke()
        // A tap goes to the view's clickListener (SelectiveActionHandler kind 1).
        ClickUtils.setClickListener(view, SelectiveActionHandler(view, 1))
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // The checks run after the model is added, so a model without gridCol or item throws while
        // the controller builds rather than later in bind.
        if (!assignedParams.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }

        if (!assignedParams.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    /**
     * item and gridCol use !!, so binding an unassigned model throws NullPointerException.
     * loadMore is cleared on every full bind.
     */
    override fun bind(view: GenerateBackgroundItemView) {
        view.clickListener = clickListener
        view.gridCol = gridCol!!
        view.loadMore = null
        view.item = item!!
    }

    override fun bind(view: GenerateBackgroundItemView, previous: EpoxyModel<*>) {
        if (previous !is GenerateBackgroundItemViewModel) {
            view.clickListener = clickListener
            view.gridCol = gridCol!!
            view.loadMore = null
            view.item = item!!

            return
        }

        // Listeners are compared only by whether they are set, so replacing one non-null listener
        // with another doesn't reach the view. equals and hashCode follow the same rule.
        if ((clickListener == null) != (previous.clickListener == null)) {
            view.clickListener = clickListener
        }

        if (gridCol != previous.gridCol) {
            view.gridCol = gridCol!!
        }

        if (item != previous.item) {
            view.item = item!!
        }

    }

    /**
     * The view is built in code with full width and wrapped height, which is why getDefaultLayout
     * throws.
     */
    override fun buildView(parent: ViewGroup): GenerateBackgroundItemView {
        val view = GenerateBackgroundItemView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each item claims every span of its row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): GenerateBackgroundItemViewModel {
        super.id(id)
        return this
    }

    /**
     * Drops the listeners so a recycled view keeps no reference to them.
     */
    override fun unbind(view: GenerateBackgroundItemView) {
        super.unbind(view)
        view.clickListener = null
        view.loadMore = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is GenerateBackgroundItemViewModel) {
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

        return if (clickListener == null != (other.clickListener == null)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // 31^5
        var result = super.hashCode() * 28629151
        // Fields are folded in the same order equals checks them, with clickListener counted only
        // as present or absent.
        result = 31 * (result + (item?.hashCode() ?: 0))
        result = 31 * (result + (gridCol?.hashCode() ?: 0))
        result = 31 * (result + if (clickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GenerateBackgroundItemViewModel_{" +
                "item_Template=" + item +
                ", gridCol_String=" + gridCol +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString()
    }
}
