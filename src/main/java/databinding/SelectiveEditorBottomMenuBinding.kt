package databinding

import android.view.View
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu

/** Views of R.layout.selective_editor_bottom_menu (included in the selective editor's screen). */
class SelectiveEditorBottomMenuBinding(
    @JvmField val root: View,
    @JvmField val adjustMenu: SelectiveEditorAdjustMenu,
)
