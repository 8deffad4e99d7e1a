@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dispatch.ImageHelpers
import app.ui.helpers.AbstractBarcodeEncoder
import app.util3.Converter
import app.video.enhance.VideoEnhancerViewModel
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.gallery.MediaAsset
import app.status.ProcessingStatus
/* wait with the composables below, as these classes exist nowhere:
import app.asset.thumbnail.PickerComposables
import app.config.ServiceCategory
import app.config.ServiceConfig
import app.dialog.DialogState
import app.editor.EditorState
import app.layout.PaddingSpec
import app.offer.OfferState
import app.player.PlayerState
import app.promo.PromoState
import app.removebg.RemoveBgState
import app.video.AppUtils as VideoAppUtils
*/

// Restarts the composable picked by variant with the arguments it captured.
class ScreenContentLambda(private val target: Any?, private val action: Any?, private val extra: Any?, private val modifier: Any?, private val changedFlags: Int, private val variant: Int) : (Composer, Int) -> Unit {

    /* The constructors wait: PlayerState, OfferState, ServiceConfig, PaddingSpec, EditorState and DialogState exist nowhere.
    /**
     * Slot order differs from parameter order: task goes to target, onAction to action,
     * playerState to extra. invoke must read the slots back in this same order.
     */
    constructor(modifier: Modifier, task: EnhanceVideoTask, playerState: PlayerState, onAction: () -> Unit, changedFlags: Int) : this(task, onAction, playerState, modifier, changedFlags, 8)

    /**
     * extra holds a Long? here, and its cast back allows null.
     */
    constructor(offerState: OfferState, value: Long?, onAction: () -> Unit, modifier: Modifier, changedFlags: Int) : this(offerState, onAction, value, modifier, changedFlags, 5)

    constructor(service: ServiceConfig, onSelect: (Any?) -> Unit, modifier: Modifier, padding: PaddingSpec, changedFlags: Int) : this(service, onSelect, padding, modifier, changedFlags, 1)

    constructor(onAction: () -> Unit, onSecondaryAction: () -> Unit, modifier: Modifier, editorState: EditorState, changedFlags: Int) : this(editorState, onAction, onSecondaryAction, modifier, changedFlags, 7)

    constructor(onAction: () -> Unit, onSecondaryAction: () -> Unit, dialogState: DialogState, modifier: Modifier, changedFlags: Int) : this(dialogState, onAction, onSecondaryAction, modifier, changedFlags, 3)
    */

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of the captured flags is set before they are passed on. The flags handed to invoke
        // are never used.
        val changed = updateChangedFlags(changedFlags or 1)
        // Each variant casts its slots back to the types its constructor stored. If a slot is
        // stored differently, the cast throws ClassCastException when the composable restarts.
        when (variant) {
            /* waits: Converter.PickerScreen, OfferBanner, AuthScreen, IdPhotosSection and a_2.c exist nowhere, nor ImageHelpers.ServiceItem:
            0 -> Converter.PickerScreen(target as HomeSheetState, action as () -> Unit, extra as () -> Unit, modifier as Modifier, composer, changed)
            1 -> ImageHelpers.ServiceItem(target as ServiceConfig, action as (Any?) -> Unit, modifier as Modifier, extra as PaddingSpec, composer, changed)
            2 -> android.support.v4.media.session.a_2.c(target as PromoState, action as () -> Unit, extra as (Any?) -> Unit, modifier as Modifier, composer, changed)
            3 -> AbstractBarcodeEncoder.AuthScreen(action as () -> Unit, extra as () -> Unit, target as DialogState, modifier as Modifier, composer, changed)
            // In this variant the modifier slot carries a composable lambda, not a Modifier.
            4 -> VideoAppUtils.IdPhotosSection(target as OfferState, action as () -> Unit, extra as () -> Unit, modifier as @Composable () -> Unit, composer, changed)
            5 -> Converter.OfferBanner(target as OfferState, extra as Long?, action as () -> Unit, modifier as Modifier, composer, changed)
            */
            6 -> compose(composer, changed) { ImageHelpers.ImageCard(target as MediaAsset, action as ProcessingStatus, extra as RemovedImageData?, modifier as Modifier) }
            /* waits: l_2.p and a composable deleteLocalVideo exist nowhere (VideoEnhancerViewModel's is a suspend fun), and the in-build ImagePickerContent takes the picker's state:
            7 -> kotlin.jvm.internal.l_2.p(action as () -> Unit, extra as () -> Unit, modifier as Modifier, target as EditorState, composer, changed)
            8 -> VideoEnhancerViewModel.deleteLocalVideo(modifier as Modifier, target as EnhanceVideoTask, extra as PlayerState, action as () -> Unit, composer, changed)
            else -> PickerComposables.ImagePickerContent(target as ServiceCategory, action as List<*>, extra as (Any?) -> Unit, modifier as Modifier, composer, changed)
            */
        }
    }

    /** Runs [content] in [composer] with the restarted flags. */
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
