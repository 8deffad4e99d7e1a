package premium

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The purchases last saved by a purchase sync; collectors see each saved list.
 */
class PremiumStore(
    private val purchases: MutableStateFlow<List<Purchase>> = MutableStateFlow(emptyList()),
) : Flow<List<Purchase>> by purchases {

    fun savePurchases(list: List<Purchase>) {
        purchases.value = list
    }
}
