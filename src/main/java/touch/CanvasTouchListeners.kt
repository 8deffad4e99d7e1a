package touch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import analytics.AnalyticsHolder
import ixvelio.app.remove.screen.editor.MainEditorActivity

/** Touches on the editor's canvas by kind; kind 3 (compare) shows the original while pressed. */
class CanvasTouchListeners(private val activity: MainEditorActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                activity.binding.canvasView.setOriginalImageVisible(true)
                AnalyticsHolder.getInstance().logEvent("PREVIEW_CLICK_COMPARE", Bundle())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.binding.canvasView.setOriginalImageVisible(false)
        }
        // Consuming the press keeps the later up or cancel coming here.
        return true
    }
}
