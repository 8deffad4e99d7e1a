package ads

/* waits for: id 20's six-argument VideoRepository, which exists nowhere
import alledor.VideoRepository
*/
import androidx.lifecycle.SavedStateHandle as d1_2
import androidx.work.WorkerParameters
import app.asset.thumbnail.AssetPickerViewModel
import app.auth.ApiService
import app.auth.ExportRepository
/* waits for: ids 22 and 26's ImageProcessor, which exists nowhere
import app.auth.ImageProcessor
*/
import app.auth.IntegrityTokenFetcher
import app.auth.JwtTokenFactory
import app.auth.PhotoRepository
/* waits for: id 20 (see VideoRepository)
import app.config2.AnalyticsTracker
import app.config2.BitmapProcessor
*/
import app.config2.ApiClient as ConfigClient
import app.config2.ApiService as ConfigService
import app.config2.RemoteConfigManager
import org.koin.core.scope.Scope as KoinScope
/* waits for: id 24's AppDataSource, which exists nowhere, and ids 26-27 (OkHttp's internal Builder)
import app.di2.AppDataSource
import app.di2.RequestLogListener
*/
import app.edit.upload.ImageSaver
import app.gallery.MediaStoreQuery
/* waits for: id 14's DownloadManager, which exists nowhere
import app.home.DownloadManager
*/
import app.notifications.NotificationChannelHelper
/* waits for: ids 26-27 (OkHttp's internal Builder fields and OkHttpClient's internal constructor) and 28 (an ad SDK that isn't served)
import app.tasks.RetryPolicy
*/
import org.koin.android.ext.koin.androidContext
/* waits for: id 28 (see RetryPolicy)
import consent.ConsentConfig
import consent.ConsentStatus
*/
import kotlin.coroutines.CoroutineContext as CoroutineContextHolder
import kotlin.coroutines.CoroutineContext.Element as CoroutineElement
/* waits for: id 10's kotlinx.coroutines ThreadState, which is file-private there
import coroutines.state.StateElement
*/
import kotlinx.coroutines.ThreadContextElement
/* waits for: ids 26-27 (see RetryPolicy) and 20 (see VideoRepository)
import headers.HeaderInterceptor
import http.ApiClient
import http.AuthInterceptor
import http.ClientBuilder
import http.LoggingInterceptor
import imaging.ImageLoader
*/
import java.io.File
/* waits for: ids 26-27, 14 and 28 (see above)
import java.util.concurrent.TimeUnit
import remote.RemoteConfigSource
import sdk.AdsSdkBuilder
import settings.ConsentSettings
*/
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
/* waits for: id 17's IxveLioFirebaseMessagingService and 23's TokenStore, which exist nowhere, and ids 26-27
import ixvelio.app.remove.service.IxveLioFirebaseMessagingService
import timeouts.TimeoutUtils
import tokens.TokenStore
*/
import ui.loader.AdManager
import ui.loader.AppContextHolder
import ui.loader.CacheService
import ui.loader.ConsentStore

// Shared two-argument callback; [id] selects which definition or context operation runs.
class DefinitionFactory(val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each id expects fixed argument types. A mismatched call fails with a ClassCastException
     * instead of returning null.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (id) {
            0 -> CacheService((obj as KoinScope).androidContext())
            1 -> {
                val factory = obj as KoinScope
                // ConsentManager must be resolvable in the same scope, which id 15 provides. Ids
                // 2, 3 and 16 rely on it too.
                AppContextHolder(factory.androidContext(), factory.get(ConsentManager::class, null, null) as ConsentManager)
            }
            2 -> {
                val single = obj as KoinScope
                // All four dependencies must be registered in this scope, or resolution fails
                // before AdManager is built.
                AdManager(single.androidContext(), single.get(ConsentManager::class, null, null) as ConsentManager, single.get(CacheService::class, null, null) as CacheService, single.get(ConsentStore::class, null, null) as ConsentStore, single.get(AppContextHolder::class, null, null) as AppContextHolder)
            }
            3 -> ConsentStore((obj as KoinScope).androidContext(), (obj as KoinScope).get(ConsentManager::class, null, null) as ConsentManager)
            4 -> obj as Boolean
            5 -> (obj as CoroutineContextHolder).plus(obj2 as CoroutineElement)
            6 -> (obj as CoroutineContextHolder).plus(obj2 as CoroutineElement)
            // Counter step, for example 3 becomes 4. A non-Int obj throws.
            7 -> (obj as Int) + 1
            // Only thread context elements change the accumulator. Any other element passes obj
            // through unchanged.
            8 -> {
                val originalContext = obj2 as CoroutineElement
                if (originalContext is ThreadContextElement<*>) {
                    // A non-Int accumulator, such as null, counts as 1. For example, null gives 2,
                    // 2 gives 3, and 0 returns the element itself.
                    val count = obj as? Int ?: 1
                    if (count == 0) originalContext else count + 1
                } else {
                    obj
                }
            }
            // Keeps the first thread context element seen. A non-null obj always wins over obj2.
            9 -> {
                val originalContext2 = obj2 as CoroutineElement
                (obj as ThreadContextElement<*>?) ?: (originalContext2 as? ThreadContextElement<*>)
            }
            // A null obj is passed through because the cast is nullable.
            /* waits for: kotlinx.coroutines' file-private ThreadState (internal.ThreadContext)
            10 -> obj as StateElement?
            */
            11 -> MediaStoreQuery((obj as KoinScope).androidContext())
            12 -> {
                val single2 = obj as KoinScope
                AssetPickerViewModel(single2.get(d1_2::class, null, null) as d1_2, single2.get(MediaStoreQuery::class, null, null) as MediaStoreQuery, single2.get(ImageSaver::class, null, null) as ImageSaver, single2.get(ConfigClient::class, null, null) as ConfigClient, single2.get(ConfigService::class, null, null) as ConfigService, single2.androidContext(), single2.get(ApiService::class, null, null) as ApiService)
            }
            13 -> NotificationChannelHelper((obj as KoinScope).androidContext())
            /* waits for: DownloadManager and RemoteConfigSource, which exist nowhere
            14 -> DownloadManager((obj as KoinScope).get(RemoteConfigSource::class, null, null) as RemoteConfigSource)
            */
            // Built only from the scope's context. The definitions that take a ConsentManager
            // resolve this one.
            15 -> ConsentManager((obj as KoinScope).androidContext())
            /* waits for: ConsentFormLoader and IxveLioFirebaseMessagingService, which exist nowhere
            16 -> {
                val single = obj as KoinScope
                ConsentFormLoader(single.androidContext(), single.get(ConsentManager::class, null, null) as ConsentManager)
            }
            17 -> IxveLioFirebaseMessagingService()
            */
            18 -> EnhanceVideoUploadWorker((obj as KoinScope).androidContext(), (obj as KoinScope).get(WorkerParameters::class, null, null) as WorkerParameters)
            19 -> EnhanceVideoClearWorker((obj as KoinScope).androidContext(), (obj as KoinScope).get(WorkerParameters::class, null, null) as WorkerParameters)
            /* waits for: a six-argument alledor.VideoRepository, which exists nowhere
            20 -> {
                val single3 = obj as KoinScope
                VideoRepository(single3.androidContext(), single3.get(ImageLoader::class, null, null) as ImageLoader, single3.get(ApiService::class, null, null) as ApiService, single3.get(AnalyticsTracker::class, null, null) as AnalyticsTracker, single3.get(ConfigClient::class, null, null) as ConfigClient, single3.get(BitmapProcessor::class, null, null) as BitmapProcessor)
            }
            */
            21 -> ExportRepository((obj as KoinScope).get(JwtTokenFactory::class, null, null) as JwtTokenFactory)
            /* waits for: ImageProcessor, TokenStore and AppDataSource, which exist nowhere
            22 -> ImageProcessor()
            23 -> {
                h_2.g(obj as KoinScope)
                TokenStore()
            }
            24 -> AppDataSource(h_2.g(obj as KoinScope))
            */
            25 -> IntegrityTokenFetcher((obj as KoinScope).androidContext())
            /* waits for: OkHttp's internal Builder fields (interceptors, authenticator, timeouts, retry) and
               OkHttpClient's internal constructor under renamed names (http.ClientBuilder, http.ApiClient),
               ImageProcessor and TokenStore; 28 an ad SDK that isn't served (AdsSdkBuilder)
            26 -> {
                val single4 = obj as KoinScope
                val authInterceptor = single4.get(AuthInterceptor::class, null, null) as AuthInterceptor
                val headerInterceptor = single4.get(HeaderInterceptor::class, null, null) as HeaderInterceptor
                val photoRepository = single4.get(PhotoRepository::class, null, null) as PhotoRepository
                val exportRepository = single4.get(ExportRepository::class, null, null) as ExportRepository
                val loggingInterceptor = single4.get(LoggingInterceptor::class, null, null) as LoggingInterceptor
                val imageProcessor = single4.get(ImageProcessor::class, null, null) as ImageProcessor
                val tokenStore = single4.get(TokenStore::class, null, null) as TokenStore
                // Interceptors are added in a fixed order: header, then logging, photo, image and
                // token.
                val clientBuilder = ClientBuilder()
                clientBuilder.authInterceptor = authInterceptor
                clientBuilder.interceptors.add(headerInterceptor)
                clientBuilder.add(loggingInterceptor)
                clientBuilder.add(photoRepository)
                clientBuilder.add(imageProcessor)
                clientBuilder.add(tokenStore)
                clientBuilder.exportRepository = exportRepository
                // Remote config is read separately for each timeout. If requestTimeoutInSecond is
                // 30, connect, read and call all get 30 s. If it is null, each gets 15 s.
                val connectTimeoutSeconds = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond ?: 15L
                clientBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                val readTimeoutSeconds = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond ?: 15L
                clientBuilder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                val callTimeoutSeconds = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond
                clientBuilder.timeout = TimeoutUtils.timeout("timeout", callTimeoutSeconds ?: 15L, TimeUnit.SECONDS)
                val requestLogListener = RequestLogListener()
                // Only this client gets a retry policy, with a limit of 4.
                clientBuilder.retryPolicy = RetryPolicy(requestLogListener, 4)
                ApiClient(clientBuilder)
            }
            // Same setup as id 26, without the photo, image and export parts and without a retry
            // policy.
            27 -> {
                val single5 = obj as KoinScope
                val authInterceptor2 = single5.get(AuthInterceptor::class, null, null) as AuthInterceptor
                val headerInterceptor2 = single5.get(HeaderInterceptor::class, null, null) as HeaderInterceptor
                val loggingInterceptor2 = single5.get(LoggingInterceptor::class, null, null) as LoggingInterceptor
                val tokenStore2 = single5.get(TokenStore::class, null, null) as TokenStore
                val clientBuilder2 = ClientBuilder()
                clientBuilder2.authInterceptor = authInterceptor2
                clientBuilder2.interceptors.add(headerInterceptor2)
                clientBuilder2.add(loggingInterceptor2)
                clientBuilder2.add(tokenStore2)
                val connectTimeoutSeconds2 = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond ?: 15L
                clientBuilder2.connectTimeout(connectTimeoutSeconds2, TimeUnit.SECONDS)
                val readTimeoutSeconds2 = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond ?: 15L
                clientBuilder2.readTimeout(readTimeoutSeconds2, TimeUnit.SECONDS)
                val callTimeoutSeconds2 = RemoteConfigManager.getFetchConfig().requestTimeoutInSecond
                clientBuilder2.timeout = TimeoutUtils.timeout("timeout", callTimeoutSeconds2 ?: 15L, TimeUnit.SECONDS)
                ApiClient(clientBuilder2)
            }
            28 -> {
                val single6 = obj as KoinScope
                val builder = AdsSdkBuilder(h_2.g(single6))
                val consentStatus = ConsentStatus.ENABLED
                // Consent status is always forced to ENABLED. The other arguments are passed
                // through as they are.
                builder.consentConfig = ConsentConfig.copyWith(builder.consentConfig as ConsentConfig, null, null, consentStatus, 24575)
                val consentSettings = builder.consentSettings as ConsentSettings
                // Copies the current settings and sets only the third field to false.
                builder.consentSettings = ConsentSettings(consentSettings.enabled, consentSettings.forceTesting, false, consentSettings.debugGeography, consentSettings.enableConsentOnInit)
                builder.build()
            }
            */
            else -> {
                // Reached by every id not listed, including 29 and above and negative ids.
                val single7 = obj as KoinScope
                val applicationContext = single7.androidContext()
                val file = File(applicationContext.cacheDir, "HttpCache")
                // The result of mkdir is ignored, so an existing HttpCache directory is returned
                // as is.
                file.mkdir()
                file
            }
        }
    }
}
