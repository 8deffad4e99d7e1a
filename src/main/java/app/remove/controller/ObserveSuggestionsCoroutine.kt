package app.remove.controller

import sq.j1_2
import app.watermark2.AppUtils

suspend fun observeSuggestions(viewModel: RemoveObjectViewModel) {
    j1_2.h(j1_2.k(AppUtils.observeChanges()), LoadSuggestionsCoroutine(viewModel, null))
}
