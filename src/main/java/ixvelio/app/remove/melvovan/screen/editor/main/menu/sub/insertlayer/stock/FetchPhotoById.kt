/*
 * Asks the api on the view model's unsplashServices for one photo by id, passing a client id read
 * from string resources.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R

class FetchPhotoById(
  private val repository: StockPhotoViewModel,
  private val photoId: String
) {
  /**
   * Inside run, context and api both resolve on unsplashServices.
   */
  suspend fun execute() = repository.unsplashServices.run {
    val clientId = context.getString(R.string.unsplash_client_id)
    api.getPhotoById(photoId, clientId)
  }
}
