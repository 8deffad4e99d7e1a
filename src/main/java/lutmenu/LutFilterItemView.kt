/*
 * Inflates lut_filter_item_view into itself and keeps its four child views. bind fills them for
 * one filter: name, thumbnail loaded with Coil, pro badge and selection frame shown or hidden.
 */
package lutmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import ixvelio.app.remove.R

/** One LUT filter of the filter menu: its thumbnail, name, pro badge and selection frame. */
class LutFilterItemView(context: Context) : FrameLayout(context, null) {
    private val thumbnail: ImageView
    private val title: TextView
    private val premiumBadge: ImageView
    private val selectedFrame: View

    init {
        LayoutInflater.from(context).inflate(R.layout.lut_filter_item_view, this)
        // requireViewById throws if the layout lacks any of these ids, so the layout and these ids
        // must stay in step.
        thumbnail = requireViewById<ImageView>(R.id.lut_thumbnail)
        title = requireViewById<TextView>(R.id.lut_name)
        premiumBadge = requireViewById<ImageView>(R.id.lut_premium)
        selectedFrame = requireViewById<View>(R.id.lut_selected)
    }

    fun bind(name: String, thumbnailUrl: String, premium: Boolean, selected: Boolean) {
        title.text = name
        // An empty URL becomes null, so Coil is given no data instead of an empty string.
        thumbnail.load(thumbnailUrl.takeIf { it.isNotEmpty() })
        premiumBadge.isVisible = premium
        selectedFrame.isVisible = selected
    }
}
