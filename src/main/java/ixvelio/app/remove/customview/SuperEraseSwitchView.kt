package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.actions.ClickDispatcher
import databinding.SuperEraseSwitchViewBinding
import ixvelio.app.remove.R

/** The Super Erase switch of the remove-object screen; a click reports the new state. */
class SuperEraseSwitchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: SuperEraseSwitchViewBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.super_erase_switch_view, this)
        binding = SuperEraseSwitchViewBinding(this, ViewBindings.findChildViewById(this, R.id.switchCompat)!!)
        // A tap beside the switch toggles it as a tap on it would.
        setOnClickListener(ClickDispatcher(this, 21))
    }

    /** [listener] gets the switch's state after each click. */
    fun setOnSwitchClickListener(listener: (Boolean) -> Unit) {
        binding.switchCompat.setOnClickListener { listener(binding.switchCompat.isChecked) }
    }

    fun setSuperEraseChecked(checked: Boolean) {
        binding.switchCompat.isChecked = checked
    }
}
