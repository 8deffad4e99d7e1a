package app.config2

import app.util2.ToolList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import app.config.SnapService
import ixvelio.app.remove.data.AiSkinConfig
import ixvelio.app.remove.data.AnimeTransformConfig
import ixvelio.app.remove.data.AppConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.LimitedDealConfig
import ixvelio.app.remove.data.VideoEnhancerConfig
import app.config.VideoEnhancerDefaultsKt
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
        "app_config" to """{"enable_water_mark":true}""",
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

    /** Every tool of the app, in home order (see ToolList). */
    fun services(): List<SnapService> = ToolList.buildToolList()

    /**
     * The blank canvases of the usual ratios (the resize choices): "white_templates" from remote
     * config, else square, portrait, story, landscape and photo.
     */
    fun loadWhiteTemplates(): List<Template> =
        readConfigObject("white_templates", Array<Template>::class.java)?.toList()?.takeIf { it.isNotEmpty() } ?: listOf(
            Template("white_1_1", aspectRatio = AspectRatio(1080, 1080), background = Background(solidColor = "#ffffff"), nameId = "ratio_square"),
            Template("white_4_5", aspectRatio = AspectRatio(1080, 1350), background = Background(solidColor = "#ffffff"), nameId = "ratio_portrait"),
            Template("white_9_16", aspectRatio = AspectRatio(1080, 1920), background = Background(solidColor = "#ffffff"), nameId = "ratio_story"),
            Template("white_16_9", aspectRatio = AspectRatio(1920, 1080), background = Background(solidColor = "#ffffff"), nameId = "ratio_landscape"),
            Template("white_3_4", aspectRatio = AspectRatio(1080, 1440), background = Background(solidColor = "#ffffff"), nameId = "ratio_photo"),
        )

    fun getVideoEnhancerConfig(): VideoEnhancerConfig =
        readConfigObject("video_enhancer_config", VideoEnhancerConfig::class.java) ?: VideoEnhancerDefaultsKt.getDefault()

    /** The premium plans (Play product ids) the paywall offers; null when the list can't be read. */
    fun getSecondaryList(): List<PremiumPlan>? =
        runCatching { gson.fromJson<List<PremiumPlan>>(remoteConfig.getString("premium_plan_list"), PremiumPlanListType().type) }
            .getOrNull()

    fun getOnboardingPlanConfig(): OnboardingPlanConfig? =
        readConfigObject("onboarding_plan_config", OnboardingPlanConfig::class.java)

    fun shouldApplyWatermark(): Boolean = remoteConfig.getBoolean("apply_watermark")

    /**
     * The largest side of the picture that the object, text and wire removers take; 2000 until
     * remote config sets it.
     */
    @JvmStatic
    val standardDimension2: Int
        get() = remoteConfig.getLong("standard_dimension_2").toInt().takeIf { it > 0 } ?: 2000

    val removeBgConfig: RemoveBgConfig
        get() = readConfigObject("remove_bg_config", RemoveBgConfig::class.java) ?: RemoveBgConfig()

    val homeConfig: ixvelio.app.remove.data.HomeConfig
        get() = readConfigObject("home_config", ixvelio.app.remove.data.HomeConfig::class.java) ?: ixvelio.app.remove.data.HomeConfig()

    val enhanceImageConfig: EnhanceImageConfig
        get() = readConfigObject("enhance_image_config", EnhanceImageConfig::class.java) ?: EnhanceImageConfig.defaultConfig

    val aiSkinConfig: AiSkinConfig
        get() = readConfigObject("ai_skin_config", AiSkinConfig::class.java) ?: AiSkinConfig(2000, 3000)

    val animeTransformConfig: AnimeTransformConfig
        get() = readConfigObject("anime_transform_config", AnimeTransformConfig::class.java) ?: AnimeTransformConfig()

    val skyWizardConfig: SkyWizardConfig
        get() = readConfigObject("sky_wizard_config", SkyWizardConfig::class.java) ?: SkyWizardConfig()

    /** Null when remote config has none. */
    val restyleConfig: RestyleConfig?
        get() = readConfigObject("restyle_config", RestyleConfig::class.java)

    val restorationConfig: RestorationConfig
        get() = readConfigObject("restoration_config", RestorationConfig::class.java) ?: RestorationConfig()

    /** A template's settings, or their defaults. */
    @JvmStatic
    val templateConfig: ixvelio.app.remove.data.TemplateConfig
        get() = readConfigObject("template_config", ixvelio.app.remove.data.TemplateConfig::class.java) ?: ixvelio.app.remove.data.TemplateConfig()

    /** Every tool of the app, as services() lists them. */
    val primaryList: List<SnapService>
        get() = services()

    private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            val error = task.exception
            if (error == null) continuation.resume(task.result) else continuation.resumeWithException(error)
        }
    }

    // --- main editor ---

    /** On-device model settings (text detection), or their defaults. */
    fun getOneDeviceConfig(): ixvelio.app.remove.data.OneDeviceConfig =
        readConfigObject("one_device_config", ixvelio.app.remove.data.OneDeviceConfig::class.java) ?: app.config.OneDeviceDefaultsKt.getDefault()

    /** The remote object remover's settings, or their defaults. */
    fun getRemoveObjectConfig(): ixvelio.app.remove.data.RemoveObjectConfig =
        readConfigObject("remove_object_config", ixvelio.app.remove.data.RemoveObjectConfig::class.java) ?: app.config.RemoveObjectDefaultsKt.getDefault()

    // --- passport maker ---

    /** The passport maker home's settings (whether its templates come from the server), or their defaults. */
    val onboardingConfig: kotlinx.coroutines.flow.StateFlow<ixvelio.app.remove.norvitra.data.NorviTraHomeConfig>
        get() = kotlinx.coroutines.flow.MutableStateFlow(
            readConfigObject("norvitra_home_config", ixvelio.app.remove.norvitra.data.NorviTraHomeConfig::class.java)
                ?: ixvelio.app.remove.norvitra.data.NorviTraHomeConfig()
        )

    /** The passport editor's settings (watermark), or their defaults. */
    /** The layer editor's outline settings, or their defaults. */
    val melvoVanEditorConfig: ixvelio.app.remove.melvovan.data.editor.MelvoVanEditorConfig
        get() = readConfigObject("melvovan_editor_config", ixvelio.app.remove.melvovan.data.editor.MelvoVanEditorConfig::class.java)
            ?: ixvelio.app.remove.melvovan.data.editor.MelvoVanEditorConfig()

    val norviTraEditorConfig: ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
        get() = readConfigObject("norvitra_editor_config", ixvelio.app.remove.norvitra.data.NorviTraEditorConfig::class.java)
            ?: ixvelio.app.remove.norvitra.data.NorviTraEditorConfig()

    /** The passport preview's settings (the face guideline), or their defaults. */
    val norviTraPreviewConfig: kotlinx.coroutines.flow.StateFlow<ixvelio.app.remove.norvitra.data.NorviTraPreviewConfig>
        get() = kotlinx.coroutines.flow.MutableStateFlow(
            readConfigObject("norvitra_preview_config", ixvelio.app.remove.norvitra.data.NorviTraPreviewConfig::class.java)
                ?: ixvelio.app.remove.norvitra.data.NorviTraPreviewConfig()
        )

    /** The passport / profile photo maker's colours, document sizes and output size, or their defaults. */
    @JvmStatic
    fun getProfilePhotoConfig(): ixvelio.app.remove.data.ProfilePhotoConfig =
        readConfigObject("profile_photo_config", ixvelio.app.remove.data.ProfilePhotoConfig::class.java)
            ?: ixvelio.app.remove.data.ProfilePhotoConfig()
}
