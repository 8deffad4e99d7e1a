/*
 * A grid cell for a background template: it inflates its layout, looks up the five child views it
 * needs and wraps them in a binding, and the Epoxy model then fills it from item, gridCol and the
 * listeners.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import ad.bridge.BrushPadBinding
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import templates.aspectRatioLabel

class GenerateBackgroundItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * This is the column count as text. An empty or non-numeric value makes the model fall back to
     * 2 columns.
     */
    var gridCol: String = ""
    /**
     * The model must assign this before updatePreviewRatio or handlePostBind runs, or access
     * throws.
     */
    lateinit var item: Template
    var clickListener: View.OnClickListener? = null
    var loadMore: (() -> Unit)? = null

    val binding: BrushPadBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.generate_background_item_view, this)

        // Each lookup throws with the view's resource name when the inflated layout lacks that id,
        // so a layout mismatch fails when the view is built.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val iconPro = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_pro)
            ?: throw missingView(R.id.icon_pro)
        val previewWithThumbnail = ViewBindings.findChildViewById<CardView>(this, R.id.preview_with_thumbnail)
            ?: throw missingView(R.id.preview_with_thumbnail)
        val progress = ViewBindings.findChildViewById<FrameLayout>(this, R.id.progress)
            ?: throw missingView(R.id.progress)
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw missingView(R.id.title)
        val viewThumbnail = ViewBindings.findChildViewById<ImageView>(this, R.id.view_thumbnail)
            ?: throw missingView(R.id.view_thumbnail)

        // the last argument selects this layout's variant of the shared binding class
        binding = BrushPadBinding(this, iconPro, previewWithThumbnail, progress, title, viewThumbnail, 21)
    }

    /**
     * Sets the preview card's ConstraintLayout dimension ratio from the item's label, so the
     * thumbnail takes the template's shape.
     */
    fun updatePreviewRatio() {
        (binding.previewWithThumbnail as CardView).updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = item.aspectRatioLabel
        }
    }
}
