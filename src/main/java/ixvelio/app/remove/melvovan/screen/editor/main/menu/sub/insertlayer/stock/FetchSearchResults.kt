/*
 * Asks the api on unsplashServices to search photos for the query, passing the client id from
 * string resources.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R

class FetchSearchResults(private val repository: StockPhotoViewModel, private val query: String) {
  /**
   * Inside run, context and api both resolve on unsplashServices.
   */
  suspend fun execute() = repository.unsplashServices.run {
    val clientId = context.getString(R.string.unsplash_client_id)
    api.searchPhotos(query, clientId)
  }
}
