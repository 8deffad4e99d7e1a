package app.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import app.binding.AdjustRenderer
import editormenu.EditorMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import preview.FilterPreviewView
import kotlinx.coroutines.withContext
import viewutil.bindTextItem
import java.net.URL
import ixvelio.app.remove.IxveLioApplication
import jp.co.cyberagent.android.gpuimage.GPUImage

/** The layer pictures: loading, tinting, text rendering and drawing at a layer's transform. */
object PreviewBitmaps {

    /** The picture at [uri] (a file, content or http url); null when it can't be read. */
    suspend fun loadBitmap(context: Context, uri: Uri?): Bitmap? = withContext(Dispatchers.IO) {
        if (uri == null) return@withContext null
        runCatching {
            when (uri.scheme) {
                "http", "https" -> URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) }
                null -> BitmapFactory.decodeFile(uri.path)
                // The app's own pictures (the graphics): file:///android_asset/...
                else -> if (uri.scheme == "file" && uri.path.orEmpty().startsWith("/android_asset/")) {
                    context.assets.open(uri.path!!.removePrefix("/android_asset/")).use { BitmapFactory.decodeStream(it) }
                } else {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }
            }
        }.getOrNull()
    }

    /** The picture with every visible pixel in [color] (a "#RRGGBB" string), keeping its alpha. */
    fun applyColor(bitmap: Bitmap, color: String): Bitmap {
        val tinted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(runCatching { Color.parseColor(color) }.getOrDefault(Color.BLACK), PorterDuff.Mode.SRC_IN)
        }
        Canvas(tinted).drawBitmap(bitmap, 0f, 0f, paint)
        return tinted
    }

    /** The text layer drawn as its text view would show it, [width] pixels wide. */
    fun renderTextBitmap(textItem: TextItem, context: Context, width: Int): Bitmap {
        val view = TextView(context).apply { includeFontPadding = false }
        bindTextItem(view, textItem)
        val w = width.coerceAtLeast(1)
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, w, view.measuredHeight.coerceAtLeast(1))
        val bitmap = Bitmap.createBitmap(w, view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** The GPUImage renderer of a layer's adjust tools (FilterApplyJob). */
    val filterRenderer: GPUImage by lazy { GPUImage(IxveLioApplication.appContext) }

    /**
     * Adds a layer's gesture to [matrix] (which fits the picture to the view): turned by its angle
     * and scaled about the view's centre, then moved by its offset. The transform [info] places the
     * view itself, so it adds nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun applyTransform(matrix: Matrix, gesture: GestureTransformInfo, info: LayerTransformInfo, width: Int, height: Int) {
        matrix.postScale(gesture.scale, gesture.scale, width / 2f, height / 2f)
        matrix.postRotate(gesture.angle, width / 2f, height / 2f)
        matrix.postTranslate(gesture.x, gesture.y)
    }

    /**
     * Draws the layer's picture on the canvas at the layer's transform: [LayerTransformInfo.imageWidth]
     * of [LayerTransformInfo.aspectWidth] of the canvas width, scaled, rotated about its centre and
     * centred on the transform's centre; mirrored where it is flipped.
     */
    fun drawBitmapWithTransform(canvas: Canvas, bitmap: Bitmap, info: LayerTransformInfo) {
        val width = canvas.width.toFloat() * info.imageWidth / info.aspectWidth.coerceAtLeast(1)
        val fit = width / bitmap.width
        val matrix = Matrix().apply {
            postScale(fit, fit)
            postTranslate(-width / 2f, -bitmap.height * fit / 2f)
            postScale(if (info.isFlippedHorizontal) -1f else 1f, if (info.isFlippedVertical) -1f else 1f)
            postScale(info.scaleX, info.scaleY)
            postRotate(info.rotation)
            postTranslate(info.centerX * canvas.width, info.centerY * canvas.height)
        }
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
    }

    /**
     * Shows the layer's [picture] in [view] with the layer's adjustments (AdjustRenderer, as the
     * editor renders its own), its outline (LayerOutlineRenderer: its shape grown by the outline's
     * size) around it and its shadow (LayerShadowBitmapTask: its blurred, tinted shape) under it.
     */
    suspend fun showWithEffects(view: FilterPreviewView, picture: Bitmap, item: EditorMenuItem) {
        val adjusted = if (item.adjusts.isEmpty()) picture
            else withContext(Dispatchers.Default) { AdjustRenderer.applyAdjustments(picture, item.adjusts.associate { it.id to it.value }) }
        val outlined = withContext(Dispatchers.Default) { LayerOutlineRenderer(item.outline, adjusted, null) {}.render() }
            ?.let { outline -> withOutline(adjusted, outline) } ?: adjusted
        val shadowBitmap = withContext(Dispatchers.Default, LayerShadowBitmapTask(item.shadow, outlined, null) as suspend CoroutineScope.() -> Bitmap?)
        val shown = shadowBitmap?.let { shadow -> withShadow(outlined, shadow, item.shadow) } ?: outlined
        // The room around an outlined or shadowed picture widens the layer, so the picture keeps its size.
        view.sizeScale = shown.width.toFloat() / picture.width
        view.setWrapperBitmap(shown)
    }

    /** The picture's alpha alone (ALPHA_8), the shape an outline grows from. */
    @JvmStatic
    fun toAlphaMask(bitmap: Bitmap): Bitmap = bitmap.extractAlpha()

    /** An outline's grown shape in its [color], softened by [blur] (0..100). */
    @JvmStatic
    fun applyBlurAndColor(mask: Bitmap, blur: Int, color: Int): Bitmap = blurBitmap(mask, blur, color)

    /** The picture in the middle of its [outline] (the outline is larger by its size on every side). */
    fun withOutline(bitmap: Bitmap, outline: Bitmap): Bitmap {
        val result = outline.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(bitmap, (outline.width - bitmap.width) / 2f, (outline.height - bitmap.height) / 2f, null)
        return result
    }

    /** A mutable ARGB copy of the picture. */
    @JvmStatic
    fun copyBitmap(bitmap: Bitmap): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /**
     * The picture's shape in [color] (its alpha kept as coverage), softened by [blur] (0..100):
     * drawn small and scaled back up with filtering.
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, blur: Int, color: Int): Bitmap {
        val shape = applyColor(bitmap, String.format("#%08X", color))
        val factor = 1f + blur.coerceIn(0, 100) / 10f
        val small = Bitmap.createScaledBitmap(shape, (shape.width / factor).toInt().coerceAtLeast(1), (shape.height / factor).toInt().coerceAtLeast(1), true)
        return Bitmap.createScaledBitmap(small, shape.width, shape.height, true)
    }

    /**
     * The picture over its [shadowBitmap], which is moved by the shadow's distance (0..100, up to
     * a sixth of the picture's width) in its direction (0 below, -100 right, 100 left); the result
     * has room for the shadow on every side, so the picture stays in its middle.
     */
    fun withShadow(bitmap: Bitmap, shadowBitmap: Bitmap, shadow: LayerShadow): Bitmap {
        val offset = shadow.distance.coerceIn(0f, 100f) / 100f * bitmap.width / 6f
        val angle = Math.toRadians(-shadow.direction * 0.9)
        val margin = Math.ceil(offset.toDouble()).toInt()
        val result = Bitmap.createBitmap(bitmap.width + 2 * margin, bitmap.height + 2 * margin, Bitmap.Config.ARGB_8888)
        Canvas(result).apply {
            drawBitmap(shadowBitmap, margin + (offset * Math.sin(angle)).toFloat(), margin + (offset * Math.cos(angle)).toFloat(), Paint(Paint.FILTER_BITMAP_FLAG))
            drawBitmap(bitmap, margin.toFloat(), margin.toFloat(), null)
        }
        return result
    }
}

