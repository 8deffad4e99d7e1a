/*
 * Collects the non-null pickup states from the view model's repository flow and hands each one to
 * the picked-image router. Because collectLatest is used, a newer state cancels work on an older
 * one, including a Failed state still waiting for isBusy to turn false.
 */
package app.asset.thumbnail

import app.edit.upload.PickedImageRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import uploadstate.Failed

class PickerFlowCollector(val activity: AssetPickerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.repository.filterNotNull().collectLatest { state ->
            if (state is Failed) {
                // Wait until the view model is no longer busy before handing on the failure
                activity.viewModel.isBusy.first { !it }
            }
            (activity.routerLazy.value as PickedImageRouter)
                .handlePickupState(state)
        }
    }

}
