package app.editor2

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Processes one asset and publishes its new state into the shared processing state. */
class UpdateResultsState(
    val label: AssetProcessingState,
    val viewModel: AssetProcessingViewModel,
    val items: ArrayList<AssetProcessingState>,
) : suspend (CoroutineScope) -> AssetProcessingState {
    override suspend fun invoke(p1: CoroutineScope): AssetProcessingState {
        // Assets that do not need background removal are processed locally on IO; the rest go
        // through the API request.
        val i = if (!label.needsRemoveBg) {
            val name = "${label.asset.id}_nobg_${label.conceptIndex}"
            val data = withContext(
                Dispatchers.IO,
                RemoveBgResultLoader(viewModel, label.asset, name),
            )
            label.copy(status = Completed, removedImageData = data)
        } else {
            withContext(Dispatchers.IO, RemoveBackgroundRequest(label.asset, label.conceptIndex, viewModel))
        }
        // This compare-and-set loop retries when another concurrent update changes the flow
        // between the read and the write. Without it, one result could erase another.
        do {
            val i0 = viewModel._conceptPicker
            val value = i0.value
            val updated = value.assetsProcessing.map {
                // Entries are matched by asset id, so every entry with that id is replaced.
                if (it.asset.id == i.asset.id) i else it
            }
            // Assets that reached a final state, successful or not
            val finished = updated.count { it.status is Completed || it.status is Failed }
            // allCompleted becomes true only when the count of Completed or Failed entries
            // equals items.size.
            val i1 = i0.compareAndSet(
                value,
                value.copy(assetsProcessing = updated, isProcessing = finished != items.size, allCompleted = finished == items.size),
            )
        } while (!i1)
        return i
    }
}
