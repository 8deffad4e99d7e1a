package app.layer

import animation.Animations
import app.ai.skin.AiSkinOptionController
import app.ai.skin.AiSkinStyleController
import app.config2.PremiumViewModel
import app.config2.RemoteConfigManager
import app.strings2.StringConstants
import appcontext.AppContextHolder
import com.android.billingclient.api.q_2
import com.bumptech.glide.e_2
import featurelist.FeatureListController
import json.JsonUtils
import mask.MaskHelper
import scopes.CoroutineScopes
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.alledor.AlleDorStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.background.ImageBgEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexLayoutEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioEpoxyController
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationStyleResponse
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController
import ixvelio.app.remove.melvovan.screen.editor.addtext.TextStyleFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategories
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController
import ixvelio.app.remove.melvovan.screen.home.view.HomeCutoutEpoxyController
import storage.Concatenator

/**
 * Creates the component selected by [kind].
 */
class ComponentFactory(val kind: Int) : Function0<Any?> {
    /**
     * Each call builds a fresh object and nothing is cached here, so a caller that needs one
     * shared instance must keep it itself. Kinds 4 and 10 both give the spin animation, and kinds
     * 12 and 18 both give a ResizeController.
     */
    override fun invoke(): Any? = when (kind) {
        // MaskHelper gets the application context, not a screen context, so it does not hold on to
        // any activity.
        0 -> MaskHelper(AppContextHolder.application())
        1 -> AlleDorStyleEpoxyController()
        2 -> AiHairStyleEpoxyController()
        3 -> FontEpoxyController()
        4 -> Animations.createSpinAnimation()
        5 -> TextColorEpoxyController(true)
        6 -> ImageBgEpoxyController()
        7 -> MineBexRatioEpoxyController()
        8 -> MineBexLayoutEpoxyController()
        9 -> RatioEpoxyController()
        10 -> Animations.createSpinAnimation()
        // Cached styles first, bundled raw resource as fallback
        11 -> (Concatenator.read(
            BackgroundGenerationStyleResponse::class.java,
            "KEY_BACKGROUND_GENERATION_STYLES",
        ) as BackgroundGenerationStyleResponse?)?.styles?.takeIf { it.isNotEmpty() }
            ?: e_2.G(AppContextHolder.application().resources, R.raw.background_generation_styles)
                .let { RemoteConfigManager.gson.b(BackgroundGenerationStyleResponse::class.java, it) as BackgroundGenerationStyleResponse }
                .styles
                .orEmpty()
        12 -> ResizeController()
        // Sixteen preset text styles, kept in display order. The tenth argument is either -1 or an
        // explicit color, and only "all_caps" passes true as the last argument.
        13 -> TextStyleFactory.defaults()
        14 -> AddTextController()
        15 -> AddTextAllStyleController()
        // Items are set before the controller is returned, so the caller always gets a populated
        // controller. If the remote list cannot be used, it gets the bundled list instead.
        16 -> GraphicCategoryEpoxyController().also { controller ->
            val type = PremiumViewModel().type
            controller.setItems(
                try {
                    // An empty remote list is turned into an exception. It then reaches the same
                    // catch as a missing key or unparseable JSON, so all three cases use the
                    // bundled categories.
                    RemoteConfigManager.gson.c<List<ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory>>(
                        q_2.m().e("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY"),
                        type,
                    ).takeIf { it.isNotEmpty() } ?: throw IllegalStateException("Empty Template")
                } catch (e: Exception) {
                    GraphicCategories.bundled()
                },
            )
        }
        17 -> GraphicEpoxyController()
        18 -> ResizeController()
        19 -> TemplateCategoryController()
        20 -> TemplateController()
        21 -> HomeCutoutEpoxyController()
        22 -> FeatureListController()
        23 -> CoroutineScopes()
        24 -> JsonUtils.create()
        // Kind 25 always throws IllegalStateException instead of returning a value.
        25 -> error("MediaPermissionChecker is not provided")
        // Any kind outside 0 to 26, including negative values, falls through to
        // AiSkinOptionController.
        26 -> AiSkinStyleController()
        else -> AiSkinOptionController()
    }
}
