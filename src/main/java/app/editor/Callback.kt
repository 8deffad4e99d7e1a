package app.editor

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import kotlin.jvm.internal.Ref
import passport.home.PassportHomeViewModel
import passport.home.PassportRouteContent
import editormenu.EditorMenuItem
import ads.BannerAdListener
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/* imports of the kinds that wait below (see each kind):
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder
import app.home.HomeNavigationHandler
import app.editor2.ListIndexLambda
import app.ui.lambdas.LoginState
import app.fenraro.ToastType
import app.fenraro.Toast2
import app.actions.SwitchLambda
import app.remove.controller.RemoveObjectActionHandler
import app.remove.controller.RemoveObjectClickListener
import app.video.enhance.VideoEnhanceAction
import app.minebex.listener.MineBexLambda
import app.editor.core.ActivityHost
import app.editor.core.EditorHost
import app.config2.ApiClient
import app.watermark2.AppUtils
import passport.home.PassportLoginBlock
import passport.home.PassportItemContent
import passport.home.PassportRowSpacing
import norvitra.editor.PassportEditorAction
import analytics.AnalyticsHolder
import tracking.AnalyticsEvent
import toast.ToastBuilder
import editorsupport.MainEditorAction
import appcontext.AppContextHolder
import auth.AuthState
import databinding.RemoveObjectOnboardingBinding
import selectors.KeySelector
import contenttypes.ContentTypeSelector
import snackbar.showSnackbarMessage
import uievent.ListItemHolder
import uievent.UiEvent
import uievent.UiEventSnackbar
import uievent.UiEventString
import uievent.UiEventDismiss
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import ixvelio.app.remove.screen.alledor.AlleDorActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.removebg.crop.ApplyCropRatio
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropRegion
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.SaveEditedPhoto
import ixvelio.app.remove.screen.removebg.editbackground.UnitValue
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
*/
import app.image.ImageLoaderFactory
import app.imagerequest.ImageRequestBuilder
import rendering.TouchHandlerFactory
import ixvelio.app.remove.screen.editor.customview.TemplateMenuItemView

/**
 * One function object serves many call sites. `kind` picks the branch, and the branch decides what
 * `owner`, `payload` and `arg` must be. A `kind` paired with the wrong types fails with
 * ClassCastException on the first cast, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class Callback(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : (Any?) -> Any? {

    /**
     * Most branches return Unit. Kind 2 returns the onboarding binding, kind 9 returns the new
     * banner view, and kinds 5 to 7 return whatever the `owner` lambda returns. Any `kind` not
     * listed, including negatives and values above 28, reaches the final branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            /* waits for: kinds 0, 27, 28: uievent.ListItemHolder and another version's remove-background dialogs (a list
               dialog whose item goes to the cut-out editor's handleEvent, CropImageFragment's ApplyCropRatio with a
               CropRegion, EditBackgroundFragment's UnitValue into SaveEditedPhoto), which exist nowhere: the in-build
               fragments show no such dialog
            0 -> {
                (arg as Dialog?)?.dismiss()
                val item = (payload as ListItemHolder).item
                (owner as RemoveBackgroundMainEditorFragment).handleEvent(item)
                Unit
            }
               kinds 1-4 wait for: the snack-message toast (app.fenraro.Toast2, ToastType, toast.ToastBuilder,
               tracking.AnalyticsEvent: its view, animations and layout exist nowhere) and the rewarded gates that
               would hand in 1 (editorsupport.MainEditorAction exists nowhere; a rewarded ad with no fill lets the user
               through, so the toast path never runs); 2: databinding.RemoveObjectOnboardingBinding and ActionCallback
               exist nowhere and RemoveObjectActionHandler is out (the remove-object screen binds its own onboarding);
               3/4: appcontext.AppContextHolder and AppUtils.putInt2 exist nowhere, and no home service-selector popup
               in the build hands them in; 5: EditorSubMenuOutlineView's inputItem is private (the view's own
               setDoneClickListener runs its done)
            1 -> {
                val watched = arg as Boolean
                // The action runs only when `arg` is true. False shows a warning toast and the
                // action does not run.
                if (watched) {
                    (owner as MainEditorAction).invoke()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    val activity = payload as MainEditorActivity
                    builder.text = activity.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.eventImpression = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.eventAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.eventTapToDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    Toast2.show(Toast2(builder), activity)
                }
                Unit
            }
            2 -> {
                val root = arg as View
                // Binds the super erase onboarding overlay; a missing child view fails with its resource name.
                var missingId = R.id.layout_super_erase_onboarding
                val onboardingLayout = com.android.billingclient.api.q_2.k(
                    R.id.layout_super_erase_onboarding,
                    root
                ) as FrameLayout?
                if (onboardingLayout != null) {
                    missingId = R.id.onboarding_super_erase_arrow
                    if (com.android.billingclient.api.q_2.k(R.id.onboarding_super_erase_arrow, root) as ImageView? != null) {
                        missingId = R.id.onboarding_super_erase_switch_view
                        val switchView = com.android.billingclient.api.q_2.k(
                            R.id.onboarding_super_erase_switch_view,
                            root
                        ) as SuperEraseSwitchView?
                        if (switchView != null) {
                            // `root` is cast only after all three children are found. A root of
                            // another type fails with ClassCastException instead of the
                            // missing-view error.
                            val rootLayout = root as ConstraintLayout
                            val binding = RemoveObjectOnboardingBinding(rootLayout, onboardingLayout, switchView)
                            val activity = payload as RemoveObjectActivity
                            switchView.setOnSwitchClickListener(
                                ActionCallback(1, owner as RemoveObjectActionHandler, activity)
                            )
                            rootLayout.setOnClickListener(RemoveObjectClickListener(activity, 1))
                            // Returning here skips the throw below, which runs only when a lookup
                            // came back null.
                            return binding
                        }
                    }
                }
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            3 -> {
                val serviceName = arg as String
                // Only the video-enhance service records instruction status 2. It is written
                // before navigating, so the next screen already sees it.
                if (serviceName == "enhance_video") {
                    AppUtils.putInt2(
                        AppContextHolder.context(),
                        "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS",
                        2
                    )
                }
                (owner as () -> Unit).invoke()
                (payload as HomeNavigationHandler).onServiceClick(serviceName, null)
                Unit
            }
            4 -> {
                val serviceName = arg as String
                (owner as HomeNavigationHandler).onServiceClick(serviceName, null)
                // The analytics event is logged after navigation has been requested, keyed by the
                // same service name under "service_mode".
                val bundle = com.android.billingclient.api.q_2.e("service_mode" to serviceName)
                AnalyticsHolder.instance().analytics.zzy(
                    "POPUP_SERVICE_SELECTOR_CLICK_SERVICE",
                    bundle
                )
                Unit
            }
            5 -> {
                (owner as (EditorMenuItem) -> Unit).invoke((payload as EditorSubMenuOutlineView).inputItem)
            }
            */
            6 -> {
                (owner as (EditorMenuItem) -> Unit).invoke((payload as EditorSubMenuShadowView).inputItem)
            }
            /* waits for: kind 7 reads EditorSubMenuTransformView's private item (its setDoneClickListener runs the done);
               8: the toast above and norvitra.editor.PassportEditorAction, which exist nowhere
            7 -> {
                (owner as (EditorMenuItem) -> Unit).invoke((payload as EditorSubMenuTransformView).item)
            }
            8 -> {
                val watched = arg as Boolean
                if (watched) {
                    (owner as PassportEditorAction).invoke()
                } else {
                    val activity = payload as NorviTraEditorActivity
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    builder.text = activity.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.eventImpression = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.eventAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.eventTapToDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    Toast2.show(Toast2(builder), activity)
                }
                Unit
            }
            */
            9 -> {
                val context = arg as Context
                val metrics = context.resources.displayMetrics
                // Converts the screen width to dp for the adaptive size, truncating. For example,
                // 1080 px / 2.625 density = 411.4, which becomes 411.
                val adWidth = (metrics.widthPixels / metrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
                // The view is built from the application context, not from the context passed in.
                val view: BaseAdView = AdView(context.applicationContext)
                (owner as MutableState<Any?>).value = view
                // Ad size and ad unit id must both be set before `loadAd` below.
                view.adSize = adSize
                view.adUnitId = "ca-app-pub-0000000000000000/0000000000"
                view.adListener = BannerAdListener(payload as () -> Unit, 2)

                val adRequest = AdRequest.Builder().build()
                view.loadAd(adRequest)
                view
            }
            10 -> {
                // Stores the measured width and then clears the flag in `payload`.
                val width = arg as Float
                (owner as MutableFloatState).floatValue = width
                (payload as MutableState<Boolean>).value = false
                Unit
            }
            /* waits for: kinds 11-14: the toast above, app.video.enhance.VideoEnhanceAction (exists nowhere) and
               the video enhancer's SwitchLambda (out); 13's host, app.binding.EditorNavigationCallbacks, is out;
               14: uievent.ListItemHolder and ActivityHost's list dialog exist nowhere
            11 -> {
                val watched = arg as Boolean
                if (watched) {
                    (owner as SwitchLambda).invoke()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    val activity = payload as VideoEnhancerActivity
                    builder.text = activity.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.eventImpression = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.eventAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.eventTapToDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    Toast2.show(Toast2(builder), activity)
                }
                Unit
            }
            12 -> {
                val watched = arg as Boolean
                if (watched) {
                    (owner as VideoEnhanceAction).invoke()
                } else {
                    val activity = payload as VideoEnhancerEditorActivity
                    // The editor state is reset before the toast, and only on the not-watched
                    // path.
                    activity.viewModel.reset()
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    builder.text = activity.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.eventImpression = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.eventAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.eventTapToDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    Toast2.show(Toast2(builder), activity)
                }
                Unit
            }
            13 -> {
                val watched = arg as Boolean
                if (watched) {
                    (owner as MineBexLambda).invoke()
                } else {
                    val builder = ToastBuilder()
                    builder.type = ToastType.WARNING
                    val activity = payload as MineBexActivity
                    builder.text = activity.getString(R.string.toast_not_watch_ads)
                    builder.icon = R.drawable.ic_warning
                    builder.eventImpression = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.eventAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.eventTapToDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    Toast2.show(Toast2(builder), activity)
                }
                Unit
            }
            14 -> {
                (arg as Dialog?)?.dismiss()
                val item = (payload as ListItemHolder).item
                (owner as ActivityHost).onItemSelected(item)
                Unit
            }
            */
            15 -> {
                val tool = arg as String
                (owner as (SaveImageResult, String) -> Unit).invoke(payload as SaveImageResult, tool)
                Unit
            }
            /* waits for: kinds 16-19: app.editor.core.EditorHost, uievent.UiEventSnackbar/String/Dismiss,
               snackbar.showSnackbarMessage (16), the toast above (17), auth.AuthState, app.ui.lambdas.LoginState and
               passport.home.PassportLoginBlock (18), PassportItemContent with its key and content-type selectors (19),
               which exist nowhere
            16 -> {
                val event = arg as UiEvent
                val host = owner as EditorHost
                // Only these three event types are handled, and any other UiEvent is ignored.
                // Dismissal goes to `payload`, not to `owner`.
                if (event is UiEventSnackbar) {
                    host.showSnackbarMessage(event.message)
                } else if (event is UiEventString) {
                    val string = host.getString(event.resId)
                    host.showToast(
                        message = string,
                        duration = event.duration
                    )
                } else if (event is UiEventDismiss) {
                    (payload as ActivityHost).hideSnackbar()
                }
                Unit
            }
            17 -> {
                val container = arg as ViewGroup
                val anchor = payload as Activity
                val toast = owner as Toast2
                // Places the snack message below the status bar, then animates it in and schedules its dismissal.
                val params = toast.snackMessageView.layoutParams as? ViewGroup.MarginLayoutParams
                params?.let {
                    val marginSmall = toast.snackMessageView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    val topMarginBusiness = toast.snackMessageView.context.resources.getDimensionPixelSize(R.dimen.snack_message_margin_status_bar)
                    val windowFrame = android.graphics.Rect().also {
                        anchor.window.decorView.getWindowVisibleDisplayFrame(it)
                    }
                    // Uses the visible frame's top when it is positive. Otherwise it uses the
                    // system status bar dimen, and the app's own dimen when that id is not found.
                    // For example, a top of 63 px plus a 16 px margin gives a top margin of 79 px.
                    val statusBarHeight = windowFrame.top
                        .takeIf { it > 0 }
                        ?: anchor.resources.run {
                            val resId = getIdentifier("status_bar_height", "dimen", "android")
                            getDimensionPixelSize(if (resId > 0) resId else R.dimen.status_bar_height)
                        }
                    it.setMargins(
                        marginSmall,
                        topMarginBusiness + statusBarHeight,
                        toast.snackMessageView.context.resources.getDimensionPixelSize(R.dimen.space_small),
                        toast.snackMessageView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    )
                }
                toast.snackMessageView.layoutParams = params
                toast.snackMessageView.startAnimation(toast.openAnimation)
                // The display duration is counted from here, when the open animation starts, not
                // from when it ends.
                container.postDelayed(toast.dismissRunnable, toast.displayDuration)
                Unit
            }
            18 -> {
                val authState = arg as AuthState
                // A signed-out state does nothing. The login block starts only after sign-in.
                if (authState.isSignedIn) {
                    (owner as CoroutineScope).launch(
                        block = PassportLoginBlock(payload as LoginState, null)
                    )
                }
                Unit
            }
            19 -> {
                val scope = arg as e0.h_2
                val content = owner as ArrayList<*>
                val size = content.size
                val contentType = ListIndexLambda(6, content)
                // The content type selector and the item content read the same list, so indices
                // line up with `size`.
                val itemContent = PassportItemContent(content, payload as (Any?) -> Any?, 0)
                scope.q(size, null, null, contentType, e1.d_2(699646206, itemContent, true))
                Unit
            }
            */
            20 -> {
                val path = arg as String?
                (payload as MutableState<Boolean>).value = false
                // The flag is cleared even when no path came back. The callback runs only with a
                // non-null path.
                path?.let {
                    (owner as (String) -> Unit).invoke(path)
                }
                Unit
            }
            21 -> {
                val graphBuilder = arg as NavGraphBuilder
                val activity = owner as NorviTraHomeComposeActivity
                val navController = payload as NavHostController
                val homeContent = PassportRouteContent(activity, navController, 0)
                // Both routes share the same activity and nav controller and differ only in the
                // content variant, 0 for "home" and 1 for "id_photo_picker".
                graphBuilder.composable("home", content = homeContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
                val pickerContent = PassportRouteContent(activity, navController, 1)
                graphBuilder.composable("id_photo_picker", content = pickerContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
                Unit
            }
            22 -> {
                val country = arg as String
                (owner as PassportHomeViewModel).setCountry(country)
                (payload as MutableState<Boolean>).value = false
                Unit
            }
            /* waits for: kinds 23-25, 27, 28: passport.home.PassportItemContent, PassportRowSpacing, selectors.KeySelector,
               contenttypes.ContentTypeSelector (23), NorviTraRemoveBackgroundActivity (24), the AlleDor view model's
               fileStore, ApiClient.cacheFile, AppUtils.getFileUri and a try-on data id (25), which exist nowhere;
               27, 28: see 0
            23 -> {
                val lazyListScope = arg as d0.i_2
                // Spacing rows go before and after the items, so the list always has at least
                // these two entries, even when `items` is empty.
                d0.i_2.p(lazyListScope, PassportRowSpacing.START)
                val keySelector = KeySelector(15)
                val items = owner as List<*>
                val size = items.size
                val itemKey = g1_2(27, keySelector, items)
                val itemType = ContentTypeSelector(items, 2)
                val itemContent = PassportItemContent(items, payload as (Any?) -> Any?, 1)
                lazyListScope.q(size, itemKey, itemType, e1.d_2(-632812321, itemContent, true))
                d0.i_2.p(lazyListScope, PassportRowSpacing.END)
                Unit
            }
            24 -> {
                val activity = owner as NorviTraRemoveBackgroundActivity
                Bundle()
                val resultIntent = Intent()
                // The caller reads the result under the key "data". The result is set before
                // `finish` so it is delivered with RESULT_OK.
                resultIntent.putExtra("data", payload as NorviTraRemovedImageData)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
                Unit
            }
            25 -> {
                val success = arg as Boolean
                // A false result does nothing.
                if (success) {
                    val activity = owner as AlleDorActivity
                    activity.viewModel.fileStore
                    val cacheImageFile = ApiClient.cacheFile()
                    val id = (payload as AnimeEffect).tryOnData.id
                    // Opens the try-on app with the cached image; falls back to its store page.
                    kotlin.runCatching {
                        val fileUri = AppUtils.getFileUri(activity, cacheImageFile)
                        // The file URI is URL-encoded because its ":" and "/" would otherwise
                        // break the deeplink query.
                        val deeplinkUri = "tryon://open-image?image_id=${URLEncoder.encode(fileUri.toString(), "UTF-8")}&data_id=${id}"
                        // Read access is granted to the target package directly. It is also
                        // granted through the intent flag with the URI in `clipData`, because the
                        // intent's data is the deeplink, not the file.
                        activity.grantUriPermission("com.example.tryon.dev", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri)).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            clipData = ClipData.newRawUri("", fileUri)
                        }
                            .also { activity.startActivity(it) }
                    }.onFailure {
                        kotlin.runCatching {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.tryon.virtualtryon")
                                )
                            )
                        }
                    }
                }
                Unit
            }
*/
            26 -> {
                val thumbnail = arg as Uri
                val templateMenuItemView = owner as TemplateMenuItemView
                val thumbnailImageView = templateMenuItemView.binding.thumbnail
                val loader = ImageLoaderFactory.get(thumbnailImageView.context)
                val request = ImageRequestBuilder(thumbnailImageView.context)
                request.data(thumbnail)
                request.target(thumbnailImageView)
                request.listener(TouchHandlerFactory(payload as ActionInvoker, 20))

                // The returned handle is kept on the view so the load can be disposed later.
                templateMenuItemView.thumbnailRequest = loader.enqueue(request.build())
                Unit
            }
            /* kinds 27, 28 wait (see 0):
            27 -> {
                (arg as Dialog?)?.dismiss()
                val item = (payload as ListItemHolder).item
                val fragment = owner as CropImageFragment
                // Only CropRegion items start work. For any other item the dialog is just
                // dismissed.
                when (item) {
                    is CropRegion -> {
                        val viewModel = fragment.passportViewModel
                        viewModel.viewModelScope.launch(block = ApplyCropRatio(item.rect, viewModel, null))
                    }
                }
                Unit
            }
            28 -> {
                (arg as Dialog?)?.dismiss()
                val item = (payload as ListItemHolder).item
                val fragment = owner as EditBackgroundFragment
                // Only UnitValue items trigger the save. For any other item the dialog is just
                // dismissed.
                when (item) {
                    is UnitValue -> {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(block = SaveEditedPhoto(viewModel, null))
                    }
                }
                Unit
            }
            */
            else -> {
                (owner as Ref.FloatRef).element = 0.0f
                (payload as Ref.FloatRef).element = 0.0f
                Unit
            }
        }
    }
}
