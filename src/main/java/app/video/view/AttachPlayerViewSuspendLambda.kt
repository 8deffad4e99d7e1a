package app.video.view

import android.view.View

import j5.k0_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachPlayerView(
    controller: k0_2?,
    sampleSurfaceView: View,
    attachAction: (k0_2, View) -> Unit,
    detachAction: (k0_2, View) -> Unit
) {
    if (controller != null) {
        val lastController = sampleSurfaceView.tag as? k0_2
        if (lastController != null && lastController != controller) {
            // A view bound to a different controller is detached from it first, but only when
            // c(27) is true for that controller.
            if ((lastController as j5.e_2).c(27)) {
                detachAction(lastController, sampleSurfaceView)
            }
        }
        if ((controller as j5.e_2).c(27)) {
            attachAction(controller, sampleSurfaceView)
            // The tag records the controller only after attaching, so later calls know what to
            // detach.
            sampleSurfaceView.tag = controller
        }
        return
    } else {
        // With a null controller, the tag's controller is detached on the main thread. The tag
        // itself is left in place.
        withContext(Dispatchers.Main) {
            val lastController = sampleSurfaceView.tag as? k0_2
            if (lastController != null) {
                detachAction(lastController, sampleSurfaceView)
            }
        }
    }
}
