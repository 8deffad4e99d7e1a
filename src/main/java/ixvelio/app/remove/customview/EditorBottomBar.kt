/*
 * A bottom bar that inflates its own layout with close, done and apply buttons and a title. Taps
 * on done and apply are forwarded to callbacks, which stays nullable, so those taps do nothing
 * until an owner assigns it. The close tap goes to a ClickDispatcher instead. The public setters
 * reach the child views only through the binding built in init, changing visibility, enabled
 * state, counter and title text.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.actions.ClickDispatcher
import app.fenraro.CollageToolbarListener
import databinding.EditorBottomBarBinding
import ixvelio.app.remove.R
import widgets.SaveButtonState

class EditorBottomBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * This is assigned once in init, after every required child has been found. If any child is
     * missing, construction fails.
     */
    private val viewBinding: EditorBottomBarBinding
    var callbacks: CollageToolbarListener? = null

    init {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.editor_bottom_bar, this)
        val apply: SaveButton = requireChildView(R.id.apply)
        val close: ImageView = requireChildView(R.id.close)
        val done: SaveButton = requireChildView(R.id.done)
        val title: TextView = requireChildView(R.id.title)
        viewBinding = EditorBottomBarBinding(this, apply, close, done, title)
        // Close is the only button that does not report through callbacks.
        close.setOnClickListener(ClickDispatcher(this, 20))
        done.setOnClick {
            callbacks?.onDoneClick()
        }
        // The apply button starts with no counter. Only the done button's counter is changed
        // later, through setCount.
        apply.setCounter(null)
        apply.setOnClick {
            callbacks?.onApplyClick()
        }
    }

    private fun setButtonDoneState(state: SaveButtonState) {
        (viewBinding.doneButton as SaveButton).setState(state)
    }

    fun setApplyButtonVisible(isVisible: Boolean) {
        (viewBinding.applyButton as SaveButton).isVisible = isVisible
    }

    /**
     * Maps true to ENABLE and false to DISABLE. No other SaveButtonState can be reached through
     * this method.
     */
    fun setButtonDoneEnabled(isEnabled: Boolean) {
        val state = if (isEnabled) SaveButtonState.ENABLE else SaveButtonState.DISABLE
        setButtonDoneState(state)
    }

    /**
     * null is forwarded unchanged, the same value init uses to clear the apply counter.
     */
    fun setCount(count: Int?) {
        (viewBinding.doneButton as SaveButton).setCounter(count)
    }

    fun setDoneButtonVisible(isVisible: Boolean) {
        (viewBinding.doneButton as SaveButton).isVisible = isVisible
    }

    fun setTitle(title: String) {
        (viewBinding.title as TextView).text = title
    }
}

/** Finds a required child view, failing with its resource name when the layout lacks it. */
private inline fun <reified T : View> View.requireChildView(id: Int): T {
    return findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
