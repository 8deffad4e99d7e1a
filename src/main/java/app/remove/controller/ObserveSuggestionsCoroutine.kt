/*
 * Reloads suggestions on each distinct observed change, cancelling any unfinished load when a
 * newer value arrives.
 */
package app.remove.controller

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.watermark2.AppUtils

suspend fun observeSuggestions(viewModel: RemoveObjectViewModel) {
    AppUtils.observeChanges().distinctUntilChanged().collectLatest(LoadSuggestionsCoroutine(viewModel, null))
}
