package app.restyle

import ad.bridge.BrushPadBinding
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
/* kinds 9 and 11 (Compose foundation's lazy-layout internals):
import androidx.compose.foundation.lazy.layout.k1_2
*/
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.config2.RemoteConfigManager
/* kind 3 waits for the maker panel's slider state:
import app.editor2.DraggableSliderState
*/
import app.enhance.task.EnhanceVideoViewModel
import app.enhance.task.ExpiredTaskFilter
import app.enhance.task.UploadedAtComparator
import app.setting.SettingClickListener
/* kind 8 waits for its source:
import app.ui.ImageItemSource
*/
import app.watermark2.AppUtils
import app.watermark2.GradientTextSpan
import com.airbnb.epoxy.EpoxyRecyclerView
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.customview.UnlockProBannerView
import ixvelio.app.remove.network.model.EnhanceVideoTask
/* kind 5 waits for the edit-background screen:
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
*/
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.setting.SettingActivity
/* kind 6 waits for the layer editor's gallery:
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryImagePickerController
*/
import app.enhance.ui.NoopSuspendLambda

/**
 * Flow collector whose behaviour is selected by [kind]; kind 0 applies restyle UI state to the activity.
 */
class RestyleStateCollector : FlowCollector<Any?> {
    /**
     * Selects which branch of emit runs and how target and the emitted value are cast; kinds other
     * than 0 to 12 fall to the last branch.
     */
    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A bare channel always gets kind 10, so every value is forwarded with send.
     */
    constructor(channel: SendChannel<Any?>) {
        kind = 10
        target = channel
    }

    /* Kinds 9 and 11 read internals of Compose foundation's lazy layout and of Paging (k1_2,
       y7.z2_2), which have no public API:
    /** Emits the value to the holder's flow first, then hands it to its layout state. */
    suspend fun relay(value: kn.z_2) {
        val holder = target as BrushPadBinding
        val flow = holder.events as sq.i1_2
        flow.emit(value)
        val next = holder.layoutState as k1_2
        next.w(value)
    }

    /**
     * Unlike kind 10, a closed channel here ends quietly instead of failing the collector.
     */
    suspend fun drain(event: y7.x0_2) {
        try {
            val holder = target as y7.z2_2
            holder.a.send(event)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is already closed; the event is dropped.
        }
    }
    */

    /**
     * Each cast throws ClassCastException if target or value does not match the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as RestyleUiState
                val originalLength = state.originalImagePath.length
                val activity = target as RestyleActivity
                val original = state.originalImagePath
                val restyled = state.restyledImagePath
                // The original image is shown only while there is no result; once a result path
                // exists, the next block takes over.
                if (originalLength > 0 && restyled.length == 0) {
                    // The tag holds the path now shown, so repeated states with the same path skip
                    // reloading the image.
                    if (activity.binding.resultImage.tag != original) {
                        activity.binding.zoomLayout.engine.clear()
                        val imageView = activity.binding.resultImage
                        val file = File(original)
                        imageView.load(file)
                        activity.binding.resultImage.tag = original
                    }
                }
                if (restyled.length > 0) {
                    if (activity.binding.resultImage.tag != restyled) {
                        activity.binding.zoomLayout.engine.clear()
                        val imageView = activity.binding.resultImage
                        val file = File(restyled)
                        imageView.load(file)
                        activity.binding.resultImage.tag = restyled
                    }
                }
                // This runs on every emission, even when neither image was reloaded.
                activity.setOriginalImage(activity.binding.resultImage, Uri.fromFile(File(original)))
                activity.binding.compareButton.visibility = if (restyled.length > 0) View.VISIBLE else View.GONE
                val list = state.availableStyles
                if (list.isNotEmpty()) {
                    val selectedStyleId = state.selectedStyle
                    activity.styleAdapter.submit(list.filterIsInstance<AnimeEffect>(), selectedStyleId)
                }
                val loading = state.isLoading
                // If the loading dialog fragment is already visible, this falls through to the
                // shared code below and does not show loading again.
                if (loading) {
                    val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
                    if (!AppUtils.isTrue(if (fragment != null) fragment.isVisible else null)) {
                        activity.binding.loadingContainer.visibility = View.VISIBLE
                        val messageRes = state.loadingMessageResId
                        // A null message resource gives an empty loading text.
                        val text: String = if (messageRes != null) activity.getString(messageRes) else ""
                        activity.showLoading(text)
                        val enabled = restyled.length > 0
                        activity.binding.bottomBar.setButtonDoneEnabled(enabled)
                        // Returns early because this branch already set the done button, which the
                        // code below repeats.
                        return
                    }
                } else {
                    activity.binding.loadingContainer.visibility = View.GONE
                    activity.hideLoading()
                }
                val enabled = restyled.length > 0
                activity.binding.bottomBar.setButtonDoneEnabled(enabled)
            }
            1 -> {
                (target as SettingActivity).showPremiumState(value as Boolean)
            }
            2 -> {
                /* The kind reads Compose foundation's stylus-handwriting internals (l0.u_2, l0.h_2), which have no public API:
                val holder = target as l0.u_2
                // The call only runs on API level 34 and above.
                if (Build.VERSION.SDK_INT >= 34) {
                    l0.h_2.a.a(holder.u(), holder.b as View)
                }
                */
            }
            3 -> {
                /* The kind waits for the maker panel's slider state (DraggableSliderState as this kind reads it exists nowhere):
                val pair = value as Pair<*, *>
                val position = (pair.first as Number).toInt()
                // Counts as moving if either number is positive, so a release is checked only when
                // both are zero or below.
                val moving = (pair.second as Number).toInt() > 0 || position > 0
                val slider = target as DraggableSliderState
                val now = System.currentTimeMillis()
                val elapsed = now - slider.lastUpdateTime
                // Emissions within 100 ms of the last recorded one are dropped without updating
                // the stored time or position.
                if (elapsed > 100L) {
                    val scaled = position * 100
                    if (!moving) {
                        val minElapsed = va.a_2.h(elapsed, 1L)
                        // Worked example: last position 50, position 0 (scaled 0), divisor 80
                        // gives 50 / 80 = 0.625, above 0.5, so the listener is dispatched.
                        if ((slider.lastPosition - scaled).toFloat() / minElapsed > 0.5f) {
                            slider.dispatch(slider.listener)
                        }
                    }
                    slider.lastUpdateTime = now
                    slider.lastPosition = scaled
                }
                */
            }
            4 -> {
                val list = value as List<*>
                val viewModel = target as EnhanceVideoViewModel
                val tasks = viewModel.tasks
                // Keeps the valid tasks, sorted and limited to the configured maximum.
                do {
                    val current = tasks.value
                    val valid = ArrayList<Any?>()
                    for (item in list) {
                        if ((item as EnhanceVideoTask).isValidToShow()) {
                            valid.add(item)
                        }
                    }
                    val sorted = valid.sortedWith(UploadedAtComparator() as Comparator<Any?>)
                    val maxVideo = RemoteConfigManager.getVideoEnhancerConfig().maxVideo
                } while (!tasks.compareAndSet(current, sorted.take(maxVideo ?: 1) as List<EnhanceVideoTask>))
                val job = viewModel.refreshJob
                // Cancels the earlier refresh job, so only the newest one keeps running.
                job?.cancel(null)
                viewModel.refreshJob = viewModel.viewModelScope.launch(block = ExpiredTaskFilter(viewModel, null))
            }
            5 -> {
                /* The kind waits for the edit-background screen (EditBackgroundFragment is out of the build):
                (value as Number).toInt()
                (target as EditBackgroundFragment).refreshBackground()
                */
            }
            6 -> {
                /* The kind waits for the layer editor's gallery (GalleryImagePickerController exists nowhere):
                val pagingData = value as y7.i2_2
                ((target as NoopSuspendLambda).controller.value as GalleryImagePickerController).submitData(pagingData)
                */
            }
            7 -> {
                /* The kind throws kotlinx.coroutines' internal AbortFlowException (tq.a_2):
                // Stores the value and aborts the upstream flow.
                (target as Ref.ObjectRef<Any?>).element = value
                throw tq.a_2(this)
                */
            }
            8 -> {
                /* The kind waits for its source (app.ui.ImageItemSource exists nowhere):
                (target as ImageItemSource).action.invoke(value)
                */
            }
            9 -> {
                /* The kind relays through Compose foundation's lazy-layout internals (see relay):
                relay(value as kn.z_2)
                */
            }
            10 -> {
                (target as SendChannel<Any?>).send(value)
            }
            11 -> {
                /* The kind drains through Paging's internals (see drain):
                drain(value as y7.x0_2)
                */
            }
            12 -> {
                /* The kind reads an unnamed kotlinx.coroutines channel internal (rq.g_2):
                val unit = value as Unit
                (target as rq.g_2).d(unit)
                */
            }
            else -> {
                /* The kind writes paging-compose's internal load state (z7.b_2, y7.p_2), which isn't served:
                (target as z7.b_2).d.value = value as y7.p_2
                */
            }
        }
    }
}
