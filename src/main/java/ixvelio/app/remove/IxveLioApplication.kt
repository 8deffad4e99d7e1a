package ixvelio.app.remove

import android.app.Application
import ads.ConsentManager
import app.config2.ApiClient
import app.config2.ApiService
import app.config2.AuthRepository
import app.config2.ImagePreloader
import app.splash.SplashViewModel
import app.watermark2.AppUtils
import com.android.installreferrer.api.InstallReferrerClient
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.androidx.viewmodel.dsl.viewModel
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
class IxveLioApplication : Application() {

    /** Install referrer connection; its setup listener stores the referrer (see ReferrerStore). */
    val referrerClient: InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(this).build() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(startModule)
        }
    }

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
    single { ApiService(androidContext()) } // the billing repository (AiDefinitions' BillingRepository); no definition file builds it
    single<app.auth.ApiService> { // mirrors AppModuleDefinitions index 28 (Retrofit of index 6)
        Retrofit.Builder()
            .client(OkHttpClient())
            .baseUrl(androidContext().getString(R.string.base_endpoint))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(app.auth.ApiService::class.java)
    }
    single { AuthRepository(get()) } // mirrors AppModuleDefinitions index 8 (without its NTP clock)
    single { ImagePreloader(androidContext()) } // mirrors AppModuleDefinitions index 21
    single { ConsentManager(androidContext()) } // mirrors DefinitionFactory id 15
    single { CacheService(androidContext()) } // mirrors DefinitionFactory id 0
    single { AppContextHolder(androidContext(), get()) } // mirrors DefinitionFactory id 1
    single { ConsentStore(androidContext(), get()) } // mirrors DefinitionFactory id 3
    single { AdManager(androidContext(), get(), get(), get(), get()) } // mirrors DefinitionFactory id 2
    viewModel { SplashViewModel(get(), get(), androidContext(), get(), get(), get(), get()) } // mirrors AiDefinitions kind 3
    viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) } // mirrors ViewModelDefinitions kind 20
}
