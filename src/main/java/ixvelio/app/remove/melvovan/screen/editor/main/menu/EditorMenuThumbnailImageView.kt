package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import compat.ContextResources
import shape.CornerSize
import shape.JsonBuilder
import shape.RoundedCornerTreatment
import shape.ShapeAppearanceModel
import ixvelio.app.remove.R
import app.video.DimensionUtils

class EditorMenuThumbnailImageView(context: Context, attrs: AttributeSet?) :
    ShapeableImageView(context, attrs, 0) {
    init {
        val e = this
        e.setBackgroundResource(R.drawable.ic_transparent_circle)
        val m = ShapeAppearanceModel(0)
        // One radius is shared by all four corners, so the thumbnail is rounded evenly.
        val radius = DimensionUtils.dpToPx(8f)
        m.topLeftCorner = RoundedCornerTreatment()
        m.topRightCorner = RoundedCornerTreatment()
        m.bottomRightCorner = RoundedCornerTreatment()
        m.bottomLeftCorner = RoundedCornerTreatment()
        m.topLeftCornerSize = CornerSize(radius)
        m.topRightCornerSize = CornerSize(radius)
        m.bottomRightCornerSize = CornerSize(radius)
        m.bottomLeftCornerSize = CornerSize(radius)

        val topLeftEdge = JsonBuilder(0)
        m.topLeftEdge = topLeftEdge

        val topRightEdge = JsonBuilder(0)
        m.topRightEdge = topRightEdge

        val bRightEdge = JsonBuilder(0)
        m.bottomRightEdge = bRightEdge

        val bLeftEdge = JsonBuilder(0)
        m.bottomLeftEdge = bLeftEdge

        // Assigned once, after every corner and edge is set, so the view receives the finished
        // model.
        shapeAppearanceModel = m

        // The stroke is drawn as a foreground so it sits over the image content, whatever image is
        // set.
        val frontDrawable =
            ContextResources.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp)
        e.setForeground(frontDrawable)
    }
}
