/*
 * A grid cell for one template. It inflates its layout into itself and keeps the required child
 * views in a binding. On bind() it sizes its container to the template's aspect ratio, shows or
 * hides the title, and loads a thumbnail. The owner must assign item, and may assign
 * clickListener, before calling bind(); calling it earlier throws
 * UninitializedPropertyAccessException.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.video.DimensionUtils
import itembindings.TemplateListWhiteItemBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.loadThumbnail
import ixvelio.app.remove.screen.selective.SelectiveActionHandler

class TemplateListItemView(context: Context, attributeSet: AttributeSet?)
    : ConstraintLayout(context, attributeSet) {
    val binding: TemplateListWhiteItemBinding
    /**
     * Applied on every bind; null leaves the cell with no listener.
     */
    var clickListener: View.OnClickListener? = null
    lateinit var item: Template

    init {
        // Passing this as the root attaches the layout's views directly as children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.template_list_white_item_view, this)
        // Each required child must exist; if one is missing, construction throws an exception that
        // names its id.
        val container = ViewBindings.findChildViewById<FrameLayout>(this, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.container))
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        val viewThumbnail = ViewBindings.findChildViewById<ImageView>(this, R.id.view_thumbnail)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.view_thumbnail))
        binding = TemplateListWhiteItemBinding(this, container, title, viewThumbnail)
    }

    private val iconSize = DimensionUtils.dp(32f)

    /**
     * Shows the bound template: its canvas ratio, title and thumbnail (its url's, or rendered from the
     * template). Runs after the model has set item and clickListener.
     */
    fun bind() {
        (binding.container.layoutParams as LayoutParams).dimensionRatio =
            "${item.aspectRatio.width}:${item.aspectRatio.height}"
        // Changing dimensionRatio on the existing params does not remeasure by itself, so
        // requestLayout applies it. The container must sit in a ConstraintLayout for the cast to
        // hold. For example, 1080 by 1920 becomes "1080:1920".
        binding.container.requestLayout()
        binding.title.text = item.title.orEmpty()
        // A null or blank title removes the TextView from the layout, so it takes no space.
        binding.title.visibility = if (item.title.isNullOrBlank()) View.GONE else View.VISIBLE
        // Without a thumbnail url the template is rendered here, at a column's width (two a row).
        val url = item.optimizeThumbnailUrl
        if (url.isNullOrBlank()) {
            // Uses the system display metrics rather than this view's context. For example, a 1080
            // px wide screen gives 540 px.
            loadThumbnail(item, Resources.getSystem().displayMetrics.widthPixels / 2, SelectiveActionHandler(this, 3))
        } else {
            // With a url, the same handler is called directly with the parsed Uri, and nothing is
            // rendered.
            SelectiveActionHandler(this, 3)(Uri.parse(url))
        }
        // Set again on each bind, so a reused view takes the current model's listener.
        setOnClickListener(clickListener)
    }
}
