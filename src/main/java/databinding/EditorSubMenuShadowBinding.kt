package databinding

import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import ixvelio.app.remove.melvovan.customview.slider.MiddleSlider

/** View binding of editor_sub_menu_shadow (the shadow sub-menu). */
class EditorSubMenuShadowBinding(
    val root: View,
    val below: ImageView,
    val belowLeft: ImageView,
    val belowRight: ImageView,
    val right: ImageView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val blurSlider: Slider,
    val directionSlider: MiddleSlider,
    val distanceSlider: Slider,
    val intensitySlider: Slider,
    val header: SubMenuHeaderBinding,
)
