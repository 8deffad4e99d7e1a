/*
 * Applies window insets to editor views, choosing the work by type: type 0 pads the input-control
 * layout of an EditorTextInputActivity, and every other type sizes a status bar view and a content
 * margin taken from an InsetViews target.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import views.InsetViews

// `type` selects which of the bundled inset callbacks this instance runs
class EditorInsetsListener(private val target: Any, private val type: Int) :
    View.OnApplyWindowInsetsListener {
    /**
     * Each case casts target to the class it expects, so a target of the wrong class throws
     * ClassCastException on the first dispatch; the insets are returned unchanged and are not
     * consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (type) {
            0 -> {
                (target as EditorTextInputActivity).run {
                    val layoutInputControl = binding.layoutInputControl
                    // Only the bottom padding changes, to the stable bottom inset; the other sides
                    // keep their current values.
                    layoutInputControl.setPadding(
                        layoutInputControl.paddingLeft,
                        layoutInputControl.paddingTop,
                        layoutInputControl.paddingRight,
                        insets.stableInsetBottom
                    )
                }
            }
            else -> {
                val views = target as InsetViews
                val statusBar = views.statusBar
                val statusBarParams = statusBar.layoutParams as LinearLayout.LayoutParams
                // A zero top inset keeps the status bar's current height instead of collapsing it
                // to 0.
                if (insets.systemWindowInsetTop != 0) {
                    statusBarParams.height = insets.systemWindowInsetTop
                }
                // Reassigning the params triggers a relayout; changing the fields alone would not.
                statusBar.layoutParams = statusBarParams

                val contentLayout = views.contentLayout
                val contentParams = contentLayout.layoutParams as LinearLayout.LayoutParams
                contentParams.bottomMargin = insets.systemWindowInsetBottom
                contentLayout.layoutParams = contentParams
            }
        }

        return insets
    }
}
