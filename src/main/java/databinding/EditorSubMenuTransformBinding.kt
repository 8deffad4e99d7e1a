package databinding

import android.view.View
import androidx.core.widget.NestedScrollView
import bindings.SubMenuHeaderBinding
import ixvelio.app.remove.melvovan.customview.LayerActionItemView

/** View binding of editor_sub_menu_transform (the transform sub-menu). */
class EditorSubMenuTransformBinding(
    val root: View,
    val scroller: NestedScrollView,
    val transform90: LayerActionItemView,
    val transformFlipHorizontal: LayerActionItemView,
    val transformFlipVertical: LayerActionItemView,
    val header: SubMenuHeaderBinding,
)
