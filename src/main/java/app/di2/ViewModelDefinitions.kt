/*
 * Maps each kind number to one constructor call for Koin definitions. An instance is a Function2
 * over a Koin Scope and ParametersHolder with its kind fixed at construction, and each invoke
 * resolves that branch's dependencies with unqualified scope.get calls and returns a fresh object.
 * Kinds 0 to 28 have explicit branches, and every other value, including negative ones, builds
 * VideoEnhancerViewModel. Some branches depend on what other branches build: kind 11 resolves
 * NavigationHistory and AssistantToolParser, which kinds 9 and 10 construct, and kinds 22 and 25
 * resolve BlurBgModule from kind 23. Those types therefore have to be registered in the same Koin
 * setup for the dependent branches to resolve.
 */
package app.di2

import alledor.AssistantToolParser
import alledor.ChannelHolder as VideoRepository
import android.content.Context
import androidx.lifecycle.SavedStateHandle as d1_2
import app.account.AuthViewModel
import app.ai.skin.AiSkinViewModel
import app.auth.ApiService
import app.binding.EditorViewModel
import app.binding.NavigationHistory
import app.config2.AnalyticsTracker
import app.config2.ApiClient
import app.config2.AuthRepository
import app.config2.ApiService as BillingRepository
import app.config2.BitmapProcessor
import core.SessionStore as ConfigStore
import app.config2.EnhanceTaskRepository
import app.config2.SelectiveSegmenter
import core.EditHistory as SettingsStore
import app.dialog2.DialogViewModel
import app.edit.upload.ImageSaver
import app.editor2.AssetProcessingViewModel
import app.enhance.ui.EnhanceViewModel
import app.gallery.MediaStoreQuery
import app.history.Handler2
import app.history.HistoryViewModel
import alledor.ZoomRepository as ImageLoader
import app.passport.PassportEditViewModel
import app.minebex.listener.MineBexViewModel
import app.promo.PromoViewModel
import app.rate.RateViewModel
import app.remove.controller.RemoveObjectViewModel
import app.removebg.RemoveBackgroundProcessor
import app.removebg.editor.EditorState
import app.restyle.RestyleViewModel
import app.melvovan.TemplateRepository
import app.user.UserViewModel
import app.video.enhance.VideoEnhancerEditorViewModel as VideoEnhancerDialogViewModel
import app.video.enhance.VideoEnhancerViewModel
import org.koin.core.scope.Scope as b_2
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import norvitra.editor.NorviTraViewModel
import premium.PremiumPlanViewModel as EditorDialogController
import ixvelio.app.remove.screen.blurbg.BlurBgModule
import ixvelio.app.remove.screen.blurbg.BlurBgViewModel
import ixvelio.app.remove.screen.selective.SelectiveEditorViewModel
import kotlin.Function2 as p_2
import org.koin.core.parameter.ParametersHolder as a_2
import ixvelio.app.remove.screen.editor.addtext.AddTextViewModel
import ixvelio.app.remove.screen.crop.CropViewModel
import norvitra.NorviTraEditorViewModel
import app.passport.PassportViewModel

/**
 * Definition factories for the view model module; [kind] selects which one this instance builds.
 */
class ViewModelDefinitions(@JvmField val kind: Int) : p_2<b_2, a_2, Any> {
    /**
     * Each branch only constructs an object and nothing is cached here, so whether an object is
     * shared or created per request depends on how the definition is registered with Koin. For
     * example, kind 13 returns a PromoViewModel, while kind 29 or -1 returns a
     * VideoEnhancerViewModel.
     */
    override fun invoke(scope: b_2, parameters: a_2): Any = when (kind) {
        // Most branches share the argument shape ApiClient, BillingRepository, scope.androidContext(),
        // ApiService. The constructors take these positionally, so keep that order when editing or
        // adding such a branch.
        0 -> NorviTraEditorViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        1 -> NorviTraViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        // Unlike the shared shape, the third argument here is the resolved Context rather than
        // scope.androidContext(). Kinds 27 and 28 follow the same pattern.
        2 -> RestyleViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(ApiService::class, null, null),
            scope.get(d1_2::class, null, null),
            scope.get(ImageSaver::class, null, null)
        )
        // Kinds 0, 1, 3, 4, 5, 6, 12, 13, 16, 18 and 24 all take the same four arguments.
        // Assigning the wrong kind to a definition therefore still compiles, and the mistake only
        // shows up as the wrong type at runtime.
        3 -> RateViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        4 -> PassportEditViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        5 -> PassportViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        6 -> HistoryViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        7 -> Handler2(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(d1_2::class, null, null)
        )
        // RemoveObjectViewModel needs eight arguments. ConfigStore and SettingsStore are import
        // aliases for core.SessionStore and core.EditHistory, so those are the types actually
        // looked up.
        8 -> RemoveObjectViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(ConfigStore::class, null, null),
            scope.get(SettingsStore::class, null, null),
            scope.get(d1_2::class, null, null),
            scope.get(ImageSaver::class, null, null)
        )
        // NavigationHistory takes no arguments, so this branch never touches the scope and cannot
        // fail on a missing definition.
        9 -> NavigationHistory()
        // AssistantToolParser does not follow the shared shape: it takes ApiService first and
        // ApiClient last, with VideoRepository, an alias for alledor.ChannelHolder, between them.
        10 -> AssistantToolParser(
            scope.get(ApiService::class, null, null),
            scope.get(VideoRepository::class, null, null),
            scope.get(ApiClient::class, null, null)
        )
        // This is app.binding.EditorViewModel, which takes d1_2 first, then the shared four, then
        // further collaborators. ApiClient is requested again for the ninth parameter, so the
        // order of the later arguments must match the constructor exactly.
        11 -> EditorViewModel(
            scope.get(d1_2::class, null, null),
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(NavigationHistory::class, null, null),
            scope.get(TemplateRepository::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(ApiClient::class, null, null),
            scope.get(ImageSaver::class, null, null),
            scope.get(AssistantToolParser::class, null, null)
        )
        12 -> EditorState(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        13 -> PromoViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        // Kinds 14 and 15 need only AuthRepository and none of the shared four, so they resolve
        // even where ApiClient or ApiService have no definition.
        14 -> UserViewModel(
            scope.get(AuthRepository::class, null, null)
        )
        15 -> AuthViewModel(
            scope.get(AuthRepository::class, null, null)
        )
        16 -> CropViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        // AddTextViewModel takes only the SavedStateHandle, which is imported as d1_2.
        17 -> AddTextViewModel(
            scope.get(d1_2::class, null, null)
        )
        18 -> AiSkinViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        // MineBexViewModel, like kind 11, puts d1_2 before the shared four. Kind 21 passes it
        // third, and kinds 2, 7, 8 and 26 append it after the shared four.
        19 -> MineBexViewModel(
            scope.get(d1_2::class, null, null),
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(ImageSaver::class, null, null)
        )
        // This branch passes scope.androidApplication() rather than scope.androidContext() as its third argument, as does
        // the final fallback branch.
        20 -> EditorDialogController(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidApplication(),
            scope.get(ApiService::class, null, null)
        )
        // AssetProcessingViewModel takes RemoveBackgroundProcessor, MediaStoreQuery and d1_2 ahead
        // of the shared four, so here the shared shape starts at its fourth parameter.
        21 -> AssetProcessingViewModel(
            scope.get(RemoveBackgroundProcessor::class, null, null),
            scope.get(MediaStoreQuery::class, null, null),
            scope.get(d1_2::class, null, null),
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
        // Kinds 22 and 25 build the same BlurBgViewModel from the same dependencies. Both resolve
        // BlurBgModule, which kind 23 constructs from scope.androidContext() alone.
        22 -> BlurBgViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(BitmapProcessor::class, null, null),
            scope.get(BlurBgModule::class, null, null)
        )
        23 -> BlurBgModule(
            scope.androidContext()
        )
        // The DialogViewModel is constructed first, and startBackgroundSync runs on it before it
        // is returned, so every instance this branch hands out has already had that call made. If
        // the constructor throws, the call never runs.
        24 -> DialogViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null)
        )
            .also {
                it.startBackgroundSync()
            }
        25 -> BlurBgViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(BitmapProcessor::class, null, null),
            scope.get(BlurBgModule::class, null, null)
        )
        26 -> SelectiveEditorViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidContext(),
            scope.get(ApiService::class, null, null),
            scope.get(SelectiveSegmenter::class, null, null),
            scope.get(d1_2::class, null, null)
        )
        // The fifth argument of EnhanceViewModel is looked up by ImageLoader, an import alias for
        // alledor.ZoomRepository, so that is the type that must be registered.
        27 -> EnhanceViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(ApiService::class, null, null),
            scope.get(ImageLoader::class, null, null)
        )
        // VideoEnhancerDialogViewModel is an import alias for
        // app.video.enhance.VideoEnhancerEditorViewModel, which is the class actually built here.
        28 -> VideoEnhancerDialogViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.get(Context::class, null, null),
            scope.get(ApiService::class, null, null)
        )
        else -> VideoEnhancerViewModel(
            scope.get(ApiClient::class, null, null),
            scope.get(BillingRepository::class, null, null),
            scope.androidApplication(),
            scope.get(ApiService::class, null, null),
            scope.get(EnhanceTaskRepository::class, null, null)
        )
    }
}
