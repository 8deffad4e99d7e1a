/*
 * An Epoxy model view that draws a single hair style. Epoxy sets the three props and then calls
 * applyProps, which fills the views from them.
 */
package ixvelio.app.remove.screen.aihair

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.load
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.databinding.AiHairStyleItemViewBinding

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class AiHairStyleItemView(context: Context) : FrameLayout(context, null) {
    val binding = AiHairStyleItemViewBinding.inflate(LayoutInflater.from(context), this)

    @set:ModelProp
    lateinit var style: AIHairStyle

    @set:ModelProp
    var itemSelected: Boolean = false

    @set:CallbackProp
    var clickListener: View.OnClickListener? = null

    /** Shows the style's thumbnail and name, the selection, and hands clicks to clickListener. */
    @AfterPropsSet
    fun applyProps() {
        // A null or empty thumbnailUrl becomes null, so Coil is given no URL to request.
        binding.thumbnail.load(style.thumbnailUrl?.takeIf { it.isNotEmpty() })
        binding.name.text = style.name
        // Drives the view's selected state, which selector drawables in the layout can react to.
        isSelected = itemSelected
        // Rebinding replaces the previous listener, so a recycled view never keeps another style's
        // click.
        setOnClickListener(clickListener)
    }
}
