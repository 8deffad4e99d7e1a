/*
 * Routes many unrelated callbacks through one class. Most methods branch on the integer type fixed
 * at construction, which decides what target is cast to and what happens. Window insets go to a
 * function target. Activity and fragment results update screens, view models or preferences.
 * In-app messaging fetch responses update campaign trigger names or test-device flags. List clicks
 * and span sizes are forwarded to Epoxy controllers. Player events go to Media3 listeners. A
 * target or argument that does not match the branch fails at its cast or call. The owner field is
 * set only by the secondary constructors and is read only by types 5 and 6.
 */
package app.listeners

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener as m1_2
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Format as b_2
import com.google.common.collect.ImmutableList as FrozenList
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback as c0_2
import com.airbnb.epoxy.EpoxyModel as d0_2
import com.airbnb.epoxy.OnModelClickListener as v0_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsSnapshot
import androidx.media3.common.util.ListenerSet.Event as PlayerEvent
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager as CampaignEventsManager
import com.google.firebase.inappmessaging.internal.TestDeviceHelper as TestDeviceTracker
import com.google.gson.Gson as JsonConverter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import permissions.PermissionOption
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime as PlaybackEventInfo
import androidx.media3.exoplayer.analytics.AnalyticsListener as PlaybackEventListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener as PlaybackMetricsListener
import androidx.media3.common.PlaybackException as PlaybackFailure
import androidx.media3.common.PlaybackParameters as PlaybackSettings
import androidx.media3.common.Player as PlayerCoreHolder
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.exoplayer.DecoderCounters as FrameCounters
import java.util.function.Consumer as ValueConsumer
import androidx.activity.result.ActivityResultCallback as ResultCallback
import saving.SaveOption
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundPhoto as PhotoBackground
import ixvelio.app.remove.screen.alledor.AlleDorActivity
import ixvelio.app.remove.screen.alledor.AlleDorJob
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aihair.AiHairJob
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.BlurMaskJob
import ixvelio.app.remove.screen.editor.customview.ActionListener
import ixvelio.app.remove.screen.editor.customview.TemplateMenuLoadingCallbacks
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemModel_ as BackgroundItemModel
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemView as BackgroundItemView
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.PhotoBackground2
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemModel
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemView
import ixvelio.app.remove.screen.skywizard.SkyBackgroundSelectionController
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.customview.ColorItemModel
import ixvelio.app.remove.melvovan.customview.ColorItemView
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment as GalleryPickerFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoController
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeActivity
import app.watermark2.AppUtils as PrefsStore
import androidx.media3.common.text.CueGroup as CueSet
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as TrackCandidate
import ixvelio.app.remove.IxveLioApplication

/**
 * A type that no branch of a method names falls to that method's else case, so the same type value
 * can mean different things in different methods.
 */
class CallbackDispatcher(val target: Any?, val type: Int) : PlayerEvent<Any?>, ActionListener, m1_2, ResultCallback<ActivityResult>,
    v0_2<d0_2<*>, Any?>, c0_2, ValueConsumer<Any?>, InsetsListener {

    /**
     * owner is kept for the metrics kinds (5, 6); target and the code as the primary constructor.
     */
    @Suppress("unused")
    constructor(owner: PlaybackEventInfo, target: Any?, i: Int) : this(target, i) { this.owner = owner }

    /**
     * Always uses type 7, which no branch names, so invoke takes its else branch and only checks
     * the listener's type; the Long argument is not stored.
     */
    @Suppress("unused")
    constructor(owner: PlaybackEventInfo, target: Any?, l: Long) : this(target, 7) { this.owner = owner }

    /** The playback event that kinds 5 and 6 hand to the metrics listener. */
    private var owner: PlaybackEventInfo? = null

    /**
     * Ignores type: the target must be a two-argument function returning Boolean. True means it
     * handled the insets and CONSUMED is returned; false passes the same insets on unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val handler = target as (View, InsetsSnapshot) -> Boolean
        return if (handler(view, insets)) InsetsSnapshot.CONSUMED else insets
    }

    /**
     * Types 12 and 15 handle blur-mask and background-upload results; every other type treats the
     * target as the gallery picker waiting for a camera photo.
     */
    override fun onActivityResult(o: ActivityResult) {
        when (type) {
            12 -> {
                val mea = o as ActivityResult
                if (mea.resultCode == Activity.RESULT_OK) {
                    // A non-OK result or a missing mask URI does nothing; otherwise a BlurMaskJob
                    // for that URI is launched in the view model's scope, so it is cancelled when
                    // that view model is cleared.
                    val uri: Uri? = mea.data?.getParcelableExtra("extra_mask_uri")
                    if (uri != null) {
                        val viewModel = (target as BlurBgActivity).viewModel
                        viewModel.viewModelScope.launch(block = BlurMaskJob(viewModel, uri, null))
                    }
                }
            }
            15 -> {
                val mea = o as ActivityResult
                if (mea.resultCode == Activity.RESULT_OK) {
                    mea.data?.data?.also { uri ->
                        (target as EditBackgroundFragment).viewModel.apply {
                            val pair = uiState.value.run {
                                // An active entry that is not the photo tab gives null: state
                                // is left as is, yet the upload is still logged as succeeded.
                                val list = backgroundTypes.toMutableList()
                                // mode must be inside the list or the lookup below throws.
                                val activeBg = mode

                                (list[activeBg] as? PhotoBackground2)?.let {
                                    // The new photo is appended after the tab's existing photos
                                    // and the tab is rebuilt rather than changed in place: a tab
                                    // holding 3 photos becomes a new PhotoBackground2 with 4,
                                    // keeping its name and local flag.
                                    val newRawBackgrounds = it.backgrounds.toMutableList().apply {
                                        add(
                                            PhotoBackground(uri.toString(), uri.toString())
                                        )
                                    }
                                    val newBackground =
                                        PhotoBackground2(it.name, newRawBackgrounds.toList(), it.isLocalPhoto)
                                    list[activeBg] = newBackground

                                    // The result is (updated tab list, (new tab, URI string)); the
                                    // inner pair becomes the selected background below.
                                    list to (newBackground to uri.toString())
                                }
                            } ?: return@also

                            // update reruns the lambda if the state changed in between, so the
                            // copy is always made from the latest state value.
                            uiState.update {
                                it.copy(
                                    backgroundTypes = pair.first,
                                    background = pair.second,
                                    uiEvent = null
                                )
                            }

                            // Runs only after the state update, and not at all when the active tab
                            // is not a photo tab.
                            pushHistory()
                        }
                    }

                    // Reached for every OK result, including one whose intent carries no data URI,
                    // in which case nothing was added.
                    val bundle = bundleOf("upload_status" to "succeeded")
                    Firebase.analytics.logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle)
                } else {
                    // Any code other than RESULT_OK, including a user cancel, is logged as failed.
                    val bundle = bundleOf("upload_status" to "failed")
                    Firebase.analytics.logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle)
                }
            }
            else -> {
                val mea = o as ActivityResult
                if (mea.resultCode == Activity.RESULT_OK) {
                    val picker = target as GalleryPickerFragment
                    // The photo comes from the camera file held by the view model, not from the
                    // result intent; with no camera file nothing is picked and no event is logged.
                    picker.viewModel().cameraFile?.let { Uri.fromFile(it) }?.let {
                        picker.onImagePicked(it)
                        Firebase.analytics.logEvent("IMAGE_PICKER_CAMERA", Bundle())
                    }
                }
            }
        }
    }

    /**
     * Type 26 feeds the in-app messaging events manager; every other type treats the target as the
     * test-device tracker.
     */
    override fun accept(o: Any?) {
        when(type) {
            26 -> {
                val response = o as FetchEligibleCampaignsResponse
                val ivmc = target as CampaignEventsManager
                // A set, so an event name used by several campaigns or triggers is published once;
                // a trigger with an empty event name adds nothing.
                val ids = HashSet<String>()

                response.messagesList.forEach { campaign ->
                    campaign.triggeringConditionsList.forEach { trigger ->
                        if (!TextUtils.isEmpty(trigger.event.name)) {
                            ids.add(trigger.event.name)
                        }
                    }
                }

                ids.size
                ids.toString()

                // Published even when empty, for example when the response has no campaigns.
                ivmc.eventSink.publish(ids)
            }
            else -> {
                val response = o as FetchEligibleCampaignsResponse
                val param = target as TestDeviceTracker

                // Once the device is marked as a test device, later fetches change neither flag
                // nor the fetch count.
                if (!param.isTestDevice) {
                    // the fresh-install flag is cleared on the fifth fetch
                    if (param.isFreshInstall) {
                        // If the count starts at 0, fetches one to four raise it to 4 and keep the
                        // flag; the fifth raises it to 5, clears the flag and also persists false.
                        param.fetchCount++
                        if (param.fetchCount >= 5) {
                            param.isFreshInstall = false
                            param.settings.putBoolean("fresh_install", false)
                        }
                    }

                    // any test campaign marks this device as a test device
                    if (response.messagesList.any { it.isTestCampaign }) {
                        // Stored in memory and in settings, so the check above skips every later
                        // fetch.
                        param.isTestDevice = true
                        param.settings.putBoolean("test_device", true)
                    }
                }
            }
        }
    }

    fun score(o: Any?): Int {
        val candidate = o as TrackCandidate
        // score has no type branch: whenever it is called, the target must be the Format being
        // matched, and the argument must be a codec info.
        val format = target as b_2
        // 1 only when the MIME type matches and the codec supports the format
        return if ((candidate.mimeType == format.sampleMimeType || candidate.mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)) &&
            candidate.isFormatFunctionallySupported(format)
        ) 1 else 0
    }

    /**
     * Types 14 and 16 go to the background and sky controllers, and any other type to the color
     * controller; the model, view, clicked view and position are passed through unchanged.
     */
    override fun onClick(model: d0_2<*>, o: Any?, view: View, i: Int) {
        when(type) {
            14 -> {
                val bsc = target as BackgroundSelectionController
                val o1 = model as BackgroundItemModel
                val o2 = o as BackgroundItemView
                BackgroundSelectionController.onItemClicked(bsc, o1, o2, view, i)
            }
            16 -> {
                val bsc = target as SkyBackgroundSelectionController
                val o1 = model as SkyBackgroundItemModel
                val o2 = o as SkyBackgroundItemView
                SkyBackgroundSelectionController.onItemClicked(bsc, o1, o2, view, i)
            }
            else -> {
                val cec = target as ColorEpoxyController
                val o1 = model as ColorItemModel
                val o2 = o as ColorItemView
                ColorEpoxyController.onItemClicked(cec, o1, o2, view, i)
            }
        }
    }

    /**
     * Types 19 and 20 use the graphic and stock collection controllers, and any other type the
     * stock photo controller; the three integers are forwarded in the order received and the
     * controller's value is returned as the span size.
     */
    override fun getSpanSize(i: Int, i1: Int, i2: Int): Int {
        return when(type) {
            19 -> {
                GraphicEpoxyController.spanSize(target as GraphicEpoxyController, i, i1, i2)
            }
            20 -> {
                StockCollectionController.spanSize(target as StockCollectionController, i, i1, i2)
            }
            else -> {
                StockPhotoController.spanSize(target as StockPhotoController, i, i1, i2)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(s: String, bundle: Bundle) {
        // Only type 24 checks the request key; every other branch acts on whatever key the result
        // arrived under.
        when (type) {
            10 -> {
                // A missing key reads as false, so the callback is told the purchase is not
                // premium.
                val isPremium = bundle.getBoolean("bundle_premium_result", false)
                (target as (Boolean) -> Unit)(isPremium)
            }
            22 -> {
                val aspect = bundle.getParcelable<AspectRatio>("data")
                // Without an aspect ratio in the bundle nothing is applied, selected or saved.
                if (aspect != null) {
                    val resizeActivity = target as ResizeActivity
                    resizeActivity.applyAspectRatio(aspect)
                    val width = aspect.width
                    val height = aspect.height
                    val ratio = ResizeActivity.templateFor(width, height)
                    val items = resizeActivity.resizeController().items
                    // Every item must be a Template. The template is inserted only when no item
                    // already has its id, so the same custom size is not added twice: items [A, B]
                    // become [A, T, B]. The list must hold at least one item, or adding at index 1
                    // throws.
                    if (items.all { (it as Template).id != ratio.id }) {
                        resizeActivity.resizeController().setItems(items.toMutableList().apply {
                            add(
                                index = 1,
                                ratio
                            )
                        })
                    }
                    // Selected whether or not it was just inserted, so an existing template with
                    // the same id becomes the selected one.
                    resizeActivity.resizeController().selectedTemplate = ratio
                    // The size is saved as JSON together with the current time; a failure to
                    // serialize or store it is only logged and does not undo the resize applied
                    // above.
                    val customResize = MelvoVanResizeCustomSize(width, height, System.currentTimeMillis())
                    val application = IxveLioApplication.get()
                    try {
                        PrefsStore.putString(application, "RESIZE_CUSTOM_SIZE", JsonConverter().toJson(customResize))
                    } catch (e: Exception) {
                        Logger.tree.error(e)
                    }
                }
            }
            23 -> {
                // A missing key reads as 0, so the first save option is used; the value must be a
                // valid index into SaveOption.options or the lookup throws.
                val int = bundle.getInt("save_option")
                (target as (SaveOption) -> Unit)(SaveOption.options[int])
            }
            24 -> {
                when(s) {
                    "update_permission" -> {
                        // -1, also the value when the key is absent, means no choice was made and
                        // the callback is not called; any other request key under type 24 is
                        // ignored.
                        val selectedIndex = bundle.getInt("selected_option", -1)
                        if (selectedIndex != -1) {
                            (target as (PermissionOption) -> Unit)(PermissionOption.options[selectedIndex])
                        }
                    }
                }
            }
            else -> {
                // A missing key reads as false.
                val seeAll = bundle.getBoolean("bundle_see_all_plan", false)
                (target as (Boolean) -> Unit)(seeAll)
            }
        }
    }

    /**
     * Types 9 and 11 launch a job in the activity's view model scope; any other type asks the
     * template menu's callbacks to refresh.
     */
    override fun onAction() {
        when(type) {
            9 -> {
                val viewModel = (target as AlleDorActivity).alleDorViewModel
                viewModel.viewModelScope.launch(block = AlleDorJob(viewModel, null))
            }
            11 -> {
                val viewModel = (target as AiHairActivity).viewModel
                viewModel.viewModelScope.launch(block = AiHairJob(viewModel, null))
            }
            else -> {
                val listener = (target as TemplateMenuView).menuCallbacks
                // Without a listener that takes the retry the action is dropped.
                (listener as? TemplateMenuLoadingCallbacks)?.onRefresh()
            }
        }
    }

    /**
     * Each branch delivers one player event, built from target, to the listener it is given; types
     * 0 and 3 both deliver cues, one as a CueGroup and one as a list of Cue objects.
     */
    override fun invoke(o: Any) {
        when(type) {
            0 -> {
                val listener = o as PlayerListener
                listener.onCues(target as CueSet)
            }
            1 -> {
                val listener = o as PlayerListener
                // The metadata is read from the player when the event is delivered, not when this
                // dispatcher was built.
                listener.onMediaMetadataChanged((target as PlayerCoreHolder).mediaMetadata)
            }
            2 -> {
                val listener = o as PlayerListener
                listener.onPlaybackParametersChanged(target as PlaybackSettings)
            }
            3 -> {
                val listener = o as PlayerListener
                listener.onCues(target as FrozenList<androidx.media3.common.text.Cue>)
            }
            5 -> {
                val metrics = o as PlaybackMetricsListener
                // owner must have been set by a secondary constructor; a dispatcher built with the
                // primary constructor throws at the !! here and for type 6.
                metrics.onPlayerError(owner!!, target as PlaybackFailure)
            }
            6 -> {
                val metrics = o as PlaybackMetricsListener
                val counters = target as FrameCounters
                metrics.onVideoDisabled(owner!!, counters)
            }
            else -> {
                // only the listener type is checked here
                o as PlaybackEventListener
            }
        }
    }
}
