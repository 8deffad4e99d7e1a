/*
 * A selectable filter tile inflated from filter_option_view. Its properties only store values; an
 * Epoxy model sets them and then calls applyProps, which pushes all of them onto the child views
 * in one pass. A property change therefore shows only after applyProps runs again.
 */
package options

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ixvelio.app.remove.R

/**
 * One option of a filter list: its preview, its name, the selection and, on the selected option
 * that has one, the adjust icon.
 */
@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class FilterOptionView(context: Context) : FrameLayout(context, null) {
    private val frame: View
    private val thumbnail: ImageView
    private val adjust: ImageView
    private val title: TextView

    /**
     * Inflating into this makes the layout's views children of the tile, so requireViewById finds
     * them here; it throws if an id is missing from the layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.filter_option_view, this)
        frame = requireViewById(R.id.option_frame)
        thumbnail = requireViewById(R.id.option_thumbnail)
        adjust = requireViewById(R.id.option_adjust)
        title = requireViewById(R.id.option_title)
    }

    @set:ModelProp
    var text: CharSequence = ""

    @set:ModelProp
    var optionSelected: Boolean = false

    /** Without a background the preview frame shows no selection colour. */
    @set:ModelProp
    var disableBackground: Boolean = false

    @set:ModelProp
    var hasAdjustment: Boolean = false

    @set:ModelProp
    var thumbnailUri: String? = null

    @set:CallbackProp
    var onButtonClick: View.OnClickListener? = null

    @AfterPropsSet
    fun applyProps() {
        title.text = text
        title.setTypeface(null, if (optionSelected) Typeface.BOLD else Typeface.NORMAL)
        thumbnail.load(thumbnailUri)
        // For example, optionSelected true with disableBackground false gives a white frame; any
        // other pair leaves the frame transparent.
        frame.setBackgroundColor(if (optionSelected && !disableBackground) Color.WHITE else Color.TRANSPARENT)
        // The adjust icon needs both flags: it hides on an unselected option even when that option
        // has an adjustment.
        adjust.isVisible = optionSelected && hasAdjustment
        // Setting isSelected also passes the selected state down to the children, for any
        // state-based drawables they use.
        isSelected = optionSelected
        // A null listener clears the handler; a non-null one also makes the tile clickable.
        setOnClickListener(onButtonClick)
    }
}
