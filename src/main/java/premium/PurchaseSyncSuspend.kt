/*
 * Refreshes purchases: once billing connects, it queries them, takes the first emitted list, marks
 * the first purchased one as current, and saves the list only if any entry is purchased.
 */
package premium

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PremiumPlanViewModel.purchaseSync() {
    uiEvent.emit(CounterSyncer.ShowLoading)
    if (billingManager.connect()) {
        billingManager.queryPurchases()
        val listPurchase = billingManager.purchaseState.firstOrNull() ?: emptyList()
        val isPro = listPurchase.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val currentPurchase =
            listPurchase.find { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.run {
                Pair(this, null)
            }
        // Null when nothing is purchased.
        setCurrentPurchase(currentPurchase)
        if (isPro) premiumStore.savePurchases(listPurchase)
    }

    uiEvent.emit(CounterSyncer.HideLoading)
}
