package ixvelio.app.remove

import android.app.Application
import androidx.work.Configuration
import ads.ConsentManager
import ads.DefinitionFactory
import app.config2.ApiClient
import app.di2.AiDefinitions
import app.di2.AppModuleDefinitions
import app.di2.ModuleDefinitionLambda
import app.di2.ViewModelDefinitions
import app.config2.ApiService
import app.config2.AuthRepository
import app.config2.BitmapProcessor
import app.config2.ImagePreloader
import app.home.LimitedDealViewModel
import app.asset.thumbnail.AssetPickerViewModel
import app.edit.upload.ImageSaver
import app.gallery.MediaStoreQuery
import app.splash.SplashViewModel
import app.restyle.RestyleViewModel
import restoration.RestorationViewModel
import ixvelio.app.remove.screen.aihair.AiHairViewModel
import ixvelio.app.remove.screen.alledor.AlleDorViewModel
import app.config2.ImageToolsContext
import app.support2.SupportConfig
import app.watermark2.AppUtils
import app.watermark2.MemoryLogger
import app.core2.LoggingTree
import timber.log.Timber
import com.android.installreferrer.api.InstallReferrerClient
import app.auth.ExportRepository
import app.auth.IntegrityTokenFetcher
import app.auth.JwtTokenFactory
import app.auth.PhotoRepository
import app.auth.TokenExchanger
import app.config2.RemoteConfigManager
import app.interceptor.HeaderInterceptor
import com.google.gson.Gson
import com.lyft.kronos.KronosClock
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.dsl.module
import premium.PremiumPlanViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.loader.AdManager
import ui.loader.AppContextHolder
import ui.loader.CacheService
import ui.loader.ConsentStore

/**
 * The application: holds the instance for the app-wide helpers and starts Koin.
 */
class IxveLioApplication : Application(), Configuration.Provider {

    /** Install referrer connection; its setup listener stores the referrer (see ReferrerStore). */
    val referrerClient: InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(this).build() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Errors go to Crashlytics; every message is also kept for the developer menu's copy.
        Timber.plant(LoggingTree(0), MemoryLogger)
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(startModule, videoEnhancerModule)
        }
    }

    /** WorkManager starts on first use with Koin's worker factory: the workers are Koin definitions. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()

    fun handleInstallReferrer(referrer: String) {
        AppUtils.setReferrer(referrer)
    }

    companion object {
        lateinit var instance: IxveLioApplication

        val appContext: IxveLioApplication get() = instance

        @JvmStatic
        fun appContext(): IxveLioApplication = instance

        @JvmStatic
        fun get(): IxveLioApplication = instance

        /** No referrer could be read: an empty one is stored. */
        @JvmStatic
        fun onReferrerUnavailable(app: IxveLioApplication) {
            AppUtils.setReferrer("")
        }
    }
}

/**
 * The app's definitions, each registered through its definition class (AppModuleDefinitions,
 * ViewModelDefinitions, ModuleDefinitionLambda, AiDefinitions, ads/DefinitionFactory) with its
 * kind. A line that names no definition builds what no definition file in the build builds.
 */
private val startModule = module {
    single { AppModuleDefinitions(18)(this, it) as ApiClient }
    single { AppModuleDefinitions(19)(this, it) as BitmapProcessor }
    single { AppModuleDefinitions(9)(this, it) as app.config2.SelectiveSegmenter }
    single { AppModuleDefinitions(10)(this, it) as RemoteConfigManager }
    single { AppModuleDefinitions(11)(this, it) as app.config2.ConfigApiService }
    single { AppModuleDefinitions(12)(this, it) as app.config2.ContextProvider }
    single { AppModuleDefinitions(17)(this, it) as app.config2.DatabaseRepository }
    single { AppModuleDefinitions(24)(this, it) as app.melvovan.BackgroundImageRepository }
    single { ApiService(androidContext()) } // the billing repository (AiDefinitions' BillingRepository); no definition file builds it
    // The server calls: AppModuleDefinitions (indexes 0-8, 28 and its else branch) and
    // DefinitionFactory (ids 21, 25 and its else branch; the clients mirror its ids 26 and 27, which
    // wait in a comment) on Retrofit and OkHttp.
    single { DefinitionFactory(29)(this, it) as File } // the else branch
    single { AppModuleDefinitions(0)(this, it) as Cache }
    single { AppModuleDefinitions(1)(this, it) as HeaderInterceptor }
    single { AppModuleDefinitions(2)(this, it) as JwtTokenFactory }
    single { AppModuleDefinitions(3)(this, it) as PhotoRepository }
    single { AppModuleDefinitions(4)(this, it) as Gson }
    single { AppModuleDefinitions(5)(this, it) as GsonConverterFactory }
    single { AppModuleDefinitions(6)(this, it) as Retrofit } // on the "auth" client
    single { AppModuleDefinitions(7)(this, it) as KronosClock }
    single { AppModuleDefinitions(8)(this, it) as AuthRepository }
    single { AppModuleDefinitions(28)(this, it) as app.auth.ApiService }
    single { AppModuleDefinitions(29)(this, it) as TokenExchanger } // the else branch: on the "noAuth" client
    single { DefinitionFactory(21)(this, it) as ExportRepository }
    single { DefinitionFactory(25)(this, it) as IntegrityTokenFetcher }
    single { HttpLoggingInterceptor() } // the clients' logging interceptor; no definition file builds it
    single(named("auth")) { // mirrors DefinitionFactory id 26 (without its image/token interceptors)
        httpClient()
            .addInterceptor(get<PhotoRepository>())
            .authenticator(get<ExportRepository>())
            .eventListener(app.di2.RequestLogListener())
            .build()
    }
    single(named("noAuth")) { httpClient().build() } // mirrors DefinitionFactory id 27 (without its token interceptor)
    single { AppModuleDefinitions(21)(this, it) as ImagePreloader }
    single { DefinitionFactory(15)(this, it) as ConsentManager }
    single { DefinitionFactory(13)(this, it) as app.notifications.NotificationChannelHelper }
    single { DefinitionFactory(0)(this, it) as CacheService }
    single { DefinitionFactory(1)(this, it) as AppContextHolder }
    single { DefinitionFactory(3)(this, it) as ConsentStore }
    single { DefinitionFactory(2)(this, it) as AdManager }
    viewModel { AiDefinitions(3)(this, it) as SplashViewModel }
    viewModel { ModuleDefinitionLambda(26)(this, it) as LimitedDealViewModel }
    single { DefinitionFactory(11)(this, it) as MediaStoreQuery }
    factory { ModuleDefinitionLambda(2)(this, it) as ImageSaver } // EditUploadManager
    viewModel { DefinitionFactory(12)(this, it) as AssetPickerViewModel }
    viewModel { ViewModelDefinitions(15)(this, it) as app.account.AuthViewModel }
    single { ViewModelDefinitions(9)(this, it) as app.binding.NavigationHistory }
    single { alledor.ChannelHolder(get()) } // the assistant channel that ViewModelDefinitions kind 10 passes (as its VideoRepository); no definition file in the build builds it
    single { ViewModelDefinitions(10)(this, it) as alledor.AssistantToolParser }
    single { AppModuleDefinitions(23)(this, it) as app.melvovan.TemplateRepository } // the templates repository that ViewModelDefinitions kind 11 resolves
    single { AppModuleDefinitions(20)(this, it) as app.config2.AnalyticsTracker } // the scan repository that ViewModelDefinitions kind 11 resolves
    viewModel { ViewModelDefinitions(17)(this, it) as ixvelio.app.remove.screen.editor.addtext.AddTextViewModel } // the main editor's text input
    viewModel { ViewModelDefinitions(11)(this, it) as app.binding.EditorViewModel } // the main editor (the else branch of AiDefinitions builds the cut-out editor's app.editor.EditorViewModel)
    viewModel { ViewModelDefinitions(2)(this, it) as RestyleViewModel }
    viewModel { RestorationViewModel(get(), get(), androidContext(), get(), get(), get()) } // no definition file builds it (restoration screen)
    viewModel { AiDefinitions(1)(this, it) as AiHairViewModel }
    single { AppModuleDefinitions(14)(this, it) as SupportConfig }
    single { AppModuleDefinitions(15)(this, it) as ImageToolsContext }
    viewModel { AiDefinitions(2)(this, it) as AlleDorViewModel }
    viewModel { ModuleDefinitionLambda(1)(this, it) as app.removebg.editor.RemoveBackgroundViewModel }
    viewModel { AiDefinitions(4)(this, it) as app.editor.EditorViewModel } // the else branch (the cut-out editor)
    single { AppModuleDefinitions(25)(this, it) as app.removebg.RemoveBackgroundProcessor }
    viewModel { ModuleDefinitionLambda(4)(this, it) as ixvelio.app.remove.screen.removebg.crop.CropImageViewModel }
    viewModel { ModuleDefinitionLambda(3)(this, it) as ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel }
    single { core.SessionStore(androidContext(), get(), get()) } // the remove-object repository that ViewModelDefinitions kind 8 resolves (as ConfigStore); no definition file builds it
    factory { core.EditHistory() } // the remove-object undo/redo history that ViewModelDefinitions kind 8 resolves (as SettingsStore); no definition file builds it
    viewModel { ViewModelDefinitions(8)(this, it) as app.remove.controller.RemoveObjectViewModel }
    single { ModuleDefinitionLambda(11)(this, it) as supererase.SuperEraseRepository }
    viewModel { ModuleDefinitionLambda(12)(this, it) as supererase.result.SuperEraseViewModel }
    viewModel { ModuleDefinitionLambda(13)(this, it) as supererase.result.ResultViewModel }
    single { alledor.ZoomRepository(get()) } // the enhance repository that ViewModelDefinitions kind 27 resolves (as its ImageLoader); no definition file builds it
    viewModel { ViewModelDefinitions(27)(this, it) as app.enhance.ui.EnhanceViewModel }
    single { AppModuleDefinitions(26)(this, it) as app.template.PassportTemplateRepository }
    viewModel { ModuleDefinitionLambda(29)(this, it) as passport.home.PassportHomeViewModel } // the else branch (the passport maker's home)
    viewModel { ViewModelDefinitions(1)(this, it) as norvitra.editor.NorviTraViewModel } // the passport editor
    viewModel { ViewModelDefinitions(4)(this, it) as app.passport.PassportEditViewModel }
    viewModel { ViewModelDefinitions(5)(this, it) as app.passport.PassportViewModel } // the passport save options
    viewModel { ViewModelDefinitions(20)(this, it) as PremiumPlanViewModel }
    viewModel { ViewModelDefinitions(21)(this, it) as app.editor2.AssetProcessingViewModel } // the template image picker
    viewModel { ModuleDefinitionLambda(7)(this, it) as ixvelio.app.remove.screen.profilephoto.PassportPhotoViewModel }
    viewModel { ViewModelDefinitions(0)(this, it) as norvitra.NorviTraEditorViewModel } // the passport preview
    single { picker.SharedViewModel() } // what the template picker's screens share; no definition file builds it
    single<app.config.CoreFoundationApiService> { get<Retrofit>().create(app.config.CoreFoundationApiService::class.java) } // the full-URL server calls (the template categories); no definition file builds it
    viewModel { ModuleDefinitionLambda(17)(this, it) as ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryViewModel }
    single { AppModuleDefinitions(22)(this, it) as app.melvovan.UnsplashServices }
    viewModel { ModuleDefinitionLambda(20)(this, it) as editor.EditorViewModel } // the layer editor's
    viewModel { ModuleDefinitionLambda(23)(this, it) as layer.LayerViewModel } // the insert-layer sheet's
    viewModel { ModuleDefinitionLambda(24)(this, it) as ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoViewModel }
    viewModel { ViewModelDefinitions(26)(this, it) as ixvelio.app.remove.screen.selective.SelectiveEditorViewModel }
    viewModel { ViewModelDefinitions(19)(this, it) as app.minebex.listener.MineBexViewModel }
    viewModel { ModuleDefinitionLambda(25)(this, it) as ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel }
    factory { ViewModelDefinitions(23)(this, it) as ixvelio.app.remove.screen.blurbg.BlurBgModule }
    viewModel { ViewModelDefinitions(22)(this, it) as ixvelio.app.remove.screen.blurbg.BlurBgViewModel } // kind 25 builds the same
    viewModel { ViewModelDefinitions(18)(this, it) as app.ai.skin.AiSkinViewModel }
    viewModel { ModuleDefinitionLambda(5)(this, it) as ixvelio.app.remove.screen.skywizard.SkyWizardViewModel }
    viewModel { ViewModelDefinitions(16)(this, it) as ixvelio.app.remove.screen.crop.CropViewModel }
    // The definitions that only their definition file names, each holding just its constructor.
    viewModel { ViewModelDefinitions(3)(this, it) as app.rate.RateViewModel }
    viewModel { ViewModelDefinitions(6)(this, it) as app.history.HistoryViewModel }
    viewModel { ViewModelDefinitions(7)(this, it) as app.history.Handler2 }
    viewModel { ViewModelDefinitions(12)(this, it) as app.removebg.editor.EditorState }
    viewModel { ViewModelDefinitions(13)(this, it) as app.promo.PromoViewModel }
    viewModel { ViewModelDefinitions(14)(this, it) as app.user.UserViewModel }
    viewModel { ViewModelDefinitions(24)(this, it) as app.dialog2.DialogViewModel } // ModuleDefinitionLambda kind 8 builds the same
    viewModel { ModuleDefinitionLambda(0)(this, it) as imageedit.BitmapEditorViewModel }
    viewModel { ModuleDefinitionLambda(6)(this, it) as tools.ImageToolsViewModel }
    viewModel { ModuleDefinitionLambda(9)(this, it) as misc.BasicViewModel }
    factory { ModuleDefinitionLambda(10)(this, it) as config.EditSession }
    viewModel { ModuleDefinitionLambda(14)(this, it) as app.editor.core.SubscriptionViewModel }
    viewModel { ModuleDefinitionLambda(15)(this, it) as app.melvovan.home.MelvoVanRemoveBackgroundViewModel }
    viewModel { ModuleDefinitionLambda(16)(this, it) as ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel }
    viewModel { ModuleDefinitionLambda(18)(this, it) as cutout.CutoutViewModel }
    viewModel { ModuleDefinitionLambda(19)(this, it) as backgrounds.BackgroundImageViewModel }
    viewModel { ModuleDefinitionLambda(22)(this, it) as ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel }
    viewModel { ModuleDefinitionLambda(27)(this, it) as backgrounds.BackgroundsViewModel }
    viewModel { ModuleDefinitionLambda(28)(this, it) as ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryViewModel }
    viewModel { app.removebg.DetectAndRemoveBackgroundViewModel(get(), get(), get(), androidContext(), get()) } // the template picture's background removal that oo/j mode 23 resolves; no definition file builds it
}

/** What both clients share: the cache, the header and logging interceptors and the remote-config timeouts (15 s by default). */
private fun Scope.httpClient(): OkHttpClient.Builder {
    val seconds = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond ?: 15L
    return OkHttpClient.Builder()
        .cache(get<Cache>())
        .addInterceptor(get<HeaderInterceptor>())
        .addInterceptor(get<HttpLoggingInterceptor>())
        .connectTimeout(seconds, TimeUnit.SECONDS)
        .readTimeout(seconds, TimeUnit.SECONDS)
        .callTimeout(seconds, TimeUnit.SECONDS)
}
