/*
 * Lays out a quality icon followed by one equal-width text button per EnhanceOption. Tapping a
 * button marks only that one as selected and passes its option to the listener. setEnabled turns
 * all option buttons on or off together.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import enhance.EnhanceOption

/**
 * The result screen's view switch: its quality icon, then the options (enhanced, compare,
 * original); a tap on an option tells the listener.
 */
class QualityOptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private var listener: ((EnhanceOption) -> Unit)? = null
    /**
     * The map keeps EnhanceOption's declaration order, which is also the order the buttons are
     * added. The label turns a name such as COMPARE into Compare.
     */
    private val options = EnhanceOption.entries.associateWith { option ->
        TextView(context).apply {
            text = option.name.lowercase().replaceFirstChar { it.uppercase() }
            gravity = Gravity.CENTER
            setPadding(24, 12, 24, 12)
            setOnClickListener { select(option) }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        options.values.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        // COMPARE starts selected without calling the listener, so the listener hears only taps.
        options.forEach { (o, view) -> view.isSelected = o == EnhanceOption.COMPARE }
    }

    fun setQualityIcon(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }

    fun setOnOptionChangeListener(listener: (EnhanceOption) -> Unit) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The icon's enabled state is left unchanged.
        options.values.forEach { it.isEnabled = enabled }
    }

    private fun select(option: EnhanceOption) {
        options.forEach { (o, view) -> view.isSelected = o == option }
        listener?.invoke(option)
    }
}
