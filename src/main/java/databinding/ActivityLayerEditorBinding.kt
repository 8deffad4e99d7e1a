/*
 * Wraps the layer-editor layout in one immutable holder. inflate builds the layout without a
 * parent and casts its root to ConstraintLayout. It then finds the back button, the layer canvas
 * and nine menu views by id. The root stays private and is reached only through getRoot, which is
 * the ViewBinding contract, so callers hand getRoot to whatever attaches the screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayerView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout

/** View binding of activity_layer_editor. */
class ActivityLayerEditorBinding(
    private val rootView: ConstraintLayout,
    val ivBack: ImageView,
    val layerLayout: LayerLayout,
    val mainMenu: EditorMenuMainView,
    val layerMenu: EditorMenuLayerView,
    val imageMenu: EditorMenuImageView,
    val shadowMenu: EditorSubMenuShadowView,
    val backgroundMenu: EditorMenuBackgroundView,
    val textMenu: EditorMenuTextView,
    val transformMenu: EditorSubMenuTransformView,
    val outlineMenu: EditorSubMenuOutlineView,
    val adjustMenu: EditorSubmenuAdjustView,
) : ViewBinding {
    /**
     * Overriding with the narrower ConstraintLayout return type lets callers use layout-specific
     * API on the root without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityLayerEditorBinding {
            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout. Because the parent is null, the root is not attached to anything.
            val root = inflater.inflate(R.layout.activity_layer_editor, null, false) as ConstraintLayout
            // Each lookup is forced with !!, so a missing id throws NullPointerException inside
            // inflate. The view type is inferred from the matching constructor parameter. If two
            // ids are swapped, the code still compiles but fails with ClassCastException at this
            // call.
            return ActivityLayerEditorBinding(
                root,
                root.findViewById(R.id.iv_back)!!,
                root.findViewById(R.id.layer_layout)!!,
                root.findViewById(R.id.main_menu)!!,
                root.findViewById(R.id.layer_menu)!!,
                root.findViewById(R.id.image_menu)!!,
                root.findViewById(R.id.shadow_menu)!!,
                root.findViewById(R.id.background_menu)!!,
                root.findViewById(R.id.text_menu)!!,
                root.findViewById(R.id.transform_menu)!!,
                root.findViewById(R.id.outline_menu)!!,
                root.findViewById(R.id.adjust_menu)!!,
            )
        }
    }
}
