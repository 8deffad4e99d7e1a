package databinding

import android.view.View

/** Views of R.layout.top_app_bar that EditorTopAppBar binds. */
class TopAppBarBinding(
    @JvmField val root: View,
    @JvmField val redoButton: View,
    @JvmField val undoButton: View,
    @JvmField val backButton: View,
    @JvmField val saveButton: View
)
