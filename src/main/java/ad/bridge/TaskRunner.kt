/*
 * Runs one of many unrelated deferred jobs, chosen by kind, against a single untyped target that
 * each branch casts to the type it needs. The jobs include flushing a queued batch, sending bridge
 * messages, completing callbacks, releasing media and GL resources, showing an animated popup
 * window, stepping a fling and collecting a work result. Instances are handed out as a Runnable.
 * The fling branch reposts the same instance each frame, so one runner may run many times.
 */
package ad.bridge

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.opengl.GLES20
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller
import androidx.work.r_2
import androidx.work.t_2
import animation.AnimationEndListener
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.v_2
import com.bumptech.glide.f_2
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.bottomsheet.BottomSheetBehavior
import drag.SheetHandler
import flow.Flows
import future.FutureCallback
import gesture.FlingTask
import graphics.MaskHelper
import graphics.TextureHolder
import gravity.GravityUtils
import json.JsonUtils
import media.PlayerController
import media.RenderController
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import org.json.JSONException
import overlay.OverlayPresenter
import popup.DragTouchListener
import popup.PopupLayout
import popup.ResizeTouchListener
import presenter.PopupPresenter
import progress.ProgressTracker
import result.ResultCallback
import schedule.Delay
import scroll.ContainerState
import scroll.ScrollEvent
import scroll.ScrollOffset
import sheet.SheetSlideTask
import ixvelio.app.remove.screen.selective.ValueSlider
import worker.WorkResultFetcher

/**
 * Kind selects the branch in run and fixes what target must be; a target of the wrong type fails
 * with ClassCastException when the runner executes, not when it is built.
 */
class TaskRunner(
    val target: Any,
    val kind: Int,
) : Runnable {

    // The tag is not used; this form always runs the work-result branch.
    constructor(fetcher: WorkResultFetcher, tag: String) : this(fetcher, 18)

    /**
     * Kinds 0 to 17 have their own branches; every other value, including the 18 from the
     * secondary constructor, reaches the work-result branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val task = target as BridgeTask
                // The size check, submit and clear run under the task's monitor, so they form one
                // step against other code that locks the same task.
                synchronized(task) {
                    try {
                        if (task.queue.size > 0) {
                            val payload = task.serialize(task.builder, task.queue)
                            task.source.submit(payload)
                            task.queue.clear()
                        }
                    } catch (e: IOException) {
                        // A failed batch is dropped, not retried: with three queued entries and an
                        // IOException from submit, all three are cleared.
                        task.queue.clear()
                    } catch (e: JSONException) {
                        task.queue.clear()
                    }
                }
            }
            1 -> {
                // The message carries type open_hook and the target string as its text, and it is
                // sent under the controller_send name.
                val bundle = JsonBundle()
                JsonUtils.put(bundle, "type", "open_hook")
                JsonUtils.put(bundle, "message", target as String)
                ActionMessage(
                    0,
                    bundle,
                    "CustomMessage.controller_send",
                ).send()
            }
            2 -> {
                // The heartbeat is sent on every run, even when no follow-up is scheduled.
                ActionMessage("AdColony.heartbeat", 1).send()
                val holder = target as ObjectHolder
                if (f_2.w()) {
                    val delay = Delay(f_2.m().interval)
                    val task = ScheduledTask(19, holder, delay)
                    // The follow-up task is stored in holder.first before it is posted, so the
                    // holder keeps a reference to the pending task.
                    holder.first = task
                    AnimationHelper.post(task, delay.value())
                }
            }
            3 -> {
                (target as ResultCallback).onResult(null)
            }
            4 -> {
                val request = target as v_2
                val client = request.e
                client.l(0)
                val reason = zzie.EXECUTE_ASYNC_TIMEOUT
                val billingResult = c0_2.k
                // The timeout reason and the fixed billing result are reported through client.k
                // first, and only then is the same result delivered to the request.
                client.k(
                    request.d,
                    billingResult,
                    reason,
                )
                request.c(billingResult)
            }
            5 -> {
                val media = target as MediaView
                // The view is emptied and its component API dropped before a fresh media API is
                // built from the loader for the original constructor context.
                media.removeAllViews()
                media.mAdComponentViewApi = null
                media.mMediaViewApi = DynamicLoaderFactory.makeLoader(
                    media.mConstructorParams.context,
                ).createMediaViewApi()
                // The new API is attached first and only then initialized with the stored
                // constructor params and the view itself.
                media.attachAdComponentViewApi(media.mMediaViewApi)
                media.mMediaViewApi.initialize(media.mConstructorParams, media)
            }
            6 -> {
                val view = target as View
                val inputManager = view.context.getSystemService("input_method")
                    as InputMethodManager
                inputManager.showSoftInput(view, 1)
            }
            7 -> {
                (target as FutureCallback).onResult(null)
            }
            8 -> {
                val helper = target as MaskHelper
                // notify must be called while holding the worker's monitor or it throws
                // IllegalMonitorStateException; it wakes one thread waiting on that monitor after
                // process returns.
                synchronized(helper.worker) {
                    helper.worker.process()
                    (helper.worker as java.lang.Object).notify()
                }
            }
            9 -> {
                val holder = target as TextureHolder
                // GLES20 calls act on the GL context current on the calling thread, so this branch
                // has to run on that context's thread.
                GLES20.glDeleteTextures(1, intArrayOf(holder.textureId), 0)
                // Setting -1 leaves no stale id in the holder once the texture name is freed.
                holder.textureId = -1
            }
            10 -> {
                val controller = target as PlayerController
                controller.release()
            }
            11 -> {
                val controller = target as RenderController
                controller.release()
            }
            12 -> {
                val handler = target as SheetHandler
                handler.setState(0)
            }
            13 -> {
                val presenter = target as PopupPresenter
                val layout = presenter.holder.layout
                val current = layout.content
                val shown = null != current && current.getView().isShown
                val content = presenter.content
                // A new window is added only when the layout has no content or its content view is
                // not shown, and the activity is not finishing.
                if (!shown) {
                    val activity: Activity = presenter.activity
                    if (!activity.isFinishing) {
                        val params = content.params()
                        val layoutParams = WindowManager.LayoutParams(
                            params.width,
                            params.height,
                            1003,
                            params.flags,
                            -3,
                        )
                        val screen: Rect = PopupLayout.screenRect(activity)
                        // When the gravity has both bits of mask 0x30 set, the window's y starts
                        // at the top edge of the screen rect.
                        if (params.gravity and 0x30 == 48) {
                            layoutParams.y = screen.top
                        }
                        layoutParams.dimAmount = 0.3f
                        layoutParams.gravity = params.gravity
                        layoutParams.windowAnimations = 0
                        val windowManager = activity.getSystemService("window") as WindowManager
                        windowManager.addView(content.getView(), layoutParams)
                        PopupLayout.screenRect(activity)
                        if (content is OverlayPresenter) {
                            val callback = TouchHandlerFactory(content, 10)
                            // A width of -1 gets a plain drag listener; any other width gets a
                            // resize listener that also holds the window params and manager.
                            val touchListener: DragTouchListener = when (params.width) {
                                -1 -> {
                                    DragTouchListener(content.touchView(), callback)
                                }
                                else -> ResizeTouchListener(content.touchView(), callback, layoutParams, windowManager, content)
                            }
                            content.touchView().setOnTouchListener(touchListener)
                        }
                        // Recording the content lets a later run find it and, while its view is
                        // shown, skip adding another window.
                        layout.content = content
                    }
                }
                // The animation step runs whether or not a window was added in this run.
                if (content.params().animated) {
                    val holder = presenter.holder
                    val view = content.getView()
                    view.setAlpha(0f)
                    // The offsets below use the measured size: for direction 1 and a measured
                    // width of 200, translationX becomes 200; an unmatched direction takes the
                    // same upward offset as 2.
                    view.measure(-2, -2)
                    // Start offset for the slide-in, by direction
                    val offset =
                        when (GravityUtils.getDirection(3)) {
                            0 -> Point(view.getMeasuredWidth() * -1, 0)
                            1 -> Point(view.getMeasuredWidth(), 0)
                            2 -> Point(0, view.getMeasuredHeight() * -1)
                            3 -> Point(0, view.getMeasuredHeight())
                            else -> Point(0, view.getMeasuredHeight() * -1)
                        }
                    // The end listener receives the view and the holder's animation callback.
                    view.animate()
                        .translationX(offset.x.toFloat())
                        .translationY(offset.y.toFloat())
                        .setDuration(1L)
                        .setListener(AnimationEndListener(3, view, holder.animationCallback))
                }
            }
            14 -> {
                val task = target as SheetSlideTask
                // The pending flag is cleared first, even when neither branch below applies.
                task.isPending = false
                val behavior = task.behavior as BottomSheetBehavior<*>
                val helper = behavior.M
                // A non-null, showing M gets the animated slideTo; otherwise the state goes to D
                // only when L equals 2, and any other L does nothing.
                if (null != helper && helper.isShowing()) {
                    task.slideTo(task.state)
                } else if (behavior.L == 2) {
                    behavior.D(task.state)
                }
            }
            15 -> {
                (target as ValueSlider).reset()
            }
            16 -> {
                val tracker = target as ProgressTracker
                // The flag is cleared before update, so update sees the tracker as inactive.
                tracker.isActive = false
                tracker.update()
            }
            17 -> {
                val task = target as FlingTask
                // A finished scroller ends the fling: the listener gets 0 and long press is
                // enabled again.
                if (task.scroller.isFinished) {
                    task.listener.onFinished(0)
                    task.gestureDetector.setIsLongpressEnabled(true)
                } else {
                    val scroller: OverScroller = task.scroller
                    // Each frame pushes the current position, so a scroller at (120, 40) yields
                    // ScrollOffset(120, 40), and this same runner is then reposted for the next
                    // animation frame.
                    if (scroller.computeScrollOffset()) {
                        val offset = ScrollOffset(scroller.getCurrX(), scroller.getCurrY())
                        val container = task.container
                        container.push(Flows.wrap(ScrollEvent(offset, 2)))
                        val state = container.state.value as ContainerState
                        val view = state.view
                        // The repost is made on the container state's view, and the loop stops
                        // once a run finds the scroller finished or computeScrollOffset returns
                        // false.
                        view.postOnAnimation(this)
                    }
                }
            }
            else -> {
                val fetcher = target as WorkResultFetcher
                try {
                    // get blocks this thread until the future completes, fails or is cancelled.
                    val result: r_2? = fetcher.future.get()
                    // Only the logger is fetched; no message is written.
                    when (result) {
                        null -> {
                            t_2.a()
                        }

                        else -> {
                            t_2.a()
                            result.toString()
                            // Only a non-null result is stored; a null result or any caught
                            // exception leaves fetcher.result unchanged.
                            fetcher.result = result
                        }
                    }
                } catch (e: CancellationException) {
                    t_2.a()
                } catch (e: InterruptedException) {
                    t_2.a()
                } catch (e: ExecutionException) {
                    t_2.a()
                } finally {
                    // finish runs on every path, including the caught failures.
                    fetcher.finish()
                }
            }
        }
    }
}
