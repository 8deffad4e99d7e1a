@file:Suppress("UNCHECKED_CAST")

package app.binding

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.State
import collage.CollageItemView
import collageui.CollageCanvasListener
import home.AssistantSheet
import home.ContextAction
import home.HomeNavigator
import home.HomeUiState
import options.OptionBanner
import options.OptionCard
import options.OptionChip
import paging.PagingFactory
import preferences.AppPreferences
import premium.PaywallType
import saveresult.SaveResultBottomSheet
import saveresult.SaveResultListener
import selection.SelectionItem
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryViewModel
import source.AlbumSourceFactory
import storage.PreferenceStore
import tools.ToolItem
import util.DisplayUtils
import videoslider.SliderAction
import videoslider.SliderGestureHandler
import walkthrough.WalkthroughState
import walkthrough.WalkthroughViewModel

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
        0 -> (receiver as MainEditorActivity).applyTemplate(argument as Template)

        1 -> (receiver as (String) -> Unit).invoke((argument as ToolItem).id)

        2 -> (receiver as (String) -> Unit).invoke((argument as OptionCard).key)

        3 -> (receiver as (String) -> Unit).invoke((argument as OptionBanner).key)

        4 -> (receiver as (String) -> Unit).invoke((argument as OptionChip).key)

        // The callback runs before the onboarding screen is started.
        5 -> {
            (receiver as () -> Unit).invoke()
            val context = argument as Context
            context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
        }

        6 -> {
            (argument as MutableState<Boolean>).value = false
            val params = Bundle()
            gg.a_2.a().a.zzy("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", params)
        }

        7 -> {
            (receiver as HomeNavigator).openEditor("assistant", null)
            (argument as AssistantSheet).dismiss()
        }

        // The paywall type follows whether the current home state has a limited deal.
        8 -> {
            val isOn = ((argument as MutableState<*>).value as HomeUiState).hasLimitedDeal
            val currentTab = receiver as HomeNavigator
            if (isOn) currentTab.openPremium(PaywallType.LIMITED_DEAL)
            else currentTab.openPremium(PaywallType.NORMAL)
        }

        9 -> {
            // Ratio of the offset to a 56dp threshold, clamped to [0, 1]
            var ratio = 1.0f
            val offsetState = argument as ParcelableSnapshotMutableFloatState
            // An offset of 0 skips the conversion and yields 1. With a threshold of 168px (56dp at
            // 3x density), an offset of -84 gives (-84 + 168) / 168 = 0.5. An offset of -168 or
            // below gives 0, and any positive offset gives 1.
            if (offsetState.floatValue != 0.0f) {
                val thresholdPx = DisplayUtils.dpToPx(receiver as Context, 56.0f)
                ratio = maxOf(minOf((offsetState.floatValue + thresholdPx) / thresholdPx, 1.0f), 0.0f)
            }
            ratio
        }

        10 -> {
            (receiver as HomeNavigator).openEditor("editor_preview", null)
            val params = Bundle()
            gg.a_2.a().a.zzy("HOMEPAGE_CLICK_BUTTON_CTA", params)
        }

        11 -> {
            (receiver as () -> Unit).invoke()
            (argument as androidx.compose.ui.focus.b_2).a(8, false, true)
        }

        12 -> {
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
        }

        13 -> {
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
        }

        14 -> {
            val editor = receiver as VideoEnhancerActivity
            val fragmentManager = editor.supportFragmentManager
            val listener = SaveResultListener(editor, 0)
            val resultUri = argument as Uri
            val bottomSheet = SaveResultBottomSheet()
            bottomSheet.resultUri = resultUri
            // The listener is registered before the sheet is shown, so it is already in place for
            // a result posted under this key.
            fragmentManager.setFragmentResultListener("SaveResultBottomSheetFragment", editor, listener)
            bottomSheet.show(fragmentManager, null)
        }

        15 -> {
            val slider = argument as BeforeAfterVideoSlider
            val onSeek = SliderAction(slider, 0)
            val onCancel = SliderAction(slider, 0)
            val context = receiver as Context
            SliderGestureHandler(context, onSeek, onCancel)
        }

        16 -> {
            (receiver as BeforeAfterImageSlider).loadImage(argument as String, false)
        }

        17 -> {
            (argument as MutableState<Boolean>).value = true
            val country = receiver as String
            val params = com.android.billingclient.api.q_2.e(arrayOf(Pair("country_code", country)))
            gg.a_2.a().a.zzy("PASSPORT_MAKER_TEMPLATE_SELECT_CLICK_COUNTRY", params)
        }

        18 -> {
            (receiver as NorviTraHomeComposeActivity).handleSelectedImage(argument as Uri)
        }

        19 -> {
            val repository = (receiver as GalleryViewModel).repository
            val album = argument as String
            PagingFactory(AlbumSourceFactory(3, repository, album), 0)
        }

        20 -> {
            // Returns the argument cursor while the receiver cursor can move to another row, and
            // null once it has none left.
            if ((receiver as Cursor).moveToNext()) argument as Cursor else null
        }

        21 -> {
            CollageItemView.createController(receiver as Context, argument as CollageItemView)
        }

        22 -> {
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
