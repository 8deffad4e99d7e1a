/*
 * Inflates the editor layer layout into itself and renders its child layer views into newly
 * created ARGB bitmaps that the caller owns. The three render functions differ only in which
 * children they draw: one FilterPreviewView matched by id, every visible LayerRenderable, or every
 * FilterPreviewView except the background. Children draw in child order, so later children end up
 * on top.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import px.FilterPreviewView
import px.LayerRenderable
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import app.settings.LayerBinding

open class LayerLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(
        context,
        attrs,
        0,
    ) {
    /**
     * Inflates the layout and throws NullPointerException naming the resource if the preview
     * background is missing. The LayerBinding it returns is constructed with no arguments.
     */
    val binding: LayerBinding =
        run {
            LayoutInflater.from(context).inflate(R.layout.editor_layer_layout_view, this)
            ViewBindings.findChildViewById<LayerBackgroundView>(this, R.id.preview_background)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        resources.getResourceName(R.id.preview_background)
                    }",
                )

            LayerBinding()
        }

    suspend fun renderLayerById(
        id: Int,
        aspectRatio: AspectRatio
    ): Bitmap {
        // The output is sized to the aspect ratio rather than to this view; if no child has the
        // id, a transparent bitmap comes back.
        val bitmap = Bitmap.createBitmap(aspectRatio.width, aspectRatio.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        children.filterIsInstance<FilterPreviewView>()
            .firstOrNull { it.id == id }
            ?.drawLayer(canvas)
        return bitmap
    }

    suspend fun renderAllLayers(
        aspectRatio: AspectRatio
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(aspectRatio.width, aspectRatio.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Hidden children are skipped, and drawing follows child order, so later layers cover
        // earlier ones.
        children.filter { it.isVisible }.filterIsInstance<LayerRenderable>().forEach { layerView ->
            layerView.drawLayer(canvas)
        }
        return bitmap
    }

    suspend fun renderToView(): Bitmap {
        // Sized to this layout's current dimensions, so it needs a completed layout with a
        // non-zero size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        children.filter { it != getBackgroundView() }.filterIsInstance<FilterPreviewView>().forEach { layerView ->
            layerView.drawLayer(canvas)
        }
        return bitmap
    }

    /** The view that holds the layer views (this one). */
    val layerContainerView: FrameLayout
        get() = this

    /**
     * The !! turns a missing background view into a NullPointerException.
     */
    fun getBackgroundView(): LayerBackgroundView = findViewById<LayerBackgroundView>(R.id.preview_background)!!
}
