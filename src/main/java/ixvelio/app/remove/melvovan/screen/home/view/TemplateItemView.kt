/*
 * A list-cell view that inflates the template item layout into itself and resolves its container,
 * preview container, title and thumbnail children into a binding. Its mutable fields are set by
 * TemplateWhiteItemViewModel's bind, and handlePostBind then reads them, so the model's bind must
 * run first.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import units.dp
import viewbinding.TemplateItemBinding

class TemplateItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Stored only; handlePostBind passes it to setOnClickListener, and the model's unbind sets it
     * back to null.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * Reading this before the model's bind assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var item: Template

    /**
     * Parsed as a float column count in handlePostBind; an empty or non-numeric value falls back
     * to two columns.
     */
    var gridCol: String = ""

    /**
     * When null, the container takes the item's aspect ratio label instead.
     */
    var maxDimension: String? = null

    val views: TemplateItemBinding

    /**
     * Used as both width and height of the thumbnail when an optimized thumbnail URL is present.
     */
    val thumbnailSize: Int

    init {
        // Inflation must come before bindViews, because the lookups search this view's children.
        LayoutInflater.from(context).inflate(R.layout.home_template_empty_item_view, this)
        this.views = bindViews()
        this.thumbnailSize = 24f.dp()
    }

    // Looks up the inflated child views and fails with the missing view's resource name
    private fun bindViews(): TemplateItemBinding {
        // missingId is moved forward before each lookup, so the exception names the first child
        // that was not found.
        var missingId = R.id.container
        val container = ViewBindings.findChildViewById<View>(this, R.id.container) as ConstraintLayout?
        if (container != null) {
            missingId = R.id.preview_container
            val previewContainer = ViewBindings.findChildViewById<View>(this, R.id.preview_container) as FrameLayout?
            if (previewContainer != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<View>(this, R.id.title) as TextView?
                if (title != null) {
                    missingId = R.id.view_thumbnail
                    val thumbnail = ViewBindings.findChildViewById<View>(this, R.id.view_thumbnail) as ImageView?
                    if (thumbnail != null) {
                        val binding = TemplateItemBinding(0)
                        binding.container = container
                        binding.previewContainer = previewContainer
                        binding.title = title
                        binding.thumbnail = thumbnail
                        return binding
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
