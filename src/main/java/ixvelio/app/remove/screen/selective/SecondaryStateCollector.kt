/*
 * Feeds each mask-visibility value into ApplyMaskCoroutine; collectLatest cancels an unfinished
 * run when a newer value arrives.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.flow.collectLatest

class SecondaryStateCollector(private val activity: SelectiveEditorActivity) {

    suspend fun collect() {
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.maskVisibleFlow.collectLatest(ApplyMaskCoroutine(activity, null) as suspend (Boolean) -> Unit)
    }
}
