/*
 * Collects the result view model's ads-initialized flow, returning only when that flow completes
 * or the caller is cancelled.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

suspend fun RemoveBackgroundMainEditorFragment.observeProcessingState() {
    resultViewModel.isAdsInitialized.collectLatest { isAdsInitialized ->
    }
}
