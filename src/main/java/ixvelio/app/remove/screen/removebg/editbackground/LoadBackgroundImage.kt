/*
 * Reads the bitmap at path through the repository and stores it in uiState. It keeps the path so
 * that onCleared can delete that file.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update

internal suspend fun loadBackgroundImage(viewModel: EditBackgroundViewModel?, path: String?) {
    val decodedBitmap = viewModel!!.repository.loadBitmap(path)
    viewModel.uiState.update {
        it.copy(
            bitmap = decodedBitmap
        )
    }
    viewModel.tempFilePath = path
}
