/*
 * Displays one editor layer's bitmap and tracks two kinds of transform for it: the view's own x,
 * y, scale and rotation, which the overridden setters copy into initialInfo, and an accumulated
 * in-view gesture transform. onMeasure sizes the view from initialInfo's image and aspect
 * dimensions, and for masking layers it vertically centers the bitmap once. onDraw and drawLayer
 * both build a Matrix that first scales the bitmap to the target width and then pass it to
 * PreviewBitmaps.applyTransform. drawLayer renders into an export canvas, and masking layers go
 * through a temporary bitmap on the way. Filtering always starts from originalBitmap and runs as a
 * cancellable coroutine in viewScope.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import app.layer.FilterApplyJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nx.GestureDelta
import app.layer.GestureTransformInfo
import app.layer.PreviewBitmaps
import px.LayerTransformable
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.toAdjustItems
import scopes.viewScope
import app.util2.findParentView
import app.util2.recycleBitmap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class LayerImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0),
    LayerTransformable {
    /**
     * originalBitmap is the unfiltered source that setFilter works from, while bitmap is what
     * onDraw and drawLayer actually draw.
     */
    var originalBitmap: Bitmap? = null
        private set
    var bitmap: Bitmap? = null
    private var filterJob: Job? = null
    private var centered = false
    override var initialInfo = LayerTransformInfo()
    /**
     * Starts as no offset, scale 1 and no rotation. setGestureTransform adds to it, and
     * centerInView overwrites its x and y.
     */
    private var gestureTransform = GestureTransformInfo(0f, 0f, 1f, 0f)
    override val view: View get() = this
    override val parentView: View get() = findParentView()
    override val transformInfo: LayerTransformInfo
        get() {
            // Merges the live transform from readTransform with the size and masking fields of
            // initialInfo, so callers get the current position and rotation together with the
            // image, aspect and concept dimensions.
            val info = readTransform()
            return info.copy(
                imageWidth = initialInfo.imageWidth,
                aspectWidth = initialInfo.aspectWidth,
                imageHeight = initialInfo.imageHeight,
                aspectHeight = initialInfo.aspectHeight,
                isMasking = initialInfo.isMasking,
                conceptWidth = initialInfo.conceptWidth,
                conceptHeight = initialInfo.conceptHeight,
            )
        }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.bitmap?.let { b ->
            val matrix = Matrix()
            // Makes the bitmap width fill the canvas width with uniform scaling, e.g. a 2000 px
            // bitmap on a 500 px canvas gives 0.25. The gesture and layer transforms are applied
            // after this scale.
            val scaleFactor = canvas.width.toFloat() / b.width
            matrix.postScale(scaleFactor, scaleFactor)
            PreviewBitmaps.applyTransform(
                matrix,
                gestureTransform,
                transformInfo,
                canvas.width,
                canvas.height
            )
            canvas.drawBitmap(b, matrix, null)
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For masking layers each axis is the spec size times this layer's share of the aspect,
        // e.g. spec width 1080, no concept width, image width 500 and aspect width 1000 give 540.
        // The height uses its own ratio, not the bitmap's proportions.
        if (initialInfo.isMasking) {
            val screenWidth = MeasureSpec.getSize(widthMeasureSpec)
            val screenHeight = MeasureSpec.getSize(heightMeasureSpec)
            val aspectWidth = initialInfo.aspectWidth
            val aspectHeight = initialInfo.aspectHeight

            // prefer the concept width/height when set, else the image size
            val bitmapWidth = if (initialInfo.conceptWidth > 0) {
                initialInfo.conceptWidth
            } else initialInfo.imageWidth

            val bitmapHeight = if (initialInfo.conceptHeight > 0) {
                initialInfo.conceptHeight
            } else initialInfo.imageHeight
            // scale the measured size by this layer's share of the aspect ratio
            val newWidth = (screenWidth.toFloat() * bitmapWidth / aspectWidth)
            val newHeight = (screenHeight.toFloat() * bitmapHeight / aspectHeight)
            setMeasuredDimension(newWidth.toInt(), newHeight.toInt())
            // Passes the freshly measured size; because of the centered flag this only takes
            // effect on the first measure of a masking layer.
            centerInView(newWidth, newHeight)
            return
        }


        // For non-masking layers the width is scaled the same way and the height follows the
        // bitmap's proportions in integer math, e.g. width 540 with a 1000x800 bitmap gives 432.
        // Without a bitmap, default View measuring is used.
        bitmap?.let { b ->
            val screenWidth = MeasureSpec.getSize(widthMeasureSpec)
            val newWidth = (screenWidth.toFloat() * initialInfo.imageWidth / initialInfo.aspectWidth).toInt()
            val newHeight = b.height * newWidth / b.width
            setMeasuredDimension(newWidth, newHeight)
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Passes this view's laid-out size and the parent's current size to LayerTransformable
        // after every layout pass.
        layoutChanged(
            viewWidth = right - left,
            viewHeight = bottom - top,
            parentWidth = parentView.width,
            parentHeight = parentView.height
        )
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // Recycles the previous source before replacing it. The drawn bitmap is also reset to the
        // new source, so any earlier filtered result stops being shown.
        originalBitmap.recycleBitmap()
        originalBitmap = bitmap
        this.bitmap = bitmap
        bitmap?.let {
            // Uses the view's current size, which is 0 before the first layout; only a masking
            // layer that has not yet been centered is affected.
            centerInView(width.toFloat(), height.toFloat())
        }
        invalidate()
    }

    open fun setFilter(filters: List<LayerAdjust>) {
        val originalBitmap = originalBitmap ?: return
        val oldBitmap = this.bitmap

        // Cancelling the running job first means only the most recent filter list gets to run to
        // completion.
        this.filterJob?.cancel()
        this.filterJob = viewScope.launch {
            // The job gets the unfiltered source, the adjust items and this view. Its
            // originalBitmap argument is the currently shown bitmap, or the source when nothing is
            // shown.
            FilterApplyJob(
                bitmap = originalBitmap,
                adjusts = filters.toAdjustItems(),
                view = this@LayerImageView,
                originalBitmap = oldBitmap ?: originalBitmap
            ).run()
        }
    }

    override fun setGestureTransform(transform: GestureDelta) {
        // Offsets and angle add to the stored values and scale multiplies, clamped to at least
        // 0.5. For example, a stored 0.6 times a 0.5 delta gives 0.3, which is stored as 0.5.
        gestureTransform = transform.run {
            GestureTransformInfo(
                this.x + gestureTransform.x,
                this.y + gestureTransform.y,
                max(this.scale * gestureTransform.scale, 0.5f),
                (this.angle + gestureTransform.angle)
            )
        }
        invalidate()
    }

    final override suspend fun drawLayer(canvas: Canvas) {
        val bitmap = this.bitmap ?: return

        // A masking layer is first drawn at view size into a temporary bitmap, using the same
        // matrix steps as onDraw. That bitmap is then placed on the export canvas.
        if (initialInfo.isMasking) {
            val info = this.transformInfo
            val parentView = parent as View

            // Takes the smaller export-to-parent ratio so the layer keeps its proportions, e.g. a
            // 2160x2160 export over a 1080x1350 parent gives 2 and 1.6, so 1.6.
            val scaleX = canvas.width.toFloat() / parentView.width
            val scaleY = canvas.height.toFloat() / parentView.height
            val canvasScale = min(scaleX, scaleY)

            // Bitmap.createBitmap rejects a zero width or height, so this path needs a laid-out
            // view.
            val w = width
            val h = height
            val tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val tempCanvas = Canvas(tempBitmap)

            val matrix2 = Matrix().apply {
                val sx = tempCanvas.width.toFloat() / bitmap.width.toFloat()
                postScale(sx, sx)
                PreviewBitmaps.applyTransform(
                    this,
                    gestureTransform,
                    info,
                    tempCanvas.width,
                    tempCanvas.height
                )
            }
            tempCanvas.drawBitmap(
                bitmap,
                matrix2,
                null
            )

            val testMatrix = Matrix().also { m ->
                val cx = info.centerX * canvas.width
                val cy = info.centerY * canvas.height

                // Only magnitudes are used here; the sign of each scale is applied separately as
                // the flip in step 2.
                val scaleFactorX = (abs(info.scaleX) * canvasScale)
                val scaleFactorY = (abs(info.scaleY) * canvasScale)

                val anchorX = w / 2f
                val anchorY = h / 2f

                // 1. Scale the bitmap using dynamic scale factors
                m.postScale(scaleFactorX, scaleFactorY, anchorX, anchorY)

                // 2. Apply Flip
                val flipX = if (info.scaleX < 0) -1f else 1f
                val flipY = if (info.scaleY < 0) -1f else 1f
                m.postScale(flipX, flipY, anchorX, anchorY)

                // 3. Rotate around the bitmap center
                m.postRotate(info.rotation, anchorX, anchorY)

                // 4. Translate (Target Center Position - Current Original Center)
                m.postTranslate(cx - anchorX, cy - anchorY)
            }
            canvas.drawBitmap(tempBitmap, testMatrix, null)
            // The temporary bitmap is not used after this draw, so it is recycled right away.
            tempBitmap.recycle()
        } else {
            // Non-masking layers are drawn directly by PreviewBitmaps with the merged
            // transformInfo.
            PreviewBitmaps.drawBitmapWithTransform(canvas, bitmap, transformInfo)
        }
    }

    override fun setX(x: Float) {
        // Besides moving the view, it forwards the new coordinate to
        // LayerTransformable.setPosition so the layer's transform state follows.
        super.setX(x)
        setPosition(x = x)
    }

    override fun setY(y: Float) {
        super.setY(y)
        setPosition(y = y)
    }

    override fun setScaleX(scaleX: Float) {
        // A NaN scale is dropped entirely, so neither the view nor initialInfo changes.
        if (scaleX.isNaN()) return
        super.setScaleX(scaleX)
        initialInfo = initialInfo.copy(scaleX = scaleX)
    }

    override fun setScaleY(scaleY: Float) {
        if (scaleY.isNaN()) return
        super.setScaleY(scaleY)
        initialInfo = initialInfo.copy(scaleY = scaleY)
    }

    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
        initialInfo = initialInfo.copy(rotation = rotation)
    }

    final override fun captureBitmap(withAlpha: Boolean): Bitmap? {
        return super.captureBitmap(withAlpha)
    }

    // Fits the bitmap to the new width and centers it vertically, once, for masking layers
    private fun centerInView(newWidth: Float, newHeight: Float) {
        // Example: new size 540x600 with a 1000x800 bitmap gives a fit factor of 0.54 and a scaled
        // height of 432, so the y offset is (600 - 432) / 2 = 84. The x offset resets to 0, and
        // scale and angle are kept.
        val b = bitmap ?: return
        if (initialInfo.isMasking && !centered) {
            val cx = newWidth / b.width
            val cy = (newHeight - b.height * cx) / 2f
            gestureTransform = GestureTransformInfo(
                0f,
                cy,
                gestureTransform.scale,
                gestureTransform.angle
            )
            centered = true
        }
    }

    final override fun applyX(x: Float) {
        // view is this, so these assignments go through the overridden setters above and update
        // initialInfo or setPosition as well.
        view.x = x
    }

    final override fun applyY(y: Float) {
        view.y = y
    }

    final override fun applyScaleX(scale: Float) {
        view.scaleX = scale
    }

    final override fun applyScaleY(scale: Float) {
        view.scaleY = scale
    }

    final override fun applyRotation(rotation: Float) {
        view.rotation = rotation
    }

    override fun setTransform(info: LayerTransformInfo) {
        super.setTransform(info)
    }
}
