/*
 * Builds objects for Koin definitions. Each AiDefinitions instance is a two-argument function
 * fixed to one kind, and every invoke resolves that kind's dependencies from the given Scope and
 * returns a new object. Kinds 0 to 3 each select a specific constructor, and any other value,
 * including a negative one, falls through to EditorViewModel. Every lookup passes a null qualifier
 * and null parameters, so it asks Koin for the unqualified definition of that type, and Koin
 * throws if none is registered.
 */
package app.di2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.ApiService
import app.config2.ApiClient
import app.config2.AuthRepository
import app.config2.ApiService as BillingRepository
import app.config2.BitmapProcessor
import app.config2.EnhanceTaskRepository
import app.config2.ImagePreloader
import app.config2.ImageToolsContext
import app.edit.upload.ImageSaver
import app.editor.EditorViewModel
import app.enhance.task.EnhanceVideoViewModel
import app.splash.SplashViewModel
import ixvelio.app.remove.screen.alledor.AlleDorViewModel
import ixvelio.app.remove.screen.aihair.AiHairViewModel
import ui.loader.AdManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition factories for the AI module; [kind] selects which one this instance builds.
 */
class AiDefinitions(@JvmField val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * The result is typed Any, so using the wrong kind is not caught at compile time. For example,
     * kind 2 yields AlleDorViewModel, and kind 7 yields EditorViewModel through the else branch.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // Kind 0 is the only branch that resolves its dependencies into locals before calling the
        // constructor.
        0 -> {
            // Dependencies are resolved in this order, then passed in constructor order.
            val apiClient: ApiClient = scope.get(ApiClient::class, null, null)
            val billingRepository: BillingRepository = scope.get(BillingRepository::class, null, null)
            // Context is looked up as an ordinary definition here rather than through
            // scope.androidContext(), so a Context binding must exist in the scope.
            val context: Context = scope.get(Context::class, null, null)
            val apiService: ApiService = scope.get(ApiService::class, null, null)
            val enhanceTaskRepository: EnhanceTaskRepository = scope.get(EnhanceTaskRepository::class, null, null)
            // EnhanceVideoViewModel takes Context first and BillingRepository last, and takes no
            // scope.androidContext() value. The locals are therefore passed in a different order from the shared
            // ApiClient, BillingRepository, scope.androidContext(), ApiService shape.
            EnhanceVideoViewModel(
                context,
                apiService,
                apiClient,
                enhanceTaskRepository,
                billingRepository
            )
        }
        // AiHairViewModel and AlleDorViewModel both add SavedStateHandle and ImageSaver after the
        // shared four, and AlleDorViewModel alone inserts ImageToolsContext before them.
        1 -> AiHairViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(SavedStateHandle::class, null, null),
            scope.get(ImageSaver::class, null, null)
        )
        2 -> AlleDorViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(ImageToolsContext::class, null, null),
            scope.get(SavedStateHandle::class, null, null),
            scope.get(ImageSaver::class, null, null)
        )
        // After the shared four, SplashViewModel also takes ImagePreloader, AdManager and
        // AuthRepository, in that order.
        3 -> SplashViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(ImagePreloader::class, null, null),
            scope.get(AdManager::class, null, null),
            scope.get(AuthRepository::class, null, null)
        )
        else -> EditorViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(BitmapProcessor::class, null, null)
        )
    }
}
