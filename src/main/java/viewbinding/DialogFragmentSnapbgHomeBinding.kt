package viewbinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Views of R.layout.dialog_fragment_melvovan_home that HomeDialogFragment keeps. */
class DialogFragmentSnapbgHomeBinding(
    @JvmField val root: FrameLayout,
    @JvmField val btnTryNow: TextView,
    @JvmField val ivClose: ImageView
)
