/*
 * Builds the objects of a Koin dependency module from one shared function body. Each instance
 * holds an integer selector, and each invoke call constructs a new object of the type that
 * selector maps to, pulling its constructor arguments from the scope it is given. Every dependency
 * is looked up by class alone, with no qualifier and no parameters, and the untyped result is then
 * cast to the expected type. If a binding is missing or bound to the wrong type, the lookup or the
 * cast fails when the object is built. Selectors 0 to 28 each name one type, and any other value
 * falls to the passport home view model.
 */
package app.di2

import ui.loader.AdManager
import androidx.lifecycle.SavedStateHandle as d1_2
import app.auth.ApiService
import backgrounds.BackgroundImageViewModel
import backgrounds.BackgroundsViewModel
import app.config2.ApiClient
import app.config2.BitmapProcessor
import config.EditSession
import app.config2.EnhanceTaskRepository
import app.gallery.MediaStoreQuery as GalleryRepository
import app.config2.ImagePreloader
import app.config2.ImageToolsContext
import cutout.CutoutViewModel
import app.melvovan.BackgroundImageRepository
import app.melvovan.TemplateRepository
import app.melvovan.UnsplashServices
import app.dialog2.DialogViewModel
import editor.EditorViewModel
import kotlin.Function2 as BinaryFunction
import app.home.LimitedDealViewModel
import imageedit.BitmapEditorViewModel
import layer.LayerViewModel
import misc.BasicViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import passport.home.PassportHomeViewModel
import app.removebg.RemoveBackgroundProcessor
import app.removebg.editor.RemoveBackgroundViewModel
import org.koin.core.scope.Scope as KoinScope
import ixvelio.app.remove.screen.removebg.crop.CropImageViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.editor.core.SubscriptionViewModel
import supererase.result.ResultViewModel
import supererase.SuperEraseRepository
import supererase.result.SuperEraseViewModel
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryViewModel as TemplateViewModel
import app.template.PassportTemplateRepository
import tools.ImageToolsViewModel
import app.edit.upload.EditUploadManager
import app.edit.upload.ImageSaver
import app.video.enhance.EnhanceVideoViewModel
import app.config2.ApiService as BillingRepository
import org.koin.android.ext.koin.androidContext
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.profilephoto.PassportPhotoViewModel
import app.melvovan.home.MelvoVanRemoveBackgroundViewModel as HomeRemoveBackgroundViewModel

// Shared definition body for the dependency module; [selector] picks which instance is built.
class ModuleDefinitionLambda(@JvmField val selector: Int) : BinaryFunction<KoinScope, DefinitionParameters, Any?> {
    /**
     * Has the shape of a Koin definition: it takes the resolving scope plus definition parameters
     * and returns an untyped instance. Nothing is cached here, so two calls with the same selector
     * build two separate objects even when their dependencies are shared.
     */
    override fun invoke(scope: KoinScope, parameters: DefinitionParameters): Any? {
        // Only the chosen branch runs, so only that type's dependencies are resolved. For example,
        // selector 2 touches ApiClient alone, while selector 26 makes six scope lookups plus the
        // androidContext() call. Kotlin evaluates arguments left to right, so in each branch the
        // lookups run in the order the arguments are written.
        return when (selector) {
            // Most view models take the same four values in this order: ApiClient,
            // BillingRepository, the result of scope.androidContext(), and auth.ApiService, which is
            // imported here as plain ApiService. The two ApiService types are separate keys and
            // each is requested on its own.
            0 -> BitmapEditorViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(BitmapProcessor::class, null, null) as BitmapProcessor,
            )

            // Adds three values after the common four: BitmapProcessor, then ImageSaver, then the
            // SavedStateHandle (imported as d1_2). The handle is fetched from the scope by class
            // like any other dependency, so the scope must be able to supply one whenever this
            // selector is used.
            1 -> RemoveBackgroundViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(BitmapProcessor::class, null, null) as BitmapProcessor,
                scope.get(ImageSaver::class, null, null) as ImageSaver,
                scope.get(d1_2::class, null, null) as d1_2,
            )

            // The only branch that needs nothing but ApiClient. It takes no context and neither
            // ApiService, so it can be built before those keys are bound.
            2 -> EditUploadManager(scope.get(ApiClient::class, null, null) as ApiClient)
            // Same five arguments in the same order as selector 0: the common four, then
            // BitmapProcessor.
            3 -> EditBackgroundViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(BitmapProcessor::class, null, null) as BitmapProcessor,
            )

            // Identical argument list to selectors 0 and 3; a change to BitmapProcessor's binding
            // affects all three.
            4 -> CropImageViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(BitmapProcessor::class, null, null) as BitmapProcessor,
            )

            // Takes only the common four; no bitmap or saver dependencies are resolved.
            5 -> SkyWizardViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // After the common four come ImageToolsContext, then the SavedStateHandle, then
            // ImageSaver. This is the reverse of selector 1, where ImageSaver precedes the handle,
            // so copying one branch's list into the other would misplace arguments.
            6 -> ImageToolsViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(ImageToolsContext::class, null, null) as ImageToolsContext,
                scope.get(d1_2::class, null, null) as d1_2,
                scope.get(ImageSaver::class, null, null) as ImageSaver,
            )

            // Common four only.
            7 -> PassportPhotoViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Common four only, in the usual order.
            8 -> DialogViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Builds with no arguments and ignores the scope entirely, so it cannot fail on a
            // missing binding.
            9 -> BasicViewModel()
            // Also takes no arguments; every call yields a separate EditSession with no link to
            // earlier ones.
            10 -> EditSession()
            // Unlike the view models, this repository takes the scope.androidContext() value first and
            // ApiClient second.
            11 -> SuperEraseRepository(
                scope.androidContext(),
                scope.get(ApiClient::class, null, null) as ApiClient,
            )

            // Adds SuperEraseRepository after the common four. The scope supplies it under its
            // class key, and selector 11 is the branch here that can construct that type.
            12 -> SuperEraseViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(SuperEraseRepository::class, null, null) as SuperEraseRepository,
            )

            // Same dependency list as selector 12. Both request the same SuperEraseRepository key,
            // so they receive one shared repository object only if that key is bound as a single
            // instance.
            13 -> ResultViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(SuperEraseRepository::class, null, null) as SuperEraseRepository,
            )

            // Common four only.
            14 -> SubscriptionViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // The two extra dependencies come before the common four: TemplateRepository, then
            // RemoveBackgroundProcessor. Reordering them would swap two unrelated types at the
            // call.
            15 -> HomeRemoveBackgroundViewModel(
                scope.get(TemplateRepository::class, null, null) as TemplateRepository,
                scope.get(RemoveBackgroundProcessor::class, null, null) as RemoveBackgroundProcessor,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // TemplateRepository leads, followed by the common four in their usual order.
            16 -> HomeListViewModel(
                scope.get(TemplateRepository::class, null, null) as TemplateRepository,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Uses the same five arguments in the same order as selector 16, so both draw on
            // whatever the scope binds for TemplateRepository.
            17 -> TemplateViewModel(
                scope.get(TemplateRepository::class, null, null) as TemplateRepository,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // RemoveBackgroundProcessor leads here, without the TemplateRepository that selector
            // 15 pairs it with.
            18 -> CutoutViewModel(
                scope.get(RemoveBackgroundProcessor::class, null, null) as RemoveBackgroundProcessor,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // The SavedStateHandle comes first here, then BackgroundImageRepository, then the
            // common four. Both extras must be resolvable from the scope.
            19 -> BackgroundImageViewModel(
                scope.get(d1_2::class, null, null) as d1_2,
                scope.get(BackgroundImageRepository::class, null, null) as BackgroundImageRepository,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Common four only.
            20 -> EditorViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // A block branch: its last expression, the constructed view model, becomes the value
            // of the when and so the return value.
            21 -> {
                // Dependencies are resolved in this order, then passed in the constructor's order.
                val context = scope.androidContext()
                // ApiClient is resolved into a local here but passed third below, after the
                // context and the auth ApiService.
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                // Despite its name, this local holds the config ApiService imported as
                // BillingRepository, not the auth service that authApiService holds.
                val apiService = scope.get(BillingRepository::class, null, null) as BillingRepository
                val authApiService = scope.get(ApiService::class, null, null) as ApiService
                // EnhanceTaskRepository is requested only in this branch, so only this selector
                // needs that key bound.
                val taskRepository = scope.get(EnhanceTaskRepository::class, null, null) as EnhanceTaskRepository
                // The arguments are not passed in resolution order. The value from androidContext() comes
                // first, then the auth ApiService, ApiClient and the task repository, with the
                // config ApiService last. This differs from the common order the other view models
                // use, so check it against the constructor whenever either changes.
                EnhanceVideoViewModel(
                    context,
                    authApiService,
                    apiClient,
                    taskRepository,
                    apiService,
                )
            }

            // Common four only.
            22 -> GraphicViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Common four only.
            23 -> LayerViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // UnsplashServices comes first, and it is the only branch that asks the scope for it.
            24 -> StockPhotoViewModel(
                scope.get(UnsplashServices::class, null, null) as UnsplashServices,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // Common four only.
            25 -> BackgroundGenerationViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // The longest list, with seven arguments: the SavedStateHandle first, then the common
            // four, then ImagePreloader and AdManager. All three extras must be bound for this
            // selector to build.
            26 -> LimitedDealViewModel(
                scope.get(d1_2::class, null, null) as d1_2,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
                scope.get(ImagePreloader::class, null, null) as ImagePreloader,
                scope.get(AdManager::class, null, null) as AdManager,
            )

            // Common four only.
            27 -> BackgroundsViewModel(
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            // GalleryRepository, which is MediaStoreQuery under an import alias, is resolved
            // first. Any selector other than 0 to 28, including negative values, skips every
            // branch and reaches the else below, which builds the passport home view model from
            // PassportTemplateRepository and the common four.
            28 -> GalleryViewModel(
                scope.get(GalleryRepository::class, null, null) as GalleryRepository,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )

            else -> PassportHomeViewModel(
                scope.get(PassportTemplateRepository::class, null, null) as PassportTemplateRepository,
                scope.get(ApiClient::class, null, null) as ApiClient,
                scope.get(BillingRepository::class, null, null) as BillingRepository,
                scope.androidContext(),
                scope.get(ApiService::class, null, null) as ApiService,
            )
        }
    }
}
