package databinding

import android.view.View
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider

/** View binding of editor_sub_menu_outline (the outline sub-menu). */
class EditorSubMenuOutlineBinding(
    val root: View,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val blurSlider: Slider,
    val sizeSlider: Slider,
    val header: SubMenuHeaderBinding,
)
