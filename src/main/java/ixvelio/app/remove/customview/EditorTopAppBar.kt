/*
 * A top app bar that inflates its own layout with back, undo, redo and save controls. Every tap,
 * plus a long press on undo, is forwarded to onClicksListener when it is set and ignored
 * otherwise. The setters reach the controls only through the binding built in init. They change
 * enabled state, visibility, the back icon, and the save button's state and counter.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.fenraro.CollageActionListener
import databinding.TopAppBarBinding
import widgets.SaveButtonState
import ixvelio.app.remove.R

class EditorTopAppBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var onClicksListener: CollageActionListener? = null
    /**
     * This is filled in init after all four required children are found. A missing child throws
     * during construction instead of leaving the field unset.
     */
    private val topBarViews: TopAppBarBinding

    init {
        // Inflating with this as the root places the layout's children directly inside this bar.
        LayoutInflater.from(context).inflate(R.layout.top_app_bar, this)
        val btnRedo: ImageButton = requireChildView(R.id.btnRedo)
        val btnUndo: ImageButton = requireChildView(R.id.btnUndo)
        val imgBack: ImageView = requireChildView(R.id.imgBack)
        val tvSave: SaveButton = requireChildView(R.id.tvSave)
        val views = TopAppBarBinding(this, btnRedo, btnUndo, imgBack, tvSave)
        topBarViews = views
        imgBack.setOnClickListener {
            onClicksListener?.onBackClick()
        }
        btnUndo.setOnClickListener {
            onClicksListener?.onUndoClick()
        }
        // Returning true consumes the long press, so no ordinary undo click follows it. This holds
        // even when no listener is set.
        btnUndo.setOnLongClickListener {
            onClicksListener?.onUndoLongClick()
            true
        }
        btnRedo.setOnClickListener {
            onClicksListener?.onRedoClick()
        }
        tvSave.setOnClick {
            onClicksListener?.onSaveClick()
        }
    }

    /**
     * This only swaps the drawable. The click handler stays the same.
     */
    fun setBackIconRes(iconRes: Int) {
        (topBarViews.backButton as ImageView).setImageResource(iconRes)
    }

    fun setBackButtonEnabled(isEnabled: Boolean) {
        (topBarViews.backButton as ImageView).isEnabled = isEnabled
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        (topBarViews.backButton as ImageView).isVisible = isVisible
    }

    fun setSaveButtonVisible(isVisible: Boolean) {
        (topBarViews.saveButton as SaveButton).isVisible = isVisible
    }

    /**
     * Callers get the back ImageView itself, for uses the setters here don't cover.
     */
    fun getBackButton(): View = topBarViews.backButton as ImageView

    fun setUndoButtonEnabled(isEnabled: Boolean) {
        (topBarViews.undoButton as ImageButton).isEnabled = isEnabled
    }

    fun setRedoButtonEnabled(isEnabled: Boolean) {
        (topBarViews.redoButton as ImageButton).isEnabled = isEnabled
    }

    /**
     * The state passes straight to the save button. This bar keeps no copy of it.
     */
    fun setSaveButtonState(state: SaveButtonState) {
        (topBarViews.saveButton as SaveButton).setState(state)
    }

    /**
     * null goes straight to SaveButton.setCounter, the same way EditorBottomBar clears a counter.
     */
    fun setSaveCount(count: Int?) {
        (topBarViews.saveButton as SaveButton).setCounter(count)
    }
}

/** Finds a required child view, failing with its resource name when the layout lacks it. */
private inline fun <reified T : View> View.requireChildView(id: Int): T {
    return findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
