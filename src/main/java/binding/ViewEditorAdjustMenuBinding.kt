package binding

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.customview.slider.SnapSlider

/** Views of R.layout.view_editor_adjust_menu that AdjustMenuView binds. */
class ViewEditorAdjustMenuBinding(
    @JvmField val root: View,
    @JvmField val menu: EpoxyRecyclerView,
    @JvmField val slider: SnapSlider,
)
