package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.customview.slider.SnapSlider

/** Views of R.layout.selective_editor_adjust_menu that SelectiveEditorAdjustMenu binds. */
class SelectiveEditorAdjustMenuBinding(
    @JvmField val root: View,
    @JvmField val btnCompare: ImageButton,
    @JvmField val btnRevertSlider: ImageButton,
    @JvmField val btnViewSegment: ImageButton,
    @JvmField val emptyMessage: TextView,
    @JvmField val menu: EpoxyRecyclerView,
    @JvmField val menuLayout: FrameLayout,
    @JvmField val rvSegments: EpoxyRecyclerView,
    @JvmField val slider: SnapSlider,
    @JvmField val sliderLayout: ConstraintLayout,
)
