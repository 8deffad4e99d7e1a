/*
 * Builds dependencies for Koin: the index chosen at construction picks which object invoke
 * creates, and each branch pulls its collaborators from the calling scope by class, sometimes by a
 * named qualifier. Resolving a high-level type therefore pulls in its whole chain. The HTTP chain
 * runs from Gson (4) to GsonConverterFactory (5), to Retrofit on the "auth" client (6), to
 * ApiService (28), which many branches take. TokenExchanger (else branch) uses the "noAuth" client
 * and feeds JwtTokenFactory (2) together with the Kronos clock (7). The Room database (27) backs
 * branches 16 and 17.
 */
package app.di2

import android.content.Context

import app.auth.ApiService
import app.auth.IntegrityTokenFetcher
import app.auth.JwtTokenFactory
import app.auth.PhotoRepository
import app.auth.TokenExchanger

import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock

import app.config2.AnalyticsTracker
import app.config2.ApiClient
import app.config2.AuthRepository
import app.config2.BitmapProcessor
import app.config2.ConfigApiService
import app.config2.ContextProvider
import app.config2.DatabaseRepository
import app.config2.EnhanceTaskRepository
import app.config2.ImagePreloader
import app.config2.ImageToolsContext
import app.config2.RemoteConfigManager
import app.config2.SelectiveSegmenter

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import app.edit.upload.ImageSaver

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit

import app.interceptor.HeaderInterceptor

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.Cache
import okhttp3.OkHttpClient

import app.removebg.RemoveBackgroundProcessor

import app.melvovan.BackgroundImageRepository
import app.melvovan.TemplateRepository
import app.melvovan.UnsplashServices

import app.support2.SupportConfig

import app.template.PassportTemplateRepository

import androidx.room.Room
import java.io.File

import ixvelio.app.remove.R
import ixvelio.app.remove.repository.room.IxveLioDatabase

// Dependency definitions selected by index; the receiver is the scope, the second argument the definition parameters
class AppModuleDefinitions(@JvmField val index: Int) : (Any?, Any?) -> Any? {

    /**
     * The index never changes after construction, so each instance always runs the same branch.
     * Any index outside 0 to 28, including a negative one, falls to the else branch and builds a
     * TokenExchanger.
     */
    override fun invoke(receiver: Any?, parameters: Any?): Any? {
        // A receiver that is not a Koin Scope throws ClassCastException before any definition runs.
        val scope = receiver as Scope
        // A null or non-ParametersHolder argument throws at this cast, before any branch runs.
        parameters as ParametersHolder
        when (index) {
            0 -> {
                val file = scope.get(File::class, null, null) as File
                // OkHttp takes the second argument as the maximum cache size in bytes: 10,000,000
                // bytes, about 9.5 MiB, kept in the directory given by the unqualified File
                // definition.
                return Cache(file, 10000000L)
            }
            1 -> {
                return HeaderInterceptor()
            }
            2 -> {
                val clock = scope.get(KronosClock::class, null, null) as KronosClock
                val application = scope.androidApplication()
                val integrityTokenFetcher = scope.get(IntegrityTokenFetcher::class, null, null) as IntegrityTokenFetcher
                val tokenExchanger = scope.get(TokenExchanger::class, null, null) as TokenExchanger
                // Resolving this also resolves the clock of branch 7 and the TokenExchanger of the
                // else branch, so both must be registered before the factory can be built.
                return JwtTokenFactory(clock, application, integrityTokenFetcher, tokenExchanger)
            }
            3 -> {
                val jwtTokenFactory = scope.get(JwtTokenFactory::class, null, null) as JwtTokenFactory
                val application = scope.androidApplication()
                // Within this class only PhotoRepository takes the JwtTokenFactory, so resolving
                // it pulls in branches 2, 7 and the else branch.
                return PhotoRepository(jwtTokenFactory, application)
            }
            4 -> {
                // Gson with default settings (the builder joins its factory lists as the inlined
                // code did)
                return GsonBuilder().create()
            }
            5 -> {
                val jsonEngine = scope.get(Gson::class, null, null) as Gson
                // The converter parses bodies with the Gson instance from the scope, so settings
                // changed in branch 4 apply to both Retrofit instances built in this class.
                return GsonConverterFactory.create(jsonEngine)
            }
            6 -> {
                val context: Context = scope.androidApplication()
                val qualifier = named("auth")
                // Only the OkHttpClient registered under the name "auth" matches this lookup, so
                // ApiService calls made through branch 28 go out on that client.
                val httpClient = scope.get(OkHttpClient::class, qualifier, null) as OkHttpClient
                val converterFactory = scope.get(GsonConverterFactory::class, null, null) as GsonConverterFactory
                val builder = Retrofit.Builder()
                builder.callFactory(httpClient)
                // The base URL comes from a string resource when this branch runs. Retrofit
                // rejects a base URL whose path does not end in a slash, which would make this
                // branch throw.
                builder.baseUrl(context.getString(R.string.base_endpoint))
                builder.addConverterFactory(converterFactory)
                return builder.build()
            }
            7 -> {
                val context: Context = scope.androidApplication()
                // Kronos NTP clock with its default hosts, timeouts and poll intervals; its sync
                // results are kept in the "com.lyft.kronos.shared_preferences" file.
                return AndroidClockFactory.createKronosClock(context)
            }
            8 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val clock = scope.get(KronosClock::class, null, null) as KronosClock
                // AuthRepository takes the KronosClock definition that branch 2 also uses.
                return AuthRepository(apiService, clock)
            }
            9 -> {
                // androidContext() returns the Context handed to Koin at startup, while branches
                // 11, 22 and the else branch ask the scope for a Context definition instead.
                val context = scope.androidContext()
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                val imageSaver = scope.get(ImageSaver::class, null, null) as ImageSaver
                return SelectiveSegmenter(context, apiService, apiClient, imageSaver)
            }
            10 -> {
                // RemoteConfigManager is referenced as an object, so every call returns that same
                // instance rather than a new one.
                return RemoteConfigManager
            }
            11 -> {
                val context = scope.get(Context::class, null, null) as Context
                val remoteConfigManager = scope.get(RemoteConfigManager::class, null, null) as RemoteConfigManager
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                // ConfigApiService receives RemoteConfigManager from the scope, which branch 10
                // supplies as the shared object.
                return ConfigApiService(context, remoteConfigManager, apiService)
            }
            12 -> {
                return ContextProvider(scope.androidApplication())
            }
            // This branch builds nothing and returns the Application object itself.
            13 -> {
                val application = scope.androidApplication()
                // SupportUtils(application) stood here: app/support2/SupportUtils is a holder of
                // library callbacks that stays out of the build, and nothing resolves it.
                return application
            }
            14 -> {
                val application = scope.androidApplication()
                // SupportConfig is also pulled in by branches 15 and 16.
                return SupportConfig(application)
            }
            15 -> {
                val application = scope.androidApplication()
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val supportConfig = scope.get(SupportConfig::class, null, null) as SupportConfig
                return ImageToolsContext(application, apiService, supportConfig)
            }
            16 -> {
                val application = scope.androidApplication()
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val supportConfig = scope.get(SupportConfig::class, null, null) as SupportConfig
                val database = scope.get(IxveLioDatabase::class, null, null) as IxveLioDatabase
                // Besides ApiService, this needs SupportConfig from branch 14 and the Room
                // database from branch 27.
                return EnhanceTaskRepository(application, apiService, supportConfig, database)
            }
            17 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val database = scope.get(IxveLioDatabase::class, null, null) as IxveLioDatabase
                return DatabaseRepository(apiService, database)
            }
            18 -> {
                // ApiClient has no dependencies; branches 9, 19, 20, 24 and 25 resolve it.
                return ApiClient()
            }
            19 -> {
                val application = scope.androidApplication()
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                return BitmapProcessor(application, apiClient)
            }
            20 -> {
                val application = scope.androidApplication()
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                return AnalyticsTracker(application, apiService, apiClient)
            }
            21 -> {
                val context = scope.androidContext()
                return ImagePreloader(context)
            }
            22 -> {
                val context = scope.get(Context::class, null, null) as Context
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return UnsplashServices(context, apiService)
            }
            23 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return TemplateRepository(apiService)
            }
            24 -> {
                val application = scope.androidApplication()
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return BackgroundImageRepository(application, apiService, apiClient)
            }
            25 -> {
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                return RemoveBackgroundProcessor(apiClient)
            }
            26 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return PassportTemplateRepository(apiService)
            }
            27 -> {
                // The database file is named "ixvelio-database" in the application's database
                // directory; renaming it would leave existing data behind in the old file.
                val builder = Room.databaseBuilder(
                    scope.androidApplication(),
                    IxveLioDatabase::class.java,
                    "ixvelio-database"
                )
                // No migration is required (requireMigration = false) and a downgrade may drop the
                // tables (allowDestructiveMigrationOnDowngrade = true).
                builder.fallbackToDestructiveMigration()
                // With these flags, opening on a lower schema version is allowed to drop and
                // recreate tables, so data written by the newer schema is lost instead of the open
                // failing.
                // If the builder returns anything other than IxveLioDatabase, this throws
                // ClassCastException.
                return builder.build() as IxveLioDatabase
            }
            28 -> {
                // Retrofit.create returns a generated proxy of the ApiService interface, and it
                // throws IllegalArgumentException when given a class that is not an interface.
                val created = (scope.get(Retrofit::class, null, null) as Retrofit)
                    .create(ApiService::class.java)
                return created as ApiService
            }
            else -> {
                val context = scope.get(Context::class, null, null) as Context
                // Apart from this qualifier, the steps match branch 6, so TokenExchanger requests
                // use the same base URL and converter but go out on the client named "noAuth"
                // rather than "auth".
                val qualifier = named("noAuth")
                val httpClient = scope.get(OkHttpClient::class, qualifier, null) as OkHttpClient
                val converterFactory = scope.get(GsonConverterFactory::class, null, null) as GsonConverterFactory
                val builder = Retrofit.Builder()
                builder.callFactory(httpClient)
                builder.baseUrl(context.getString(R.string.base_endpoint))
                builder.addConverterFactory(converterFactory)
                // TokenExchanger is created straight from this inline Retrofit on the "noAuth"
                // client, not through the Retrofit of index 6.
                val created = builder.build().create(TokenExchanger::class.java)
                return created as TokenExchanger
            }
        }
    }
}
