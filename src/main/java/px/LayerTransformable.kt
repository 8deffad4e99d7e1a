package px

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import nx.GestureDelta

/**
 * A layer view of the layer editor's canvas that keeps its transform ([initialInfo]) in step with
 * its place, scale and rotation on the canvas ([parentView]), and draws itself onto the export.
 */
interface LayerTransformable : LayerRenderable {
    var initialInfo: LayerTransformInfo
    val view: View
    val parentView: View
    val transformInfo: LayerTransformInfo

    fun applyX(x: Float)
    fun applyY(y: Float)
    fun applyScaleX(scale: Float)
    fun applyScaleY(scale: Float)
    fun applyRotation(rotation: Float)

    fun setGestureTransform(transform: GestureDelta)

    /** The transform as the view stands: its centre as a share of the canvas, its scale and rotation. */
    fun readTransform(): LayerTransformInfo {
        val parent = parentView
        return initialInfo.copy(
            centerX = if (parent.width > 0) (view.x + view.width / 2f) / parent.width else initialInfo.centerX,
            centerY = if (parent.height > 0) (view.y + view.height / 2f) / parent.height else initialInfo.centerY,
            scaleX = view.scaleX,
            scaleY = view.scaleY,
            rotation = view.rotation,
        )
    }

    /** After a layout the view stands where [initialInfo] puts it on the canvas. */
    fun layoutChanged(viewWidth: Int, viewHeight: Int, parentWidth: Int, parentHeight: Int) {
        val info = initialInfo
        applyX(info.centerX * parentWidth - viewWidth / 2f)
        applyY(info.centerY * parentHeight - viewHeight / 2f)
        applyScaleX(info.scaleX)
        applyScaleY(info.scaleY)
        applyRotation(info.rotation)
    }

    /** A move of the view becomes the transform's centre. */
    fun setPosition(x: Float? = null, y: Float? = null) {
        val parent = parentView
        if (x != null && parent.width > 0) initialInfo = initialInfo.copy(centerX = (x + view.width / 2f) / parent.width)
        if (y != null && parent.height > 0) initialInfo = initialInfo.copy(centerY = (y + view.height / 2f) / parent.height)
    }

    /** The view as it shows, drawn into a bitmap (with its transparency when [withAlpha]). */
    fun captureBitmap(withAlpha: Boolean): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, if (withAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Takes [info] as the layer's transform and lays the view out again. */
    fun setTransform(info: LayerTransformInfo) {
        initialInfo = info
        view.requestLayout()
    }
}
