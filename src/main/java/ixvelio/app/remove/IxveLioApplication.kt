package ixvelio.app.remove

import android.app.Application
import androidx.work.Configuration
import ads.ConsentManager
import app.config2.ApiClient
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
import com.google.gson.GsonBuilder
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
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
 * What the start needs, registered here until the definition files (app/di2, ads/DefinitionFactory)
 * compile; each line names the definition it mirrors.
 */
private val startModule = module {
    single { ApiClient() } // mirrors AppModuleDefinitions index 18
    single { BitmapProcessor(androidApplication(), get()) } // mirrors AppModuleDefinitions index 19
    single { ApiService(androidContext()) } // the billing repository (AiDefinitions' BillingRepository); no definition file builds it
    // The server calls: AppModuleDefinitions (indexes 0-8, 28 and its else branch) and
    // DefinitionFactory (ids 21, 25, 26, 27 and its else branch) on Retrofit and OkHttp.
    single { File(androidContext().cacheDir, "HttpCache").apply { mkdir() } } // mirrors DefinitionFactory else branch
    single { Cache(get<File>(), 10000000L) } // mirrors AppModuleDefinitions index 0
    single { HeaderInterceptor() } // mirrors AppModuleDefinitions index 1
    single { JwtTokenFactory(get(), androidApplication(), get(), get()) } // mirrors AppModuleDefinitions index 2
    single { PhotoRepository(get(), androidApplication()) } // mirrors AppModuleDefinitions index 3
    single { GsonBuilder().create() } // mirrors AppModuleDefinitions index 4
    single { GsonConverterFactory.create(get()) } // mirrors AppModuleDefinitions index 5
    single { retrofit(named("auth")) } // mirrors AppModuleDefinitions index 6
    single<KronosClock> { AndroidClockFactory.createKronosClock(androidContext()) } // mirrors AppModuleDefinitions index 7
    single { AuthRepository(get(), get()) } // mirrors AppModuleDefinitions index 8
    single<app.auth.ApiService> { get<Retrofit>().create(app.auth.ApiService::class.java) } // mirrors AppModuleDefinitions index 28
    single<TokenExchanger> { retrofit(named("noAuth")).create(TokenExchanger::class.java) } // mirrors AppModuleDefinitions else branch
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
    single { ImagePreloader(androidContext()) } // mirrors AppModuleDefinitions index 21
    single { ConsentManager(androidContext()) } // mirrors DefinitionFactory id 15
    single { CacheService(androidContext()) } // mirrors DefinitionFactory id 0
    single { AppContextHolder(androidContext(), get()) } // mirrors DefinitionFactory id 1
    single { ConsentStore(androidContext(), get()) } // mirrors DefinitionFactory id 3
    single { AdManager(androidContext(), get(), get(), get(), get()) } // mirrors DefinitionFactory id 2
    viewModel { SplashViewModel(get(), get(), androidContext(), get(), get(), get(), get()) } // mirrors AiDefinitions kind 3
    viewModel { LimitedDealViewModel(get(), get(), get(), androidContext(), get(), get(), get()) } // mirrors ModuleDefinitionLambda definition 26
    single { MediaStoreQuery(androidContext()) } // mirrors DefinitionFactory id 11
    factory<ImageSaver> { EditUploadManager(get()) } // mirrors ModuleDefinitionLambda selector 2
    viewModel { AssetPickerViewModel(get(), get(), get(), get(), get(), androidContext(), get()) } // mirrors DefinitionFactory id 12
    viewModel { app.account.AuthViewModel(get()) } // mirrors ViewModelDefinitions kind 15
    single { app.binding.NavigationHistory() } // mirrors ViewModelDefinitions kind 9
    single { alledor.ChannelHolder(get()) } // the assistant channel that ViewModelDefinitions kind 10 passes (as its second argument)
    single { alledor.AssistantToolParser(get(), get(), get()) } // mirrors ViewModelDefinitions kind 10
    single { app.melvovan.TemplateRepository(get()) } // the templates repository that ViewModelDefinitions kind 11 resolves
    single { app.config2.AnalyticsTracker(androidContext() as Application, get(), get()) } // the scan repository that ViewModelDefinitions kind 11 resolves
    viewModel { app.binding.EditorViewModel(get(), get(), get(), androidContext(), get(), get(), get(), get(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 11 (the main editor; the else-branch of AiDefinitions builds the cut-out editor's app.editor.EditorViewModel)
    viewModel { RestyleViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 2
    viewModel { RestorationViewModel(get(), get(), androidContext(), get(), get(), get()) } // no definition file builds it (restoration screen)
    viewModel { AiHairViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors AiDefinitions kind 1
    single { SupportConfig(androidApplication()) } // mirrors AppModuleDefinitions index 14
    single { ImageToolsContext(androidApplication(), get(), get()) } // mirrors AppModuleDefinitions index 15
    viewModel { AlleDorViewModel(get(), get(), androidContext(), get(), get(), get(), get()) } // mirrors AiDefinitions kind 2
    viewModel { app.removebg.editor.RemoveBackgroundViewModel(get(), get(), androidContext(), get(), get(), get(), get()) } // mirrors ModuleDefinitionLambda kind 1
    viewModel { app.editor.EditorViewModel(get(), get(), androidContext(), get(), get()) } // mirrors AiDefinitions else branch (the cut-out editor)
    single { app.removebg.RemoveBackgroundProcessor(get()) } // mirrors AppModuleDefinitions index 25
    viewModel { ixvelio.app.remove.screen.removebg.crop.CropImageViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda kind 4
    single { core.SessionStore(androidContext(), get(), get()) } // the remove-object repository that ViewModelDefinitions kind 8 resolves (as ConfigStore)
    factory { core.EditHistory() } // the remove-object undo/redo history that ViewModelDefinitions kind 8 resolves (as SettingsStore)
    viewModel { app.remove.controller.RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 8
    single { supererase.SuperEraseRepository(androidContext(), get()) } // mirrors ModuleDefinitionLambda selector 11
    viewModel { supererase.result.SuperEraseViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda selector 12
    viewModel { supererase.result.ResultViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ModuleDefinitionLambda selector 13
    single { alledor.ZoomRepository(get()) } // the enhance repository that ViewModelDefinitions kind 27 resolves (as its ImageLoader)
    viewModel { app.enhance.ui.EnhanceViewModel(get(), get(), androidContext(), get(), get()) } // mirrors ViewModelDefinitions kind 27
    single { app.template.PassportTemplateRepository(get()) } // mirrors AppModuleDefinitions index 26
    viewModel { passport.home.PassportHomeViewModel(get(), get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda else branch (the passport maker's home)
    viewModel { norvitra.editor.NorviTraViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 1 (PassportEditorViewModel: the passport editor)
    viewModel { app.passport.PassportEditViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 4
    single { app.config2.SelectiveSegmenter(androidContext(), get(), get(), get()) } // mirrors AppModuleDefinitions index 9
    viewModel { ixvelio.app.remove.screen.selective.SelectiveEditorViewModel(get(), get(), androidContext(), get(), get(), get()) } // mirrors ViewModelDefinitions kind 26
    single<app.config.CoreFoundationApiService> { get<Retrofit>().create(app.config.CoreFoundationApiService::class.java) } // the full-URL server calls (the template categories); no definition file builds it
    viewModel { ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryViewModel(get(), get(), get(), androidContext(), get()) } // mirrors ModuleDefinitionLambda definition 17 (TemplateViewModel)
    viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 20
}

/** Retrofit on the app's server (R.string.base_endpoint) through the OkHttp client [client]. */
private fun Scope.retrofit(client: org.koin.core.qualifier.Qualifier): Retrofit =
    Retrofit.Builder()
        .callFactory(get<OkHttpClient>(client))
        .baseUrl(androidContext().getString(R.string.base_endpoint))
        .addConverterFactory(get<GsonConverterFactory>())
        .build()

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
