/*
 * Lays one ImageView per item over a full-size background image, places each in its slot, and
 * shows in it a bitmap rendered from the item's photo and edits. setItems and setState store their
 * input and call refresh, which cancels any render in flight and starts a new one; decoding runs
 * on the IO dispatcher and the edit steps on Default. Decoded photos are cached by uri, and the
 * last rendered bitmap per item id is kept so renderBitmap can redraw the same photos at a chosen
 * width. Nothing renders while detached; onAttachedToWindow catches up.
 */
package ixvelio.app.remove.screen.minebex.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.AdjustRenderer
import app.minebex.listener.CollageBackground
import app.minebex.listener.CollageUiState
import app.minebex.listener.ColorBackground
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import collageui.CollageCanvasListener
import concepts.ConceptItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.PreviewTarget
import scopes.lifecycleScope
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The collage: each picked photo in its template slot (the slot's rect scaled to this view), over
 * the background, with its own rotation, flips, filter and adjustment (or the collage's), the gap
 * ([CollageUiState.spacing]) and rounded corners; a tap selects a photo.
 */
class MineBexCanvasView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** The screen that taps select photos on; none while null. */
    var itemListener: CollageCanvasListener? = null

    private val backgroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var items: List<ConceptItem> = emptyList()
    private var state = CollageUiState()
    /**
     * Cells line up with items by index; onLayout and refresh both pair them by that position.
     */
    private val cells = mutableListOf<ImageView>()
    /**
     * The last rendered bitmap per item id, read by renderBitmap; emptied when the item list
     * changes.
     */
    private val shown = mutableMapOf<String, Bitmap>()
    /**
     * Decoded photos by uri; kept across setItems, so a photo reused in a new layout is not
     * decoded again.
     */
    private val sources = mutableMapOf<Uri, Bitmap>()
    private var renderJob: Job? = null
    private var backgroundJob: Job? = null

    init {
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The photos in their slots; a new list rebuilds the cells. */
    fun setItems(items: List<ConceptItem>) {
        // An equal list keeps the current cells and their bitmaps.
        if (items == this.items) return
        this.items = items
        cells.forEach { removeView(it) }
        cells.clear()
        shown.clear()
        items.forEach { item ->
            val cell = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                clipToOutline = true
                setOnClickListener {
                    // A tap sets the preview target to this item's uri; refresh then frames each
                    // cell whose uri matches.
                    itemListener?.activity?.viewModel?.setPreviewTarget(PreviewTarget(item.uri))
                }
            }
            cells += cell
            addView(cell)
        }
        requestLayout()
        refresh()
    }

    /** Shows [state]: the background, the slots' gap and corners, the selection and each photo's edits. */
    fun setState(state: CollageUiState) {
        // Gap and corner radius feed cellRect and the outline, so only a change in either needs a
        // new layout; other changes only re-render.
        val relayout = state.spacing != this.state.spacing || state.cornerRadius != this.state.cornerRadius
        this.state = state
        showBackground(state.background)
        if (relayout) requestLayout()
        refresh()
    }

    /** Unselects the photo. */
    fun clearSelection() {
        itemListener?.activity?.viewModel?.setPreviewTarget(null)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backgroundImage.layout(0, 0, width, height)
        items.zip(cells).forEach { (item, cell) ->
            val rect = cellRect(item, width, height)
            // Each cell is measured at its exact slot size so its measured size matches the rect
            // it is laid out in.
            cell.measure(
                MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY)
            )
            cell.layout(rect.left, rect.top, rect.right, rect.bottom)
            // cornerRadius is in dp: 8 at density 2.75 gives a 22 px corner.
            val radius = state.cornerRadius * resources.displayMetrics.density
            cell.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

    /** The slot of [item] on a canvas of [w] by [h], inset by half the gap on each side. */
    private fun cellRect(item: ConceptItem, w: Int, h: Int): Rect {
        // relativeRect is multiplied by the canvas size, so its edges are fractions of the canvas.
        val r = item.relativeRect()
        // The gap is in units of a 360-wide canvas, halved because each neighbour gives up half:
        // spacing 8 on a 1080 px width insets every side by 8 / 2 × 1080 / 360 = 12 px, leaving 24
        // px between cells; top and bottom use the width too.
        val inset = state.spacing / 2f * w / 360f
        return Rect(
            (r.left * w + inset).roundToInt(), (r.top * h + inset).roundToInt(),
            (r.right * w - inset).roundToInt(), (r.bottom * h - inset).roundToInt()
        )
    }

    private fun showBackground(background: CollageBackground) {
        val color = (background as? ColorBackground)?.color
        // Cancelling first keeps a slow picture load from overwriting a later pick.
        backgroundJob?.cancel()
        when {
            color == null -> {
                setBackgroundColor(Color.TRANSPARENT)
                backgroundImage.setImageDrawable(null)
            }
            // A colour string starting with "#" is parsed as a colour; any other string is loaded
            // as a picture url.
            color.startsWith("#") -> {
                setBackgroundColor(Color.parseColor(color))
                backgroundImage.setImageDrawable(null)
            }
            else -> if (isAttachedToWindow) backgroundJob = lifecycleScope.launch { backgroundImage.setImageBitmap(loadPicture(color)) }
        }
    }

    /** Renders each photo with its edits off the main thread, then shows it. */
    private fun refresh() {
        if (!isAttachedToWindow || items.isEmpty()) return
        // The previous render stops at its next suspension point, so an older state does not
        // finish after a newer one.
        renderJob?.cancel()
        // Local copies pin the state and items this render was started for, even if setState or
        // setItems replace them meanwhile.
        val state = state
        val items = items
        renderJob = lifecycleScope.launch {
            items.forEachIndexed { index, item ->
                val bitmap = process(item, state) ?: return@forEachIndexed
                shown[item.id] = bitmap
                // getOrNull guards against the cells list having changed size since this render
                // started.
                cells.getOrNull(index)?.let { cell ->
                    cell.setImageBitmap(bitmap)
                    cell.foreground = if (state.previewTarget?.uri == item.uri) {
                        ContextCompat.getDrawable(context, R.drawable.bg_collage_selected)
                    } else null
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Background picture loads and renders are skipped while detached, so attaching repeats
        // both.
        showBackground(state.background)
        refresh()
    }

    /** The photo of [item] turned, flipped, filtered and adjusted as its edits (or the collage's) say. */
    private suspend fun process(item: ConceptItem, state: CollageUiState): Bitmap? {
        // A cache miss decodes on IO and stores the result; a failed decode yields null for the
        // whole item.
        val source = sources[item.uri] ?: withContext(Dispatchers.IO) { decode(item.uri) }?.also { sources[item.uri] = it }
            ?: return null
        // Edits match by uri; a photo without its own filter or adjustment falls back to the
        // collage's.
        val edits = state.items.firstOrNull { it.uri == item.uri }
        val filter = edits?.filter ?: state.filter
        // The LUT picture is fetched before the Default block because loadPicture suspends on
        // Coil.
        val lut = filter?.lutItem?.lutUrl?.takeIf { it.isNotEmpty() }?.let { loadPicture(it) }
        return withContext(Dispatchers.Default) {
            var bitmap = source
            // The matrix is skipped when nothing turns or flips; rotation 450 counts as a turn,
            // 360 does not.
            if (edits != null && (edits.rotation % 360 != 0 || edits.flipHorizontal || edits.flipVertical)) {
                val matrix = Matrix().apply {
                    postRotate(edits.rotation.toFloat())
                    // postScale after postRotate mirrors the already rotated image, so flips act
                    // on the photo as it appears.
                    postScale(if (edits.flipHorizontal) -1f else 1f, if (edits.flipVertical) -1f else 1f)
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            // intensity is a percentage, e.g. 75 becomes 0.75.
            if (lut != null && filter != null) bitmap = AdjustRenderer.applyLut(bitmap, lut, (filter.intensity) / 100f)
            val adjustment = edits?.adjustMenuItem ?: state.adjustment
            if (adjustment != null) bitmap = AdjustRenderer.applyAdjustments(bitmap, adjustment.adjustValues)
            bitmap
        }
    }

    /** The picture at [uri], at most 1080 pixels on its longer side. */
    private fun decode(uri: Uri): Bitmap? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample doubles while the longer side over twice the sample is still at least 1080: a
        // 4000 px side gives 2000 ≥ 1080, so sample 2, then 1000 < 1080 stops, decoding about 2000
        // px. If the bounds pass failed, outWidth is -1 and the sample stays 1.
        while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1080) sample *= 2
        // A fresh stream is opened because the bounds pass has read the first one.
        context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    }.getOrNull()

    /** A picture by url (LUT images and background pictures), through Coil. */
    private suspend fun loadPicture(url: String): Bitmap? {
        // Hardware bitmaps are turned off so the result can be drawn on a software Canvas and
        // processed.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val result = Coil.imageLoader(context).execute(request) as? SuccessResult ?: return null
        return (result.drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * The collage as a picture [aspectRatio]'s width wide, in this canvas's shape: the background,
     * then each photo as shown, centre-cropped into its slot with the same corners.
     */
    suspend fun renderBitmap(aspectRatio: AspectRatio, background: CollageBackground): Bitmap {
        val outWidth = aspectRatio.width
        // The output keeps the view's shape: a 540 by 675 view with width 1080 gives a height of
        // 1350; before layout, the ratio's own height is used.
        val outHeight = if (width > 0) (outWidth.toFloat() * height / width).roundToInt() else aspectRatio.height
        val color = (background as? ColorBackground)?.color
        val picture = color?.takeIf { !it.startsWith("#") }?.let { loadPicture(it) }
        // Read before switching to Default; photos not yet rendered are null and left out of the
        // picture.
        val images = items.map { shown[it.id] }
        return withContext(Dispatchers.Default) {
            val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            if (color != null && color.startsWith("#")) canvas.drawColor(Color.parseColor(color))
            picture?.let { canvas.drawBitmap(it, centreCrop(it, outWidth, outHeight), Rect(0, 0, outWidth, outHeight), paint) }
            // Corners scale with the 360-wide unit here, as cellRect does for the gap, instead of
            // the screen density.
            val radius = state.cornerRadius * outWidth / 360f
            items.zip(images).forEach { (item, image) ->
                image ?: return@forEach
                val rect = cellRect(item, outWidth, outHeight)
                canvas.save()
                // Clipping to a rounded path gives the output the same rounded cells as the
                // on-screen outline.
                canvas.clipPath(Path().apply { addRoundRect(RectF(rect), radius, radius, Path.Direction.CW) })
                canvas.drawBitmap(image, centreCrop(image, rect.width(), rect.height()), rect, paint)
                canvas.restore()
            }
            output
        }
    }

    /** The part of [bitmap] that fills a [w] by [h] box when centred. */
    private fun centreCrop(bitmap: Bitmap, w: Int, h: Int): Rect {
        // The larger scale makes the box fully covered: a 1000 by 500 bitmap into a 300 by 300 box
        // has scale 0.6, giving a 500 by 500 source rect starting at x 250.
        val scale = max(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
        val cw = (w / scale).roundToInt().coerceAtMost(bitmap.width)
        val ch = (h / scale).roundToInt().coerceAtMost(bitmap.height)
        val left = (bitmap.width - cw) / 2
        val top = (bitmap.height - ch) / 2
        return Rect(left, top, left + cw, top + ch)
    }
}
