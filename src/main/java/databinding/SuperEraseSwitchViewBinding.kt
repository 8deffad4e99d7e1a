package databinding

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/** Views of R.layout.super_erase_switch_view that SuperEraseSwitchView binds. */
class SuperEraseSwitchViewBinding(
    @JvmField val root: View,
    @JvmField val switchCompat: SwitchCompat
)
