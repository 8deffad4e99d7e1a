/*
 * Fetches a random stock photo inside safeApiCall, then sends an Error to handleError or emits the
 * photo on randomPhoto.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

class CollectRandomPhoto(private val repository: StockPhotoViewModel) {

  suspend fun execute() {
    when(val result = safeApiCall { FetchRandomPhoto(repository).execute() }) {
      is CustomResult.Error -> {
        repository.handleError(result)
      }
      is CustomResult.Success -> {
        repository.randomPhoto.emit(
          result.data
        )
        // This is reached only on success and only after emit returns, so a failed call leaves
        // loaded unchanged.
        repository.loaded = true
      }
    }
  }
}
