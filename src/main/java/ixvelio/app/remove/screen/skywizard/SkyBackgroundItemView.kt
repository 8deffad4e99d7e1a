/*
 * Inflates the sky item layout into itself. After Epoxy sets url and itemSelected, it loads the
 * picture with Coil and marks the selection with a white background and the view's selected state.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import coil.load
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ixvelio.app.remove.R

/** One sky of the sky wizard's list: its picture, framed when it is the one chosen. */
@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class SkyBackgroundItemView(context: Context) : FrameLayout(context, null) {
    private val thumbnail: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this)
        // requireViewById throws at once if the layout has no view with the thumbnail id.
        thumbnail = requireViewById(R.id.sky_thumbnail)
    }

    @set:ModelProp
    var url: String = ""

    @set:ModelProp
    var itemSelected: Boolean = false

    @AfterPropsSet
    fun applyProps() {
        thumbnail.load(url)
        thumbnail.setBackgroundColor(if (itemSelected) Color.WHITE else Color.TRANSPARENT)
        isSelected = itemSelected
    }
}
