/*
 * Collects editViewModel.maskState with CounterBadgeCollector, passing scope along; collectLatest
 * cancels an unfinished call when a newer value arrives.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class CounterCollector(
    private val fragment: RemoveBackgroundMainEditorFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        fragment.editViewModel.maskState.collectLatest(CounterBadgeCollector(scope, fragment))
    }
}
