/*
 * Makes the image view used for editor menu thumbnails: the image is clipped to 8 dp rounded
 * corners, with a background drawable behind it and a stroked drawable laid over it as foreground.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import ixvelio.app.remove.R
import app.video.DimensionUtils

class EditorMenuThumbnailImageView(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs, 0) {
    init {
        val e = this
        e.setBackgroundResource(R.drawable.ic_transparent_circle)
        // Converted to pixels because ShapeAppearanceModel takes corner sizes in pixels.
        val radius = DimensionUtils.dpToPx(8f)
        val m = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
            .build()

        // Assigned once, after every corner is set, so the view receives the finished model.
        shapeAppearanceModel = m

        val frontDrawable =
            ContextCompat.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp)
        // A foreground is drawn above the image content, so the frame stays visible over any
        // thumbnail.
        e.setForeground(frontDrawable)
    }
}
