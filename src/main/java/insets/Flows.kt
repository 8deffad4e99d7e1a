package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** View helpers of the editor screens: system bar insets, hiding and fading. */
object Flows {

    /** Keeps the view [extraDp] above the navigation bar (as its bottom margin). */
    @JvmStatic
    fun applyBottomInset(view: View, extraDp: Float) {
        val extra = (extraDp * view.resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = extra + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            }
            insets
        }
    }

    /** Pads the view's top by the status bar. */
    @JvmStatic
    fun applyTopInset(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    @JvmStatic
    fun hide(view: View) {
        view.isVisible = false
    }

    @JvmStatic
    fun setViewAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }
}
