package norvitra.editor

import api.safeApiCall
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult

/** Fetches the cloth items and publishes them, or reports the error. */
internal suspend fun NorviTraViewModel.applyFetchedResultCoroutine() {
    val clothResult = safeApiCall {
        loadEditorConfigCoroutine()
    }
    // On error, clothes keep their previous value and the error goes to reportCustomError.
    when (clothResult) {
        is CustomResult.Success -> clothes.update { clothResult.data }
        is CustomResult.Error -> reportCustomError(clothResult)
    }
}
