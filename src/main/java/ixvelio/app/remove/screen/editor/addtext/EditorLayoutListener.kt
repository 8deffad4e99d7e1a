/*
 * Reacts to global layout passes by type: type 0 measures how far the visible window frame ends
 * above a ConstraintLayout's bottom and grows the text input controls to fit, while any other type
 * detaches a DrawListener from the owner view's draw callbacks.
 */
package ixvelio.app.remove.screen.editor.addtext

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import drawing.DrawListener
import app.video.DimensionUtils

// `type` selects which of the bundled layout callbacks this instance runs
class EditorLayoutListener(
    private val target: Any,
    private val owner: KeyEvent.Callback,
    private val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val r = Rect()
                val mainLayout = target as ConstraintLayout
                mainLayout.getWindowVisibleDisplayFrame(r)

                // Height of the part of the layout covered below the visible frame (the keyboard)
                val heightDiff = mainLayout.height - r.bottom
                // bottomInset belongs to the class, not to one activity, and only grows: a 2000 px
                // layout with r.bottom at 1200 gives heightDiff 800, which replaces a stored 0,
                // and the control area becomes 800 px plus 16 dp; a smaller later difference, as
                // when the keyboard closes, changes nothing.
                if (heightDiff > EditorTextInputActivity.bottomInset) {
                    EditorTextInputActivity.bottomInset = heightDiff
                    val activity = owner as EditorTextInputActivity
                    activity.binding.layoutInputControl
                        .updateLayoutParams<ConstraintLayout.LayoutParams> {
                            height = EditorTextInputActivity.bottomInset + DimensionUtils.dpToPx(16f)
                        }
                    activity.binding.fontPanel.visibility = View.VISIBLE
                }
            }
            else -> {
                // In this case owner must be a View and target a DrawListener, or the casts throw.
                val listener = target as DrawListener
                (owner as View).viewTreeObserver.removeOnDrawListener(listener)
            }
        }
    }
}
