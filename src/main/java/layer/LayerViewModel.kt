package layer

import android.content.Context
import android.os.Parcelable
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.config2.ApiService as SubscriptionRepository

/**
 * The insert-layer sheet's view model, shared with its pages: the current page, the stock page's
 * title and back button, its back taps and the picked item. The stock page names the same flows
 * title, searchActive, loading, selected and photoCache.
 */
class LayerViewModel(
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService) {

    val currentTab = MutableStateFlow<InsertLayerTab?>(null)
    val stockTitle = MutableStateFlow("")
    val backVisible = MutableStateFlow(false)
    val backEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /** The file a camera picture for a new layer is written to. */
    var cameraFile: java.io.File? = null
    val selectedData = MutableSharedFlow<Parcelable>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val title get() = stockTitle
    val searchActive get() = backVisible
    val loading get() = backEvent
    val selected get() = currentTab
    val photoCache get() = selectedData
}
