/*
 * Waits 100 ms and then writes opacity into the state's strength. If the calling job is cancelled
 * during the wait, the write is dropped.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun delayedOpacityUpdate(viewModel: EditBackgroundViewModel, opacity: Float) {
    delay(100)
    viewModel.uiState.update {
        it.copy(
            strength = opacity
        )
    }
}
