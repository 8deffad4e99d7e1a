package ixvelio.app.remove

import android.app.Application
import androidx.work.Configuration
import ads.ConsentManager
import app.config2.ApiClient
import app.di2.AiDefinitions
import app.di2.AppModuleDefinitions
import app.config2.ApiService
import app.config2.AuthRepository
import app.config2.BitmapProcessor
import app.config2.ImagePreloader
import app.home.LimitedDealViewModel
import app.asset.thumbnail.AssetPickerViewModel
import app.edit.upload.EditUploadManager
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
 * What the start needs. AppModuleDefinitions' indexes are registered through it; the other lines
 * stand here until their definition files (app/di2, ads/DefinitionFactory) compile, each naming
 * the definition it mirrors.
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
    // DefinitionFactory (ids 21, 25, 26, 27 and its else branch) on Retrofit and OkHttp.
    single { File(androidContext().cacheDir, "HttpCache").apply { mkdir() } } // mirrors DefinitionFactory else branch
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
    single { ExportRepository(get()) } // mirrors DefinitionFactory id 21
    single { IntegrityTokenFetcher(androidContext()) } // mirrors DefinitionFactory id 25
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
    single { ConsentManager(androidContext()) } // mirrors DefinitionFactory id 15
    single { CacheService(androidContext()) } // mirrors DefinitionFactory id 0
    single { AppContextHolder(androidContext(), get()) } // mirrors DefinitionFactory id 1
    single { ConsentStore(androidContext(), get()) } // mirrors DefinitionFactory id 3
    single { AdManager(androidContext(), get(), get(), get(), get()) } // mirrors DefinitionFactory id 2
    viewModel { AiDefinitions(3)(this, it) as SplashViewModel }
    viewModel { LimitedDealViewModel(get(), get(), get(), androidContext(), get(), get(), get()) } // mirrors ModuleDefinitionLambda definition 26
    single { MediaStoreQuery(androidContext()) } // mirrors DefinitionFactory id 11
    factory<ImageSaver> { EditUploadManager(get()) } // mirrors ModuleDefinitionLambda selector 2
    viewModel { AssetPickerViewModel(get(), get(), get(), get(), get(), androidContext(), get()) } // mirrors DefinitionFactory id 12
    viewModel { app.account.AuthViewModel(get()) } // mirrors ViewModelDefinitions kind 15
    single { app.binding.NavigationHistory() } // mirrors ViewModelDefinitions kind 9
    single { alledor.ChannelHolder(get()) } // the assistant channel that ViewModelDefinitions kind 10 passes (as its second argument)
    single { alledor.AssistantToolParser(get(), get(), get()) } // mirrors ViewModelDefinitions kind 10
    single { AppModuleDefinitions(23)(this, it) as app.melvovan.TemplateRepository } // the templates repository that ViewModelDefinitions kind 11 resolves
    single { AppModuleDefinitions(20)(this, it) as app.config2.AnalyticsTracker } // the scan repository that ViewModelDefinitions kind 11 resolves
    viewModel { app.binding.EditorViewModel(get(), get(), get(), androidContext(), get(), get(), get(), get(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 11 (the main editor; the else-branch of AiDefinitions builds the cut-out editor's app.editor.EditorViewModel)
    viewModel { RestyleViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 2
    viewModel { RestorationViewModel(get(), get(), androidContext(), get(), get(), get()) } // no definition file builds it (restoration screen)
    viewModel { AiDefinitions(1)(this, it) as AiHairViewModel }
    single { AppModuleDefinitions(14)(this, it) as SupportConfig }
    single { AppModuleDefinitions(15)(this, it) as ImageToolsContext }
    viewModel { AiDefinitions(2)(this, it) as AlleDorViewModel }
    viewModel { app.removebg.editor.RemoveBackgroundViewModel(get(), get(), androidContext(), get(), get(), get(), get()) } // mirrors ModuleDefinitionLambda kind 1
    viewModel { AiDefinitions(4)(this, it) as app.editor.EditorViewModel } // the else branch (the cut-out editor)
    single { AppModuleDefinitions(25)(this, it) as app.removebg.RemoveBackgroundProcessor }
    viewModel { ixvelio.app.remove.screen.removebg.crop.CropImageViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda kind 4
    single { core.SessionStore(androidContext(), get(), get()) } // the remove-object repository that ViewModelDefinitions kind 8 resolves (as ConfigStore)
    factory { core.EditHistory() } // the remove-object undo/redo history that ViewModelDefinitions kind 8 resolves (as SettingsStore)
    viewModel { app.remove.controller.RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 8
    single { supererase.SuperEraseRepository(androidContext(), get()) } // mirrors ModuleDefinitionLambda selector 11
    viewModel { supererase.result.SuperEraseViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda selector 12
    viewModel { supererase.result.ResultViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda selector 13
    single { alledor.ZoomRepository(get()) } // the enhance repository that ViewModelDefinitions kind 27 resolves (as its ImageLoader)
    viewModel { app.enhance.ui.EnhanceViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ViewModelDefinitions kind 27
    single { AppModuleDefinitions(26)(this, it) as app.template.PassportTemplateRepository }
    viewModel { passport.home.PassportHomeViewModel(get(), get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda else branch (the passport maker's home)
    viewModel { norvitra.editor.NorviTraViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 1 (PassportEditorViewModel: the passport editor)
    viewModel { app.passport.PassportEditViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 4
    viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 20
    viewModel { app.editor2.AssetProcessingViewModel(get(), get(), get(), get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 21 (the template image picker)
    single { picker.SharedViewModel() } // what the template picker's screens share; no definition file builds it
    single<app.config.CoreFoundationApiService> { get<Retrofit>().create(app.config.CoreFoundationApiService::class.java) } // the full-URL server calls (the template categories); no definition file builds it
    viewModel { ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryViewModel(get(), get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 17 (TemplateViewModel)
    single { AppModuleDefinitions(22)(this, it) as app.melvovan.UnsplashServices }
    viewModel { editor.EditorViewModel(get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 20 (the layer editor's)
    viewModel { layer.LayerViewModel(get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 23 (the insert-layer sheet's)
    viewModel { ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoViewModel(get(), get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 24
    viewModel { ixvelio.app.remove.screen.selective.SelectiveEditorViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 26
    viewModel { app.minebex.listener.MineBexViewModel(get(), get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 19 (its AnalyticsTracker is the view model's CollageRepository)
    viewModel { ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel(get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 25
    factory { ixvelio.app.remove.screen.blurbg.BlurBgModule(androidContext()) } // mirrors ViewModelDefinitions kind 23
    viewModel { ixvelio.app.remove.screen.blurbg.BlurBgViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 22
    viewModel { app.ai.skin.AiSkinViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 18
    viewModel { ixvelio.app.remove.screen.skywizard.SkyWizardViewModel(get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda kind 5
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
