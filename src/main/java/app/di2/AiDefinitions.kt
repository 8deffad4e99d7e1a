package app.di2

import android.content.Context
import androidx.lifecycle.d1_2
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.AuthRepository
import app.config2.BillingRepository
import app.config2.BitmapProcessor
import app.config2.EnhanceTaskRepository
import app.config2.ImagePreloader
import app.config2.ImageToolsContext
import app.edit.upload.ImageSaver
import app.editor.EditorViewModel
import app.video.enhance.EnhanceVideoViewModel
import app.splash.SplashViewModel
import bt.b_2
import com.facebook.appevents.h_2
import ixvelio.app.remove.screen.alledor.AlleDorViewModel
import ixvelio.app.remove.screen.aihair.AiHairViewModel
import ui.loader.AdManager
import wn.p_2
import app.di.params.a_2

/**
 * Definition factories for the AI module; [kind] selects which one this instance builds.
 */
class AiDefinitions(@JvmField val kind: Int) : p_2<b_2, a_2, Any> {
    /**
     * Kinds 0 to 3 are explicit. Kind 4 and every other value, including negatives, build
     * EditorViewModel in the else branch. The result is typed Any.
     */
    override fun invoke(scope: b_2, parameters: a_2): Any = when (kind) {
        0 -> {
            // Dependencies are resolved in this order, then passed in constructor order.
            val apiClient: ApiClient = scope.a(ApiClient::class, null, null)
            val billingRepository: BillingRepository = scope.a(BillingRepository::class, null, null)
            val context: Context = scope.a(Context::class, null, null)
            val apiService: ApiService = scope.a(ApiService::class, null, null)
            val enhanceTaskRepository: EnhanceTaskRepository = scope.a(EnhanceTaskRepository::class, null, null)
            // EnhanceVideoViewModel takes Context first and BillingRepository last, and takes no
            // h_2 value. The locals are therefore passed in a different order from the shared
            // ApiClient, BillingRepository, h_2.h(scope), ApiService shape.
            EnhanceVideoViewModel(
                context,
                apiService,
                apiClient,
                enhanceTaskRepository,
                billingRepository
            )
        }
        1 -> AiHairViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(d1_2::class, null, null),
            scope.a(ImageSaver::class, null, null)
        )
        2 -> AlleDorViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(ImageToolsContext::class, null, null),
            scope.a(d1_2::class, null, null),
            scope.a(ImageSaver::class, null, null)
        )
        // After the shared four, SplashViewModel also takes ImagePreloader, AdManager and
        // AuthRepository, in that order.
        3 -> SplashViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(ImagePreloader::class, null, null),
            scope.a(AdManager::class, null, null),
            scope.a(AuthRepository::class, null, null)
        )
        else -> EditorViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(BitmapProcessor::class, null, null)
        )
    }
}
