package viewutils

import android.view.View
import app.listeners.BottomMarginInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the view's top by the status bar. */
fun View.fitTopInset() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

/** Puts the view's bottom [extraDp] above the navigation bar (as its bottom margin). */
fun View.fitBottomInset(extraDp: Float) {
    ViewCompat.setOnApplyWindowInsetsListener(this, BottomMarginInsetsListener(extraDp))
}

/** Sets the view's elevation (the editor bars lie flat). */
fun setViewElevation(view: View, elevation: Float) {
    ViewCompat.setElevation(view, elevation)
}
