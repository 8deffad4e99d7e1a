/*
 * Epoxy item view for one crop ratio. Epoxy sets ratio, itemSelected and clickListener, then calls
 * applyProps, which writes all three into the title of the inflated layout. The title, not the
 * item view itself, takes the clicks and carries the selected state.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.RatioItemViewBinding
import extensions.dpToPx

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class RatioItemView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null) {

    private val binding: RatioItemViewBinding

    /**
     * Declared lateinit because it is read only in applyProps, after Epoxy has set it.
     */
    @set:ModelProp
    lateinit var ratio: RatioItem

    @set:ModelProp
    var itemSelected: Boolean = false

    /**
     * DoNotHash keeps this property out of the model's equality, so a new listener object alone
     * does not make Epoxy rebind the item.
     */
    @set:ModelProp(ModelProp.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    private val iconSize = dpToPx(32, context)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ratio_item_view, this, false)
        addView(view)
        // The binding wraps the inflated child view, which is the one added to this FrameLayout.
        binding = RatioItemViewBinding.bind(view)
    }

    /** Shows the ratio's name (free, original or width:height) and whether it is the chosen one. */
    @AfterPropsSet
    fun applyProps() {
        binding.title.text = when (val item = ratio) {
            RatioPreset.FREE -> context.getString(R.string.remove_bg_ratio_free)
            RatioPreset.ORIGINAL -> context.getString(R.string.remove_bg_ratio_original)
            is FixedRatio -> "${item.width}:${item.height}"
        }
        // Selection is shown through the title's selected state, not through the item view itself.
        binding.title.isSelected = itemSelected
        binding.title.setOnClickListener(clickListener)
    }
}
