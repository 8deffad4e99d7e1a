/*
 * Shows one template as a grid card: a thumbnail with a shimmer progress, a title, a pro badge and
 * an optional gray stroke. The inflated layout's children are found once, when the view is built,
 * and construction fails if any of them is missing. A model assigns item, gridCol, clickListener
 * and loadMore, then calls bindItem. bindItem starts the thumbnail load, sizes the card from
 * gridCol and the template's aspect ratio, fills the text and badge, wires the click, and finally
 * invokes loadMore. Subclasses may override applyAspectRatio to change the preview ratio.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.SharedFlowHolder
import extensions.setOnClick
import app.home.stringByName
import templates.aspectRatioLabel
import templates.aspectRatioValue
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

open class TemplateItemView2(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Must be assigned before bindItem; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: Template

    var clickListener: View.OnClickListener? = null

    var loadMore: (() -> Unit)? = null

    val binding: SharedFlowHolder = run {
        // Inflating with this as root attaches the layout's views directly under this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.home_template_item_view, this)

        // The id of the child looked up last is reported when it is missing.
        var id = R.id.icon_pro
        val iconPro = ViewBindings.findChildViewById<View>(this, R.id.icon_pro) as TextView?
        if (iconPro != null) {
            id = R.id.preview_with_thumbnail
            val previewWithThumbnail =
                ViewBindings.findChildViewById<View>(this, R.id.preview_with_thumbnail) as CardView?
            if (previewWithThumbnail != null) {
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<View>(this, R.id.progress) as ShimmerFrameLayout?
                if (progress != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<View>(this, R.id.title) as TextView?
                    if (title != null) {
                        id = R.id.view_thumbnail
                        val viewThumbnail =
                            ViewBindings.findChildViewById<View>(this, R.id.view_thumbnail) as ImageView?
                        if (viewThumbnail != null) {
                            return@run SharedFlowHolder(
                                this,
                                iconPro,
                                previewWithThumbnail,
                                progress,
                                title,
                                viewThumbnail,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        // Construction fails here rather than leaving a binding with a missing view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var gridCol: String = ""

    fun bindItem() {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Unparsable text, including the default empty gridCol, counts as 2 columns; "3" gives 3.
        val columnsCount = gridCol.toFloatOrNull() ?: 2f

        // Example: on a 1080 px wide screen, gridCol "3" gives 360 and "" gives 540. Only the
        // loadThumbnail path uses this value.
        val thumbnailWidth = (screenWidth / columnsCount).toInt()
        val imageThumbnail = item.optimizeThumbnailUrl
        // Shows progress and sets the rounded background drawable before each load, replacing
        // whatever image the view showed last.
        binding.progress.visibility = View.VISIBLE

        binding.viewThumbnail.setImageResource(R.drawable.bg_white_rounded_corner_12dp)

        val onDrawableStartCallback: (ImageRequest) -> Unit = { }
        // On failure the placeholder icon is swapped in and progress is hidden; on success
        // progress is only hidden, because the request target sets the image itself.
        val onDrawableFailedCallback: (ImageRequest, ErrorResult) -> Unit = { _, _ ->
            binding.viewThumbnail.setImageResource(R.drawable.ic_image_place_holder)
            binding.progress.visibility = View.GONE
        }

        val onDrawableEndCallback: (ImageRequest, SuccessResult) -> Unit = { _, _ ->
            binding.progress.visibility = View.GONE
        }


        // A null or blank URL makes loadThumbnail supply the thumbnail for
        // thumbnailWidth, which then loads with the same callbacks.
        if (!imageThumbnail.isNullOrBlank()) {
            Coil.imageLoader(binding.viewThumbnail.context).enqueue(ImageRequest.Builder(binding.viewThumbnail.context).apply {
                data(imageThumbnail)
                target(binding.viewThumbnail)

                listener(
                    onStart = onDrawableStartCallback,
                    onError = onDrawableFailedCallback,
                    onSuccess = onDrawableEndCallback,
                )
            }.build())
        } else {
            loadThumbnail(
                item,
                thumbnailWidth,
            ) { thumbnail ->
                Coil.imageLoader(binding.viewThumbnail.context).enqueue(ImageRequest.Builder(binding.viewThumbnail.context).apply {
                    data(thumbnail)
                    target(binding.viewThumbnail)

                    listener(
                        onStart = onDrawableStartCallback,
                        onError = onDrawableFailedCallback,
                        onSuccess = onDrawableEndCallback,
                    )
                }.build())
            }
        }

        applyAspectRatio()

        val itemSize = computeGridItemSize(
            gridCol, item.aspectRatioValue
        )
        // A null size leaves this view's current width; the height is never changed here.
        if (itemSize != null) {
            updateLayoutParams {
                width = itemSize.first
            }
        }

        // A string resource named by titleIdName wins, then title, then an empty string, which
        // hides the title.
        val titleDisplayString = stringByName(context, item.titleIdName) ?: item.title ?: ""
        binding.title.text = titleDisplayString
        binding.title.isVisible = !titleDisplayString.isBlank()

        // A null requiredPro counts as false and hides the badge.
        binding.iconPro.isVisible = item.requiredPro == true
        binding.previewWithThumbnail.foreground =
            if (item.background?.color.equals("#ffffff", ignoreCase = true) == true) {
                ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp)
            } else {
                null
            }

        applyAspectRatio()
        // The lambda reads clickListener at click time, so once unbind sets it to null, clicks do
        // nothing.
        this.setOnClick { clickListener?.onClick(this) }

        // Runs on every bind while loadMore is set.
        loadMore?.invoke()
    }


    /**
     * Open so subclasses can give a different ratio; the default takes its label from
     * item.aspectRatioLabel.
     */
    open fun applyAspectRatio() {
        // Replaces the preview card's ConstraintLayout dimension ratio each time it is called.
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = item.aspectRatioLabel
        }
    }
}
