/*
 * Loads the restyle styles into the shared state flow. It first marks style loading, then calls
 * the API through safeApiCall, then records either the returned styles or an error flag.
 */
package app.restyle

import app.network.safeApiCall
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun RestyleViewModel.loadStyles() {
    val stateFlow = _uiState
    // Every update here is a compare-and-set retry loop, so a state change made by others between
    // the read and the write causes a retry instead of being overwritten.
    while (true) {
        val value = stateFlow.value
        val loadingState = value.copy(
            isLoadingStyle = true,
            isLoadingStyleError = false
        )
        if (stateFlow.compareAndSet(value, loadingState)) break
    }

    when (val result = safeApiCall { apiService.getRestyleEffects() }) {
        is CustomResult.Success -> {
            do {
                val value = stateFlow.value
                // A null styles list is stored as an empty list.
                val styles = (result.data as RestyleEffectsResponse).styles ?: emptyList()
                val updatedState = value.copy(
                    availableStyles = styles,
                    isLoadingStyle = false,
                    isLoadingStyleError = false
                )
            } while (!stateFlow.compareAndSet(value, updatedState))
        }

        is CustomResult.Error -> {
            do {
                val value = stateFlow.value
                val updatedState = value.copy(
                    isLoadingStyle = false,
                    isLoadingStyleError = true
                )
            } while (!stateFlow.compareAndSet(value, updatedState))
        }

        else -> {}
    }
}
