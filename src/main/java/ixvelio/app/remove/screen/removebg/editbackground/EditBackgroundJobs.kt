package ixvelio.app.remove.screen.removebg.editbackground

import ixvelio.app.remove.R
import kotlinx.coroutines.flow.update

/**
 * Keeps the list's types in step with what is loaded: the colours (R.array.remove_bg_background_colors)
 * first, then the server's photos once photoLoaderJob has them.
 */
internal suspend fun stateObserverJob(viewModel: EditBackgroundViewModel) {
    val resources = viewModel.appContext.resources
    val colors = BackgroundType.Color(
        resources.getString(R.string.remove_bg_tab_color),
        resources.getStringArray(R.array.remove_bg_background_colors).toList(),
    )
    viewModel.photos.collect { photos ->
        viewModel.uiState.update { it.copy(backgroundTypes = listOfNotNull(colors, photos)) }
    }
}

/** The server's backgrounds (getMagicCutBackgrounds) as the photo tab; the gallery picker leads it. */
internal suspend fun photoLoaderJob(viewModel: EditBackgroundViewModel) {
    val name = viewModel.appContext.getString(R.string.remove_bg_tab_photo)
    val stockImages = runCatching { viewModel.apiService.getMagicCutBackgrounds().data.orEmpty() }
        .onFailure { viewModel.error.value = it.message }
        .getOrDefault(emptyList())
        .map { BackgroundPhoto(it.url, it.thumbnail ?: it.url) }
    viewModel.photos.value = PhotoBackground2(name, stockImages, true)
}
