package kg

import androidx.constraintlayout.widget.ConstraintLayout
import ad.bridge.SubmenuTopBarBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.melvovan.customview.slider.SnapSlider

/** View binding of editor_sub_menu_adjust (merged into EditorSubmenuAdjustView). */
class SubmenuAdjustBinding(
    val root: ConstraintLayout,
    val menu: EpoxyRecyclerView,
    val slider: SnapSlider,
    val topBar: SubmenuTopBarBinding,
)
