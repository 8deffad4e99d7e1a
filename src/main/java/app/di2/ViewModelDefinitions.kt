package app.di2

import alledor.AssistantToolParser
import alledor.VideoRepository
import android.content.Context
import androidx.lifecycle.d1_2
import app.account.AuthViewModel
import app.ai.skin.AiSkinViewModel
import app.auth.ApiService
import app.binding.EditorViewModel
import app.binding.NavigationHistory
import app.config2.AnalyticsTracker
import app.config2.ApiClient
import app.config2.AuthRepository
import app.config2.BillingRepository
import app.config2.BitmapProcessor
import app.config2.ConfigStore
import app.config2.EnhanceTaskRepository
import app.config2.SelectiveSegmenter
import app.config2.SettingsStore
import app.dialog2.DialogViewModel
import app.edit.upload.ImageSaver
import app.editor2.AssetProcessingViewModel
import app.enhance.ui.EnhanceViewModel
import app.gallery.MediaStoreQuery
import app.history.Handler2
import app.history.HistoryViewModel
import app.image.ImageLoader
import app.passport.PassportEditViewModel
import app.passport.PassportViewModel
import app.minebex.listener.MineBexViewModel
import app.promo.PromoViewModel
import app.rate.RateViewModel
import app.remove.controller.RemoveObjectViewModel
import app.removebg.RemoveBackgroundProcessor
import app.removebg.editor.EditorState
import app.restyle.RestyleViewModel
import app.melvovan.TemplateRepository
import app.user.UserViewModel
import app.video.enhance.VideoEnhancerDialogViewModel
import app.video.enhance.VideoEnhancerViewModel
import bt.b_2
import com.facebook.appevents.h_2
import norvitra.NorviTraEditorViewModel
import norvitra.editor.NorviTraViewModel
import premium.EditorDialogController
import ixvelio.app.remove.screen.blurbg.BlurBgModule
import ixvelio.app.remove.screen.blurbg.BlurBgViewModel
import ixvelio.app.remove.screen.crop.CropViewModel
import ixvelio.app.remove.screen.editor.addtext.AddTextViewModel
import ixvelio.app.remove.screen.selective.SelectiveEditorViewModel
import wn.p_2
import app.di.params.a_2

/**
 * Definition factories for the view model module; [kind] selects which one this instance builds.
 */
class ViewModelDefinitions(@JvmField val kind: Int) : p_2<b_2, a_2, Any> {
    /**
     * Kinds 0 through 28 are listed explicitly. Every other value, including 29, negatives and
     * anything larger, falls to the VideoEnhancerViewModel branch, so an unexpected kind never
     * throws here. The result is typed Any, so the caller must cast it to the type it expects.
     */
    override fun invoke(scope: b_2, parameters: a_2): Any = when (kind) {
        // Most branches share the argument shape ApiClient, BillingRepository, h_2.h(scope),
        // ApiService. The constructors take these positionally, so keep that order when editing or
        // adding such a branch.
        0 -> NorviTraEditorViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        1 -> NorviTraViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        // Unlike the shared shape, the third argument here is the resolved Context rather than
        // h_2.h(scope). Kinds 27 and 28 follow the same pattern.
        2 -> RestyleViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            scope.a(Context::class, null, null),
            scope.a(ApiService::class, null, null),
            scope.a(d1_2::class, null, null),
            scope.a(ImageSaver::class, null, null)
        )
        3 -> RateViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        4 -> PassportEditViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        5 -> PassportViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        6 -> HistoryViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        7 -> Handler2(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(d1_2::class, null, null)
        )
        8 -> RemoveObjectViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(ConfigStore::class, null, null),
            scope.a(SettingsStore::class, null, null),
            scope.a(d1_2::class, null, null),
            scope.a(ImageSaver::class, null, null)
        )
        // NavigationHistory takes no dependencies. Kind 11 resolves NavigationHistory and
        // AssistantToolParser from the scope, so its lookup relies on definitions such as the ones
        // kinds 9 and 10 build.
        9 -> NavigationHistory()
        10 -> AssistantToolParser(
            scope.a(ApiService::class, null, null),
            scope.a(VideoRepository::class, null, null),
            scope.a(ApiClient::class, null, null)
        )
        // EditorViewModel takes d1_2 first, ahead of the shared shape, and ends with the
        // AssistantToolParser resolved from the scope.
        11 -> EditorViewModel(
            scope.a(d1_2::class, null, null),
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(NavigationHistory::class, null, null),
            scope.a(TemplateRepository::class, null, null),
            scope.a(ConfigStore::class, null, null),
            scope.a(AnalyticsTracker::class, null, null),
            scope.a(ImageSaver::class, null, null),
            scope.a(AssistantToolParser::class, null, null)
        )
        12 -> EditorState(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        13 -> PromoViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        14 -> UserViewModel(
            scope.a(AuthRepository::class, null, null)
        )
        15 -> AuthViewModel(
            scope.a(AuthRepository::class, null, null)
        )
        16 -> CropViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        17 -> AddTextViewModel(
            scope.a(d1_2::class, null, null)
        )
        18 -> AiSkinViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        19 -> MineBexViewModel(
            scope.a(d1_2::class, null, null),
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(AnalyticsTracker::class, null, null),
            scope.a(ImageSaver::class, null, null)
        )
        // This branch passes h_2.g(scope) rather than h_2.h(scope) as its third argument, as does
        // the final fallback branch.
        20 -> EditorDialogController(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.g(scope),
            scope.a(ApiService::class, null, null)
        )
        21 -> AssetProcessingViewModel(
            scope.a(RemoveBackgroundProcessor::class, null, null),
            scope.a(MediaStoreQuery::class, null, null),
            scope.a(d1_2::class, null, null),
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
        // Kinds 22 and 25 build the same BlurBgViewModel from the same dependencies. Both resolve
        // BlurBgModule, which kind 23 constructs from h_2.h(scope) alone.
        22 -> BlurBgViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(BitmapProcessor::class, null, null),
            scope.a(BlurBgModule::class, null, null)
        )
        23 -> BlurBgModule(
            h_2.h(scope)
        )
        24 -> DialogViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null)
        )
            .also {
                // startBackgroundSync is called on every instance this definition creates, before
                // the instance is returned to the caller.
                it.startBackgroundSync()
            }
        25 -> BlurBgViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(BitmapProcessor::class, null, null),
            scope.a(BlurBgModule::class, null, null)
        )
        26 -> SelectiveEditorViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.h(scope),
            scope.a(ApiService::class, null, null),
            scope.a(SelectiveSegmenter::class, null, null),
            scope.a(d1_2::class, null, null)
        )
        27 -> EnhanceViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            scope.a(Context::class, null, null),
            scope.a(ApiService::class, null, null),
            scope.a(ImageLoader::class, null, null)
        )
        28 -> VideoEnhancerDialogViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            scope.a(Context::class, null, null),
            scope.a(ApiService::class, null, null)
        )
        else -> VideoEnhancerViewModel(
            scope.a(ApiClient::class, null, null),
            scope.a(BillingRepository::class, null, null),
            h_2.g(scope),
            scope.a(ApiService::class, null, null),
            scope.a(EnhanceTaskRepository::class, null, null)
        )
    }
}
