package app.actions

import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.lifecycleScope
import app.asset.thumbnail.AssetThumbnailPainter
import com.android.billingclient.api.ProductDetails
/* kinds 10 and 11's Coil and AndroidSVG internals, out with them (below)
import com.facebook.internal.o0_2
import ec.i2_2
import ec.r0
import ec.r_2
import ec.w1_2
import ec.y1_2
*/
import java.util.Stack
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
// import n9.s_2
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.customview.SnapZoomLayout
// import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.BlurEpoxyController
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerTabEpoxyController
import ixvelio.app.remove.screen.editor.stickers.pager.StickerItemEpoxyController
// import ixvelio.app.remove.screen.editor.stickers.pager.StickerPage
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
// import ixvelio.app.remove.screen.removebg.editbackground.ApplyTransformCoroutine
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
/* classes of the kinds that wait (below), which exist nowhere
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextPanel
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
*/
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment as TemplateListFragment
/*
import app.action.PendingAction
import app.analytics.AnalyticsProvider
*/
import app.billing.SubscriptionProduct
import app.blur.filter.BlurType
import app.blur.model.BlurFilterItem
/*
import app.callback.FragmentLayerListener
import app.content.ContentHost
import app.content.ContentHostController
import app.delegate.TypedDelegate
import app.editor.action.EditorActionLambda
import app.editor.session.EditorSession
import app.editor.state.EditorState
import app.editor.topbar.TopBarMenu
import app.dispatch.ImageHelpers
import app.navigation.Navigator
import app.passport.PassportActionLambda
*/
import app.permission.MediaPermissionHelper as PermissionHelper
import app.premium.PremiumPlanIntents
/*
import app.melvovan.category.TemplateCategoryHost
import app.sticker.StickerActionLambda
import app.task.RestartableTask
import app.task.RestartableTaskCoroutine
import app.util.orFalse
*/

/**
 * Switch-based lambda. The kind selects which body runs.
 */
class SwitchLambda(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    /**
     * Each kind casts target to the type its branch needs, so a target that doesn't match its kind
     * throws ClassCastException. Any kind not listed falls to the last branch, which casts to
     * EditorSession.
     */
    override fun invoke(): Any? {
        val self = target
        return when (kind) {
            // The asset that the thumbnail painter is asked to show (its load pipeline's source).
            29 -> (self as AssetThumbnailPainter).pendingPainter.value
            // This returns the same cursor after it advances to a row, or null once no rows
            // remain, so callers can repeat until null. The cursor is not closed here.
            28 -> (self as Cursor).let { if (it.moveToNext()) it else null }
            27 -> {
                self as SubscriptionProduct
                val productDetails = self.productDetails
                // The tag groups are tried in order, and the first one that is non-empty is used.
                // If productDetails or its offer list is null, every filter yields null and the
                // chain falls through to fallbackOffer(), then to an empty list.
                val offers = productDetails?.subscriptionOfferDetails
                // Prefer "newuser" offers, then "upgrade", then "default", then the fallback offer
                val details = offers?.filter { it.offerTags.contains("newuser") }?.takeIf { it.isNotEmpty() }
                    ?: offers?.filter { it.offerTags.contains("upgrade") }?.takeIf { it.isNotEmpty() }
                    ?: offers?.filter { it.offerTags.contains("default") }?.takeIf { it.isNotEmpty() }
                    ?: self.fallbackOffer()?.let { listOf(it) }
                    ?: emptyList()
                // This picks the offer whose cheapest paid pricing phase is lowest across the
                // chosen group. For example, offer A with phases [0, 4_990_000] and offer B with
                // [2_990_000] gives B. If the group is empty or every phase costs 0, the result is
                // null.
                var bestDetails: ProductDetails.SubscriptionOfferDetails? = null
                if (details.isNotEmpty()) {
                    var lowestPrice = Long.MAX_VALUE
                    for (p in details) {
                        val pricingPhases = p.pricingPhases.pricingPhaseList
                        for (pricePhase in pricingPhases) {
                            val priceMicros = pricePhase.priceAmountMicros
                            // Requiring at least 1 micro skips free phases. The strict "<" keeps
                            // the first offer seen when prices tie.
                            if (1L <= priceMicros && priceMicros < lowestPrice) {
                                bestDetails = p
                                lowestPrice = priceMicros
                            }
                        }
                    }
                }
                bestDetails
            }
            26 -> {
                self as PermissionHelper
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" scheme with this app's package name is the URI form that
                // ACTION_APPLICATION_DETAILS_SETTINGS expects.
                val uri = Uri.fromParts("package", self.activity.packageName, null)
                intent.data = uri
                self.activity.startActivity(intent)
                Unit
            }
            25 -> {
                (self as TemplateListFragment).templateViewModel.updateFilters(Unit)
                Unit
            }
            /* waits for: AddTextPanel, StickerPage, StickerActionLambda and EditorActionLambda, which
               exist nowhere (the add-text dialog and the sticker menu set their own callbacks)
            24 -> {
                (self as AddTextPanel).showAll()
                val eventName = "SNAP_BG_TEXT_EDITOR_CLICK_SHOW_ALL"
                val bundle = Bundle()
                AnalyticsProvider.get().logEvent(eventName, bundle)
                Unit
            }
            23 -> StickerItemEpoxyController().apply {
                setCallbacks(StickerActionLambda(self as StickerPage, 29))
            }
            22 -> StickerTabEpoxyController().apply {
                setCallbacks(EditorActionLambda(self as StickerMenuView, 12))
            }
            */
            21 -> listOf(
                BlurFilterItem("classic", R.string.blur_filter_classic, BlurType.CLASSIC_BLUR, 50f),
                BlurFilterItem("gaussian", R.string.blur_filter_gaussian, BlurType.GAUSSIAN_BLUR, 50f),
                BlurFilterItem("motion", R.string.blur_filter_motion, BlurType.MOTION_BLUR, 50f),
                BlurFilterItem("shake", R.string.blur_filter_shake, BlurType.SHAKE_BLUR, 50f),
                BlurFilterItem("box", R.string.blur_filter_box, BlurType.BOX_BLUR, 50f),
                BlurFilterItem("lens_blur", R.string.blur_filter_lens_blur, BlurType.LENS_BLUR, 50f),
                BlurFilterItem("zoom", R.string.blur_filter_zoom, BlurType.ZOOM_BLUR, 50f)
            )
            20 -> BlurEpoxyController(self as BlurBgActivity)
            /* waits for: TemplateCategoryHost and TemplateCategoryItemController (19), FragmentLayerListener
               and SnapLayerImageView.layerListener (18: the edit background's fragment launches
               ApplyTransformCoroutine from the layer's SnapLayerListener), TopBarMenu (17),
               EditorTopAppBar.listener and BeforeAfterImageSlider.binding (16, 15: another version's
               views), PassportActionLambda (14) and PendingAction (13), which exist nowhere
            19 -> {
                val category = (self as TemplateCategoryHost).currentCategory()
                // matches stays null when there is no current category, and orFalse turns that
                // into false.
                var matches: Boolean? = null
                if (category != null) {
                    matches = kotlin.jvm.internal.l_2.R(category)
                }
                TemplateCategoryItemController(matches.orFalse())
            }
            18 -> {
                val listener = (self as SnapLayerImageView).layerListener
                // Nothing happens when the layer has no listener. Otherwise the listener must be a
                // FragmentLayerListener whose fragment is an EditBackgroundFragment and whose
                // layerView is a SnapLayerImageView; any other type throws ClassCastException.
                if (listener != null) {
                    val fragmentListener = listener as FragmentLayerListener
                    val fragment = fragmentListener.fragment as EditBackgroundFragment
                    val layerView = fragmentListener.layerView as SnapLayerImageView
                    // Launching in the fragment's lifecycleScope cancels the coroutine when that
                    // lifecycle is destroyed.
                    fragment.lifecycleScope.launch(block = ApplyTransformCoroutine(fragment, layerView, null))
                }
                Unit
            }
            17 -> {
                val menu = self as TopBarMenu
                menu.dismiss()
                menu.popup?.k()
                Unit
            }
            16 -> {
                (self as EditorTopAppBar).listener?.onTopBarAction()
                Unit
            }
            15 -> {
                ((self as BeforeAfterImageSlider).binding.zoomContainer as SnapZoomLayout).engine.i(
                    4f, 0
                )
                Unit
            }
            14 -> {
                val activity = self as NorviTraEditorPreviewActivity
                AdjustMenuEpoxyController(activity, PassportActionLambda(activity, 5))
            }
            13 -> {
                (self as PendingAction).invoke()
                Unit
            }
            */
            12 -> (self as MutableFloatState).floatValue
            /* 11 and 10 are coil-svg's SvgDecoder and coil-gif's GifDecoder decode bodies over their
               renamed internals (AndroidSVG's renderer, Coil's ImageSource and DecodeResult); neither
               artifact is in the pom and no image loader of the app registers either decoder
            11 -> {
                self as s_2
                val document = self.b.f().use { source ->
                    uu.b_2.C(source.inputStream())
                }
                val svg = document.b ?: throw IllegalArgumentException("SVG document is empty")

                // The rectangle is built from left/top/right/bottom and is null when the root has
                // none. The width and height below come from it only when self.d is set.
                val svgRectF = svg.o?.let { RectF(it.b, it.c, it.g(), it.h()) }
                val svgWidth = when {
                    self.d && svgRectF != null -> svgRectF.width()
                    document.b != null -> document.y().d
                    else -> throw IllegalArgumentException("SVG document is empty")
                }
                val svgHeight = when {
                    self.d && svgRectF != null -> svgRectF.height()
                    document.b != null -> document.y().e
                    else -> throw IllegalArgumentException("SVG document is empty")
                }

                val svgData = self
                val scale = svgData.c.e
                // When the requested size equals x9.h_2.c, the intrinsic size is used, and any
                // non-positive side becomes 512. Otherwise both requested sides go through c0 with
                // the scale.
                val dstSize = if (svgData.c.d == x9.h_2.c) {
                    val width = if (svgWidth > 0f) svgWidth else 512f
                    val height = if (svgHeight > 0f) svgHeight else 512f
                    Pair(width, height)
                } else {
                    val width = android.support.v4.media.session.a_2.c0(svgData.c.d.a, scale)
                    val height = android.support.v4.media.session.a_2.c0(svgData.c.d.b, scale)
                    Pair(width, height)
                }
                val scaleWidth = dstSize.first
                val scaleHeight = dstSize.second
                // The ordinal chooses the scale factor. Ordinal 0 takes the larger ratio so the
                // result covers the target; ordinal 1 takes the smaller ratio so it fits inside.
                // For example, a 100x50 SVG with a 200x200 target gives ratios 2 and 4, so ordinal
                // 0 yields 400x200 and ordinal 1 yields 200x100. toInt truncates the result.
                val (dstWidth, dstHeight) = if (svgWidth > 0f && svgHeight > 0f) {
                    val widthRatio = scaleWidth / svgWidth
                    val heightRatio = scaleHeight / svgHeight
                    val scaleFactor = when (svgData.c.e.ordinal) {
                        0 -> maxOf(widthRatio, heightRatio)
                        1 -> minOf(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val width = (scaleFactor * svgWidth).toInt()
                    val height = (scaleFactor * svgHeight).toInt()
                    width to height
                } else {
                    // Without a positive intrinsic width and height, the target size is used
                    // directly, rounded to the nearest pixel.
                    scaleWidth.roundToInt() to scaleHeight.roundToInt()
                }

                // A root without its own rectangle gets one spanning the intrinsic size. This must
                // happen before rendering, because renderRoot.o is read below as the outer
                // viewport passed to L.
                if (svgRectF == null && svgWidth > 0f && svgHeight > 0f) {
                    val root = document.b ?: throw IllegalArgumentException("SVG document is empty")
                    root.o = r_2(0.0f, 0.0f, svgWidth, svgHeight)
                }

                val svgDocument = document.b ?: throw IllegalArgumentException("SVG document is empty")
                // Width and height are set to 100% and are later resolved against the canvas-sized
                // viewport, so the drawing fills the bitmap.
                svgDocument.r = i2_2.s("100%")

                val svgDocument2 = document.b ?: throw IllegalArgumentException("SVG document is empty")
                svgDocument2.s = i2_2.s("100%")

                val bitmapConfig = svgData.c.b.run {
                    // A null config, or on API 26 and later the config returned by b_2.B(), is
                    // replaced with ARGB_8888.
                    if (this != null && (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O || this != com.facebook.ads.internal.dynamicloading.b_2.B())) {
                        this
                    } else {
                        Bitmap.Config.ARGB_8888
                    }
                }
                // createBitmap throws IllegalArgumentException when dstWidth or dstHeight is 0,
                // which happens when truncation brings a sub-pixel size down to 0.
                val svgBitmap = Bitmap.createBitmap(dstWidth, dstHeight, bitmapConfig)
                svgData.c.l.b("coil#css")

                val canvas = Canvas(svgBitmap)
                val viewPort = r_2(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat())
                val renderer = y1_2().apply {
                    this.a = canvas
                    this.b = document
                }

                val renderRoot = document.b
                if (renderRoot != null) {
                    val outerViewport = renderRoot.o
                    val preserveAspectRatio = renderRoot.n
                    renderer.c = w1_2()
                    renderer.d = Stack<w1_2>()
                    renderer.Z(renderer.c as w1_2, r0.c())

                    val state = renderer.c as w1_2
                    state.f = null
                    state.h = false
                    (renderer.d as Stack<w1_2>).push(w1_2(state))
                    renderer.f = Stack<Any>()
                    renderer.e = Stack<Any>()
                    val overflow = renderRoot.d
                    if (overflow != null) {
                        (renderer.c as w1_2).h = overflow
                    }
                    renderer.V()

                    val vp = r_2(viewPort)
                    renderRoot.r?.let { vp.d = it.c(renderer, vp.d) }
                    renderRoot.s?.let { vp.e = it.c(renderer, vp.e) }

                    renderer.L(renderRoot, vp, outerViewport, preserveAspectRatio)
                    renderer.U()
                }

                val resources = svgData.c.a.resources
                val drawable = BitmapDrawable(resources, svgBitmap)
                n9.g_2(drawable, true)
            }
            10 -> {
                self as s_2
                val source = if (self.d) o0_2.j(n9.p_2(self.b.f())) else self.b.f()
                // Movie.decodeStream returns null for undecodable data. Both that case and a
                // non-positive frame size raise IllegalStateException through error().
                val movie = source.use { android.graphics.Movie.decodeStream(it.inputStream()) } ?: error("Failed to decode GIF.")
                if (movie.width() <= 0 || movie.height() <= 0) {
                    error("Failed to decode GIF.")
                }
                // An opaque movie with c.g set uses RGB_565. A hardware config is replaced with
                // ARGB_8888, and any other config is kept as given.
                val bitmapConfig = when {
                    movie.isOpaque && self.c.g -> Bitmap.Config.RGB_565
                    ImageHelpers.isHardwareConfig(self.c.b) -> Bitmap.Config.ARGB_8888
                    else -> self.c.b
                }
                val movieDrawable = p9.b_2(movie, bitmapConfig, self.c.e)
                val parameters = self.c.l
                parameters.b("coil#repeat_count")
                movieDrawable.q = -1
                parameters.b("coil#animation_start_callback")
                parameters.b("coil#animation_end_callback")
                parameters.b("coil#animated_transformation")
                movieDrawable.r = null
                movieDrawable.s = z9.a_2.UNCHANGED
                movieDrawable.t = false
                movieDrawable.invalidateSelf()
                n9.g_2(movieDrawable, false)
            }
            */
            /* waits for: TypedDelegate (out: library internals) and RestartableTask, which exists nowhere
            9 -> {
                self as TypedDelegate
                val result = self.value as RestartableTask
                // The previous job is cancelled before the new one starts, so a restart replaces
                // the earlier run instead of adding to it. Cancellation is cooperative, so the old
                // coroutine may still be finishing when the new one launches.
                val currentJob = result.job
                if (currentJob != null) {
                    currentJob.cancel(null)
                }
                result.job = result.scope.launch(block = RestartableTaskCoroutine(result, null))
                Unit
            }
            */
            /* waits for: LoginActivity.handleAction, which exists nowhere
            8 -> {
                LoginActivity.handleAction(self as LoginActivity)
                Unit
            }
            */
            7 -> (self as SplashScreenActivity).run {
                // Calling finish after starting the premium screen removes the splash screen from
                // the back stack. The "splash_screen" string is passed to createIntent along with
                // the context.
                startActivity(PremiumPlanIntents.createIntent(this, "splash_screen"))
                finish()
            }
            6 -> (self as EditorSettingActivity).finish()
            /* waits for: Navigator (5), HomeComposeActivity.handleAction (4) and EnhanceImageActivity's
               vUnlockPro (3: another version's screens), which exist nowhere
            5 -> {
                (self as Navigator).navigate("assistant", null)
                Unit
            }
            4 -> {
                (self as HomeComposeActivity).handleAction()
                Unit
            }
            3 -> {
                (self as EnhanceImageActivity).binding.vUnlockPro.visibility = View.GONE
                Unit
            }
            */
            2 -> (self as MelvoVanRemoveBackgroundMainEditorActivity).finish()
            /* waits for: ContentHost, ContentHostController (1), EditBackgroundView.handleAction (0) and
               EditorSession (else), which exist nowhere
            1 -> ContentHostController(self as ContentHost)
            0 -> {
                (self as EditBackgroundView).handleAction()
                Unit
            }
            else -> (self as EditorSession).stateLazy.value as EditorState
            */
            else -> throw IllegalArgumentException("SwitchLambda kind $kind")
        }
    }
}
