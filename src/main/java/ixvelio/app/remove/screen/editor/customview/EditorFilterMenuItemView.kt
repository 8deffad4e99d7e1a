/*
 * A flat, rounded card that shows one filter option as a tile. The first init block inflates the
 * layout and looks up five child views in a fixed order, throwing if any is absent. The second
 * init block then sets zero elevation and the corner radius. Callers assign item, uri,
 * itemSelected, shouldShowSetting and clickListener, then call render, which copies that state
 * into the child views; changing a property alone redraws nothing.
 */
package ixvelio.app.remove.screen.editor.customview

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ad.bridge.BrushPadBinding
import app.filter.BlurOption
import androidx.viewbinding.ViewBindings
import ixvelio.app.remove.R

class EditorFilterMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {
    /**
     * Assigned once in init, and only after every child lookup succeeded.
     */
    private val binding: BrushPadBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_filter_menu_item_view, this)
        // Each child is looked up in turn; the last id tried names the missing view.
        var missingId = R.id.image_view
        var created: BrushPadBinding? = null
        val imageView = ViewBindings.findChildViewById<View>(this, R.id.image_view) as ImageView?
        if (imageView != null) {
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<View>(this, R.id.progress) as ProgressBar?
            if (progress != null) {
                missingId = R.id.selected_view
                val selectedView = ViewBindings.findChildViewById<View>(this, R.id.selected_view)
                if (selectedView != null) {
                    missingId = R.id.setting
                    val setting = ViewBindings.findChildViewById<View>(this, R.id.setting) as ImageView?
                    if (setting != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<View>(this, R.id.title) as TextView?
                        if (title != null) {
                            // Reached only when all five lookups returned non-null views.
                            created = BrushPadBinding(this, imageView, progress, selectedView, setting, title, 14)
                        }
                    }
                }
            }
        }
        // The message names the first id not found; for example, if the image and progress views
        // exist but selected_view does not, missingId is R.id.selected_view.
        binding = created
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Recast from the binding on each access.
     */
    private val photoFilterView: ImageView
        get() = binding.imageView as ImageView

    lateinit var item: BlurOption

    var uri: Uri? = null

    var itemSelected = false

    var shouldShowSetting = false

    var clickListener: View.OnClickListener? = null

    /**
     * item is lateinit, so calling render before item is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun render() {
        val title = binding.titleView as TextView
        title.text = context.getString(item.titleRes)
        title.setTypeface(null, if (itemSelected) Typeface.BOLD else Typeface.NORMAL)

        photoFilterView.setImageURI(uri)
        // Below, the selected marker shows only when selected, the setting icon only when
        // shouldShowSetting and itemSelected are both true and item has a settingOption, and the
        // progress bar shows while uri is null.
        title.isSelected = itemSelected

        (binding.selectedView as View).isGone = !itemSelected
        (binding.settingView as ImageView).isGone = !shouldShowSetting || !itemSelected || item.settingOption == null
        (binding.progressView as ProgressBar).isVisible = uri == null

        // Set on every render, so a null clickListener removes any earlier listener.
        setOnClickListener(clickListener)
    }

    /**
     * Runs after the first init block, because Kotlin runs initializers in source order.
     */
    init {
        cardElevation = 0.0f
        radius = resources.getDimensionPixelSize(R.dimen.radius_6dp).toFloat()
    }
}
