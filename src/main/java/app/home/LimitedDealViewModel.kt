package app.home

import android.content.Context
import app.config.SnapService
import app.config2.RemoteConfigManager

import androidx.lifecycle.viewModelScope

import app.analytics.Analytics
import app.api.ApiService
import app.application.AppContext
import app.base.BaseHomeViewModel
import app.data.AppConfig
import app.data.BillingRepository
import app.data.DealsRepository
import app.data.PromotionRepository
import app.model.Product
import app.tracking.EventTracker
import app.util.Prefs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LimitedDealViewModel(
    val savedStateHandle: androidx.lifecycle.d1_2,
    dealsRepository: DealsRepository,
    billingRepository: BillingRepository,
    context: Context,
    eventSink: ApiService,
    val dealsRepository2: PromotionRepository,
    val eventSink2: EventTracker
) : BaseHomeViewModel(
    dealsRepository,
    billingRepository,
    context,
    eventSink
) {
    val uiState = MutableStateFlow(HomeUiState())
    val selectedService = MutableStateFlow<SnapService?>(null)
    val popupQueue = MutableStateFlow(PopupQueueState())
    val homeHintState = MutableStateFlow(
        HomeHintState()
    )

    /**
     * Five independent coroutines, cancelled together when the view model is cleared.
     */
    init {
        viewModelScope.launch(
            block = HomeServicesLoader(
                this,
                context,
            )
        )
        viewModelScope.launch(block = ObserveProducts(this, null))
        viewModelScope.launch(block = HomeOnboardingChecker(this))
        viewModelScope.launch(block = ObservePopups(this, null))
        viewModelScope.launch(block = CheckLimitedDealJob(this, null))
    }

    // returns true when the limited deal is shown as a popup
    suspend fun showLimitedDealIfNeeded(): Boolean {
        // Premium users get false and uiState is left untouched.
        if (Prefs.isPremium()) {
            return false
        }
        val config = AppConfig.limitedDealConfig()
        val shouldShowPopup = config.shouldShowLimitedDealPopup()
        if (shouldShowPopup) {
            // With no product list, or no product matching config.planId, this returns false
            // before the deal fields are written.
            val products = sq.j1_2.p(sq.w0_2(billing.products, 0)) as List<Product>? ?: return false
            val product = products.firstOrNull { it.planId() == config.planId } ?: return false
            val popup = LimitedDealPopup(
                Prefs.currentTime(),
                config.durationMillis,
                product.price(),
                product.originalPrice(),
                config
            )
            // Queued popups show after earlier ones, because the queue appends at the end and
            // dismisses from the front.
            if (config.isPopup) {
                enqueuePopup(popup)
            } else {
                uiState.update { it.copy(limitedDealPopup = popup) }
            }
            Analytics.get().logLimitedDealShown()
        }
        // This also runs when no popup is due. dealStartTime is reset to the current time on every
        // call.
        uiState.update {
            it.copy(
                isLimitedDealAvailable = config.isLimitedDealAvailable,
                dealStartTime = Prefs.currentTime(),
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
        // A new list is built, so the flow emits a new instance rather than a mutated one.
        val arrayList = queue.value.popups.toMutableList()
        arrayList.add(popup)
        queue.update { it.copy(arrayList) }
    }

    /**
     * Almost-expired tools win over limited-time ones. Limited-time tools match only at index 0 to
     * 2, so a tool at index 3 gives null.
     */
    fun findHomeHint(id: String): HomeHintState? {
        val tool = buildList {
            addAll(uiState.value.almostExpiredTools)
            addAll(uiState.value.limitedTimeTools)
        }.firstOrNull { id == it.service }

        val almostExpiredTarget = uiState.value.almostExpiredTools.indexOfFirst { id == it.service }.let { if (it < 0) null else it }
        val limitedTimeTarget = uiState.value.limitedTimeTools.indexOfFirst { id == it.service }.let { if (it < 0 || it >= 3) null else it }
        val targetIndex = almostExpiredTarget ?: limitedTimeTarget ?: return null

        val isAlmostExpired = almostExpiredTarget != null
        val size = uiState.value.almostExpiredTools.size

        // size is the count of almost-expired tools, whichever list matched.
        return HomeHintState(tool, isAlmostExpired, size, true, targetIndex)
    }

    fun dismissPopup() {
        val queue = popupQueue
        val arrayList = queue.value.popups.toMutableList()
        // Dismissing with an empty queue leaves it empty.
        if (arrayList.isNotEmpty()) {
            arrayList.removeAt(0)
        }
        // once the queue is empty, the video enhancer hint is shown a single time
        if (arrayList.isEmpty() && Prefs.getInt(
                AppContext.get(),
                "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS"
            ) == 1 && this.hasTool("enhance_video")
        ) {
            // The status moves to 2 before the hint is looked up. It therefore changes even when
            // findHomeHint returns null, and the hint never repeats.
            Prefs.putInt(
                AppContext.get(),
                "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS",
                2
            )
            val hint = findHomeHint("enhance_video")
            if (hint != null) {
                homeHintState.update { hint }
            }
        }
        // The hint state is updated before the queue shrinks.
        queue.update { it.copy(arrayList) }
    }
}
