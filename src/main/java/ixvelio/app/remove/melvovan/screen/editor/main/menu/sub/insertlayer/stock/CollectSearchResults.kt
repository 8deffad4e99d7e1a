/*
 * Runs a photo search for the query inside safeApiCall and sends an Error to handleError. On
 * Success, only the response's photos list is emitted into photoResults, the same flow the by-id
 * lookup fills.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import network.safeApiCall
import ixvelio.app.remove.network.model.CustomResult

class CollectSearchResults(private val repository: StockPhotoViewModel, private val query: String) {
  suspend fun execute() {
    when (val result = safeApiCall { FetchSearchResults(repository, query).execute() }) {
      is CustomResult.Error -> {
        repository.handleError(result)
      }
      is CustomResult.Success -> {
        val photos = result.data.photos
        repository.photoResults.emit(
          photos
        )
      }
    }
  }
}
