package app.settings

import android.widget.LinearLayout
import android.widget.TextView

/** Views of R.layout.dialog_confirm that CenterMessageDialog binds. */
class DialogConfirmBinding(
    @JvmField val root: LinearLayout,
    @JvmField val cancelText: TextView,
    @JvmField val confirmText: TextView,
    @JvmField val contentText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val cancelLayout: LinearLayout,
    @JvmField val confirmLayout: LinearLayout
)
