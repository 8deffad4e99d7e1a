/*
 * Shows a scrolling row of square swatches: a "none" entry, a fixed list of colours, then one for
 * each picture from setBgImages that has a url. Each call to setBgImages or setBackground throws
 * the row away and rebuilds it, so the frame around the current pick follows the last value set.
 * Taps send the swatch's value to listener.selectFilter: null for none, the colour string for a
 * colour, and the url for a picture through ClickDispatcher kind 13.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.background

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.editor.ClickDispatcher
import app.minebex.listener.CollageBackground
import app.minebex.listener.ColorBackground
import app.minebex.listener.NoBackground
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

/** The collage background's picks, handed to [listener]: a colour (null for none) or a picture's url. */
interface BackgroundMenuCallback {
    fun selectFilter(filter: String?)
}

/**
 * The background menu: none, a row of colours and the server's gradient pictures; the current
 * background is framed.
 */
class BackgroundMenuView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    var listener: BackgroundMenuCallback? = null

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var images: List<ImageGraphicShape> = emptyList()
    /**
     * The value whose swatch gets a frame; null frames the "none" swatch.
     */
    private var selected: String? = null

    init {
        addView(row)
        rebuild()
    }

    fun setBgImages(images: List<ImageGraphicShape>) {
        this.images = images
        rebuild()
    }

    fun setBackground(background: CollageBackground) {
        // Any background that is not a ColorBackground leaves this null, so the "none" swatch is
        // framed for it.
        selected = (background as? ColorBackground)?.color
        rebuild()
    }

    private fun rebuild() {
        row.removeAllViews()
        row.addView(swatch(null) { setImageResource(R.drawable.ic_close) })
        COLORS.forEach { color -> row.addView(swatch(color) { setBackgroundColor(Color.parseColor(color)) }) }
        // Pictures without a url are skipped, since the url both loads the swatch and is what a
        // tap sends.
        images.filter { it.url != null }.forEach { image -> row.addView(swatch(image.url, ClickDispatcher(13, this, image)) { load(image.url) }) }
    }

    /**
     * The default listener captures value, so each swatch sends its own value; picture swatches
     * pass a ClickDispatcher instead of it.
     */
    private fun swatch(
        value: String?,
        onClick: View.OnClickListener = View.OnClickListener { listener?.selectFilter(value) },
        content: ImageView.() -> Unit,
    ): View {
        val density = resources.displayMetrics.density
        val size = (48 * density).toInt()
        return FrameLayout(context).apply {
            setPadding((3 * density).toInt(), (3 * density).toInt(), (3 * density).toInt(), (3 * density).toInt())
            // Compared as strings, so a colour is framed only when selected has exactly the same
            // spelling.
            if (value == selected) {
                background = GradientDrawable().apply { setStroke((2 * density).toInt(), Color.parseColor("#FF2F6BFF")) }
            }
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; content() })
            // Each swatch is 48 dp square with a 6 dp gap after it and 3 dp of padding inside,
            // leaving room for the 2 dp frame.
            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = (6 * density).toInt() }
            setOnClickListener(onClick)
        }
    }

    companion object {
        /** A picture's tap, the image backgrounds' list (ClickDispatcher kind 13). */
        fun onImageBgClick(menu: BackgroundMenuView, image: ImageGraphicShape, view: View?) {
            menu.listener?.selectFilter(image.url)
        }

        private val COLORS = listOf("#FFFFFFFF", "#FF000000", "#FFF3E6DA", "#FFD9E8FF", "#FFFFD6E0", "#FFDFF5E1", "#FFFFF3C4")
    }
}
