/*
 * Defines a row view for the adjustment list. Its annotated setters become the icon, title,
 * itemSelected and clickListener props of the generated AdjustMenuItemViewModel_, which the
 * controller fills per item.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.settings.AdjustItemBinding

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_MATCH_HEIGHT)
class AdjustMenuItemView(
    context: Context
) : FrameLayout(context, null) {

    val binding = AdjustItemBinding.inflate(LayoutInflater.from(context), this)

    @set:ModelProp
    var icon = -1

    /**
     * `title` is lateinit, so reading it before Epoxy sets the prop throws.
     */
    @set:ModelProp
    lateinit var title: String

    @set:ModelProp
    var itemSelected: Boolean = false

    @set:CallbackProp
    var clickListener: View.OnClickListener? = null


}
