package app.editor

import android.os.Build
/* kind 21 waits for the insert-layer collection menu (see there):
import app.config2.CategoryListTypeToken
*/
import app.config2.RemoteConfigManager
import va.AppContextHolder
/* kind 25 waits for Apple sign-in (see there):
import app.events.AppRegistry
*/
/* kind 1 waits for app.holder.DefaultEditorHolder, which exists nowhere:
import app.holder.DefaultEditorHolder
*/
import app.home2.HomeTemplateFragment
import render.MaskHelper
/* kind 25 waits for Apple sign-in (see there):
import app.parcel.SignInArgs
*/
/* kind 6 waits for app.template.TemplateSource, which exists nowhere:
import app.template.TemplateSource
*/
import app.watermark2.AppUtils
/* kind 21 waits for the insert-layer collection menu, kind 24 for the Facebook SDK (see there):
import com.android.billingclient.api.q_2
import com.facebook.internal.i_2
*/
/* kind 25 waits for Apple sign-in (see there):
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.auth.FirebaseAuth
*/
import ixvelio.app.remove.data.AiSuggestionConfig
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
/* kind 21 waits for the insert-layer collection menu (see there):
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
*/
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController
/* kinds 21 and 22 wait for the insert-layer collection menu (see kind 21):
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
*/
/* kind 17 waits for its message (see there):
import stringconstants.StringConstants
*/

/**
 * Builds a value chosen by kind each time it is invoked, with no caching, so two calls give two
 * distinct objects for the constructor branches. The result is typed Any, so callers must cast to
 * the type their kind produces.
 */
class EditorProviderFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> HomeTemplateFragment()
        1 -> Unit /* waits for app.holder.DefaultEditorHolder, which exists nowhere:
        1 -> DefaultEditorHolder()
        */
        2 -> Unit
        // When getObject returns null for this key, a default AiSuggestionConfig is built instead.
        3 -> RemoteConfigManager.readConfigObject("AI_SUGGESTION_CONFIG", AiSuggestionConfig::class.java)
            ?: AiSuggestionConfig(1.0f, false, false)
        4 -> {
            // Writes the flag on every call and returns Unit, so invoking this kind is the side
            // effect itself.
            AppUtils.putBoolean(AppContextHolder.application, "SHOWN_REMOVAL_TUTORIAL", true)
            Unit
        }
        // Not available on API 24 and 25
        5 -> listOf(Build.VERSION_CODES.N_MR1, Build.VERSION_CODES.N).contains(Build.VERSION.SDK_INT).not()
        6 -> Unit /* waits for app.template.TemplateSource, which exists nowhere:
        6 -> TemplateSource()
        */
        7 -> Unit
        // The video flag is read once, at the moment this kind is invoked.
        8 -> Unit /* waits for AppUtils.stateOf and the remote config's isVideoEnabled, which exist nowhere:
        8 -> AppUtils.stateOf(RemoteConfigManager.getConfig().isVideoEnabled)
        */
        9 -> Unit
        // Kinds 10, 11, 13, 18 and 19 each build a separate controller from the same 20 #RRGGBB
        // colours, starting with white and black. A palette change has to be made in all five
        // lists.
        10 -> ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                    "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                    "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

        11 -> ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                    "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                    "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

        12 -> EditorMainMenuEpoxyController()
        13 -> ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                    "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                    "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

        14 -> 1000
        15 -> Unit
        // Kinds 16, 17 and 26 have no value here and throw IllegalStateException on every call.
        16 -> error("HomeNavigator is not provided")
        17 -> Unit /* waits for StringConstants.MESSAGE, which the string pool doesn't hold:
        17 -> error(message = StringConstants.MESSAGE)
        */
        18 -> ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                    "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                    "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

        19 -> ColorEpoxyController().apply {
            setColors(
                listOf(
                    "#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                    "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700", "#FFFF00", "#7FFF00", "#00FF00",
                    "#008000", "#008080", "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB"
                )
            )
        }

        20 -> Unit
        21 -> Unit /* kinds 21 and 22 wait for CollectionCategoryEpoxyController and CollectionEpoxyController,
           the insert-layer collection menu, and CategoryListTypeToken, which exist nowhere:
        21 -> CollectionCategoryEpoxyController().apply {
            // Passed to Gson as the target type so the list elements are parsed as
            // ImageGraphicCategory.
            val type = CategoryListTypeToken().type
            setItems(
                try {
                    // Gson gives null for a missing value, which then fails at !!. An empty list
                    // becomes null and fails at error(). Malformed JSON throws from fromJson. All
                    // of these reach the catch, so setItems never receives null or an empty list.
                    RemoteConfigManager.gson.fromJson<List<ImageGraphicCategory>>(
                        q_2.m().e("KEY_SNAP_BG_EDITOR_COLLECTION_CATEGORY"),
                        type
                    )!!.ifEmpty {
                        null
                    } ?: error("Empty Template")
                } catch (e: Exception) {
                    // Built-in categories when the remote list is missing, invalid or empty
                    listOf(
                        ImageGraphicCategory(
                            "black-white",
                            "backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg",
                            "Black & white",
                            5023,
                            3349
                        ),
                        ImageGraphicCategory(
                            "colorful",
                            "backgrounds/colorful/pexels-steve-johnson-1704120.jpg",
                            "Colorful",
                            1724,
                            1417
                        ),
                        ImageGraphicCategory(
                            "gradient",
                            "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg",
                            "Gradient",
                            3840,
                            2160
                        ),
                        ImageGraphicCategory(
                            "landscape",
                            "backgrounds/landscape/simon-berger-MxGPHq_UHaA-unsplash.jpg",
                            "Landscape",
                            5669,
                            3189
                        ),
                        ImageGraphicCategory(
                            "light",
                            "backgrounds/light/pexels-spemone-251603.jpg",
                            "Light",
                            5184,
                            3456
                        ),
                        ImageGraphicCategory(
                            "nature",
                            "backgrounds/nature/feey-7d7OR-RvufU-unsplash-min.jpg",
                            "Nature",
                            3200,
                            4000
                        ),
                        ImageGraphicCategory(
                            "pastel",
                            "backgrounds/pastel/mae-mu-_C5zsV_p-YI-unsplash.jpg",
                            "Pastel",
                            3648,
                            4560
                        ),
                        ImageGraphicCategory(
                            "podium-3d",
                            "backgrounds/podium-3d/alper-guzeler--G0xN0EOCHA-unsplash.jpg",
                            "Podium 3D",
                            3000,
                            2250
                        ),
                        ImageGraphicCategory(
                            "seasons",
                            "backgrounds/seasons/elena-kloppenburg-gKkiUhz8UvY-unsplash.jpg",
                            "Seasons",
                            2126,
                            1417
                        ),
                        ImageGraphicCategory(
                            "shadow",
                            "backgrounds/shadow/augustine-wong-zB1JO_sWlOE-unsplash.jpg",
                            "Shadow",
                            2126,
                            1417
                        ),
                        ImageGraphicCategory(
                            "sky",
                            "backgrounds/sky/dear-zndRuT8ztME-unsplash.jpg",
                            "Sky",
                            2126,
                            1417
                        ),
                        ImageGraphicCategory(
                            "street-wall",
                            "backgrounds/street-wall/james-orr-4e3MNCrkxxg-unsplash.jpg",
                            "Street & Wall",
                            2268,
                            1512
                        ),
                        ImageGraphicCategory(
                            "studio",
                            "backgrounds/studio/samantha-gades-BlIhVfXbi9s-unsplash.jpg",
                            "Studio",
                            6016,
                            4016
                        ),
                        ImageGraphicCategory(
                            "texture-pattern",
                            "backgrounds/texture-pattern/pawel-czerwinski-8uZPynIu-rQ-unsplash.jpg",
                            "Texture & pattern",
                            4000,
                            6000
                        ),
                        ImageGraphicCategory(
                            "wood",
                            "backgrounds/wood/andrey-haimin-q2Fyzn-KJOQ-unsplash.jpg",
                            "Wood",
                            2126,
                            1417
                        ),
                        ImageGraphicCategory(
                            "workspace",
                            "backgrounds/workspace/pexels-lukas-317377-min.jpg",
                            "Workspace",
                            2268,
                            1501
                        ),
                    )
                },
            )
        }

        22 -> CollectionEpoxyController()
        */
        22 -> Unit
        23 -> Unit
        24 -> Unit /* waits for the Facebook SDK (not served): one of its internals (i_2):
        24 -> i_2()
        */
        25 -> Unit /* waits for Apple sign-in, which no screen offers: SignInArgs (Firebase Auth's OAuthProvider
           builder) and AppRegistry exist nowhere, and the Firebase Auth stand-in has no OAuthProvider:
        25 -> {
            val instance = FirebaseAuth.getInstance(AppRegistry.getApp("sign_in_firebase"))
            Preconditions.checkNotEmpty("apple.com")
            // Throws NullPointerException if no instance came back, before it reaches SignInArgs.
            Preconditions.checkNotNull(instance)
            val args = SignInArgs(instance)
            val scopes = arrayListOf("email", "name")
            // The bundle receives a new ArrayList copy under the provider scopes key, so later
            // changes to scopes do not reach it.
            args.bundle.putStringArrayList("com.google.firebase.auth.KEY_PROVIDER_SCOPES", ArrayList(scopes))
            args
        }
        */
        26 -> error("AdmobAdsManager is not provided")
        27 -> 3
        // MaskHelper is given the application object, not an activity.
        28 -> MaskHelper(AppContextHolder.application)
        else -> {
            // Any kind not listed above, including negative values, lands here. It stores the
            // collage frame guide flag as true and returns Unit.
            AppUtils.putBoolean(AppContextHolder.application, "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", true)
            Unit
        }
    }
}
