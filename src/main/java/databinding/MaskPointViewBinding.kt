package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/** Views of R.layout.mask_point_view that MaskPointView binds. */
class MaskPointViewBinding(
    @JvmField val root: View,
    @JvmField val maskPointIcon: AppCompatImageView,
    @JvmField val maskPointLayout: FrameLayout,
    @JvmField val maskPointText: TextView,
)
