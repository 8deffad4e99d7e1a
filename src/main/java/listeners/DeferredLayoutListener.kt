package listeners

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView
import ixvelio.app.remove.screen.editor.customview.EditorCanvasView.Companion.vibrate

/**
 * Starts the editor canvas's blink (kind 2, BlinkAnimationLambda's) once its view has been laid
 * out: the first layout pass removes the listener, then a visible animation plays and the canvas
 * vibrates, as the immediate start does.
 */
class DeferredLayoutListener(
    private val animation: LottieAnimationView,
    private val canvas: EditorCanvasView,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        if (animation.visibility == View.VISIBLE) {
            animation.playAnimation()
            canvas.vibrate()
        }
    }
}
