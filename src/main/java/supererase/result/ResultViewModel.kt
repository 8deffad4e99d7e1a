package supererase.result

import android.content.Context
import android.graphics.Bitmap
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import supererase.SuperEraseRepository
import app.config2.ApiService as BillingRepository

/** The onboarding's result: the demo picture before and after Super Erase. */
class ResultViewModel(
    apiClient: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    apiService: ApiService,
    val repository: SuperEraseRepository,
) : SubscriptionViewModel(apiClient, billingRepository, context, apiService) {

    /** Before and after; null until loaded. */
    val images = MutableStateFlow<Pair<Bitmap?, Bitmap?>?>(null)
}
