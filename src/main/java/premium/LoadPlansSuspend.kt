/*
 * Loads the plans for the premium screen. The shown plan ids come from remote config in sorted
 * order; billing is connected and queried if it is not ready, and the billing products are
 * filtered to those ids. From the popup type it picks an open-app plan and a default plan, then
 * writes everything to uiState in one update. Loading events wrap the work. APIError is emitted
 * when config yields no ids, when connecting fails, or when billing returns an empty product list.
 */
package premium

import app.config2.RemoteConfigManager
import app.config2.SortComparator
import app.watermark2.AppUtils
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.data.OnboardingPlanConfig

internal suspend fun PremiumPlanViewModel.loadPlanList() {
    uiEvent.emit(CounterSyncer.ShowLoading)

    // Ids keep PlanComparator's order, which later also orders the shown list through
    // SortComparator; blank ids are dropped.
    val listPlanId = RemoteConfigManager.getSecondaryList().orEmpty()
        .filter { it.show }
        .sortedWith(PlanComparator())
        .map { it.productId.orEmpty() }
        .filter { it.isNotEmpty() }

    if (listPlanId.isNotEmpty()) {
        // Products are queried only after a fresh connection here; an already ready client is read
        // from its current products flow as is.
        if (!billingManager.isReady()) {
            if (billingManager.connect()) {
                billingManager.queryProductDetails()
            } else {
                // Reports the error but still reads whatever plans are available
                uiEvent.emit(CounterSyncer.HideLoading)
                uiEvent.emit(CounterSyncer.APIError)
            }
        }
    } else {
        uiEvent.emit(CounterSyncer.HideLoading)
        uiEvent.emit(CounterSyncer.APIError)
        return
    }

    val listBillingPlan = billingManager.products.firstOrNull()
    // Only a non-null empty list is an error; a flow that ends with no value leaves every plan
    // null and listPlanShow empty.
    if (listBillingPlan != null && listBillingPlan.isEmpty()) {
        uiEvent.emit(CounterSyncer.APIError)
    } else {
        // List plan show
        val list = listBillingPlan?.filter { listPlanId.contains(it.productId()) }
            ?.sortedWith(SortComparator(listPlanId, 1))

        val limitedDealConfig = RemoteConfigManager.limitedDealConfig

        // Open app plan: default is first plan. If having open app plan, will get it
        // If plan limited deal want to get it too
        var openAppPlan = if (uiState.value.popupType == PopupType.LIMITED_DEAL) {
            // For a limited deal all billing products are searched, so the deal plan need not be
            // in the shown list; if none matches, the first shown plan is used.
            listBillingPlan?.firstOrNull {
                limitedDealConfig.planId == it.productId()
            } ?: list?.firstOrNull()
        } else {
            list?.firstOrNull { AppUtils.isTrue(it.plan?.isOpenAppPopup) }
                ?: list?.firstOrNull()
        }

        // Default plan is first plan, becomes the open app plan if popup type is POPUP, LIMITED_DEAL or FORCE_PRO
        val defaultPlan = if (
            (uiState.value.popupType == PopupType.POPUP
                    || uiState.value.popupType == PopupType.LIMITED_DEAL || uiState.value.popupType == PopupType.FORCE_PRO)
        ) {
            openAppPlan
        } else {
            list?.firstOrNull()
        }
        val onboardingPlanConfig: OnboardingPlanConfig? = RemoteConfigManager.getOnboardingPlanConfig()
        val showOnboardingPlan = AppUtils.isTrue(onboardingPlanConfig?.showToggle)
                && AppUtils.isTrue(openAppPlan?.isTrial())
        uiState.update {
            it.copy(
                listPlan = listBillingPlan,
                listPlanShow = list ?: emptyList(),
                defaultPlan = defaultPlan,
                openAppPlan = openAppPlan,
                isShowOnboardingPlan = showOnboardingPlan,
                limitedDealCountdownTime = AppUtils.getLimitedDealCountdownTime(),
                limitedDealDurationMillis = limitedDealConfig.durationMillis,
                limitedDealExpiryDateString = limitedDealConfig.expiryDateString,
                limitedDealConfig = limitedDealConfig
            )
        }
    }

    uiEvent.emit(CounterSyncer.HideLoading)
}
