/*
 * Acts as one adapter object for many unrelated callback interfaces, choosing its behavior by what
 * `target` holds and, in a few methods, by the `kind` code. Each method casts `target` to the type
 * it needs, so an instance only works for the methods that match the object it was built with; any
 * other call fails with a ClassCastException. Media track naming runs from getTrackName through
 * languageOrLabel and roleLabel, and all three combine their parts with joinItems using the same
 * Resources. The byte readers share one InputStream target. The popup setters fill in one
 * PopupParams that getParams later returns.
 */
package app.delegate

import accessibility.ViewCommand
import analytics.AnalyticsProvider
import android.app.Dialog
import android.content.res.Resources
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.h4_2
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.media3.common.Format
import builtins.JvmBuiltInsCustomizer
import cancellation.CancelListener
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.slider.Slider
import coordinator.BehaviorLayoutParams
import coreview.OnApplyWindowInsetsListener
import coreview.WindowInsetsCompat
import descriptors.ClassDescriptor
import dfs.Neighbors
import dialog.DialogButton
import dialog.PremiumDialogFragment
import displaydi.DisplayModule
import displaydi.DisplayModuleProvider
import displayfactory.DisplayBindingFactory
import editorhost.EditorMenuHandler
import imageheader.ByteReader
import imageheader.EndOfFileException
import imageload.ErrorResult
import imageload.ImageRequest
import imageload.ImageRequestListener
import imageload.SuccessResult
import inappcallbacks.DisplayCallbacks
import inappconfig.PopupParams
import inappconfig.TimerCallback
import inappdisplay.DismissTimer
import inappmessaging.InAppMessagingDismissType
import injection.Provider
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.flow.update
import loading.LoadingImageView
import lut.LutPickerListener
import matching.Match
import media3common.MimeTypes
import media3util.Util
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuItemImpl
import org.chromium.net.FileChannelProvider
import requestmanager.RequestManagerFragment
import requestmanager.RequestManagerTreeNode
import runnables.TypedRunnable
import scoping.DoubleCheck
import selection.SelectionLock
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.ManualToolsView
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.alledor.AlleDorActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.BlurBgSnapshot
import ixvelio.app.remove.screen.crop.CropListener
import ixvelio.app.remove.screen.editor.customview.EditorMenuView
import tasks.CancellableTask
import toolbar.CloseListener
import toolbar.EditorActionListener
import toolbar.UndoRedoListener
import toolbase.BaseToolActivity
import tracking.ReferrerStore

/**
 * Holds no state apart from `kind` and `target`, so every behavior depends on which constructor
 * built the instance or which setter last replaced `target`.
 */
class TypedDelegate : InstallReferrerStateListener,
    ByteReader,
    MenuItemHoverListener,
    Neighbors,
    ImageRequestListener,
    TimerCallback,
    FileChannelProvider,
    CloseListener,
    OnApplyWindowInsetsListener,
    SelectionLock,
    CancelListener,
    UndoRedoListener,
    RequestManagerTreeNode,
    ViewCommand,
    BiddingTokenCallback,
    DialogButton,
    EditorActionListener,
    CropListener,
    LutPickerListener {

    /**
     * Selects a branch only in onSuccess, onError, onClick, getLabel and toString. The
     * constructors that fix it set 16 with no arguments, 14 with Resources and 8 with a Match.
     */
    val kind: Int
    /**
     * Holds the object that each method casts to its own expected type. setDisplayModule and
     * setAppModule replace it after construction.
     */
    var target: Any? = null

    /**
     * Starts with a fresh PopupParams so that the popup setters and getParams have an object to
     * work on.
     */
    constructor() {
        kind = 16
        target = PopupParams()
    }

    /**
     * Leaves `target` null, so buildDisplayComponent throws until setDisplayModule has run.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Supplies the Resources that getTrackName, joinItems and roleLabel read their strings from.
     */
    constructor(resources: Resources) {
        kind = 14
        target = resources
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores the Match that getMatch returns.
     */
    constructor(match: Match) {
        kind = 8
        target = match
    }

    private fun ignoreCancel(request: ImageRequest) {
    }

    private fun ignoreStart(request: ImageRequest) {
    }

    private fun ignoreSuccess(request: ImageRequest, result: SuccessResult) {
    }

    override fun onReset() {
    }

    /**
     * Reports no lock at all, whatever the selection state is.
     */
    override fun isLocked(): Boolean {
        return false
    }

    /**
     * Only kind 6 reacts, by hiding the loading spinner of a LoadingImageView. Every other kind
     * ignores the success.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        when (kind) {
            6 -> {
                (target as LoadingImageView).binding.loadingProgress.visibility = View.GONE
                return
            }
            else -> return
        }
    }

    /**
     * Builds a display name for a media track from its format. For example, a video format that is
     * 1280 by 720 at 2500000 bits per second gives the role label, the resolution string and 2.5
     * passed to the bitrate string, joined through joinItems. If every part is empty, the method
     * falls back to the language or to a generic unknown name.
     */
    fun getTrackName(format: Format): String {
        var trackType = MimeTypes.getTrackType(format.sampleMimeType)
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        // The sample MIME type is unknown, so the track type is inferred from the codecs and the format's dimensions.
        if (trackType == -1) {
            // Takes the first codec whose MIME type is video. A video codec wins over an audio
            // codec that is listed earlier.
            val codecs = format.codecs
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in Util.splitCodecs(codecs)) {
                    val mimeType = MimeTypes.getMediaMimeType(codec)
                    if (mimeType != null && MimeTypes.isVideo(mimeType)) {
                        videoMimeType = mimeType
                        break
                    }
                }
            }
            // With no video codec, an audio codec makes the track type 1. Without one, the
            // dimensions decide. For example, codecs null and width 1920 give 2; width and height
            // both -1 with channelCount 2 give 1; width, height, channelCount and sampleRate all
            // -1 leave it at -1.
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in Util.splitCodecs(codecs)) {
                        val mimeType = MimeTypes.getMediaMimeType(codec)
                        if (mimeType != null && MimeTypes.isAudio(mimeType)) {
                            audioMimeType = mimeType
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        // Requires `target` to be Resources, as set by the kind 14 constructor. Any other target
        // throws here.
        val resource = target as Resources
        val bitrate = format.bitrate
        val trackName =
            if (trackType == 2) {
                // Lists the video parts in this order: role, resolution and bitrate in millions of
                // bits per second. A resolution is added only when both width and height are
                // known.
                joinItems(
                    roleLabel(format),
                    if (width != -1 && height != -1) {
                        resource.getString(R.string.exo_track_resolution, width, height)
                    } else {
                        ""
                    },
                    if (bitrate != -1) {
                        resource.getString(R.string.exo_track_bitrate, bitrate / 1000000f)
                    } else {
                        ""
                    }
                )
            } else if (trackType == 1) {
                // Lists the audio parts in this order: language or label, channel layout and
                // bitrate.
                joinItems(
                    languageOrLabel(format),
                    if (channelCount != -1 && channelCount >= 1) {
                        // Maps 1 channel to mono, 2 to stereo, 6 or 7 to 5.1 and 8 to 7.1. Any
                        // other count of at least 1, such as 3, 4, 5 or 9, gets the generic
                        // surround string.
                        when (channelCount) {
                            1 -> {
                                resource.getString(R.string.exo_track_mono)
                            }

                            2 -> {
                                resource.getString(R.string.exo_track_stereo)
                            }

                            6, 7 -> {
                                resource.getString(R.string.exo_track_surround_5_point_1)
                            }

                            8 -> {
                                resource.getString(R.string.exo_track_surround_7_point_1)
                            }

                            else -> {
                                resource.getString(R.string.exo_track_surround)
                            }
                        }
                    } else {
                        ""
                    },
                    if (bitrate != -1) {
                        resource.getString(R.string.exo_track_bitrate, bitrate / 1000000f)
                    } else {
                        ""
                    }
                )
            } else {
                // Every other track type, including -1, is named by its language or label alone.
                languageOrLabel(format)
            }
        if (trackName.isNotEmpty()) {
            return trackName
        }
        val language = format.language
        // A language made only of spaces or control characters is treated as missing, because the
        // trim removes every character up to and including the space.
        return if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            resource.getString(R.string.exo_track_unknown_name, language)
        } else {
            resource.getString(R.string.exo_track_unknown)
        }
    }

    /**
     * Expects `target` to be a BlurBgActivity. It steps its history forward and pushes the
     * restored values into every item.
     */
    override fun onRedo() {
        val activity = target as BlurBgActivity
        val viewModel = activity.viewModel
        val history = viewModel.history
        // The preview render and the slider update below run even when there is nothing to redo.
        if (history.canRedo()) {
            val snapshot = history.redo() as BlurBgSnapshot?
            val uiState = viewModel.uiState
            for (item in uiState.value.items) {
                // A key missing from the snapshot, or a null snapshot, resets that item to its
                // default value.
                val value = snapshot?.valuesByKey?.get(item.key)
                item.applyValue(value ?: item.defaultValue)
            }
            // The flags are read after redo() has moved the history, so they describe the new
            // position.
            uiState.update {
                it.copy(
                    selectedItem = snapshot?.selectedItem,
                    canRedo = history.canRedo(),
                    canUndo = history.canUndo()
                )
            }
        }
        (activity.binding.editorContent.previewLayout.gpuImageView as SnapGPUImageView).requestRender()
        // Syncs the slider with the item now selected, or sets it to 0 when nothing is selected.
        val slider = activity.binding.slider
        val selectedItem = activity.viewModel.uiState.value.selectedItem
        slider.value = selectedItem?.currentValue ?: 0f
    }

    /**
     * Replaces `target`. buildDisplayComponent reads the module from there, so call this first.
     */
    fun setDisplayModule(module: DisplayModule) {
        target = module
    }

    /**
     * Skips empty items. The first non-empty item is taken as it is, and each later one is merged
     * with the text so far through the exo_item_list string. For example, ("A", "", "B", "C")
     * gives list(list(A, B), C). If every item is empty, the result is an empty string. `target`
     * must be Resources.
     */
    fun joinItems(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (item.isEmpty()) {
                continue
            }
            if (TextUtils.isEmpty(joined)) {
                joined = item
            } else {
                joined = (target as Resources).getString(R.string.exo_item_list, joined, item)
            }
        }
        return joined
    }

    /**
     * Each popup setter writes into the PopupParams held in `target`, and null values are stored
     * as they are. Only an instance built with the no-argument constructor has that object.
     */
    fun setAnimate(animate: Boolean?) {
        (target as PopupParams).animate = animate
    }

    fun setAutoDismiss(autoDismiss: Boolean?) {
        (target as PopupParams).autoDismiss = autoDismiss
    }

    fun setBackgroundEnabled(backgroundEnabled: Boolean?) {
        (target as PopupParams).backgroundEnabled = backgroundEnabled
    }

    fun setMaxDialogHeightPx(maxDialogHeightPx: Int?) {
        (target as PopupParams).maxDialogHeightPx = maxDialogHeightPx
    }

    fun setMaxDialogWidthPx(maxDialogWidthPx: Int?) {
        (target as PopupParams).maxDialogWidthPx = maxDialogWidthPx
    }

    fun setMaxImageHeightWeight(maxImageHeightWeight: Float?) {
        (target as PopupParams).maxImageHeightWeight = maxImageHeightWeight
    }

    /**
     * Works only when the insets differ from the last ones stored on the CoordinatorLayout. Equal
     * insets are returned untouched, with no layout pass. New insets are stored and decide whether
     * the status bar background is drawn. They are then offered to the children's behaviors, and
     * the result is returned.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        var insets = windowInsets
        val coordinatorLayout =
            target as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsets)) {
            coordinatorLayout.mLastInsets = windowInsets
            val hasTopInset = windowInsets.systemWindowInsetTop > 0
            coordinatorLayout.mDrawStatusBarBackground = hasTopInset
            // Drawing is skipped only when there is neither a top inset to paint nor a background.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.background == null)
            val impl = windowInsets.mImpl
            if (!impl.isConsumed) {
                val childCount = coordinatorLayout.childCount
                var index = 0
                while (index < childCount) {
                    val child = coordinatorLayout.getChildAt(index)
                    // Assumes every child's layout params are BehaviorLayoutParams. A child with
                    // other params throws here.
                    val behavior = (child.layoutParams as BehaviorLayoutParams).behavior
                    // Each fitting child's behavior gets the insets that the ones before left.
                    if (ViewCompat.getFitsSystemWindows(child) && behavior != null) {
                        insets = behavior.onApplyWindowInsets(coordinatorLayout, child, insets)
                        // Once a behavior consumes the insets, the later children get nothing.
                        if (insets.mImpl.isConsumed) break
                    }
                    ++index
                }
            }
            // Layout is requested whenever the insets changed, even if no child had a behavior.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    fun setMaxImageWidthWeight(maxImageWidthWeight: Float?) {
        (target as PopupParams).maxImageWidthWeight = maxImageWidthWeight
    }

    /**
     * Replaces `target` with the module that buildAppComponent later casts back.
     */
    fun setAppModule(module: AppModule) {
        target = module
    }

    fun setWindowHeight(windowHeight: Int?) {
        (target as PopupParams).windowHeight = windowHeight
    }

    /**
     * Mirrors onRedo but moves the history back. The snapshot is cast as non-null, and keys
     * missing from it fall back to each item's default value.
     */
    override fun onUndo() {
        val activity = target as BlurBgActivity
        val viewModel = activity.viewModel
        val history = viewModel.history
        if (history.canUndo()) {
            val snapshot = history.undo() as BlurBgSnapshot
            val uiState = viewModel.uiState
            for (item in uiState.value.items) {
                val value = snapshot.valuesByKey[item.key]
                item.applyValue(value ?: item.defaultValue)
            }
            uiState.update {
                it.copy(
                    selectedItem = snapshot.selectedItem,
                    canRedo = history.canRedo(),
                    canUndo = history.canUndo()
                )
            }
        }
        (activity.binding.editorContent.previewLayout.gpuImageView as SnapGPUImageView).requestRender()
        val slider = activity.binding.slider
        val selectedItem = activity.viewModel.uiState.value.selectedItem
        slider.value = selectedItem?.currentValue ?: 0f
    }

    fun setWindowWidth(windowWidth: Int?) {
        (target as PopupParams).windowWidth = windowWidth
    }

    fun setWindowFlag(windowFlag: Int?) {
        (target as PopupParams).windowFlag = windowFlag
    }

    fun setViewWindowGravity(viewWindowGravity: Int?) {
        (target as PopupParams).viewWindowGravity = viewWindowGravity
    }

    /**
     * Both branches only dismiss the dialog, and a null dialog is ignored.
     */
    override fun onClick(dialog: Dialog?) {
        when (kind) {
            23 -> {
                dialog?.dismiss()
                return
            }
            else -> {
                dialog?.dismiss()
                return
            }
        }
    }

    /**
     * Forwards the chosen LUT only when the menu view has a listener, which must be an
     * EditorMenuHandler.
     */
    override fun onLutSelected(item: LUTItem) {
        val listener = (target as EditorMenuView).listener
        if (listener != null) {
            (listener as EditorMenuHandler).onLutSelected(item)
        }
    }

    /**
     * Reads big-endian: the first byte becomes the high byte. For example, bytes 0x12 then 0x34
     * give 0x1234, which is 4660. An end of stream on either byte throws EndOfFileException.
     */
    override fun readUInt16(): Int {
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    override fun onItemHoverEnter(
        menu: MenuBuilder,
        item: MenuItemImpl
    ) {
        val popup = target as CascadingMenuPopup
        // Cancels every pending hover action before scheduling a new one, so that only the latest
        // hover can open a submenu.
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(null)
        // Finds the position of the hovered menu among the menus on screen. If it is not among
        // them, the method returns without posting anything.
        val showingMenus = popup.mShowingMenus
        val size = showingMenus.size
        var menuIndex = 0
        while (true) {
            if (menuIndex >= size) {
                menuIndex = -1
                break
            }
            if (menu === (showingMenus[menuIndex] as CascadingMenuInfo).menu) {
                break
            }
            ++menuIndex
        }
        if (menuIndex == -1) {
            return
        }
        // The runnable gets the menu one level deeper, or null when the hovered menu is the
        // deepest. For example, with [root, sub] showing, a hover in root passes sub, and a hover
        // in sub passes null.
        val nextIndex = menuIndex + 1
        val nextInfo = if (nextIndex < showingMenus.size) showingMenus[nextIndex] as CascadingMenuInfo else null
        val runnable = TypedRunnable(this, nextInfo, item, menu, 6)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posts with `menu` as the token so that onItemHoverExit can cancel exactly this pending
        // action. The time is on the uptime clock that postAtTime uses, 200 ms from now.
        popup.mSubMenuHoverHandler.postAtTime(runnable, menu, uptime)
    }

    /**
     * Rejects a descriptor whose stat size is -1, meaning it is not a regular file, and closes it
     * first so that it is not left open. Otherwise the descriptor passes to an auto-closing
     * stream, and closing that stream closes the descriptor.
     */
    override fun getChannel(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    /**
     * Tab 0 shows the brush controls and hides lasso. Tab 1 does the reverse. Tab 2 hides lasso
     * and the plus and minus buttons, shows the slider and leaves the brush group as it was. Other
     * positions change no visibility. The tools are refreshed and the callback runs for every
     * position.
     */
    override fun onTabSelected(position: Int) {
        val toolsView = target as ManualToolsView
        when (position) {
            0 -> {
                (toolsView.binding.brushGroup as Group).visibility = View.VISIBLE
                (toolsView.binding.lassoGroup as Group).visibility = View.GONE
            }
            1 -> {
                (toolsView.binding.brushGroup as Group).visibility = View.GONE
                (toolsView.binding.lassoGroup as Group).visibility = View.VISIBLE
            }
            2 -> {
                (toolsView.binding.lassoGroup as Group).visibility = View.GONE
                (toolsView.binding.brushPlus as ImageView).visibility = View.INVISIBLE
                (toolsView.binding.brushMinus as ImageView).visibility = View.INVISIBLE
                (toolsView.binding.slider as Slider).visibility = View.VISIBLE
            }
        }
        toolsView.refreshTools()
        toolsView.onTabChanged?.invoke(position)
    }

    /**
     * Clears the selection by forwarding null to the same handler method that onLutSelected uses.
     */
    override fun onLutCleared() {
        val listener = (target as EditorMenuView).listener
        if (listener != null) {
            (listener as EditorMenuHandler).onLutSelected(null)
        }
    }

    /**
     * Repeats reads until byteCount bytes are in the buffer or the stream ends. For example, with
     * byteCount 10, a stream that yields 4 bytes and then -1 returns 4. The call throws only when
     * the stream ended before any byte arrived. A byteCount of 0 returns 0. The buffer must hold
     * at least byteCount bytes.
     */
    override fun read(byteCount: Int, buffer: ByteArray): Int {
        var totalRead = 0
        var lastRead = 0
        while (totalRead < byteCount) {
            lastRead = (target as InputStream).read(buffer, totalRead, byteCount - totalRead)
            if (lastRead == -1) {
                break
            }
            totalRead += lastRead
        }
        if (totalRead == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    override fun getLabel(): String {
        // Kind 23 reads the label from AlleDorActivity. Every other kind expects target to be an
        // AiHairActivity.
        if (kind != 23) {
            return (target as AiHairActivity).getString(R.string.common_ok)
        }
        return (target as AlleDorActivity).getString(R.string.common_ok)
    }

    /**
     * `node` must be a ClassDescriptor. For each supertype, the original of its declaration is
     * mapped through getJavaAnalogue. Supertypes without a class declaration, and those with no
     * analogue, are left out.
     */
    override fun getNeighbors(node: Any?): Iterable<*> {
        val descriptor = node as ClassDescriptor
        val customizer = target as JvmBuiltInsCustomizer

        val neighbors = descriptor.typeConstructor.supertypes.mapNotNull { supertype ->
            customizer.getJavaAnalogue(supertype.constructor.declarationDescriptor?.original as? ClassDescriptor ?: return@mapNotNull null)
        }

        return neighbors
    }

    /**
     * Code 0 reads the referrer and stores it, or stores an empty string when it is null or the
     * call throws RemoteException. Codes 1 and 2 store an empty string. Any other code stores
     * nothing. The connection is ended in every case.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val application = target as IxveLioApplication
        when (responseCode) {
            0 -> {
                try {
                    val referrer = application.referrerClient.installReferrer.installReferrer
                    ReferrerStore.saveReferrer(referrer ?: "")
                } catch (ex: RemoteException) {
                    ReferrerStore.saveReferrer("")
                }
            }

            1 -> {
                ReferrerStore.saveReferrer("")
            }

            2 -> {
                ReferrerStore.saveReferrer("")
            }
        }

        application.referrerClient.endConnection()
    }

    override fun onStart(request: ImageRequest) {
    }

    /**
     * InputStream.read returns 0 to 255, or -1 at the end of the stream. A Short keeps 255 as 255,
     * and -1 becomes EndOfFileException.
     */
    override fun readUInt8(): Short {
        val nextByte = (target as InputStream).read()
        if (nextByte == -1) {
            throw EndOfFileException()
        }
        return nextByte.toShort()
    }

    /**
     * A lost service connection is recorded as an empty referrer, and the client is shut down.
     */
    override fun onInstallReferrerServiceDisconnected() {
        ReferrerStore.saveReferrer("")
        (target as IxveLioApplication).referrerClient.endConnection()
    }

    /**
     * Kind 6 hides the spinner, as in onSuccess. Every other kind requires `target` to be a
     * two-argument function, which receives the request and the error.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (kind) {
            6 -> {
                (target as LoadingImageView).binding.loadingProgress.visibility = View.GONE
                return
            }
            else -> {
                (target as (ImageRequest, ErrorResult) -> Unit).invoke(request, result)
                return
            }
        }
    }

    /**
     * Cancels only actions posted with this menu as the token, which is the delayed submenu
     * opening from onItemHoverEnter.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItemImpl) {
        (target as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Every position is unlocked.
     */
    override fun isPositionLocked(position: Int): Boolean {
        return false
    }

    /**
     * Passes the token to the signal callbacks as it is, even when it is null.
     */
    override fun onBiddingTokenCollected(token: String?) {
        (target as SignalCallbacks).onSuccess(token)
    }

    override fun onCancel() {
        (target as CancellableTask).cancel()
    }

    /**
     * Reports an automatic dismissal only if a message is still shown and callbacks exist. It then
     * removes the message from the timer's activity and clears both fields. The notice has to come
     * first, because clearing the fields drops the callbacks.
     */
    override fun onFinish() {
        val timer =
            target as DismissTimer
        val display =
            timer.display
        if (display.inAppMessage != null) {
            val callbacks =
                display.callbacks
            if (callbacks != null) {
                (callbacks as DisplayCallbacks).messageDismissed(InAppMessagingDismissType.AUTO)
            }
        }
        val currentDisplay = timer.display
        currentDisplay.removeDisplayedMessage(timer.activity)
        currentDisplay.inAppMessage = null
        currentDisplay.callbacks = null
    }

    /**
     * `target` must be a DisplayModule, or it throws IllegalStateException when null. The three
     * module providers use selectors 0, 2 and 1, and the last of these is not wrapped in
     * DoubleCheck. They are assigned before the four binding factories, with selectors 2, 3, 0 and
     * 1, because each factory reads them back from the component.
     */
    fun buildDisplayComponent(): h4_2 {
        val module =
            target as DisplayModule?
                ?: throw IllegalStateException(DisplayModule::class.java.canonicalName + " must be set")
        val component =
            h4_2(
                5
            )
        component.b = DoubleCheck.provider(DisplayModuleProvider(module, 0))
        val displayProvider =
            DoubleCheck.provider(DisplayModuleProvider(module, 2))
        component.c = displayProvider
        val moduleProvider = DisplayModuleProvider(module, 1)
        component.d = moduleProvider
        val firstProvider = component.b as Provider
        component.e =
            DoubleCheck.provider(DisplayBindingFactory(firstProvider, displayProvider, moduleProvider, 2))
        component.f =
            DoubleCheck.provider(
                DisplayBindingFactory(
                    component.b as Provider,
                    component.c as Provider,
                    component.d as DisplayModuleProvider,
                    3
                )
            )
        component.g =
            DoubleCheck.provider(
                DisplayBindingFactory(
                    component.b as Provider,
                    component.c as Provider,
                    component.d as DisplayModuleProvider,
                    0
                )
            )
        component.h =
            DoubleCheck.provider(
                DisplayBindingFactory(
                    component.b as Provider,
                    component.c as Provider,
                    component.d as DisplayModuleProvider,
                    1
                )
            )
        return component
    }

    /**
     * `target` must be the AppModule stored by setAppModule.
     */
    fun buildAppComponent(): AppComponent {
        return AppComponent(target as AppModule)
    }

    /**
     * If the behavior allows dismissing the view, it is shifted one full width sideways, made
     * fully transparent and reported to the listener, and the method returns true. Otherwise
     * nothing changes and it returns false.
     */
    override fun perform(view: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            val isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

            // The view is moved off-screen towards the side it would be swiped to.
            val swipeDirection = swipeDismissBehavior.swipeDirection

            fun isSwipeToStarConfig() = swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
            fun isSwipeFromStarConfig() = swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START
            // A view moves left in two cases: start-to-end in right-to-left layout, and
            // end-to-start in left-to-right layout. For example, a 300 px view swiped end-to-start
            // in left-to-right layout is offset by -300. Every other setting moves it right.
            fun dismissToStartView() = (isSwipeToStarConfig() && isRtl) || (isSwipeFromStarConfig() && !isRtl)

            ViewCompat.offsetLeftAndRight(view, if (dismissToStartView()) -view.width else view.width)

            view.alpha = 0.0f

            val onDismissListener = swipeDismissBehavior.listener
            onDismissListener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Goes back first and reads the tool name for the analytics event afterwards.
     */
    override fun onCancelClick() {
        val activity = target as BaseToolActivity
        activity.onBackPressed()
        val currentToolName = activity.viewModel.currentToolName()
        bundleOf("current_tool_name" to currentToolName).also {
            AnalyticsProvider.instance().logEvent("TOOL_EDITOR_CLICK_CANCEL", it)
        }
    }

    /**
     * Returns 0 for a negative count. When InputStream.skip makes no progress, a single byte is
     * read, which either advances one position or shows the end of the stream. The result is the
     * number of bytes actually passed, which is less than requested only when the stream ended.
     */
    override fun skip(bytesToSkip: Long): Long {
        if (bytesToSkip < 0) {
            return 0
        }
        var remain = bytesToSkip
        while (remain > 0) {
            (target as InputStream).apply {
                val n = skip(remain)
                if (n > 0) {
                    remain -= n
                } else {
                    if (read() == -1) break else remain--
                }
            }
        }
        return bytesToSkip - remain
    }

    /**
     * When premium is required, the premium dialog is shown instead of saving, with the tool name
     * and "photo" as arguments. The done event is logged on both paths.
     */
    override fun onDoneClick() {
        val activity = target as BaseToolActivity
        if (activity.viewModel.isPremiumRequired()) {
            val fragmentManager = activity.supportFragmentManager
            val toolName = activity.viewModel.currentToolName()
            val fragment = PremiumDialogFragment()
            fragment.arguments = bundleOf("service" to toolName, "media_type" to "photo")
            fragment.show(fragmentManager, null)
        } else {
            activity.saveResult()
        }
        val name = activity.viewModel.currentToolName()
        bundleOf("current_tool_name" to name).also {
            AnalyticsProvider.instance().logEvent("TOOL_EDITOR_CLICK_DONE", it)
        }
    }

    /**
     * Only kind 18 adds the fragment, and a null fragment prints as "null".
     */
    override fun toString(): String {
        return when (kind) {
            18 -> {
                super.toString() + "{fragment=" + (target as RequestManagerFragment?) + "}"
            }
            else -> super.toString()
        }
    }

    /**
     * Returns the same PopupParams the setters write to, so later setter calls still show through
     * it.
     */
    fun getParams(): PopupParams {
        return target as PopupParams
    }

    override fun onCloseClick() {
        (target as BlurBgActivity).closeEditor()
    }

    /**
     * A language that is empty or "und" counts as none. The localized name, with its first code
     * point uppercased in the display locale, is joined with the role label. If both are empty,
     * the format's own label is used instead, or an empty string.
     */
    fun languageOrLabel(format: Format): String {
        val language = format.language

        val hasLang = !TextUtils.isEmpty(language) &&
                "und" != language

        fun getLocalizedName(): String {
            if (!hasLang) return ""
            val displayLocale =
                Locale.getDefault(Locale.Category.DISPLAY)

            var localeName = Locale.forLanguageTag(language).getDisplayName(displayLocale)
            if (TextUtils.isEmpty(localeName)) {
                return ""
            }
            try {
                // Counts by code points so that a character stored as a surrogate pair is
                // uppercased whole. If an offset exception occurs, the name is kept as it is.
                val offset = localeName.offsetByCodePoints(0, 1)
                localeName = localeName.substring(0, offset).uppercase(displayLocale) + localeName.substring(offset)
            } catch (e: IndexOutOfBoundsException) {
            }
            return localeName
        }

        var trackName =
            joinItems(getLocalizedName(), roleLabel(format))

        if (TextUtils.isEmpty(trackName)) {
            val label = format.label
            trackName = if (!TextUtils.isEmpty(label)) label!! else ""
        }

        return trackName
    }

    /**
     * Adds role strings in a fixed order, one for each flag bit that is set: 2, then 4, then 8,
     * then either bit of 0x440. For example, roleFlags 0x0A gives the alternate and commentary
     * strings joined. Flags with none of these bits give an empty string.
     */
    fun roleLabel(format: Format): String {
        val resource = target as Resources
        var trackName =
            if (format.roleFlags and 2 != 0) {
                resource.getString(R.string.exo_track_role_alternate)
            } else {
                ""
            }

        val roleFlags = format.roleFlags
        if (roleFlags and 4 != 0) {
            trackName = joinItems(
                trackName,
                resource.getString(R.string.exo_track_role_supplementary)
            )
        }

        if (roleFlags and 8 != 0) {
            trackName = joinItems(
                trackName,
                resource.getString(R.string.exo_track_role_commentary)
            )
        }

        return if (roleFlags and 0x440 != 0) {
            joinItems(
                trackName,
                resource.getString(R.string.exo_track_role_closed_captions)
            )
        } else {
            trackName
        }
    }

    /**
     * Delegates the action button to the tool activity.
     */
    override fun onActionClick() {
        (target as BaseToolActivity).handleAction()
    }

    /**
     * Returns the Match given to the kind 8 constructor.
     */
    fun getMatch(): Match {
        return target as Match
    }

}
