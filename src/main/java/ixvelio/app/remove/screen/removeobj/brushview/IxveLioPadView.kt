package ixvelio.app.remove.screen.removeobj.brushview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.brush.BrushAction
import app.brush.ManualTool
import app.fenraro.ToolsMode
import app.magnifier.MagnifiedView
import databinding.SnapPadViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.MiniMapImageView

/**
 * The remove-object canvas: the picture, the original shown while comparing ([binding].overlay)
 * and the mask strokes on top ([binding].drawingView). The first picture shown is the original.
 */
class IxveLioPadView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), MagnifiedView {

    /** Stroke history of the unsaved mask: undo and redo. */
    class PaintHistory {
        val undoActions = ArrayList<BrushAction>()
        val redoActions = ArrayList<BrushAction>()
    }

    val binding: SnapPadViewBinding
    val paintHistory = PaintHistory()

    /** Set while the picture loads; the Remove button stays hidden. */
    var isLoading = true

    private var original: Bitmap? = null
    private var bitmap: Bitmap? = null
    private var miniMap: MiniMapImageView? = null
    private var onToggleMaskSelect: ((Boolean) -> Unit)? = null
    private var onBrushChange: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.snap_pad_view, this)
        binding = SnapPadViewBinding(
            this,
            ViewBindings.findChildViewById(this, R.id.imageView)!!,
            ViewBindings.findChildViewById(this, R.id.overlay)!!,
            ViewBindings.findChildViewById(this, R.id.drawingView)!!
        )
        binding.drawingView.onStrokeEnd = { action ->
            paintHistory.undoActions.add(action)
            paintHistory.redoActions.clear()
            onBrushChange?.invoke()
        }
        binding.drawingView.onTouchPoint = { x, y, drawing ->
            if (drawing) {
                miniMap?.updateMagnifier(this, x, y, binding.drawingView.brushSize / 2, true)
            } else {
                miniMap?.isVisible = false
            }
        }
    }

    /** Shows [bitmap]; the first picture shown is kept as the original. */
    fun setImageBitmap(bitmap: Bitmap) {
        if (original == null) {
            original = bitmap
            binding.overlay.setImageBitmap(bitmap)
        }
        this.bitmap = bitmap
        binding.imageView.setImageBitmap(bitmap)
        isLoading = false
        updateMatrix()
    }

    /** The picture shown now. */
    fun getImageBitmap(): Bitmap? = bitmap

    /** Drops the drawn strokes and their history once an erase has used them; restore strokes stay for the save. */
    fun clearImageCache() {
        paintHistory.undoActions.clear()
        paintHistory.redoActions.clear()
        binding.drawingView.paths.retainAll { it.brushType == ManualTool.RESTORE }
        binding.drawingView.currentPath = null
        binding.drawingView.rebuildMask()
        binding.drawingView.invalidate()
    }

    /** Takes back the last drawn stroke. */
    fun undoStroke() {
        val action = paintHistory.undoActions.removeLastOrNull() ?: return
        paintHistory.redoActions.add(action)
        binding.drawingView.paths.remove(action)
        binding.drawingView.rebuildMask()
        binding.drawingView.invalidate()
        onBrushChange?.invoke()
    }

    /** Draws the last taken-back stroke again. */
    fun redoStroke() {
        val action = paintHistory.redoActions.removeLastOrNull() ?: return
        paintHistory.undoActions.add(action)
        binding.drawingView.paths.add(action)
        binding.drawingView.rebuildMask()
        binding.drawingView.invalidate()
        onBrushChange?.invoke()
    }

    fun setMiniMapView(view: MiniMapImageView) {
        miniMap = view
        view.isVisible = false
    }

    /** Brush width in view pixels. */
    fun setBrushSize(size: Float) {
        binding.drawingView.brushSize = size
    }


    fun setMode(mode: ToolsMode) {
        binding.drawingView.maskClickable = mode == ToolsMode.BRUSH
    }

    fun setMaskClickable(clickable: Boolean) {
        binding.drawingView.maskClickable = clickable
    }

    fun setToggleMaskSelect(listener: (Boolean) -> Unit) {
        onToggleMaskSelect = listener
    }

    fun setOnBrushChange(listener: () -> Unit) {
        onBrushChange = listener
    }

    /** Picks or drops the object [id]. */
    fun onObjectSelected(id: String) {
        val selected = binding.drawingView.selectedIds
        if (!selected.remove(id)) selected.add(id)
        binding.drawingView.invalidate()
        onToggleMaskSelect?.invoke(selected.isNotEmpty())
    }

    fun selectObjects(ids: List<String>, isSelected: Boolean) {
        val selected = binding.drawingView.selectedIds
        if (isSelected) selected.addAll(ids) else selected.removeAll(ids.toSet())
        binding.drawingView.invalidate()
        onToggleMaskSelect?.invoke(selected.isNotEmpty())
    }

    /** Picks exactly [ids] (all objects, or none). */
    fun setSelectAll(ids: List<String>) {
        binding.drawingView.selectedIds.clear()
        selectObjects(ids, true)
    }

    fun getSelectedIds(): List<String> = binding.drawingView.selectedIds.toList()

    /** The kinds of the picked objects; detected objects are named by their ids. */
    fun getSelectedObjectTypes(): List<String> = getSelectedIds()

    fun getBrushBitmap(): Bitmap? = binding.drawingView.getBrushBitmap()

    /**
     * The original picture where the restore strokes are, transparent elsewhere, at the size of
     * the picture shown; null without restore strokes.
     */
    fun getRestoreMaskBitmap(): Bitmap? {
        val mask = binding.drawingView.getRestoreMask() ?: return null
        val source = original ?: return null
        val out = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(source, null, Rect(0, 0, out.width, out.height), null)
        canvas.drawBitmap(mask, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
        return out
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    /** Fits the picture in the view, centred, and tells the mask where it is. */
    private fun updateMatrix() {
        val shown = bitmap ?: return
        val matrix = Matrix()
        if (width > 0 && height > 0) {
            matrix.setRectToRect(
                RectF(0f, 0f, shown.width.toFloat(), shown.height.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        binding.drawingView.setImage(shown.width, shown.height, matrix)
    }

    companion object {
        /** A touch on the pad is a brush stroke: its drawing view takes it (CompareTouchListener kind 5). */
        @JvmStatic
        fun handleTouch(view: IxveLioPadView, event: MotionEvent?): Boolean =
            event != null && view.binding.drawingView.onTouchEvent(event)
    }
}
