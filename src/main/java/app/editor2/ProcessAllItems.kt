/*
 * Starts one UpdateResultsState per item with async in the given scope, so each item's work runs
 * as a child of that scope. awaitAll then returns the results in the same order as items.
 */
package app.editor2

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Processes all assets concurrently and waits for every result. */
class ProcessAllItems(
    val items: ArrayList<AssetProcessingState>,
    val viewModel: AssetProcessingViewModel,
) : suspend (CoroutineScope) -> List<AssetProcessingState> {
    override suspend fun invoke(p1: CoroutineScope): List<AssetProcessingState> {
        val deferred = items.map {
            p1.async(block = UpdateResultsState(it, viewModel, items))
        }
        return deferred.awaitAll()
    }
}
