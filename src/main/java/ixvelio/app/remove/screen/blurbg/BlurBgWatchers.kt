package ixvelio.app.remove.screen.blurbg

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the picture being edited (BlurBgStateCollector mode 0) while the screen is started. */
class OriginalImageWatcher(
    private val activity: BlurBgActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.source.imageUri.collect { if (it != android.net.Uri.EMPTY) BlurBgStateCollector(activity, 0).emit(it) }
    }
}

/** Draws the screen's state (BlurBgStateCollector mode 1) while the screen is started. */
class UiStateWatcher(
    private val activity: BlurBgActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(BlurBgStateCollector(activity, 1))
    }
}
