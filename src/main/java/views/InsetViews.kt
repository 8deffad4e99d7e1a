package views

import android.view.View

/** A screen's views that the system bars' insets move: the status bar's spacer and the content above the navigation bar (EditorInsetsListener). */
interface InsetViews {
    val statusBar: View
    val contentLayout: View
}
