package ixvelio.app.remove.melvovan.screen.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** A category chip of the template list's category bar; the selected one is highlighted. */
class TemplateCategoryItemView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val title: TextView =
        LayoutInflater.from(context).inflate(R.layout.template_category_item_view, this, false) as TextView
    var clickListener: View.OnClickListener? = null
    lateinit var item: MelvoVanHomeTemplateCategory
    var itemSelected: Boolean = false

    init {
        addView(title)
    }

    /** Shows the bound category; runs after the model has set its properties. */
    fun bind() {
        title.text = item.name ?: item.id
        title.isSelected = itemSelected
        title.setTextColor(if (itemSelected) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())
        title.setOnClickListener(clickListener)
    }
}
