package insets

import android.view.View
import app.listeners.BottomMarginInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the view's top by the status bar's height. */
fun applyStatusBarPadding(view: View) {
    val top = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

/** Keeps the view marginDp above the navigation bar. */
fun applyNavigationBarMargin(view: View, marginDp: Float) {
    ViewCompat.setOnApplyWindowInsetsListener(view, BottomMarginInsetsListener(marginDp))
}
