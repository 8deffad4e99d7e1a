package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.content.Context
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.melvovan.UnsplashServices
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import timber.log.Timber
import app.config2.ApiService as SubscriptionRepository

/**
 * The stock page's view model: the stock photos of the server (as the stock photo library), the
 * collections made from a random draw of them, and the photos of a search or collection.
 */
class StockPhotoViewModel(
    val unsplashServices: UnsplashServices,
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService) {

    /** The search or collection whose photos were asked for last. */
    var query: String? = null

    /** True once the collections were loaded. */
    var loaded = false

    /** The photos of a search or collection; null when a search found none. */
    val photoResults = MutableSharedFlow<List<StockPhotoItem>?>(replay = 1)

    /** The random draw of photos the collections are made from. */
    val randomPhoto = MutableSharedFlow<List<StockPhotoItem>>(replay = 1)

    /** The collections: one per collection of the random draw, its first photo as cover. */
    val results: Flow<List<StockCollectionItem>> = randomPhoto.map { photos ->
        photos.filter { it.collection != null }.groupBy { it.collection!! }.map { (id, items) ->
            StockCollectionItem(id, id.replaceFirstChar { it.uppercase() }, items.first().previewUrl)
        }
    }

    /** The photos to show. */
    val photos: Flow<List<StockPhotoItem>> = photoResults.filterNotNull()

    /** The collections were loaded (the name the stock page reads). */
    val stored: Boolean
        get() = loaded

    /** A failed call: logged; the page keeps what it shows. */
    fun handleError(error: CustomResult.Error) {
        Timber.e(error.exception, "Stock photos call failed")
    }
}
