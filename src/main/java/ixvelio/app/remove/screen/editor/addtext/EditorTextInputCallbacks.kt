package ixvelio.app.remove.screen.editor.addtext

import android.os.Bundle
import android.view.KeyEvent
import analytics.AnalyticsHolder
/* waits for: collage.CollageColorCallback, which exists nowhere (below)
import collage.CollageColorCallback
*/
import app.minebex.listener.MineBexFilterListener
import app.colorpicker.ColorPickerDialog
import app.colorpicker.ColorPickerResultListener
import ixvelio.app.remove.screen.editor.addtext.input.TextInputCallbacks
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuView

// `type` selects which of the bundled color callbacks this instance runs
class EditorTextInputCallbacks(
    private val owner: KeyEvent.Callback,
    private val type: Int
) : TextInputCallbacks {

    companion object {
        private const val COLOR_PICKER = "color_picker"
    }

    /**
     * Types 0 and 1 differ only in the second AdjustItemModel argument; any other type needs a
     * BackgroundMenuView owner.
     */
    override fun showColorPicker() {
        when (type) {
            0 -> {
                val activity = owner as EditorTextInputActivity
                val fragmentManager = activity.supportFragmentManager
                val callback = AdjustItemModel(activity, 1)
                // A listener set on an existing key replaces the earlier one, so only the latest
                // callback gets the result. It is tied to the activity's lifecycle.
                fragmentManager.setFragmentResultListener(
                    /* requestKey = */ COLOR_PICKER, activity, ColorPickerResultListener(0, callback)
                )
                // The listener is registered before the dialog is shown, so no result can arrive
                // unhandled.
                ColorPickerDialog().show(fragmentManager, null)
            }
            1 -> {
                val activity = owner as EditorTextInputActivity
                val fragmentManager = activity.supportFragmentManager
                val callback = AdjustItemModel(activity, 2)
                fragmentManager.setFragmentResultListener(
                    /* requestKey = */ COLOR_PICKER, activity, ColorPickerResultListener(0, callback)
                )
                ColorPickerDialog().show(fragmentManager, null)
            }
            /* waits for: CollageColorCallback and MineBexFilterListener.applyColor, which exist nowhere;
               the collage's background menu has no colour-picker cell that would call this
            else -> {
                val listener = (owner as BackgroundMenuView).listener
                // Without a menu listener nothing is shown or logged.
                if (listener != null) {
                    val activity = (listener as MineBexFilterListener).activity
                    val fragmentManager = activity.supportFragmentManager
                    val callback = CollageColorCallback(activity, 1)
                    fragmentManager.setFragmentResultListener(
                        /* requestKey = */ COLOR_PICKER, activity, ColorPickerResultListener(0, callback)
                    )
                    ColorPickerDialog().show(fragmentManager, null)
                    // The event is logged with an empty bundle, so it carries no parameters.
                    val bundle = Bundle()
                    AnalyticsHolder.get().logEvent("COLLAGE_BACKGROUND_CLICK_COLOR_PICKER", bundle)
                }
            }
            */
            else -> Unit
        }
    }

    override fun onColorSelected(color: String) {
        when (type) {
            0 -> (owner as EditorTextInputActivity).viewModel.setTextColor(color)
            1 -> (owner as EditorTextInputActivity).viewModel.setStrokeColor(color)
            /* waits for: MineBexFilterListener.applyColor, which exists nowhere (above)
            else -> {
                val listener = (owner as BackgroundMenuView).listener
                if (listener != null) {
                    (listener as MineBexFilterListener).applyColor(color)
                }
            }
            */
            else -> Unit
        }
    }

    /**
     * Dismissal passes null to the same setter a selection would use.
     */
    override fun onDismissed() {
        when (type) {
            0 -> (owner as EditorTextInputActivity).viewModel.setTextColor(null)
            1 -> (owner as EditorTextInputActivity).viewModel.setStrokeColor(null)
            /* waits for: MineBexFilterListener.applyColor, which exists nowhere (above)
            else -> {
                val listener = (owner as BackgroundMenuView).listener
                if (listener != null) {
                    (listener as MineBexFilterListener).applyColor(null)
                }
            }
            */
            else -> Unit
        }
    }
}
