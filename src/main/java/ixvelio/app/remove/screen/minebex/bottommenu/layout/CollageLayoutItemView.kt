/*
 * Renders one choice in the collage layout picker. The constructor inflates the item layout and
 * binds its three children. The caller then sets template, direction, itemSelected and
 * clickListener and calls applyProps, which turns them into a drawn preview, the pro badge, the
 * selection frame and the click handler. Assigning a field changes nothing on screen until
 * applyProps runs again.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import concepts.ConceptItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class CollageLayoutItemView(context: Context) : FrameLayout(context, null) {

    /**
     * Must be assigned before applyProps, which reads it and would throw on an unset lateinit.
     */
    lateinit var template: Template

    var itemSelected: Boolean = false

    var clickListener: OnClickListener? = null

    var direction: RatioDirection = RatioDirection.SQUARE

    private val selectedLayoutView: View
    private val premiumIcon: ImageView
    private val layoutImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.collage_layout_item_view, this)

        // Every required child view has to be present in the inflated layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        selectedLayoutView = ViewBindings.findChildViewById<View>(this, R.id.collage_selected_layout) ?: missingView(R.id.collage_selected_layout)
        premiumIcon = ViewBindings.findChildViewById<View>(this, R.id.ic_premium) as ImageView? ?: missingView(R.id.ic_premium)
        layoutImage = ViewBindings.findChildViewById<View>(this, R.id.img_layout) as ImageView? ?: missingView(R.id.img_layout)
    }

    /**
     * Shows the props: the template's slots drawn on a canvas of the ratio's direction, the pro
     * icon of a pro template and the selection frame.
     */
    fun applyProps() {
        val width = 96
        // The preview is always 96 px wide and its height follows the direction, so portrait gives
        // 96x120 and landscape gives 96x72.
        val height = when (direction) {
            RatioDirection.SQUARE -> 96
            RatioDirection.PORTRAIT -> 120
            RatioDirection.LANDSCAPE -> 72
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(200, 200, 206) }
        // Each slot's relative rect is scaled by the bitmap size and inset 2 px on every side. A
        // slot from left 0 to right 0.5 on the 96 px square draws from x 2 to x 46, which leaves a
        // 4 px gap before a neighbour starting at 0.5.
        template.nonNullConcepts.forEach { concept ->
            val rect = ConceptItem(Uri.EMPTY, concept, template.aspectRatio, "").relativeRect()
            canvas.drawRoundRect(
                RectF(rect.left * width + 2, rect.top * height + 2, rect.right * width - 2, rect.bottom * height - 2),
                4f, 4f, paint
            )
        }
        layoutImage.setImageBitmap(bitmap)
        // Only a requiredPro of exactly true shows the badge.
        premiumIcon.isVisible = template.requiredPro == true
        selectedLayoutView.isVisible = itemSelected
        setOnClickListener(clickListener)
    }
}
