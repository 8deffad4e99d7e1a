package norvitra.editor

/** Fetches the cloth items from the API service. */
internal suspend fun NorviTraViewModel.loadEditorConfigCoroutine() =
    apiService.fetchClothes()
