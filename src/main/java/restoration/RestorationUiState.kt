package restoration

import android.net.Uri

/** The picture being restored ([originalUri]) and the restored one once the server returned it. */
data class RestorationUiState(
    val originalUri: Uri = Uri.EMPTY,
    val imagePath: String? = null,
    val isLoading: Boolean = false
)
