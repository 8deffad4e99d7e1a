package restoration

import android.net.Uri

/**
 * The picture being restored ([originalUri]; [originalPath] as it was sent) and the restored one once
 * the server returned it.
 */
data class RestorationUiState(
    val originalUri: Uri = Uri.EMPTY,
    val originalPath: String? = null,
    val imagePath: String? = null,
    val isLoading: Boolean = false
)
