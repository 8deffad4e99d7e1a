package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.R

/** A tab of the insert-layer sheet's tab strip; the selected one is highlighted. */
class TabItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var clickListener: View.OnClickListener? = null
    lateinit var item: InsertLayerTab
    var itemSelected = false

    init {
        gravity = Gravity.CENTER
        val padding = resources.displayMetrics.density * 14
        setPadding(padding.toInt(), 0, padding.toInt(), 0)
        setBackgroundResource(R.drawable.bg_template_category)
    }

    /** Shows the bound tab; runs after the model has set its properties. */
    fun bind() {
        setText(item.titleRes)
        isSelected = itemSelected
        setTextColor(if (itemSelected) 0xFFFFFFFF.toInt() else 0xFF000000.toInt())
        setOnClickListener(clickListener)
    }
}
