package app.di2

import android.content.Context

import app.auth.ApiService
import app.auth.IntegrityTokenFetcher
import app.auth.JwtTokenFactory
import app.auth.PhotoRepository
import app.auth.TokenExchanger

import app.clock.RemoteConfigSource
import app.clock.config.NtpConfig
import app.clock.ntp.NtpClock
import app.clock.ntp.SystemTicker
import app.clock.sync.TimeCache
import app.clock.sync.TimeRequester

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

import app.di.params.DefinitionParameters
import app.di.qualifier.AppContextHolder
import app.di.scope.KoinScope

import app.edit.upload.ImageSaver

import app.gson.converter.GsonConverterFactory

import app.http.ServiceFactory

import app.interceptor.HeaderInterceptor

import app.json.JsonEngine
import app.json.excluder.ExcluderDefaults
import app.json.internal.Flags

import app.network.AuthInterceptor
import app.network.HttpClient

import app.prefs.PreferencesStore

import app.removebg.RemoveBackgroundProcessor

import app.retrofit.RetrofitBuilder

import app.melvovan.BackgroundImageRepository
import app.melvovan.TemplateRepository
import app.melvovan.UnsplashServices

import app.support2.SupportConfig
import app.support2.SupportUtils

import app.template.PassportTemplateRepository

import java.io.File
import java.util.Collections

import ixvelio.app.remove.R
import ixvelio.app.remove.repository.room.IxveLioDatabase

// Dependency definitions selected by index; the receiver is the scope, the second argument the definition parameters
class AppModuleDefinitions(@JvmField val index: Int) : (Any?, Any?) -> Any? {

    /**
     * index picks the definition; any value outside 0..28, negative ones included, falls into the
     * else branch and builds a TokenExchanger.
     */
    override fun invoke(receiver: Any?, parameters: Any?): Any? {
        // A receiver that is not a KoinScope throws ClassCastException before any definition runs.
        val scope = receiver as KoinScope
        // The cast only checks the type, and its value is never used, so a wrong argument still
        // throws here.
        parameters as DefinitionParameters
        when (index) {
            0 -> {
                val file = scope.get(File::class, null, null) as File
                return AuthInterceptor(file, 10000000L)
            }
            1 -> {
                return HeaderInterceptor()
            }
            2 -> {
                val clock = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                val application = com.facebook.appevents.h_2.g(scope)
                val integrityTokenFetcher = scope.get(IntegrityTokenFetcher::class, null, null) as IntegrityTokenFetcher
                val tokenExchanger = scope.get(TokenExchanger::class, null, null) as TokenExchanger
                return JwtTokenFactory(clock, application, integrityTokenFetcher, tokenExchanger)
            }
            3 -> {
                val jwtTokenFactory = scope.get(JwtTokenFactory::class, null, null) as JwtTokenFactory
                val application = com.facebook.appevents.h_2.g(scope)
                return PhotoRepository(jwtTokenFactory, application)
            }
            4 -> {
                // Builds a JsonEngine with default settings
                val excluder = ExcluderDefaults.DEFAULT
                val instanceCreators = HashMap<Any?, Any?>()
                val factories = ArrayList<Any?>()
                val extraFactories = ArrayList<Any?>()
                val typeToken = JsonEngine.typeToken
                val size = factories.size
                // Both lists are empty here, so capacity is 0 + 0 + 3 = 3, and allFactories ends
                // up empty.
                val capacity = extraFactories.size + size + 3
                val allFactories = ArrayList<Any?>(capacity)
                allFactories.addAll(factories)
                // After the reversal, later entries in factories come first, and the reversed
                // extraFactories are appended after them.
                Collections.reverse(allFactories)
                val reversedExtraFactories = ArrayList<Any?>(extraFactories)
                Collections.reverse(reversedExtraFactories)
                allFactories.addAll(reversedExtraFactories)
                val flag = Flags.enabled
                // factories and extraFactories are passed as the same list objects, while
                // allFactories is a separate list built from them.
                return JsonEngine(excluder, instanceCreators, factories, extraFactories, allFactories)
            }
            5 -> {
                val jsonEngine = scope.get(JsonEngine::class, null, null) as JsonEngine
                return GsonConverterFactory(jsonEngine)
            }
            6 -> {
                val context: Context = com.facebook.appevents.h_2.g(scope)
                val qualifier = AppContextHolder.qualifier("auth")
                // This uses the "auth" client; the else branch builds its Retrofit from the
                // "noAuth" client but the same base URL and converter.
                val httpClient = scope.get(HttpClient::class, null, qualifier) as HttpClient
                val converterFactory = scope.get(GsonConverterFactory::class, null, null) as GsonConverterFactory
                val builder = RetrofitBuilder()
                builder.callFactory = httpClient
                // The base URL comes from a string resource, so both Retrofit builders here change
                // together when it is edited.
                builder.baseUrl(context.getString(R.string.base_endpoint))
                (builder.converterFactories as ArrayList<Any?>).add(converterFactory)
                return builder.build()
            }
            7 -> {
                val context: Context = com.facebook.appevents.h_2.g(scope)
                val hosts = NtpConfig.hosts
                val requestTimeout = NtpConfig.requestTimeout
                val minPollInterval = NtpConfig.minPollInterval
                val maxPollInterval = NtpConfig.maxPollInterval
                val retryInterval = NtpConfig.retryInterval
                val ticker = SupportUtils(19)
                // Stored values are read from this file name, so renaming it starts from an empty
                // file and drops anything stored earlier.
                val sharedPreferences = context.getSharedPreferences(
                    "com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE
                )
                val preferencesStore = PreferencesStore(sharedPreferences, 16)
                // Two separate SystemTicker instances are made, one for each of the requester's
                // last two parameters.
                val firstTicker = SystemTicker()
                val secondTicker = SystemTicker()
                // The same ticker instance is shared by the requester, the cache, the clock and
                // the returned RemoteConfigSource.
                val requester = TimeRequester(ticker, firstTicker, secondTicker)
                val cache = TimeCache(10, preferencesStore, ticker)
                // The arguments are positional, so two of the interval values could be swapped and
                // the code would still compile; keep them in the order of the constructor's
                // parameters.
                val ntpClock = NtpClock(
                    requester, ticker, cache, hosts,
                    requestTimeout, minPollInterval, maxPollInterval, retryInterval
                )
                return RemoteConfigSource(ntpClock, ticker)
            }
            8 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val clock = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                return AuthRepository(apiService, clock)
            }
            9 -> {
                val context = com.facebook.appevents.h_2.h(scope)
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                val imageSaver = scope.get(ImageSaver::class, null, null) as ImageSaver
                return SelectiveSegmenter(context, apiService, apiClient, imageSaver)
            }
            10 -> {
                // No new instance is made, so every resolution returns this same object.
                return RemoteConfigManager
            }
            11 -> {
                val context = scope.get(Context::class, null, null) as Context
                val remoteConfigManager = scope.get(RemoteConfigManager::class, null, null) as RemoteConfigManager
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                return ConfigApiService(context, remoteConfigManager, apiService)
            }
            12 -> {
                return ContextProvider(com.facebook.appevents.h_2.g(scope))
            }
            13 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                return SupportUtils(application)
            }
            14 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                return SupportConfig(application)
            }
            15 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val supportConfig = scope.get(SupportConfig::class, null, null) as SupportConfig
                return ImageToolsContext(application, apiService, supportConfig)
            }
            16 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val supportConfig = scope.get(SupportConfig::class, null, null) as SupportConfig
                val database = scope.get(IxveLioDatabase::class, null, null) as IxveLioDatabase
                return EnhanceTaskRepository(application, apiService, supportConfig, database)
            }
            17 -> {
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val database = scope.get(IxveLioDatabase::class, null, null) as IxveLioDatabase
                return DatabaseRepository(apiService, database)
            }
            18 -> {
                return ApiClient()
            }
            19 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                return BitmapProcessor(application, apiClient)
            }
            20 -> {
                val application = com.facebook.appevents.h_2.g(scope)
                val apiService = scope.get(ApiService::class, null, null) as ApiService
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                return AnalyticsTracker(application, apiService, apiClient)
            }
            21 -> {
                val context = com.facebook.appevents.h_2.h(scope)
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
                val application = com.facebook.appevents.h_2.g(scope)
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
                val builder = com.android.billingclient.api.q_2.j(
                    com.facebook.appevents.h_2.g(scope),
                    IxveLioDatabase::class.java,
                    "ixvelio-database"
                )
                builder.requireMigration = false
                // With these flags, opening on a lower schema version is allowed to drop and
                // recreate tables, so data written by the newer schema is lost instead of the open
                // failing.
                builder.allowDestructiveMigrationOnDowngrade = true
                // If the builder returns anything other than IxveLioDatabase, this throws
                // ClassCastException.
                return builder.build() as IxveLioDatabase
            }
            28 -> {
                // Every definition above that asks the scope for ApiService gets the instance this
                // factory creates.
                val created = (scope.get(ServiceFactory::class, null, null) as ServiceFactory)
                    .create(ApiService::class.java)
                return created as ApiService
            }
            else -> {
                // Here Context comes from a scope lookup, while index 6 takes it from
                // h_2.g(scope).
                val context = scope.get(Context::class, null, null) as Context
                val qualifier = AppContextHolder.qualifier("noAuth")
                val httpClient = scope.get(HttpClient::class, null, qualifier) as HttpClient
                val converterFactory = scope.get(GsonConverterFactory::class, null, null) as GsonConverterFactory
                val builder = RetrofitBuilder()
                builder.callFactory = httpClient
                builder.baseUrl(context.getString(R.string.base_endpoint))
                (builder.converterFactories as ArrayList<Any?>).add(converterFactory)
                // TokenExchanger is created straight from this inline Retrofit on the "noAuth"
                // client, not through ServiceFactory.
                val created = builder.build().create(TokenExchanger::class.java)
                return created as TokenExchanger
            }
        }
    }
}
