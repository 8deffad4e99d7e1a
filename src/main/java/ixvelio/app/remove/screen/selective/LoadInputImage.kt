/*
 * Loads the saved input Uri into the canvas, shows the original image for two seconds, then hides
 * it.
 */
package ixvelio.app.remove.screen.selective

import android.net.Uri
import kotlinx.coroutines.delay

internal class LoadInputImage(
    private val activity: SelectiveEditorActivity,
) {
    suspend operator fun invoke() {
        with (activity.binding) {
            // Throws when no input_uri was saved.
            val inputUri: Uri = requireNotNull(activity.viewModel.savedState.get<Uri>("input_uri"))
            canvas.setOriginalImage(inputUri)
            delay(2000L)
            canvas.setOriginalImageVisible(false)
        }
    }
}
