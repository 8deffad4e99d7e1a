package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.flow.collectLatest

class SecondaryStateCollector(private val activity: SelectiveEditorActivity) {

    suspend fun collect() {
        // collectLatest cancels an unfinished mask application once a newer visibility value
        // arrives.
        activity.viewModel.maskVisibleFlow.collectLatest(ApplyMaskCoroutine(activity))
    }
}
