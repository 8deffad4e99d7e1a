package editormenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import ixvelio.app.remove.melvovan.customview.LayerActionItemView
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/**
 * A layer's menu (image, text or background): its options, the lock option and, where the layer
 * has them, the shadow, outline and adjust options, each marked while its effect is on.
 */
abstract class EditorMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    abstract val scrollView: NestedScrollView
    abstract val optionLockView: LayerActionItemView
    abstract val menuItem: EditorMenuItem
    open val outlineView: LayerActionItemView? = null
    open val shadowView: LayerActionItemView? = null
    open val adjustView: LayerActionItemView? = null

    fun updateShadowView() {
        shadowView?.isSelected = menuItem.shadow.id != LayerShadow.None.id
    }

    fun updateOutlineView() {
        outlineView?.isSelected = menuItem.outline != LayerOutline.None
    }

    fun updateLockOption() {
        optionLockView.isSelected = menuItem.isLocked
    }

    /** Every option's mark. */
    fun updateMenuViews() {
        updateShadowView()
        updateOutlineView()
        adjustView?.isSelected = menuItem.adjusts.isNotEmpty()
        updateLockOption()
    }

    /** [updateLockOption] and [updateMenuViews] under the names the text layer menu uses. */
    fun refreshOptionViews() = updateLockOption()

    fun refreshMenuState() = updateMenuViews()
}

/** The layer menus' base, under the name the text and background menus use. */
typealias EditorMenuView2 = EditorMenuView
