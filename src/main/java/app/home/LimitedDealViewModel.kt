/*
 * Holds home screen state in four state flows: UI state, the selected service, a popup queue and a
 * hint. Construction starts five jobs in viewModelScope, and each is handed this view model. The
 * limited-deal check reads remote config, then either queues the deal popup or puts it straight
 * into uiState, and refreshes the deal fields. enqueuePopup appends popups and dismissPopup
 * removes the head. When the queue empties, dismissPopup may publish a one-time hint for the video
 * enhancer tool.
 */
package app.home

import android.content.Context
import android.os.Bundle
import app.config.SnapService
import app.config2.RemoteConfigManager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.auth.ApiService
import app.config2.ApiClient
import app.config2.ImagePreloader
import app.editor.core.SubscriptionViewModel
import app.model.Product
import app.watermark2.AppUtils
import app.watermark2.AppUtils.getInt2
import app.watermark2.AppUtils.putInt2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ixvelio.app.remove.IxveLioApplication
import ui.loader.AdManager
import app.config2.ApiService as BillingRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Home's view model (Koin's ModuleDefinitionLambda definition 26). */
class LimitedDealViewModel(
    val savedStateHandle: SavedStateHandle,
    dealsRepository: ApiClient,
    billingRepository: BillingRepository,
    context: Context,
    eventSink: ApiService,
    val dealsRepository2: ImagePreloader,
    val eventSink2: AdManager
) : SubscriptionViewModel(
    dealsRepository,
    billingRepository,
    context,
    eventSink
) {
    /** The billing repository, whose product list the deal's plan is looked up in. */
    val billing = billingRepository
    /**
     * Every change in this class goes through update with copy, so collectors receive a new value
     * for each change.
     */
    val uiState = MutableStateFlow(HomeUiState())
    val selectedService = MutableStateFlow<SnapService?>(null)
    /**
     * enqueuePopup appends at the end and dismissPopup removes index 0, so popups leave in arrival
     * order.
     */
    val popupQueue = MutableStateFlow(PopupQueueState())
    val homeHintState = MutableStateFlow(
        HomeHintState()
    )

    /**
     * The state flows above are initialized before this block runs, so each concurrently launched
     * job can use them from its start.
     */
    init {
        viewModelScope.launch(
            block = HomeServicesLoader(
                this,
                context,
            )
        )
        viewModelScope.launch(block = ObserveProducts(this))
        viewModelScope.launch(block = HomeOnboardingChecker(this))
        viewModelScope.launch(block = ObservePopups(this))
        viewModelScope.launch(block = CheckLimitedDealJob(this))
    }

    // returns true when the limited deal is shown as a popup
    suspend fun showLimitedDealIfNeeded(): Boolean {
        // Premium users get false and uiState is left untouched.
        if (AppUtils.isPremium()) {
            return false
        }
        val config = RemoteConfigManager.limitedDealConfig
        val shouldShowPopup = config.shouldShowLimitedDealPopup()
        if (shouldShowPopup) {
            // With no product list loaded, or no product matching the configured planId, the call
            // returns false before touching uiState. The deal fields below are then not refreshed
            // either.
            val products: List<Product> = billing.products.value ?: return false
            val product = products.firstOrNull { it.planId() == config.planId } ?: return false
            // The popup takes the current time as its start, the configured duration, and the
            // matched product's price and original price.
            val popup = LimitedDealPopup(
                System.currentTimeMillis(),
                config.durationMillis,
                product.price(),
                product.originalPrice(),
                config
            )
            if (config.isPopup) {
                enqueuePopup(popup)
            } else {
                uiState.update { it.copy(limitedDealPopup = popup) }
            }
            // The event is logged whether the popup was queued or set into uiState.
            Firebase.analytics.logEvent("LIMITED_DEAL_SHOWN", Bundle())
        }
        // Runs whether or not a popup was due. On every call that reaches it, the deal fields
        // follow the current config and dealStartTime is reset to now.
        uiState.update {
            it.copy(
                isLimitedDealAvailable = config.isLimitedDealAvailable(),
                dealStartTime = System.currentTimeMillis(),
                dealDurationMillis = config.durationMillis,
                giftBoxBackgroundColor = config.giftBoxBackgroundColor
            )
        }
        // True only when the popup was queued, not when it was placed directly in uiState.
        return shouldShowPopup && config.isPopup
    }

    /** The tool with this service id among all tools, or null. */
    fun findServiceOption(id: String): SnapService? =
        RemoteConfigManager.services().firstOrNull { it.service == id }

    /** The deal's countdown ended: the deal is no longer offered on home. */
    fun endLimitedDeal() {
        uiState.update { it.copy(isLimitedDealAvailable = false) }
    }

    fun hasTool(id: String): Boolean {
        val uiState2 = uiState.value
        return uiState2.containsTool(id)
    }

    fun enqueuePopup(popup: HomePopup) {
        val queue = popupQueue
        // The list is copied, appended and then stored. A popup already in the queue is added
        // again.
        val arrayList = queue.value.popups.toMutableList()
        arrayList.add(popup)
        queue.update { it.copy(arrayList) }
    }

    fun findHomeHint(id: String): HomeHintState? {
        // The almost-expired list is searched first, so an id found in both lists resolves to its
        // almost-expired entry.
        val tool = buildList {
            addAll(uiState.value.almostExpiredTools)
            addAll(uiState.value.limitedTimeTools)
        }.firstOrNull { id == it.service }

        // The index is counted within one list only. A limited-time match counts only at positions
        // 0 to 2. For example, an id absent from almost-expired tools but at limited-time index 4
        // gives null.
        val almostExpiredTarget = uiState.value.almostExpiredTools.indexOfFirst { id == it.service }.let { if (it < 0) null else it }
        val limitedTimeTarget = uiState.value.limitedTimeTools.indexOfFirst { id == it.service }.let { if (it < 0 || it >= 3) null else it }
        val targetIndex = almostExpiredTarget ?: limitedTimeTarget ?: return null

        val isAlmostExpired = almostExpiredTarget != null
        val size = uiState.value.almostExpiredTools.size

        // Example: with 2 almost-expired tools and the id at limited-time index 1, this gives the
        // tool, false, size 2, true and index 1.
        return HomeHintState(tool, isAlmostExpired, size, true, targetIndex)
    }

    fun dismissPopup() {
        val queue = popupQueue
        val arrayList = queue.value.popups.toMutableList()
        // With an empty queue the list stays empty, but the hint check below still runs.
        if (arrayList.isNotEmpty()) {
            arrayList.removeAt(0)
        }
        // once the queue is empty, the video enhancer hint is shown a single time
        if (arrayList.isEmpty() && IxveLioApplication.get().getInt2(
                "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS"
            ) == 1 && this.hasTool("enhance_video")
        ) {
            // Status 2 is written before the hint lookup, so the hint is not tried again even when
            // findHomeHint returns null.
            IxveLioApplication.get().putInt2(
                "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS",
                2
            )
            val hint = findHomeHint("enhance_video")
            if (hint != null) {
                homeHintState.update { hint }
            }
        }
        // The shortened queue is stored after the hint update, so homeHintState changes before
        // popupQueue does.
        queue.update { it.copy(arrayList) }
    }
}
