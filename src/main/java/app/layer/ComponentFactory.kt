/*
 * Maps an integer kind to one built object: a mask helper, an Epoxy controller, a spin animation,
 * a list of text-style presets or a list of background generation styles. invoke reads kind on
 * each call and runs a single when branch. Constructor branches build a new instance per call and
 * keep nothing between calls. Some branches read shared sources: the application context holder,
 * Firebase Remote Config and the cached config store. Callers must cast the Any? result to the
 * type their kind produces.
 */
package app.layer

import ixvelio.app.remove.melvovan.screen.home.view.HomeCutoutEpoxyController
import app.watermark2.AppUtils as Animations
import app.config2.PremiumViewModel
import app.config2.RemoteConfigManager
import app.strings2.StringConstants
import va.AppContextHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bumptech.glide.e_2
import render.MaskHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.alledor.AlleDorStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexLayoutEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioEpoxyController
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationStyleResponse
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController
import app.storage.Concatenator

/**
 * Creates the component selected by [kind].
 */
class ComponentFactory(val kind: Int) : Function0<Any?> {
    /**
     * Kinds 5, 6 and 22 to 24 have no branch, so like any negative value or any value above 26
     * they reach else and return null. Kind 11 uses the cached styles only when the cached
     * response and its styles are both present and the list is not empty. An empty cached list
     * also falls back to the bundled raw resource, which is parsed with the shared gson. If that
     * parsed response has null styles, orEmpty turns it into an empty list, so kind 11 never
     * returns null.
     */
    override fun invoke(): Any? = when (kind) {
        // The context comes from AppContextHolder's application rather than from the caller, so
        // the factory needs no context of its own and never holds an Activity.
        0 -> MaskHelper(AppContextHolder.application)
        1 -> AlleDorStyleEpoxyController()
        2 -> AiHairStyleEpoxyController()
        3 -> FontEpoxyController()
        // Kinds 4 and 10 make the same call, so both kinds yield whatever createSpinAnimation
        // returns.
        4 -> Animations.createSpinAnimation()
        /* waits for: a TextColorEpoxyController that takes a Boolean (nothing says what it sets; the
           build's takes the text input's callbacks)
        5 -> TextColorEpoxyController(true)
        */
        /* waits for: minebex.bottommenu.background.ImageBgEpoxyController, which exists nowhere
        6 -> ImageBgEpoxyController()
        */
        7 -> MineBexRatioEpoxyController()
        8 -> MineBexLayoutEpoxyController()
        9 -> RatioEpoxyController()
        10 -> Animations.createSpinAnimation()
        // Cached styles first, bundled raw resource as fallback
        11 -> (Concatenator.readConfig(
            BackgroundGenerationStyleResponse::class.java,
            "KEY_BACKGROUND_GENERATION_STYLES",
        ) as BackgroundGenerationStyleResponse?)?.styles?.takeIf { it.isNotEmpty() }
            ?: e_2.G(AppContextHolder.application.resources, R.raw.background_generation_styles)
                .let { RemoteConfigManager.gson.fromJson(it, BackgroundGenerationStyleResponse::class.java) as BackgroundGenerationStyleResponse }
                .styles
                .orEmpty()
        // Kinds 12 and 18 both build a ResizeController, so either kind can be used to get one.
        12 -> ResizeController()
        // Sixteen preset text styles are built in a new list on each call, in the order shown. The
        // first argument is the preset's id and the second is its display label. The mansalva
        // label contains a newline, so it shows on two lines. Some entries pass -1 in the slot
        // where other entries pass a parsed colour.
        13 -> listOf(
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("base", "Base", 20f, android.graphics.Color.BLACK, 0, R.font.inter_medium, 0, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("headline", "Headline", 20f, android.graphics.Color.parseColor("#4014EF"), 0, R.font.oswald_medium, 1, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("all_caps", "ALL CAPS", 14f, android.graphics.Color.BLACK, 0, R.font.plusjakartasans_semi_bold, 1, null, null, android.graphics.Color.parseColor("#EEEEEE"), true),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("sleek", "Sleek", 22f, android.graphics.Color.WHITE, 0, R.font.plusjakartasans_semi_bold, 1, null, null, android.graphics.Color.parseColor("#6DAE43"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("line", "Line", 20f, android.graphics.Color.parseColor("#8204FF"), 0, R.font.bungeeoutline_regular, 0, null, null, android.graphics.Color.parseColor("#FEE4FF"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("bungee_shade", "3D", 24f, android.graphics.Color.parseColor("#46FFD3"), 0, R.font.bungeeshade_regular, 0, null, null, android.graphics.Color.BLACK, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("cherry_bomb", "Bubbies", 18f, android.graphics.Color.WHITE, 0, R.font.cherrybombone_regular, 0, null, null, android.graphics.Color.parseColor("#FF59BD"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("iceiel_albra", "Fashion", 18f, android.graphics.Color.WHITE, 0, R.font.icielalbra_lightitalic, 0, null, null, android.graphics.Color.parseColor("#96533E"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("foldit_variablefont", "Sharpen", 28f, android.graphics.Color.parseColor("#0047FF"), 0, R.font.foldit_variablefont_wght, 0, null, null, android.graphics.Color.parseColor("#E1EDFF"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("copwriter", "copywriter", 10f, android.graphics.Color.BLACK, 0, R.font.robotomono_regular, 1, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("greate_vibe", "Gentles", 22f, android.graphics.Color.parseColor("#FD5674"), 0, R.font.greatvibes_regular, 0, null, null, android.graphics.Color.parseColor("#FFF1ED"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("electrolize", "Futuristic", 16f, android.graphics.Color.BLACK, 0, R.font.electrolize_regular, 0, null, null, android.graphics.Color.parseColor("#FFF736"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("neon", "Neon", 22f, android.graphics.Color.parseColor("#9CFF6D"), 0, R.font.neonderthaw_regular, 0, null, null, android.graphics.Color.parseColor("#052C0E"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("mansalva", "Hand\nwriting", 16f, android.graphics.Color.BLACK, 0, R.font.mansalva_regular, 0, null, null, android.graphics.Color.parseColor("#FEFBE8"), false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("graviti", "Graffiti", 20f, android.graphics.Color.parseColor("#FF4003"), 0, R.font.sedgwickave_regular, 0, null, null, -1, false),
            ixvelio.app.remove.melvovan.screen.editor.common.TextItem("robot", "Robot", 22f, android.graphics.Color.WHITE, 0, R.font.vt323_regular, 0, null, null, android.graphics.Color.parseColor("#8370FA"), false),
        )
        14 -> AddTextController()
        15 -> AddTextAllStyleController()
        // The controller's items are set inside also, so the caller receives a controller that is
        // already filled, either from remote config or from the bundled list.
        16 -> GraphicCategoryEpoxyController().also { controller ->
            val type = PremiumViewModel().type
            controller.setItems(
                try {
                    // The remote string is read from Remote Config on every invoke, with no
                    // caching here. The catch falls back to the seven bundled categories on any
                    // Exception, including malformed JSON or a failed parse. An empty list is
                    // turned into an IllegalStateException on purpose, so that the same catch also
                    // handles the empty case.
                    RemoteConfigManager.gson.fromJson<List<ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory>>(
                        FirebaseRemoteConfig.getInstance().getString("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY"),
                        type,
                    ).takeIf { it.isNotEmpty() } ?: throw IllegalStateException("Empty Template")
                } catch (e: Exception) {
                    // Bundled categories when the remote list is missing or empty
                    listOf(
                        ImageGraphicCategory("sharps", "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                        ImageGraphicCategory("tags", "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                        ImageGraphicCategory("stickers", "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                        ImageGraphicCategory("3d_objects", "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                        ImageGraphicCategory("accessories", "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                        ImageGraphicCategory("emojis", "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                        ImageGraphicCategory(StringConstants.SNAP_BG_GRAPHIC_CATEGORY_ARROWS, "graphics/arrows/arrow_16.png", "Arrows", 768, 768),
                    )
                },
            )
        }
        17 -> GraphicEpoxyController()
        18 -> ResizeController()
        19 -> TemplateCategoryController()
        20 -> TemplateController()
        21 -> HomeCutoutEpoxyController()
        /* waits for: featurelist.FeatureListController, scopes.CoroutineScopes and
           json.JsonUtils.create, which exist nowhere
        22 -> FeatureListController()
        23 -> CoroutineScopes()
        24 -> JsonUtils.create()
        */
        // Kind 25 always throws IllegalStateException instead of returning a value.
        25 -> error("MediaPermissionChecker is not provided")
        /* waits for: app.ai.skin.AiSkinStyleController and AiSkinOptionController, which exist nowhere
        // Any kind outside 0 to 26, including negative values, falls through to
        // AiSkinOptionController.
        26 -> AiSkinStyleController()
        else -> AiSkinOptionController()
        */
        else -> null
    }
}
