/*
 * Feeds each new detected-points result into AddAutoMaskPoints, skipping other emissions and
 * consecutive equal results.
 */
package ixvelio.app.remove.screen.selective

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance

internal class ObserveAutoMaskRequests(private val viewModel: SelectiveEditorViewModel) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished run when a newer result arrives.
        viewModel.detectedPoints
            .filterIsInstance<PointsResult>()
            .distinctUntilChanged()
            .collectLatest(AddAutoMaskPoints(viewModel)::invoke)
    }
}
