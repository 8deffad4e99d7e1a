/*
 * Loads one stock photo by id through FetchPhotoById inside safeApiCall, then passes an Error to
 * the view model's handleError or emits the returned photo into photoResults.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

class CollectPhotoById(
  private val repository: StockPhotoViewModel,
  private val photoId: String
) {
  suspend fun execute() {
    when(val result = safeApiCall { FetchPhotoById(repository, photoId).execute() }) {
      is CustomResult.Error -> {
        repository.handleError(result)
      }
      is CustomResult.Success -> {
        repository.photoResults.emit(
          result.data
        )
      }
    }
  }
}
