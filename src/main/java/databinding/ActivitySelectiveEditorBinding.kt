/*
 * Binds the selective-editor layout. It also builds a nested SelectiveEditorBottomMenuBinding from
 * the bottom_menu view. The nested binding's adjust menu is looked up within bottom_menu's own
 * subtree rather than across the whole screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.EditorBottomBar
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.selective.SelectiveEditorCanvas

/** Views of R.layout.activity_selective_editor (SelectiveEditorActivity). */
class ActivitySelectiveEditorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val topBar: View,
    @JvmField val toolbar: EditorTopAppBar,
    @JvmField val canvas: SelectiveEditorCanvas,
    @JvmField val bottomContainer: LinearLayout,
    @JvmField val bottomAnchor: LinearLayout,
    @JvmField val bottomMenu: SelectiveEditorBottomMenuBinding,
    @JvmField val bottomBar: EditorBottomBar,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySelectiveEditorBinding {
            // The layout is inflated detached, and the cast requires its root to be a
            // ConstraintLayout.
            val root = inflater.inflate(R.layout.activity_selective_editor, null, false) as ConstraintLayout
            // bottom_menu is fetched first as a plain View so that the next lookup searches only
            // inside it. An adjust_menu id elsewhere in the screen is therefore never matched.
            val bottomMenu = root.requireViewById<View>(R.id.bottom_menu)
            // Every requireViewById here throws IllegalArgumentException on an absent id. Argument
            // order must match the constructor, including the nested binding in the sixth slot.
            return ActivitySelectiveEditorBinding(
                root, root.requireViewById(R.id.top_bar), root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.canvas), root.requireViewById(R.id.bottom_container),
                root.requireViewById(R.id.bottom_anchor),
                SelectiveEditorBottomMenuBinding(bottomMenu, bottomMenu.requireViewById(R.id.adjust_menu)),
                root.requireViewById(R.id.bottom_bar)
            )
        }
    }
}
