/*
 * Previews one text style as a rounded card: its sample text uses the style's size, color and
 * font, and the card is tinted with the style's background color. Callers set item, itemSelected
 * and clickListener, then call bind to push them onto the view, which also sets isSelected for the
 * foreground drawable.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.AddTextStyleItemViewBinding
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import textstyle.applyFont

open class AddTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var item: TextItem
    private val binding: AddTextStyleItemViewBinding
    var itemSelected = false
    var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.add_text_style_item_view, this, true)
        binding = AddTextStyleItemViewBinding.bind(this)

        foreground = ContextCompat.getDrawable(
            context,
            R.drawable.selector_stroke_blue_gray_corner_10dp
        )

        background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_white_rounded_corner_12dp
        )
    }

    /**
     * item must be assigned first, or this throws. Setting the three properties alone changes
     * nothing on screen until this runs.
     */
    fun bind() {
        isSelected = itemSelected

        binding.tvText.apply {
            text = item.text
            textSize = item.textSize
            setTextColor(item.textColor)
            applyFont(
                this,
                item.font,
                item.textStyle
            )
        }
        backgroundTintList = ColorStateList.valueOf(item.backgroundColor)

        setOnClickListener(clickListener)
    }
}
