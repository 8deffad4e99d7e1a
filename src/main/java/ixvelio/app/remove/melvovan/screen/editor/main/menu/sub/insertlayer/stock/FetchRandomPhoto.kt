/*
 * Asks the api on unsplashServices for a random photo, passing the client id from string
 * resources.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import ixvelio.app.remove.R

class FetchRandomPhoto(private val repository: StockPhotoViewModel) {
  /**
   * Inside run, context and api both resolve on unsplashServices.
   */
  suspend fun execute() = repository.unsplashServices.run {
    val clientId = context.getString(R.string.unsplash_client_id)
    api.getRandomPhoto(clientId)
  }
}
