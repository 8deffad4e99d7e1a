package norvitra.editor

/** Fetches the background items from the API service. */
internal suspend fun NorviTraViewModel.loadEditorDataCoroutine() =
    apiService.fetchBackgrounds()
