/*
 * A list item view for one anime effect. init inflates the layout into this view and binds four of
 * its views by hand, throwing if one is missing. Callers set style, itemSelected and
 * clickListener, then call applyProps to draw them. Because style is lateinit, calling applyProps
 * before it is set throws.
 */
package ixvelio.app.remove.screen.alledor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import com.google.android.material.card.MaterialCardView
import databinding.AiArtStyleItemViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AnimeEffect

class AlleDorStyleItemView(context: Context) : FrameLayout(context, null) {
    private val binding: AiArtStyleItemViewBinding

    lateinit var style: AnimeEffect

    var itemSelected: Boolean = false

    var clickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ai_art_style_item_view, this)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.ic_pro
        var bound: AiArtStyleItemViewBinding? = null
        val icPro = findViewById<ImageView>(R.id.ic_pro)
        // Views are checked in the order ic_pro, preview_with_thumbnail, selected_overlay,
        // view_thumbnail, and missingId advances only after each is found; if selected_overlay is
        // absent, the error names selected_overlay.
        if (icPro != null) {
            missingId = R.id.preview_with_thumbnail
            // This card is only checked for presence and is not kept in the binding.
            if (findViewById<MaterialCardView>(R.id.preview_with_thumbnail) != null) {
                missingId = R.id.selected_overlay
                val selectedOverlay = findViewById<FrameLayout>(R.id.selected_overlay)
                if (selectedOverlay != null) {
                    missingId = R.id.view_thumbnail
                    val viewThumbnail = findViewById<ImageView>(R.id.view_thumbnail)
                    if (viewThumbnail != null) {
                        bound = AiArtStyleItemViewBinding(this, icPro, selectedOverlay, viewThumbnail)
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
    }

    /** Shows the style's thumbnail, its premium mark and the selection; clicks go to clickListener. */
    fun applyProps() {
        // An empty thumbnail URL is turned into null before it is passed to load.
        binding.viewThumbnail.load(style.thumbnailUrl?.takeIf { it.isNotEmpty() })
        binding.icPro.visibility = if (style.premium) View.VISIBLE else View.GONE
        binding.selectedOverlay.visibility = if (itemSelected) View.VISIBLE else View.GONE
        // The listener covers the whole item, and a null clickListener clears any earlier one.
        setOnClickListener(clickListener)
    }
}
