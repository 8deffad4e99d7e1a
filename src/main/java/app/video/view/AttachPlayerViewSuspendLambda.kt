/*
 * Binds a video view to a player through caller-supplied attach and detach actions, keeping the
 * bound player in the view's tag. A non-null controller replaces the tagged player; a null one
 * detaches the tagged player on the main dispatcher.
 */
package app.video.view

import android.view.View

import androidx.media3.common.Player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun attachPlayerView(
    controller: Player?,
    sampleSurfaceView: View,
    attachAction: (Player, View) -> Unit,
    detachAction: (Player, View) -> Unit
) {
    if (controller != null) {
        val lastController = sampleSurfaceView.tag as? Player
        // If the tag already holds this same controller, nothing is detached and attach runs again
        // below.
        if (lastController != null && lastController != controller) {
            // A view bound to a different controller is detached from it first, but only when
            // COMMAND_SET_VIDEO_SURFACE is available for that controller.
            if (lastController.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
                detachAction(lastController, sampleSurfaceView)
            }
        }
        if (controller.isCommandAvailable(Player.COMMAND_SET_VIDEO_SURFACE)) {
            attachAction(controller, sampleSurfaceView)
            // The tag changes only after attaching, so a controller without the surface command
            // never becomes the remembered player.
            sampleSurfaceView.tag = controller
        }
        return
    } else {
        withContext(Dispatchers.Main) {
            val lastController = sampleSurfaceView.tag as? Player
            if (lastController != null) {
                detachAction(lastController, sampleSurfaceView)
            }
        }
    }
}
