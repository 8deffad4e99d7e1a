package databinding

import android.view.View

/** Views of R.layout.top_app_bar that EditorTopAppBar binds. */
class TopAppBarBinding {
    var redoButton: View? = null
    var undoButton: View? = null
    var backButton: View? = null
    var saveButton: View? = null
}
