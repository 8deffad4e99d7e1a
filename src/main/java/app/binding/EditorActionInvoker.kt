@file:Suppress("UNCHECKED_CAST")

package app.binding

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState as ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.compose.ui.focus.FocusManager
/* kinds 21 and 22 wait for the collage canvas's own cells (see kind 21):
import collage.CollageItemView
import collageui.CollageCanvasListener
*/
/* kind 7 waits for the assistant sheet, kind 12 for Coil's GIF decoder (see there):
import home.AssistantSheet
import home.ContextAction
*/
import app.home.HomeNavigationHandler as HomeNavigator
import app.home.HomeUiState
/* kinds 2-4 wait for the home option cards (see kind 2):
import options.OptionBanner
import options.OptionCard
import options.OptionChip
*/
/* kind 19 waits for the gallery's paging factories (see there):
import paging.PagingFactory
*/
/* kind 22 waits for the collage (see kind 21):
import preferences.AppPreferences
*/
import premium.PopupType as PaywallType
import app.video.enhance.SaveResultBottomSheetFragment as SaveResultBottomSheet
import saveresult.SaveResultListener
import app.model.SelectionItem
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import extensions.dpToPx
/* kind 16 waits for the slider's loadImage (see there):
import ixvelio.app.remove.customview.BeforeAfterImageSlider
*/
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
/* kind 22 waits for the collage (see kind 21):
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
*/
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
/* kind 15 waits for the video slider's gesture handler (see there):
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
*/
import ixvelio.app.remove.melvovan.data.template.Template
/* kind 19 waits for the gallery's paging factories (see there):
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryViewModel
import source.AlbumSourceFactory
*/
/* kind 22 waits for the collage (see kind 21):
import storage.PreferenceStore
*/
import app.config.SnapService as ToolItem
/* kind 15 waits for the video slider's gesture handler (see there):
import videoslider.SliderAction
import videoslider.SliderGestureHandler
*/
/* kind 13 waits for the onboarding walkthrough (see there):
import walkthrough.WalkthroughState
import walkthrough.WalkthroughViewModel
*/

/** Runs one of several small UI actions, selected by [kind], on [receiver] and [argument]. */
class EditorActionInvoker(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Each branch casts receiver and argument to the types it expects, so pairing a kind with
     * other objects throws ClassCastException. Any kind outside 0..23 falls through to the
     * progress branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as MainEditorActivity).onTemplateSelected(argument as Template)

        1 -> (receiver as (String) -> Unit).invoke((argument as ToolItem).service)

        /* kinds 2-4 wait for options.OptionCard, OptionBanner and OptionChip, home's option cards,
           which exist nowhere and which home's content doesn't show:
        2 -> (receiver as (String) -> Unit).invoke((argument as OptionCard).key)

        3 -> (receiver as (String) -> Unit).invoke((argument as OptionBanner).key)

        4 -> (receiver as (String) -> Unit).invoke((argument as OptionChip).key)
        */

        // The callback runs before the onboarding screen is started.
        5 -> {
            (receiver as () -> Unit).invoke()
            val context = argument as Context
            context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
        }

        6 -> {
            (argument as MutableState<Boolean>).value = false
            val params = Bundle()
            Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", params)
        }

        7 -> {
            /* waits for home.AssistantSheet, home's assistant sheet, which exists nowhere:
            (receiver as HomeNavigator).openEditor("assistant", null)
            (argument as AssistantSheet).dismiss()
            */
        }

        // The paywall type follows whether the current home state has a limited deal.
        8 -> {
            val isOn = ((argument as MutableState<*>).value as HomeUiState).hasLimitedDeal
            val currentTab = receiver as HomeNavigator
            if (isOn) currentTab.openPremiumPlan(PaywallType.LIMITED_DEAL)
            else currentTab.openPremiumPlan(PaywallType.NORMAL)
        }

        9 -> {
            // Ratio of the offset to a 56dp threshold, clamped to [0, 1]
            var ratio = 1.0f
            val offsetState = argument as ParcelableSnapshotMutableFloatState
            // An offset of 0 skips the conversion and yields 1. With a threshold of 168px (56dp at
            // 3x density), an offset of -84 gives (-84 + 168) / 168 = 0.5. An offset of -168 or
            // below gives 0, and any positive offset gives 1.
            if (offsetState.floatValue != 0.0f) {
                val thresholdPx = dpToPx(56, receiver as Context)
                ratio = maxOf(minOf((offsetState.floatValue + thresholdPx) / thresholdPx, 1.0f), 0.0f)
            }
            ratio
        }

        10 -> {
            (receiver as HomeNavigator).onServiceClick("editor_preview", null)
            val params = Bundle()
            Firebase.analytics.logEvent("HOMEPAGE_CLICK_BUTTON_CTA", params)
        }

        11 -> {
            (receiver as () -> Unit).invoke()
            (argument as FocusManager).clearFocus(false)
        }

        12 -> {
            /* waits for Coil's GIF decoder (coil-gif, not in the build): the body of its decoder's
               decode, on that library's internals (n9, f4), which no public API gives:
            val ref = argument as kotlin.jvm.internal.w_2
            val decoderRef = kotlin.jvm.internal.b0_2()
            val imageDecoder = receiver as n9.y_2
            var source: n9.z_2 = imageDecoder.a
            // The source is swapped for a buffered wrapper only when flag c is set and the header
            // matches one of the two n9.q_2 values at offset 0.
            if (imageDecoder.c) {
                val header = source.f()
                if (header.d(0L, n9.q_2.b) || header.d(0L, n9.q_2.a)) {
                    val buffered = com.facebook.internal.o0_2.j(n9.p_2(source.f()))
                    val context = imageDecoder.b.a
                    val contextAction = ContextAction(context, 2)
                    source = n9.b0_2(buffered, contextAction, null)
                }
            }
            // The finally block releases whatever decoderRef captured and closes the source, even
            // if decoding throws. When a wrapper was made, the wrapper is the one closed.
            try {
                f4.c_2.h(imageDecoder.b(source), n9.w_2(decoderRef, imageDecoder, ref))
            } finally {
                val platformDecoder = f4.c_2.e(decoderRef.a)
                if (platformDecoder != null) {
                    f4.c_2.D(platformDecoder)
                }
                source.close()
            }
            */
        }

        13 -> {
            /* waits for walkthrough.WalkthroughViewModel and WalkthroughState, the onboarding
               walkthrough, and its pager state (f0.d_2), which exist nowhere:
            val tab = receiver as WalkthroughViewModel
            // The compare-and-set retries until it applies. Items and service are always taken
            // from the same snapshot that the set replaces.
            while (true) {
                val uiState = tab.uiState
                val old = uiState.value
                val items = old.walkthroughData
                val service = old.service
                if (uiState.compareAndSet(old, WalkthroughState(items, service, true))) break
            }
            // If j() returns 2, the label becomes "step_2".
            val stepName = "step_" + (argument as f0.d_2).j()
            val params = com.android.billingclient.api.q_2.e(arrayOf(Pair("step", stepName)))
            gg.a_2.a().a.zzy("ONBOARD_WALKTHROUGH_CLICK_NEXT", params)
            */
        }

        14 -> {
            val editor = receiver as VideoEnhancerActivity
            val fragmentManager = editor.supportFragmentManager
            val listener = SaveResultListener(editor, 0)
            val resultUri = argument as Uri
            val bottomSheet = SaveResultBottomSheet()
            bottomSheet.videoUri = resultUri
            // The listener is registered before the sheet is shown, so it is already in place for
            // a result posted under this key.
            fragmentManager.setFragmentResultListener("SaveResultBottomSheetFragment", editor, listener)
            bottomSheet.show(fragmentManager, null)
        }

        15 -> {
            /* waits for videoslider.SliderGestureHandler and SliderAction, which exist nowhere and
               whose gestures nothing tells (the video slider seeks through its own SeekBar):
            val slider = argument as BeforeAfterVideoSlider
            val onSeek = SliderAction(slider, 0)
            val onCancel = SliderAction(slider, 0)
            val context = receiver as Context
            SliderGestureHandler(context, onSeek, onCancel)
            */
        }

        16 -> {
            /* waits for BeforeAfterImageSlider.loadImage(path, flag), which the slider doesn't have
               (it has setBeforeImage and setAfterImage, and nothing tells which side the flag picks):
            (receiver as BeforeAfterImageSlider).loadImage(argument as String, false)
            */
        }

        17 -> {
            (argument as MutableState<Boolean>).value = true
            val country = receiver as String
            val params = bundleOf(Pair("country_code", country))
            Firebase.analytics.logEvent("PASSPORT_MAKER_TEMPLATE_SELECT_CLICK_COUNTRY", params)
        }

        18 -> {
            (receiver as NorviTraHomeComposeActivity).handleSelectedImage(argument as Uri)
        }

        19 -> {
            /* waits for paging.PagingFactory and source.AlbumSourceFactory, the layer gallery's
               album paging, which exist nowhere and whose sources nothing tells:
            val repository = (receiver as GalleryViewModel).repository
            val album = argument as String
            PagingFactory(AlbumSourceFactory(3, repository, album), 0)
            */
        }

        20 -> {
            // Returns the argument cursor while the receiver cursor can move to another row, and
            // null once it has none left.
            if ((receiver as Cursor).moveToNext()) argument as Cursor else null
        }

        21 -> {
            /* kinds 21 and 22 wait for the collage canvas's cells as collage.CollageItemView (with
               collageItemData and createController), MineBexActivity.guidePopup,
               MineBexViewModel.selectCollageItem and storage.PreferenceStore, which exist nowhere;
               the canvas's cells are plain image views that select through setPreviewTarget:
            CollageItemView.createController(receiver as Context, argument as CollageItemView)
            */
        }

        22 -> {
            /* waits for the collage (see kind 21):
            // Without an item listener, nothing is selected or logged, and the branch still
            // returns Unit.
            val itemListener = (receiver as MineBexCanvasView).itemListener
            if (itemListener != null) {
                val canvasListener = itemListener as CollageCanvasListener
                val collageItem = argument as CollageItemView
                val guideShown = PreferenceStore.getBoolean(AppPreferences.get(), "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", false)
                val collageActivity = canvasListener.activity
                // The guide is shown at most once. The flag is stored as true after the first
                // check, even when guidePopup is null.
                if (!guideShown) {
                    val hint = collageActivity.guidePopup
                    if (hint != null) hint.show(true)
                    PreferenceStore.putBoolean(AppPreferences.get(), "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", true)
                }
                collageActivity.viewModel.selectCollageItem(collageItem.collageItemData)
                val params = Bundle()
                gg.a_2.a().a.zzy("COLLAGE_CLICK_FRAME", params)
            }
            */
            Unit
        }

        23 -> {
            (receiver as (SelectionItem) -> Unit).invoke(argument as SelectionItem)
        }

        else -> {
            // Returns the current progress as a Float. The callback fires on every invocation that
            // reads exactly 1.0.
            val progress = argument as State<*>
            if ((progress.value as Number).toFloat() == 1.0f) {
                (receiver as () -> Unit).invoke()
            }
            (progress.value as Number).toFloat()
        }
    }
}
