package supererase.result

import android.content.Context
import android.graphics.Bitmap
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import supererase.SuperEraseRepository
import app.config2.ApiService as BillingRepository

/** The onboarding's locked editor: the demo picture it shows. */
class SuperEraseViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    val repository: SuperEraseRepository,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService) {

    /** The demo picture; null until loaded. */
    val image = MutableStateFlow<Bitmap?>(null)
}
