package databinding

import android.view.View

/** Views of R.layout.editor_bottom_bar that EditorBottomBar binds. */
class EditorBottomBarBinding(
    @JvmField val root: View,
    @JvmField val applyButton: View,
    @JvmField val close: View,
    @JvmField val doneButton: View,
    @JvmField val title: View
)
