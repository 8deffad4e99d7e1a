/*
 * Holds the editor's screen state, error events, purchase-derived usage limits and watermark flag.
 * Construction launches the login, purchase and save-counter collectors in viewModelScope, and
 * they live until the view model is cleared. isDailyLimitReached compares the saveCounter those
 * collectors fill with a remote limit. applySubscriptionState writes the premium status and
 * purchase details to preferences and a DataStore, then launches a timed collector for the expiry
 * when it lies ahead.
 */
package app.editor.core

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.config2.ApiClient
import app.config.BillingPlan
import app.datastore.DataStores
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import app.config2.RemoteConfigManager
import app.usage.UsageLimits
import app.video.dataStore
import app.watermark2.AppUtils
import com.google.firebase.FirebaseApp
import ixvelio.app.remove.IxveLioApplication
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogSetup
import logging.Logger
import org.json.JSONObject
import parser.PeriodParser
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.network.model.CustomResult
import state.AppError
import state.ErrorDetail
import state.ErrorType
import state.GenericError
import state.IdleState
import state.InitialState
import state.LoadingState
import state.NetworkError
import state.ScreenState
import state.ServerOutageError
import state.TypedError
import app.config2.ApiService as SubscriptionRepository
import app.constants3.gDspHj

open class SubscriptionViewModel(
    private val bitmapHandler: ApiClient,
    private val subscriptionRepository: SubscriptionRepository,
    private val context: Context,
    private val call: ApiService
) : ViewModel() {

    // --- UI state holding ---
    private val uiState = MutableStateFlow<ScreenState>(InitialState)
    /**
     * This is a read-only view of uiState; StateFlow drops an update equal to the current value,
     * so setting the same state twice emits once.
     */
    val uiStateFlow = uiState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has the error, and
     * an error emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<AppError>()
    fun emitError(error: AppError) {
        viewModelScope.launch { events.emit(error) }
    }
    val errors = events.asSharedFlow()

    private val retryCount = MutableStateFlow(0)

    // --- Purchase state ---
    val purchaseState = MutableStateFlow(UsageLimits(null, null))

    /** The free saves left today, which the cut-out editor's done button shows (EditorStateObserver); null: no limit. */
    val count = purchaseState.map { it.editorPreview }

    // --- Daily limit tracking ---
    val dailyLimitConfig: Lazy<DailyLimitUsageConfig> = lazy {
        // Read on first access from isDailyLimitReached and then kept for the life of the view
        // model, so later remote config changes are not seen here.
        RemoteConfigManager.getDailyLimitUsageConfig()
    }
    /**
     * Null until the save counter store first emits; while it is null, no daily limit applies.
     */
    var saveCounter : SaveCounter? = null
    /**
     * Example: with a remote limit of 3 for the type, 3 counted saves give true and 2 give false.
     * Premium users, a missing counter or a type with no remote limit give false, and premium is
     * checked first, so the config is not loaded for them.
     */
    fun isDailyLimitReached(type: String): Boolean {
        val localCounter = saveCounter
        val premiumStatus = AppUtils.isPremium()
        if (premiumStatus || localCounter == null) return false
        val remoteLimit = dailyLimitConfig.value.getCounter(type)
        return (remoteLimit != null) && (localCounter.getCounter(type) >= remoteLimit)
    }

    // --- Watermark toggle ---
    val watermarkEnabled = MutableStateFlow(computeWatermarkFlag())

    init {
        viewModelScope.launch { observeLoginState() }
        viewModelScope.launch { observePurchases() }
        // The day's saves as the store holds them become the remaining free uses (and saveCounter).
        viewModelScope.launch { DataStores.saveCounterStore(context).data.map { SaveCounter.parse(it[AppUtils.savingCounter]) }.collectLatest(RemainingUsageUpdater(this@SubscriptionViewModel, null) as suspend (SaveCounter) -> Unit) }
    }

    open fun getBitmapHandler(): ApiClient {
        return bitmapHandler
    }

    open fun getSubscriptionRepository(): SubscriptionRepository {
        return this.subscriptionRepository
    }

    private suspend fun observeLoginState() {
    }

    private suspend fun observePurchases() {
        // The billing repository's purchases with their products go to onPurchasesUpdated.
        coroutineScope { (SubscriptionStatusCollector(this@SubscriptionViewModel, null) as suspend CoroutineScope.() -> Unit)(this) }
    }

    // --- Extension helper for Flow -> StateFlow ---
    fun <T> Flow<T>.toStateFlow(initial: T): StateFlow<T> =
        stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initial)

    fun startBackgroundSync() {
        viewModelScope.launch { refreshSubscription() }
    }

    fun restartSync() {
        viewModelScope.launch { checkExpiry() }
        startBackgroundSync()
    }

    private suspend fun refreshSubscription() {
    }

    // --- Expiry scheduling ---
    private suspend fun checkExpiry() {
    }

    internal suspend fun scheduleExpiry(delayMs: Long) {
        // Suspends only the caller; a zero or negative delayMs returns at once.
        delay(delayMs)
    }

    // --- Error reporting helpers ---
    suspend fun reportErrorCode(code: Int, detail: ErrorDetail) {
        // Codes 1500 and 1600 map the same way in reportCustomError; any other code, negative ones
        // included, counts as an API error.
        val kind = when (code) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        events.emit(TypedError(kind, null, detail))
    }

    suspend fun reportCustomError(e: CustomResult.Error) {
        val mapped: AppError = when (e.errorCode) {
            1500 -> ServerOutageError()
            1600 -> NetworkError()
            else -> GenericError()
        }
        events.emit(mapped)
    }

    // --- State management ---
    fun setLoadingState(flag: Boolean) = uiState.update { LoadingState(flag) }
    fun clearUiState() = uiState.update { IdleState }
    fun setUiState(state: ScreenState) = uiState.update { state }

    // --- Purchase handling ---
    open fun onPurchasesUpdated(purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>) {
        viewModelScope.launch { handlePurchases(purchaseToBillingPlans) }
    }

    private suspend fun handlePurchases(purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>) {
    }

    // --- Watermark logic ---
    private fun computeWatermarkFlag(): Boolean {
        // All three conditions must hold. For example, a watermark enabled remotely but with
        // canShowWatermark false gives false without reading the ad preference.
        if (AppUtils.isTrue(RemoteConfigManager.getFetchConfig().enableWaterMark) &&
            RemoteConfigManager.shouldApplyWatermark() && AppUtils.canShowWatermark()
        ) {
            // A user who turned the watermark off by watching ads gets false; the default of false
            // leaves the watermark on.
            return !AppUtils.getBoolean(IxveLioApplication.appContext(), "disable_watermark_by_watch_ads", false)
        }
        return false
    }

    fun updateWatermarkFlag() {
        watermarkEnabled.value = computeWatermarkFlag()
    }

    // --- Apply purchase state ---
    suspend fun applySubscriptionState(pair: Pair<Purchase, BillingPlan?>?) {
        // A null pair means no active purchase; a purchase with a null plan still counts as
        // premium.
        val isPremium = pair != null
        // The stored premium flag disagrees with the current purchase: reset the token expiry
        if (AppUtils.isPremium() != isPremium) {
            AppUtils.putLong(IxveLioApplication.appContext(), "ACCESS_TOKEN_EXPIRED_AT", 0L)
        }
        // updatePremium(true) is called only when the stored flag is off, while
        // updatePremium(false) runs on every non-premium call.
        if (!AppUtils.isPremium() && isPremium) {
            AppUtils.updatePremium(true)
        }
        if (!isPremium) {
            AppUtils.updatePremium(false)
        }
        // The same status also goes into the DataStore under hasActiveSubscription, and edit
        // suspends until the write completes.
        IxveLioApplication.appContext().dataStore.edit { preferences ->
            preferences[AppUtils.hasActiveSubscription] = isPremium
        }
        LogSetup.ensureInitialized()
        Logger.tree.tag("LogService")
        Logger.tree.debug("Premium Plan status activated? :$isPremium")
        AppUtils.putBoolean(
            IxveLioApplication.appContext(),
            "IS_LIFETIME",
            AppUtils.isTrue(pair?.second?.isLifetime())
        )
        // With no pair, SUBSCRIPTION_TYPE and PRODUCT_ID become empty strings rather than keeping
        // an earlier purchase's values.
        AppUtils.putString(
            IxveLioApplication.appContext(),
            "SUBSCRIPTION_TYPE",
            pair?.second?.subscriptionType() ?: ""
        )
        AppUtils.putString(
            IxveLioApplication.appContext(),
            "PRODUCT_ID",
            pair?.first?.products?.firstOrNull() ?: ""
        )
        // Prefers the obfuscated key and falls back to "purchaseToken"
        val purchaseToken = pair?.first?.originalJson?.let(::JSONObject)?.let { json ->
            json.optString(gDspHj.WtLQFBjC, json.optString("purchaseToken"))
        }
        // optString yields an empty string when neither key exists, so a purchase without a token
        // stores "" just as a missing pair does.
        AppUtils.putString(IxveLioApplication.appContext(), "PURCHASE_TOKEN", purchaseToken ?: "")
        // originalJson is parsed again for each field; if it is not valid JSON, the constructor
        // throws and the writes made before it stay in place.
        val orderId = pair?.first?.originalJson?.let(::JSONObject)?.optString("orderId")
        // A missing orderId gives "" from optString and then null from the empty check, so it ends
        // as an empty string as well.
        AppUtils.putString(
            IxveLioApplication.appContext(),
            "ORDER_ID",
            (if (TextUtils.isEmpty(orderId)) null else orderId) ?: ""
        )
        getSubscriptionRepository()
        val pkg = pair?.first?.originalJson?.let(::JSONObject)?.optString("packageName") ?: ""
        val id = pair?.first?.products?.firstOrNull() ?: ""
        // Stored as a string formatted from the first product id and the package name, and either
        // of them may be empty.
        AppUtils.putString(
            IxveLioApplication.appContext(),
            "SUBSCRIPTION_MANAGEMENT_URL",
            String.format(
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                id,
                pkg
            )
        )
        // optLong gives 0 when purchaseTime is missing, so with any pair this value is non-null;
        // only a null pair or a null billing period skips the expiry block.
        val purchaseTime = pair?.first?.originalJson?.let(::JSONObject)?.optLong("purchaseTime")
        val periodStr = pair?.second?.billingPeriod()
        if (purchaseTime != null && periodStr != null) {
            val baseTime = Date(purchaseTime)
            val duration = PeriodParser.parse(periodStr)
            val cal = Calendar.getInstance().apply {
                time = baseTime
                add(Calendar.YEAR, duration.years())
                // Calendar clamps the day: when the period gives one month, a purchase on 31
                // January expires on the last day of February.
                add(Calendar.MONTH, duration.months())
                add(Calendar.DAY_OF_MONTH, duration.days())
                add(Calendar.HOUR, duration.hours())
                add(Calendar.MINUTE, duration.minutes())
            }
            AppUtils.putLong(IxveLioApplication.appContext(), "SUBSCRIPTION_EXPIRED_AT", cal.timeInMillis)
            // Example: an expiry 90,000 ms from now gives untilExpiry 90000 and launches a
            // DelayedLaunchCollector, while a past expiry launches nothing. Each call with a
            // future expiry launches another one.
            val untilExpiry = cal.timeInMillis - System.currentTimeMillis()
            if (untilExpiry > 0) viewModelScope.launch(block = DelayedLaunchCollector(untilExpiry, this@SubscriptionViewModel, null) as suspend CoroutineScope.() -> Unit)
        }
        if (!isPremium) {
            return
        }
        // Only premium states reach the sign-out; FirebaseApp.getInstance throws if no app named
        // sign_in_firebase exists.
        FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase")).signOut()
        AppUtils.setSignedIn(false)
        AppUtils.setSignInTimestamp(0L)
        AppUtils.setSignInUserId("")
    }
}
