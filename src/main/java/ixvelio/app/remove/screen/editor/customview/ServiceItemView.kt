/*
 * Builds one fixed-width item cell for a horizontal strip: the constructor inflates the item
 * layout, adds it as the only child, resolves its five child views into an AddTextMenuBinding and
 * then sizes the inflated root. The other properties are plain state that callers set after
 * construction.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import editorbinding.AddTextMenuBinding
import app.config.SnapService
import ixvelio.app.remove.R
import extensions.dpToPx

class ServiceItemView(context: Context) : FrameLayout(context) {
    /**
     * Must be assigned before it is read, because an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: SnapService

    var onItemClick: View.OnClickListener? = null

    var reachLimit: Boolean = false

    var itemSelected: Boolean = false

    val binding: AddTextMenuBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.editor_service_item_view, this, false)
        addView(view)
        // Each lookup fails at once with the resource name of the missing id, so the binding never
        // holds a null child.
        val iconImg = ViewBindings.findChildViewById<View>(view, R.id.icon_img) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon_img))
        val iconLayout = ViewBindings.findChildViewById<View>(view, R.id.icon_layout) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon_layout))
        val iconLottie = ViewBindings.findChildViewById<View>(view, R.id.icon_lottie) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon_lottie))
        val itemRoot = view as ConstraintLayout
        val tagImg = ViewBindings.findChildViewById<View>(view, R.id.tag) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tag))
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        binding = AddTextMenuBinding(iconImg, iconLayout, iconLottie, itemRoot, tagImg, title)
        val cs = itemRoot
        val layoutParams = cs.layoutParams
        if (layoutParams == null)
            throw kotlin.NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Fit 5.5 items across the screen width
        layoutParams.width =
            ((resources.displayMetrics.widthPixels - dpToPx(16, context)) / 5.5f).toInt()
        // For example, on a 1080 px wide screen where dpToPx(16) returns 44, (1080 - 44) / 5.5 =
        // 188.36, which truncates to 188 px. Reassigning the params makes the view take the new
        // width.
        cs.layoutParams = layoutParams
    }
}
