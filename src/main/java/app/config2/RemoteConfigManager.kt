package app.config2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import ixvelio.app.remove.data.AppConfig
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.LimitedDealConfig
import ixvelio.app.remove.data.OnboardingPlanConfig
import ixvelio.app.remove.data.PremiumPlan
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Firebase Remote Config: each config is a JSON string under its key; a missing or unreadable
 * value gives the config's defaults.
 */
object RemoteConfigManager {
    val gson = Gson()

    private val remoteConfig get() = FirebaseRemoteConfig.getInstance()

    /** In-app defaults, used until a fetch activates other values. */
    private val defaults = mapOf<String, Any>(
        "is_admob_enabled" to true,
        "apply_watermark" to true,
        "premium_plan_list" to """[{"product_id":"ixvelio_pro_yearly","show":true,"order":0,"is_open_app_popup":true},""" +
            """{"product_id":"ixvelio_pro_weekly","show":true,"order":1},""" +
            """{"product_id":"ixvelio_pro_lifetime","show":true,"order":2}]"""
    )

    /** Sets the in-app defaults, then fetches and activates; a failed fetch keeps what is active. */
    suspend fun initFirebase() {
        remoteConfig.setDefaultsAsync(defaults).await()
        runCatching { remoteConfig.fetchAndActivate().await() }
    }

    fun <T> readConfigObject(key: String, type: Class<T>): T? =
        runCatching { gson.fromJson(remoteConfig.getString(key), type) }.getOrNull()

    val limitedDealConfig: LimitedDealConfig
        get() = readConfigObject("limited_deal_config", LimitedDealConfig::class.java) ?: LimitedDealConfig()

    val isAdmobEnabled: Boolean get() = remoteConfig.getBoolean("is_admob_enabled")

    fun getDailyLimitUsageConfig(): DailyLimitUsageConfig =
        readConfigObject("daily_limit_usage_config", DailyLimitUsageConfig::class.java) ?: DailyLimitUsageConfig()

    fun getFetchConfig(): AppConfig = readConfigObject("app_config", AppConfig::class.java) ?: AppConfig()

    /** The premium plans (Play product ids) the paywall offers; null when the list can't be read. */
    fun getSecondaryList(): List<PremiumPlan>? =
        runCatching { gson.fromJson<List<PremiumPlan>>(remoteConfig.getString("premium_plan_list"), PremiumPlanListType().type) }
            .getOrNull()

    fun getOnboardingPlanConfig(): OnboardingPlanConfig? =
        readConfigObject("onboarding_plan_config", OnboardingPlanConfig::class.java)

    fun shouldApplyWatermark(): Boolean = remoteConfig.getBoolean("apply_watermark")

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val error = task.exception
            if (error == null) continuation.resume(task.result) else continuation.resumeWithException(error)
        }
    }
}
