package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.view.View

/** The layer menus' events. */
object EditorTypeView {
    sealed class Event {
        /** An image layer menu's actions, each with the view tapped. */
        sealed class Editor : Event() {
            data class ToggleShadow(val view: View) : Editor()
            data class ToggleOutline(val view: View) : Editor()
            data class ToggleAutoLight(val view: View) : Editor()
            data class ToggleLock(val view: View) : Editor()
            data class Adjust(val view: View) : Editor()
            data class Transform(val view: View) : Editor()
            data class Duplicate(val view: View) : Editor()
            data class Replace(val view: View) : Editor()
            data class Delete(val view: View) : Editor()
            data object Reset : Editor()
            data object Unlock : Editor()
        }
    }
}

/** The colour rows' events. */
object EditorColorPickerEpoxyView {
    sealed class Event {
        sealed class Editor : Event() {
            /** A colour of the row was picked ("#RRGGBB"). */
            data class Color(val color: String) : Editor()
        }
    }
}
