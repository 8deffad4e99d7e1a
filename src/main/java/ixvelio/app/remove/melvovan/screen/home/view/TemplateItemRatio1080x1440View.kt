/*
 * Replaces TemplateItemView2's aspect-ratio step with a fixed ConstraintLayout dimension ratio on
 * the preview, so every card has the same shape.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

/** A TemplateItemView2 whose preview is always 1080:1440, whatever the template's own ratio. */
class TemplateItemRatio1080x1440View(context: Context, attrs: AttributeSet?) : TemplateItemView2(context, attrs) {
    override fun applyAspectRatio() {
        binding.previewWithThumbnail.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The ratio reads width:height, which is 3:4, so a preview 300 px wide is 400 px tall.
            dimensionRatio = "1080:1440"
        }
    }
}
