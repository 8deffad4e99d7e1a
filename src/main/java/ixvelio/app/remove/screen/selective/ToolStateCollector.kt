package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.flow.collectLatest

class ToolStateCollector(private val activity: SelectiveEditorActivity) {

    suspend fun collect() {
        // collectLatest cancels a still-running limit-dialog job when a newer value arrives.
        activity.viewModel.limitFlow.collectLatest(ShowReachLimitDialogJob(activity))
    }
}
