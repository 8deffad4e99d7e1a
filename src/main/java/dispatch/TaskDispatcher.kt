/*
 * Runs one action chosen by an integer kind, casting the two stored objects to whatever that
 * action needs. Kinds 0 to 28 each have a branch, and any other value takes the final branch. The
 * actions forward call events, keep a connection's address list and transports in step, handle
 * name-resolution failure, drive hedged stream attempts, report list swipes, hand results to
 * waiters and route ad web-view messages. Some kinds create further dispatchers: kind 10 hands a
 * new substream to a kind 9 that wraps the kind-10 dispatcher itself, kind 9 can schedule another
 * kind 10, and kind 14 re-posts itself. All mutable state lives in the objects passed in, not in
 * the dispatcher.
 */
package dispatch

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.h4_2
import androidx.core.app.g_2
import androidx.core.app.h_2
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.m0_2
import androidx.work.Worker

import adapter.SignalCallbackHolder
import ads.AdActivity
import ads.AdEventHandler
import ads.AdListener
import ads.AdMessage
import ads.AdView
import ads.AdWebView
import ads.AdsCore
import ads.ContainerMessageHandler
import ads.InterstitialAd
import ad.bridge.JsonData
import ads.ModuleWebView
import ads.MraidWebView
import ads.NativeModuleView
import ads.OverlayView
import bidding.SignalRequest
import callbacks.ItemAction
import checks.Checks
import collect.SignalsResult
import com.airbnb.epoxy.k0_2
import com.android.billingclient.api.q_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose
import consumers.ValueConsumer
import continuations.PendingContinuation
import events.Event
import fontrequest.FontRequestTask
import fonts.FontCallback
import futures.ResultFuture
import holders.ServerHolder
import json.JsonHelper
import logging.SdkLog
import mediation.SignalsListener
import results.SettableResult
import retry.ScheduledHedging
import rpc.AddressGroup
import rpc.BalancerPolicy
import rpc.CallStatus
import rpc.ChannelState
import rpc.Headers
import rpc.StateInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMenuImageModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMenuTextModel
import swipe.SwipeHandler
import tasks.SuspendCopy
import text.StringHelper

import java.net.SocketAddress
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import org.json.JSONObject

/**
 * Runnable that performs one of several tasks, chosen by [kind], on [target] with [payload].
 */
class TaskDispatcher : Runnable {
    /**
     * Picks the branch in run. A wrong kind for the stored objects fails at the first cast with a
     * ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * First object, whose expected type depends on kind. For kind 9 it must be a kind-10
     * TaskDispatcher, whose own target and payload are then read.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        // Keeps the given order, so target and payload match the arguments.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Stores the two objects in swapped order.
    constructor(kind: Int, target: Any?, payload: Any?, swapped: Boolean) {
        // The swapped flag is never read, so this overload always swaps, whatever value is passed.
        this.kind = kind
        this.target = payload
        this.payload = target
    }

    /**
     * Fixes kind 14 so run takes the swipe branch. The extra argument is not stored.
     */
    constructor(helper: m0_2, animation: h0_2, extra: Int) {
        this.kind = 14
        this.target = helper
        this.payload = animation
    }

    /**
     * Each branch returns right after its work. Kind 14 is the only branch that can schedule this
     * same instance again.
     */
    override fun run() {
        when (kind) {
            // Kinds 0, 1, 3 and 4 only forward the payload to a listener or delegate held by the
            // target, with no checks of their own.
            0 -> (target as ListenerHolder).listener.onHeaders(payload as Headers?)
            1 -> (target as ListenerHolder).listener.onMessage(payload as com.google.protobuf.b4_2?)
            // Throws unless the wrapped channel's shutdown flag is already set. Kind 2 is an
            // assertion and changes nothing.
            2 -> Checks.checkState(
                "Channel must have been shut down",
                ((target as ChannelWrapper).channelRef.channel as ChannelCore).shutdown.get()
            )
            3 -> (target as StatusRelay).listener.onClose(payload as CallStatus?)
            4 -> (target as SubchannelHolder2).delegate.handle(payload as Event?)
            // Replaces the address list while trying to keep the connection to the address
            // currently in use.
            5 -> {
                val repository = target as UserRepository
                val index = repository.index
                // Reads the old address before the groups are replaced. This needs a non-empty
                // group list and in-range indices, or the list access throws.
                val oldAddress = ((index.groups as List<*>)[index.groupIndex] as AddressGroup)
                    .addresses[index.addressIndex] as SocketAddress?
                repository.index.groups = payload as List<*>?
                repository.index.reset()
                // The flat address list and the index's groups are both set from the same payload,
                // so they stay in step.
                repository.addresses = payload as List<*>?
                val state = repository.stateInfo.state
                var savedTransport: ViewModel? = null
                // Only READY or CONNECTING have a live address to keep. In any other state, the
                // index just restarts at the first group.
                if (state === ChannelState.READY || repository.stateInfo.state === ChannelState.CONNECTING) {
                    // Keep the current address if the new list still contains it.
                    val newIndex = repository.index
                    var found = false
                    var i = 0
                    // Example: new groups [[C],[B,D]] and old address B. Group 0 misses, then
                    // group 1 finds B at position 0, so the index becomes group 1, address 0.
                    while (i < (newIndex.groups as List<*>).size) {
                        val position = ((newIndex.groups as List<*>)[i] as AddressGroup).addresses.indexOf(oldAddress)
                        if (position != -1) {
                            newIndex.groupIndex = i
                            newIndex.addressIndex = position
                            found = true
                            break
                        }
                        i++
                    }
                    if (!found) {
                        // If READY and the address is gone, the live transport is not closed at
                        // once. It moves to savedTransport and the state drops to IDLE.
                        if (repository.stateInfo.state === ChannelState.READY) {
                            savedTransport = repository.activeTransport
                            repository.activeTransport = null
                            repository.index.reset()
                            UserRepository.setState(repository, ChannelState.IDLE)
                        } else {
                            // If CONNECTING, the pending attempt targets a dropped address. It is
                            // closed with UNAVAILABLE and a new attempt starts from the first
                            // address.
                            repository.pendingTransport.shutdown(
                                CallStatus.UNAVAILABLE.withDescription(
                                    "InternalSubchannel closed pending transport due to address change"
                                )
                            )
                            repository.pendingTransport = null
                            repository.index.reset()
                            UserRepository.startNewTransport(repository)
                        }
                    }
                }
                if (savedTransport != null) {
                    // Only one transport waits for delayed shutdown at a time. An older one is
                    // closed now and its timer cancelled before the new one takes its place.
                    if (repository.shutdownHandle != null) {
                        repository.shutdownTransport.shutdown(
                            CallStatus.UNAVAILABLE.withDescription(
                                "InternalSubchannel closed transport early due to address change"
                            )
                        )
                        repository.shutdownHandle.cancel()
                        repository.shutdownHandle = null
                        repository.shutdownTransport = null
                    }
                    repository.shutdownTransport = savedTransport
                    // The handle is kept so that kind 6 or a later address change can cancel the
                    // 5-second delayed shutdown and close the transport itself.
                    repository.shutdownHandle = repository.syncContext.schedule(
                        SuspendCopy(this, 3), 5L, TimeUnit.SECONDS, repository.scheduler
                    )
                }
            }
            // Full shutdown. The state guard makes a second call a no-op.
            6 -> {
                val repository = target as UserRepository
                if (repository.stateInfo.state !== ChannelState.SHUTDOWN) {
                    repository.shutdownReason = payload as CallStatus?
                    val activeTransport = repository.activeTransport
                    val pendingTransport = repository.pendingTransport
                    // The transports are cleared before setState, so the SHUTDOWN transition
                    // already sees none.
                    repository.activeTransport = null
                    repository.pendingTransport = null
                    UserRepository.setState(repository, ChannelState.SHUTDOWN)
                    repository.index.reset()
                    // An empty transports set means nothing is left to wait for, so the
                    // RepositoryTask with code 1 is queued on the sync context.
                    if (repository.transports.isEmpty()) {
                        repository.syncContext.execute(RepositoryTask(repository, 1))
                    }
                    repository.syncContext.checkInContext()
                    val reconnectTask = repository.reconnectTask
                    if (reconnectTask != null) {
                        reconnectTask.cancel()
                        repository.reconnectTask = null
                        // Clearing the backoff policy means any later reconnect starts with a
                        // fresh policy.
                        repository.backoffPolicy = null
                    }
                    val shutdownHandle = repository.shutdownHandle
                    if (shutdownHandle != null) {
                        shutdownHandle.cancel()
                        // A transport waiting for delayed shutdown is closed now, with the same
                        // status as the others.
                        repository.shutdownTransport.shutdown(payload as CallStatus?)
                        repository.shutdownHandle = null
                        repository.shutdownTransport = null
                    }
                    activeTransport?.shutdown(payload as CallStatus?)
                    pendingTransport?.shutdown(payload as CallStatus?)
                }
            }
            // Handles the end of a transport, told apart by whether it was the active one, the
            // pending one or neither.
            7 -> {
                val holder = target as ServerHolder
                if ((holder.owner as UserRepository).stateInfo.state !== ChannelState.SHUTDOWN) {
                    val activeTransport = (holder.owner as UserRepository).activeTransport
                    val transport = holder.transport as ViewModel?
                    if (activeTransport === transport) {
                        (holder.owner as UserRepository).activeTransport = null
                        (holder.owner as UserRepository).index.reset()
                        // Losing the active transport returns the state to IDLE with the index at
                        // the start. No reconnect is scheduled here.
                        UserRepository.setState(holder.owner as UserRepository, ChannelState.IDLE)
                    } else {
                        val repository = holder.owner as UserRepository
                        if (repository.pendingTransport === transport) {
                            // A pending transport exists only while connecting, so any other state
                            // fails this check.
                            Checks.checkStateFormat(
                                repository.stateInfo.state,
                                "Expected state is CONNECTING, actual state is %s",
                                repository.stateInfo.state === ChannelState.CONNECTING
                            )
                            val index = repository.index
                            val addressGroup = (index.groups as List<*>)[index.groupIndex] as AddressGroup
                            // Steps to the next address, or to the next group once the group runs
                            // out. Example: groups [[A,B],[C]] at (0,1) moves to (1,0), which is
                            // C.
                            index.addressIndex++
                            if (index.addressIndex >= addressGroup.addresses.size) {
                                index.groupIndex++
                                index.addressIndex = 0
                            }
                            val index2 = repository.index
                            // From (1,0) in that example, the next step gives group 2. That equals
                            // the group count, so every address has failed and the else branch
                            // runs.
                            if (index2.groupIndex < (index2.groups as List<*>).size) {
                                UserRepository.startNewTransport(repository)
                            } else {
                                repository.pendingTransport = null
                                repository.index.reset()
                                val err = payload as CallStatus
                                repository.syncContext.checkInContext()
                                // A TRANSIENT_FAILURE needs a non-OK cause, so an OK status here
                                // throws.
                                Checks.checkArgument("The error status must not be OK", !err.isOk())
                                repository.gotoState(StateInfo(ChannelState.TRANSIENT_FAILURE, err))
                                if (repository.backoffPolicy == null) {
                                    repository.backoffPolicy = BackoffPolicy()
                                }
                                // The wait is the next backoff minus the time already spent
                                // connecting. Example: a 1,000,000,000 ns backoff after
                                // 300,000,000 ns elapsed gives 700,000,000 ns.
                                val delay = repository.backoffPolicy.nextBackoffNanos() -
                                    repository.connectingTimer.elapsed(TimeUnit.NANOSECONDS)
                                repository.channelLogger.log(
                                    2,
                                    "TRANSIENT_FAILURE ({0}). Will reconnect after {1} ns",
                                    arrayOf<Any?>(UserRepository.describe(err), delay)
                                )
                                // At most one reconnect may be pending. Kind 6 clears
                                // reconnectTask when it cancels it.
                                Checks.checkState("previous reconnectTask is not done", repository.reconnectTask == null)
                                repository.reconnectTask = repository.syncContext.schedule(
                                    RepositoryTask(repository, 0), delay, TimeUnit.NANOSECONDS, repository.scheduler
                                )
                            }
                        }
                    }
                }
            }
            // Name-resolution failure for a channel.
            8 -> {
                val listener = target as ResolutionListener
                val channel = listener.channel as ChannelCore
                val err = payload as CallStatus?
                ChannelCore.logger.log(
                    Level.WARNING,
                    "[{0}] Failed to resolve name. status={1}",
                    arrayOf<Any?>(channel.logId, err)
                )
                val selector = channel.configSelector
                // If no config selector was ever set, it is set to null so that waiting callers
                // are not held on the unset marker.
                if (selector.current.get() === ChannelCore.UNSET_SELECTOR) {
                    selector.update(null)
                }
                // The value 3 records that resolution failed. The channel-log entry is written
                // only on the first failure in a row.
                if (channel.resolutionState != 3) {
                    channel.channelLogger.log(3, "Failed to resolve name: {0}", arrayOf<Any?>(err))
                    channel.resolutionState = 3
                }
                val activeHelper = channel.activeHelper
                val helper = listener.helper as ResolverHelper?
                if (helper === activeHelper) {
                    (helper!!.balancerHolder.balancer as BalancerPolicy).handleResolutionError(err)
                    listener.scheduleRetry()
                }
            }
            // Handles a new hedged substream created by kind 10. Here the target is that kind-10
            // dispatcher, its target is the stream and its payload is the ScheduledHedging it ran
            // for.
            9 -> {
                val outer = target as TaskDispatcher
                val lock = (outer.target as RetryingStream).lock
                var skip = true
                var hedging: ScheduledHedging? = null
                // The cancelled check, the state update and the hedging decision share the stream
                // lock, so a cancel of that ScheduledHedging cannot interleave with them.
                synchronized(lock) {
                    if (!(outer.payload as ScheduledHedging).cancelled) {
                        val stream = outer.target as RetryingStream
                        stream.state = stream.state.withSubstream(payload as Substream?)
                        // Schedule the next hedge unless hedging is done or throttled.
                        var freeze = true
                        if (stream.hasPotentialHedging(stream.state)) {
                            val throttle = stream.throttle
                            // A null throttle never blocks. Otherwise a new hedge needs the token
                            // count strictly above the threshold.
                            if (throttle == null || throttle.tokenCount.get() > throttle.threshold) {
                                val scheduled = ScheduledHedging(stream.lock)
                                hedging = scheduled
                                stream.scheduledHedging = scheduled
                                freeze = false
                            }
                        }
                        // With no further hedge, the state is marked frozen and the scheduled
                        // hedge is cleared, so no more attempts are added.
                        if (freeze) {
                            var state = stream.state
                            if (!state.frozen) {
                                state = StreamState(
                                    state.buffer,
                                    state.drainedSubstreams,
                                    state.activeHedges,
                                    state.winningSubstream,
                                    state.passThrough,
                                    state.cancelled,
                                    true,
                                    state.attemptCount
                                )
                            }
                            stream.state = state
                            stream.scheduledHedging = null
                        }
                        skip = false
                    }
                }
                // If the hedge was cancelled before this ran, the substream was never added to the
                // state. It is cancelled as unneeded and not drained.
                if (skip) {
                    (payload as Substream).stream.cancel(CallStatus.CANCELLED.withDescription("Unneeded hedging"))
                } else {
                    val scheduled = hedging
                    if (scheduled != null) {
                        val stream = outer.target as RetryingStream
                        // The next kind-10 run is scheduled before draining, after the hedging
                        // policy's delay, and the future is kept in the ScheduledHedging.
                        scheduled.setFuture(
                            stream.scheduler.schedule(
                                TaskDispatcher(10, stream, scheduled),
                                stream.hedgingPolicy.delayNanos,
                                TimeUnit.NANOSECONDS
                            )
                        )
                    }
                    (outer.target as RetryingStream).drain(payload as Substream?)
                }
            }
            // Creates the next attempt using the current attempt count. A null substream means
            // none is created and the chain stops.
            10 -> {
                val stream = target as RetryingStream
                val substream = stream.createSubstream(stream.state.attemptCount, false)
                if (substream != null) {
                    (target as RetryingStream).callExecutor.execute(TaskDispatcher(9, this, substream))
                }
            }
            11 -> (payload as g_2).a = target
            // Removes the target as activity lifecycle callbacks from the Application in the
            // payload.
            12 -> (payload as Application).unregisterActivityLifecycleCallbacks(target as g_2?)
            // Calls a reflected method on the payload with the target. It prefers the
            // four-argument form stored in d and falls back to the three-argument form in e.
            13 -> try {
                val method = h_2.d
                if (method != null) {
                    method.invoke(payload, target, false, "AppCompat recreation")
                } else {
                    h_2.e.invoke(payload, target, false)
                }
            } catch (e: RuntimeException) {
                // Only a plain RuntimeException, not a subclass, whose message starts with "Unable
                // to stop" is thrown again. Every other RuntimeException is dropped.
                if (e.javaClass == RuntimeException::class.java &&
                    e.message != null && e.message!!.startsWith("Unable to stop")
                ) {
                    throw e
                }
            } catch (e: Throwable) {
                // Any other failure is ignored.
            }
            // Reports a swipe only once the view is attached, this animation is not flagged k, the
            // holder still has an adapter position, and no animation is busy.
            14 -> {
                val helper = target as m0_2
                val recyclerView = helper.r
                if (recyclerView != null && recyclerView.isAttachedToWindow) {
                    val animation = payload as h0_2
                    if (!animation.k) {
                        val viewHolder = animation.e
                        if (viewHolder.absoluteAdapterPosition != -1) {
                            val itemAnimator = helper.r.itemAnimator
                            // While the item animator reports busy, the loop is skipped and this
                            // dispatcher re-posts itself to try later.
                            if (itemAnimator == null || !itemAnimator.f()) {
                                val animations = helper.p
                                val size = animations.size
                                var i = 0
                                // Scans the animation list. The first entry whose l flag is false
                                // breaks out to the re-post. Reaching the end means none is
                                // pending.
                                while (true) {
                                    if (i >= size) {
                                        // No animation is still running: report the swipe.
                                        val callback = helper.m
                                        val epoxyHolder = viewHolder as k0_2
                                        epoxyHolder.a()
                                        val model = epoxyHolder.b
                                        epoxyHolder.adapterPosition
                                        // A swiped model that fails the callback's h check is an
                                        // error, not a silent skip.
                                        if (!callback.h(model)) {
                                            throw IllegalStateException(
                                                "A model was swiped that is not a valid target: " + model.javaClass
                                            )
                                        }
                                        // Only mode 1 reports the swipe. Other values return
                                        // without reporting.
                                        when (callback.g) {
                                            1 -> {
                                                val handler = callback.h as SwipeHandler
                                                val isImage = model is EditorMenuImageModel
                                                val action = handler.onItemSwiped as ItemAction
                                                // Image and text models pass their item to the swipe
                                                // action. Any other model type is ignored.
                                                if (isImage) {
                                                    action.invoke((model as EditorMenuImageModel).item)
                                                    return
                                                }
                                                if (model is EditorMenuTextModel) {
                                                    action.invoke(model.item)
                                                }
                                                return
                                            }
                                            else -> return
                                        }
                                    }
                                    if (!(animations[i] as h0_2).l) {
                                        break
                                    }
                                    i++
                                }
                            }
                            // Reached by both waiting cases. Re-posting retries on a later frame
                            // until the conditions hold or the view detaches.
                            helper.r.post(this)
                        }
                    }
                }
            }
            // Blocks on the future's get, then resumes the continuation.
            15 -> {
                val continuation = payload as PendingContinuation
                try {
                    continuation.resumeWith((target as ResultFuture).get())
                } catch (e: Throwable) {
                    // Uses the throwable's cause when it has one, so a wrapping exception is
                    // stripped before the waiter sees it.
                    val cause = e.cause ?: e
                    // Cancellation cancels the continuation. Any other failure resumes it with the
                    // value q_2.g builds from the cause.
                    if (e is CancellationException) {
                        continuation.cancel(cause)
                    } else {
                        continuation.resumeWith(q_2.g(cause))
                    }
                }
            }
            16 -> {
                val result = payload as SettableResult
                try {
                    // Any throwable from reading the worker's foreground info is stored as the
                    // result's exception instead of being thrown.
                    result.set((target as Worker).foregroundInfo)
                } catch (t: Throwable) {
                    result.setException(t)
                }
            }
            17 -> {
                val callback = (payload as FontRequestTask).callback as FontCallback?
                if (callback != null) {
                    callback.onTypefaceReady(target as Typeface?)
                }
            }
            // Passes the target to the payload consumer as it is.
            18 -> (payload as ValueConsumer).accept(target)
            19 -> {
                val result = target as SignalsResult
                val signals = result.signals as HashMap<*, *>
                val listener = payload as SignalsListener
                // Example: a map holding key "a" with value "1" is sent as the JSON text
                // {"a":"1"}.
                if (signals.size > 0) {
                    listener.onSignalsCollected(JSONObject(signals).toString())
                } else {
                    // An empty map with no error message counts as success with an empty string.
                    // With a message, it counts as failure.
                    val message = result.errorMessage as String?
                    if (message == null) {
                        listener.onSignalsCollected("")
                    } else {
                        listener.onSignalsCollectionFailed(message)
                    }
                }
            }
            20 -> {
                val signals = payload as String
                val request = target as SignalRequest
                // Only non-empty text reaches onSuccess. An empty string goes to the holder's
                // empty-signals path.
                if (!signals.isEmpty()) {
                    ((request.callbackHolder as SignalCallbackHolder).callbacks as SignalCallbacks)
                        .onSuccess(signals)
                } else {
                    (request.callbackHolder as SignalCallbackHolder).reportEmptySignals()
                }
            }
            21 -> {
                // Looks up the zone by the id string in the target before notifying the listener.
                val zone = AdsCore.getZone(target as String?)
                (payload as AdListener).onRequestNotFilled(zone)
            }
            22 -> {
                // Same lookup as kind 21, then the zone goes to D on the payload.
                val zone = AdsCore.getZone(target as String?)
                (payload as e_2).D(zone)
            }
            23 -> {
                val context = f_2.a
                val ad = target as InterstitialAd
                val adManager = payload as h4_2
                // When the current context is an AdActivity, closing goes through h4_2.a with the
                // reason text. Otherwise the ad is torn down here.
                if (context is AdActivity) {
                    h4_2.a(
                        context,
                        JsonData(),
                        "Controller was reloaded and current ad was closed"
                    )
                } else {
                    val listener = ad.listener
                    if (listener != null) {
                        listener.x(ad)
                        // The listener is cleared after x is called, so it hears of this ad only
                        // once.
                        ad.listener = null
                    }
                    ad.release()
                    (f_2.m().getAdManager().d as ConcurrentHashMap<Any?, Any?>).remove(ad.id)
                    f_2.m().adShowing = false
                }
                // Runs on both paths: any container is handed to adManager.c and then detached
                // from the ad.
                val container = ad.container
                if (container != null) {
                    adManager.c(container)
                    ad.container = null
                }
            }
            24 -> {
                val adView = target as AdView
                val context = payload as Context?
                adView.overlay = OverlayView(adView, context)
                // The overlay is a square with sides of scale times 4, truncated. Example: scale
                // 2.5 gives 10 px.
                val size = (adView.scale * 4.0f).toInt()
                val params = FrameLayout.LayoutParams(size, size)
                // The top margin is frame height minus that size, so the overlay's bottom edge
                // sits at frameHeight. Example: height 500 and size 10 give a margin of 490.
                params.setMargins(
                    0,
                    adView.frame.frameHeight - (adView.scale * 4.0f).toInt(),
                    0,
                    0
                )
                params.gravity = 0
                adView.frame.addView(adView.overlay, params)
            }
            // Creates or attaches a web view for the message's id and replies with its module ids.
            25 -> {
                val container = (target as ContainerMessageHandler).container
                val msg = payload as AdMessage
                val data = msg.data
                val messageDestinationId = data.getInt("id")
                val isModule = data.getBoolean("is_module")
                val adController = f_2.m()
                val webView: ModuleWebView?
                if (isModule) {
                    val moduleView = adController.modules.get(data.getInt("module_id")) as ModuleWebView?
                    if (moduleView == null) {
                        SdkLog.report("Module WebView created with invalid id", 0, 0, false)
                        container.addFriendlyObstruction(null as View?, FriendlyObstructionPurpose.OTHER)
                        return
                    }
                    moduleView.attach(msg, messageDestinationId, container)
                    moduleView.prepare()
                    webView = moduleView
                } else {
                    // Creation failure disables AdsCore altogether and returns without a reply.
                    webView = try {
                        ModuleWebView.create(container.hostContext, msg, messageDestinationId, container)
                    } catch (e: RuntimeException) {
                        val text = e.toString() + ": during WebView initialization."
                        val fullText = text + " Disabling AdColony."
                        f_2.m().getErrorReporter().report(fullText, 0, 0, false)
                        AdsCore.disable()
                        container.addFriendlyObstruction(null as View?, FriendlyObstructionPurpose.OTHER)
                        return
                    }
                }
                // The view is stored under the same id in both maps. Kind 26 removes it from both.
                container.webViews.put(messageDestinationId, webView)
                container.views.put(messageDestinationId, webView)
                val obj = JsonData()
                JsonHelper.putValue(webView!!.webViewModuleId, obj, "module_id")
                // Only MRAID views add mraid_module_id. All others reply with module_id alone.
                if (webView is MraidWebView) {
                    JsonHelper.putValue(webView.adcModuleId, obj, "mraid_module_id")
                }
                msg.reply(obj).send()
                container.addFriendlyObstruction(webView, FriendlyObstructionPurpose.OTHER)
            }
            // Removes the view registered under the message's id.
            26 -> {
                val container = (target as ContainerMessageHandler).container
                val msg = payload as AdMessage
                val destination = msg.data.getInt("id")
                val adController = f_2.m()
                val moduleView = container.views.remove(destination) as View?
                val webView = container.webViews.remove(destination) as ModuleWebView?
                if (webView != null && moduleView != null) {
                    // Native module views also have their module id unregistered before removal.
                    if (webView is NativeModuleView) {
                        val registry = adController.getModuleRegistry()
                        registry.unregisterModule((webView as AdWebView).adcModuleId)
                    }
                    container.removeView(webView)
                } else {
                    adController.getAdManager()
                    val text = StringHelper.concat("", destination)
                    val type = msg.type
                    h4_2.d(type, text)
                }
            }
            27 -> {
                val webView = payload as AdWebView
                // Nothing is sent while messages are disabled.
                if (webView.enableMessages) {
                    webView.evaluate(
                        "NativeLayer.dispatch_messages(ADC3_update(" + (target as String?) + "), '" +
                            webView.messageTarget + "');"
                    )
                }
            }
            28 -> {
                val ad = ((target as AdEventHandler).adManager.d as ConcurrentHashMap<Any?, Any?>)
                    .get((payload as AdMessage).data.getString("id")) as InterstitialAd?
                // Nothing further is done with the listener for this event.
                ad?.listener
            }
            else -> {
                // Any kind not matched above, including negative values, takes this branch and
                // does the same lookup as kind 28.
                val ad = ((target as AdEventHandler).adManager.d as ConcurrentHashMap<Any?, Any?>)
                    .get((payload as AdMessage).data.getString("id")) as InterstitialAd?
                // Nothing further is done with the listener for this event.
                ad?.listener
            }
        }
    }
}
