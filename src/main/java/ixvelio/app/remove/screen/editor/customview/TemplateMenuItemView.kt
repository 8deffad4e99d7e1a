/*
 * A card in the template strip that shows one template's thumbnail, a selection overlay and a pro
 * badge. The caller sets template, clickListener and itemSelected and then calls bind, which
 * applies all three; template is lateinit, so bind throws if it was never set. bind disposes any
 * pending remote thumbnail request before it starts a new one. It loads from the template's
 * thumbnail URL when there is one, and otherwise renders the preview locally.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import android.view.View
import app.editor.ActionInvoker
import app.editor.Callback
import app.image.ImageLoaderFactory
import coil.request.Disposable
import app.imagerequest.ImageRequestBuilder
import app.settings.TemplateMenuItemBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.loadThumbnail
import app.watermark2.AppUtils

open class TemplateMenuItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: TemplateMenuItemBinding
    /**
     * Handle of the in-flight remote thumbnail load, kept so the next bind can dispose it.
     */
    var thumbnailRequest: Disposable? = null
    lateinit var template: Template
    var clickListener: OnClickListener? = null
    var itemSelected: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.template_menu_item_view, this)
        // Each required child is looked up once; a missing one fails construction with an
        // exception that names its resource.
        val proIcon = ViewBindings.findChildViewById<View>(this, R.id.ic_pro) as ImageView?
            ?: throw missingView(R.id.ic_pro)
        // The preview card is only checked for presence and is not stored in the binding.
        ViewBindings.findChildViewById<View>(this, R.id.preview_with_thumbnail) as MaterialCardView?
            ?: throw missingView(R.id.preview_with_thumbnail)
        val selectedOverlay = ViewBindings.findChildViewById<View>(this, R.id.selected_overlay) as FrameLayout?
            ?: throw missingView(R.id.selected_overlay)
        val thumbnail = ViewBindings.findChildViewById<View>(this, R.id.view_thumbnail) as ImageView?
            ?: throw missingView(R.id.view_thumbnail)
        binding = TemplateMenuItemBinding(this, proIcon, selectedOverlay, thumbnail)
    }

    private fun missingView(id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun bind() {
        setOnClickListener(clickListener)
        val thumbUrl = template.optimizeThumbnailUrl
        // A failed load shows the placeholder.
        val loadCallback = ActionInvoker(this, 10)
        // Disposing first stops an older load from finishing into this view after it has been
        // rebound to another template.
        thumbnailRequest?.dispose()
        if (!thumbUrl.isNullOrBlank()) {
            val imageLoader = ImageLoaderFactory.get(binding.thumbnail.context)
            val builder = ImageRequestBuilder(binding.thumbnail.context).apply {
                data(thumbUrl)
                target(binding.thumbnail)
                listener(onError = { request, result -> loadCallback(request, result) })
            }
            thumbnailRequest = imageLoader.enqueue(builder.build())
        } else {
            // Without a thumbnail URL the preview is rendered locally at the view width, or half the screen width before layout
            loadThumbnail(
                template,
                (if (width > 0) width else null) ?: (Resources.getSystem().displayMetrics.widthPixels / 2),
                Callback(26, this, loadCallback)
            )
        }
        // The overlay is set on every bind, so a recycled view never keeps the previous item's
        // selection state.
        binding.selectedOverlay.apply {
            visibility = if (itemSelected) VISIBLE else GONE
        }
        // The badge shows only when the unboxed requiredPro value is true.
        binding.proIcon.visibility = if (AppUtils.unboxBoolean(template.requiredPro)) VISIBLE else GONE
    }
}
