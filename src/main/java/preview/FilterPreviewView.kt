package preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.layer.PreviewBitmaps
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import extensions.copy
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import menu.EditorMenuItem
import px.LayerRenderable

/**
 * A layer on the layer editor's canvas: it shows its layer's picture ([setWrapperBitmap]) at the
 * layer's share of the canvas width and stands where the layer's transform puts it (centre,
 * scale, rotation). Subclasses make the picture from their kind of layer in [bindMenuItem].
 */
open class FilterPreviewView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), LayerRenderable {

    val binding: FilterPreviewBinding
    val mainView: ImageView

    /** The layer shown; set through [setItem]. */
    var menuItem: EditorMenuItem? = null
        private set

    /** The layer's transform; kept in step with the view's place, scale and rotation. */
    var transformInfo = LayerTransformInfo()
        private set

    private var wrapperBitmap: Bitmap? = null

    /** How much wider than the layer's picture the shown bitmap is (the room for its shadow). */
    var sizeScale = 1f

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_preview_view, this)
        mainView = findViewById<ImageView>(R.id.main_view)!!
        binding = FilterPreviewBinding(this, mainView, findViewById<View>(R.id.tap_to_replace)!!)
    }

    /** True when the layer takes a picture of the user. */
    val isReplaceable: Boolean
        get() = menuItem?.isReplaceable == true

    /** Shows [item]: takes its id and transform, then makes its picture. */
    fun setItem(item: EditorMenuItem) {
        menuItem = item
        id = item.layerId
        transformInfo = item.transformInfo
        visibility = if (item.isShow) VISIBLE else GONE
        bindMenuItem(item)
        requestLayout()
    }

    /** Shows the layer's picture with [filters] in place of its adjustments (the adjust menu's live values). */
    open fun setFilter(filters: List<LayerAdjust>) {
        menuItem?.let { bindMenuItem(it.copy(adjusts = filters)) }
    }

    /** Makes the layer's picture from the item. */
    open fun bindMenuItem(menuItem: EditorMenuItem) {}

    /** Shows the layer's picture. */
    fun setWrapperBitmap(bitmap: Bitmap?) {
        wrapperBitmap = bitmap
        mainView.setImageBitmap(bitmap)
        requestLayout()
    }

    /** The layer's picture (the shown one; [shouldRecycled] is for subclasses that draw a copy). */
    open fun captureBitmap(shouldRecycled: Boolean): Bitmap? = wrapperBitmap

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = (parent as? View)?.width ?: 0
        val bitmap = wrapperBitmap
        if (parentWidth <= 0 || bitmap == null || transformInfo.aspectWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The layer's share of the canvas width; the height keeps the picture's ratio.
        val width = (parentWidth.toFloat() * transformInfo.imageWidth * sizeScale / transformInfo.aspectWidth).toInt().coerceAtLeast(1)
        val height = (width.toFloat() * bitmap.height / bitmap.width).toInt().coerceAtLeast(1)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val parentView = parent as? View ?: return
        // Places the view on the transform's centre, as a share of the canvas.
        pivotX = width / 2f
        pivotY = height / 2f
        translationX = transformInfo.centerX * parentView.width - width / 2f - left
        translationY = transformInfo.centerY * parentView.height - height / 2f - top
        scaleX = if (transformInfo.isFlippedHorizontal) -transformInfo.scaleX else transformInfo.scaleX
        scaleY = if (transformInfo.isFlippedVertical) -transformInfo.scaleY else transformInfo.scaleY
        rotation = transformInfo.rotation
    }

    override suspend fun drawLayer(canvas: Canvas) {
        val bitmap = captureBitmap(false) ?: return
        PreviewBitmaps.drawBitmapWithTransform(canvas, bitmap, transformInfo.copy(imageWidth = (transformInfo.imageWidth * sizeScale).toInt()))
    }
}
