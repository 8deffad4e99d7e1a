/*
 * Bundles many unrelated deferred actions into one Runnable, so each can be posted to an executor,
 * a handler or a view's animation queue without its own class. A caller picks the action with an
 * integer kind and passes the object it acts on. run() switches on kind, casts target to the type
 * that branch expects, and performs the action. Kind 23 wraps a Kotlin lambda. Any unmatched kind,
 * including a negative one or one above 28, falls into the else branch. Kind 15 re-posts this same
 * instance and kind 27 posts new instances of kind 24, so work can spread over several runs.
 */
package app.tasks

import app.tasks.k_2
import app.tasks.s_2
import app.tasks.v_2
import app.dispatch.i4_2
import app.dispatch.k2_2
import app.dispatch.l3_2
import app.dispatch.n0_2
import app.dispatch.n2_2
import app.dispatch.o0_2
import app.dispatch.q0
import app.dispatch.t1_2
import app.dispatch.t2_2
import app.dispatch.u2_2
import app.dispatch.u3_2
import app.dispatch.v1_2
import app.dispatch.y1_2
import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.z1_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.m0_2
import androidx.viewpager.widget.ViewPager
import ad.bridge.a1_2
import ad.bridge.c1_2
import ad.bridge.g0_2
import ad.bridge.h1_2
import ad.bridge.r1_2
import ad.bridge.v3_2
import ad.bridge.z_2
import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import com.bytedance.sdk.openadsdk.common.QobJ.AVVQOLWkyhh
import com.google.android.gms.tasks.Tasks
import eo.j0_2
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import zl.i1_2

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class TaskDispatcher : Runnable {
    /**
     * Fixed at construction, so an instance performs the same branch every time it runs, including
     * when it re-posts itself.
     */
    @JvmField
    val kind: Int

    /**
     * Nothing checks this value when the instance is built. A target whose type does not match
     * kind fails with ClassCastException only when run() executes.
     */
    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses kind 23, whose branch only invokes the stored lambda.
     */
    constructor(action: () -> Unit) {
        this.kind = 23
        this.target = action
    }

    override fun run() {
        when (kind) {
            0 -> {
                val client = target as v_2
                if (client.a()) {
                    val backoff = client.o.b()

                    // Compares the current time from client.n with backoff.b. While now is still
                    // before that instant, only client.h() runs and no tasks are started.
                    if (Date(client.n.currentTimeMillis()).before(backoff.b)) {
                        client.h()
                    } else {
                        val installations = client.i as ci.d_2
                        // Both tasks are started before any waiting so they proceed together.
                        // whenAllComplete finishes even if either fails, which leaves s_2 to
                        // inspect each result.
                        val idTask = installations.d()
                        val tokenTask = installations.c()
                        val executor = client.f
                        val connectionTask = Tasks.whenAllComplete(idTask, tokenTask)
                            .continueWithTask(executor, s_2(client, idTask, tokenTask))
                        // This waits on the chained task whatever its outcome. k_2 then handles it
                        // on the same executor.
                        Tasks.whenAllComplete(connectionTask)
                            .continueWith(executor, k_2(1, client, connectionTask))
                    }
                }
            }

            1 -> (target as o0_2).a.e()
            2 -> (target as q0).c.l()
            3 -> {
                val subchannel = (target as n0_2).b as y1_2
                // The transport is read before both fields are cleared, so it can still be shut
                // down below while later reads of p and q find null.
                val transport = subchannel.q
                subchannel.p = null
                subchannel.q = null
                transport.a(
                    i1_2.l.h("InternalSubchannel closed transport due to address change")
                )
            }

            4 -> {
                val task = target as rb.m_2
                (task.d as y1_2).r.remove(task.c as v1_2)
                // The follow-up t1_2 task is queued on j only when the state is SHUTDOWN and this
                // removal has left r empty.
                if ((task.d as y1_2).v.a == zl.k_2.SHUTDOWN && (task.d as y1_2).r.isEmpty()) {
                    val subchannel = task.d as y1_2
                    subchannel.j.execute(t1_2(subchannel, 1))
                }
            }

            5 -> {
                val channel = target as u2_2
                // Clears X before calling d() and, only when v is set, u.h().
                channel.X = null
                channel.m.d()
                if (channel.v) {
                    channel.u.h()
                }
            }

            6 -> {
                val channel = (target as n2_2).e
                channel.m.d()
                val syncContext = channel.m

                syncContext.d()
                // When X holds a handle, b() is called on it and both X and Y are cleared, so a
                // later run finds nothing pending. With X already null, only the d() calls and the
                // v check happen.
                val handle = channel.X
                if (handle != null) {
                    handle.b()
                    channel.X = null
                    channel.Y = null
                }

                syncContext.d()
                if (channel.v) {
                    channel.u.h()
                }
            }

            7 -> {
                val subchannel = (target as t2_2).f
                val status = u2_2.f0

                // Queues an n0_2 task of kind 6, carrying the static status f0, on the
                // subchannel's executor j instead of acting inline.
                subchannel.j.execute(n0_2(6, subchannel, status))
            }

            8 -> (target as l3_2).a.e()
            9 -> {
                val rescheduler = target as u3_2
                // When f is false the stored future g is just dropped. Otherwise e is a target
                // time in nanoseconds on clock d.
                if (!rescheduler.f) {
                    rescheduler.g = null
                } else {
                    val timeUnit = TimeUnit.NANOSECONDS
                    val now = rescheduler.d.a(timeUnit)
                    val delay = rescheduler.e - now
                    // Example: e = 5,000 and now = 3,000 give a delay of 2,000 ns, so this task is
                    // scheduled again for the remainder. At or past the target, f is cleared and c
                    // runs right away.
                    if (delay > 0L) {
                        rescheduler.g = rescheduler.a.schedule(am.f_2(rescheduler, 7), delay, timeUnit)
                    } else {
                        rescheduler.f = false
                        rescheduler.g = null
                        rescheduler.c.run()
                    }
                }
            }

            10 -> {
                val stream = target as k2_2
                if (!stream.z) {
                    stream.u.p()
                }
            }

            11 -> {
                val callback = target as i4_2
                // The stream is reached through callback.c.c and is handed callback.b.
                val stream = callback.c.c as k2_2
                stream.q(callback.b)
            }

            12 -> {
                (target as c0_2).w.showAtLocation(
                    (target as c0_2).v,
                    55,
                    0,
                    0
                )
                // An earlier animator kept in y gets b() before y can be replaced below.
                if ((target as c0_2).y != null) { (target as c0_2).y!!.b() }
                // A fade from alpha 0 happens only when A is set and B exists and has been laid
                // out. Otherwise the view is shown at full alpha at once.
                if ((
                        (target as c0_2).A
                            && (target as c0_2).B != null
                            && androidx.core.view.ViewCompat.isLaidOut((target as c0_2).B!!)
                        )
                ) {
                    (target as c0_2).v.setAlpha(0.0f)
                    val animator = androidx.core.view.ViewCompat.animate((target as c0_2).v)
                    animator.a(1.0f)
                    (target as c0_2).y = animator
                    animator.d(androidx.appcompat.app.q_2(this, 0))
                } else {
                    (target as c0_2).v.setAlpha(1.0f)
                    (target as c0_2).v.setVisibility(0)
                }
            }

            13 -> {
                (target as z1_2).l = null
                (target as z1_2).drawableStateChanged()
            }

            14 -> {
                val menuView = (target as Toolbar).a
                // Does nothing when the toolbar has no menu view or the menu view has no
                // presenter.
                if (menuView != null) {
                    val presenter = menuView.t
                    presenter?.l()
                }
            }

            15 -> {
                val helper = target as androidx.core.widget.g_2
                // Each frame either stops by clearing o, or scrolls once and re-posts this same
                // runnable. The loop continues until a stop condition holds or o is cleared
                // elsewhere.
                if (helper.o) {
                    val scroller = helper.a
                    // m marks a fresh start: the start and last-frame times become now, and g = -1
                    // means no end time has been set yet.
                    if (helper.m) {
                        helper.m = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = startTime
                        scroller.g = -1L
                        scroller.f = startTime
                        scroller.h = 0.5f
                    }
                    // Stops when an end time g exists and more than i ms have passed since it, or
                    // when helper.e() returns false.
                    if ((scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) ||
                        !helper.e()
                    ) {
                        helper.o = false
                    } else {
                        val view = helper.c
                        // Only the first scrolling frame after n is raised sends the cancel event.
                        if (helper.n) {
                            helper.n = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            // Cancel any touch sequence the target view is tracking.
                            val motionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            view.onTouchEvent(motionEvent)
                            motionEvent.recycle()
                        }
                        // f is zero only if it was never set, by the reset block above or by an
                        // earlier frame.
                        if (scroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.a(currentTime)
                        val elapsed = currentTime - scroller.f
                        scroller.f = currentTime
                        // 4v - 4v² equals 4v(1 - v), which peaks at 1 when v = 0.5 and is 0 at v =
                        // 0 or 1. For example, elapsed 16 ms, value 0.25 and d 1.0 give 16 × 0.75
                        // × 1.0 = 12 after truncation.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d).toInt()
                        helper.q.scrollListBy(delta)
                        // Schedules the next frame on the view's animation timing.
                        androidx.core.view.ViewCompat.postOnAnimation(view, this)
                    }
                }
            }

            16 -> {
                val liveData = target as m0_2
                // Takes the pending value and resets f to the sentinel k while holding lock a. A
                // value posted during this run is therefore kept for the next one. h() is called
                // outside the lock.
                val pending = synchronized(liveData.a) {
                    val value = liveData.f
                    liveData.f = m0_2.k
                    value
                }
                liveData.h(pending)
            }

            17 -> {
                (target as ViewPager).setScrollState(0)
                (target as ViewPager).populate()
            }

            18 -> {
                val sink = target as bm.d_2
                // The flush and each close sit in separate try blocks, so a failure in one still
                // lets the others run. Every IOException goes to d.n instead of propagating.
                try {
                    val delegate = sink.i
                    if (delegate != null) {
                        val buffer = sink.b
                        val size = buffer.b
                        // Writes only when at least one byte is buffered.
                        if (size > 0L) {
                            delegate.M(buffer, size)
                        }
                    }
                } catch (iOException: IOException) {
                    sink.d.n(iOException)
                }
                val handler = sink.d
                try {
                    sink.i?.close()
                } catch (ioException: IOException) {
                    handler.n(ioException)
                }
                try {
                    sink.j?.close()
                } catch (ioException2: IOException) {
                    handler.n(ioException2)
                }
            }

            19 -> {
                val period = target as z5.q0
                // Each queue gets l(true). A queue holding a session hands e back to it, and then
                // h and g are both dropped.
                for (queue in period.t) {
                    queue.l(true)
                    val session = queue.h
                    if (session != null) {
                        session.o(queue.e)
                        queue.h = null
                        queue.g = null
                    }
                }
                val extractorHolder = period.m
                // The extractor is released and forgotten only if present. c is cleared in either
                // case.
                val extractor = extractorHolder.b as g6.o_2?
                if (extractor != null) {
                    extractor.release()
                    extractorHolder.b = null
                }
                extractorHolder.c = null
            }

            20 -> {
                val controller = com.bumptech.glide.f_2.m()
                // Calls D.a(15000) on the shared controller before building and sending the
                // options message.
                controller.D.a(15000L)
                val message = c1_2()
                j0_2.l(message, "options", (target as ca.k_2).b)
                h1_2(1, message, "Options.set_options").b()
            }

            21 -> {
                val context = com.bumptech.glide.f_2.a
                if (context is AdColonyAdViewActivity) {
                    context.e()
                }
                val registry = com.bumptech.glide.f_2.m().k()
                val id = (target as ca.i_2).d
                // Removal from g happens while holding h. Then a is passed to c() and the
                // destroyed-view message is sent with the id.
                synchronized(registry.h) { (registry.g as MutableMap<Any?, Any?>).remove(id) }
                registry.c((target as ca.i_2).a)
                val message = c1_2()
                j0_2.m(message, "id", (target as ca.i_2).d)
                h1_2(1, message, "AdSession.on_ad_view_destroyed").b()
                val listener = (target as ca.i_2).v
                if (listener != null) {
                    val controller = (listener as ca.v1_2).a
                    // Decrements W and calls b() only when it lands on exactly 0. For example, 1
                    // becomes 0 and triggers b(), while 0 becomes -1 and does not.
                    controller.W -= 1
                    if (controller.W == 0) {
                        controller.b()
                    }
                }
            }

            22 -> {
                // Skipped while the current context is an AdColonyInterstitialActivity. A null a
                // also skips B.
                if (com.bumptech.glide.f_2.a !is AdColonyInterstitialActivity) {
                    (target as ca.p_2).a?.B((target as ca.p_2))
                }
            }

            23 -> (target as () -> Unit).invoke()
            24 -> {
                val webView = target as g0_2
                // Detaches the chrome client and installs z_2 in its place. clearCache(true) also
                // removes files on disk, children are removed, and then a fixed URL constant is
                // loaded.
                webView.setWebChromeClient(null)
                webView.setWebViewClient(z_2(webView, 1))
                webView.clearCache(true)
                webView.removeAllViews()
                webView.loadUrl(AVVQOLWkyhh.THhPrUMixwzAa)
            }

            // Removes the JavaScript interface registered under the name NativeLayer.
            25 -> (target as ca.q0).removeJavascriptInterface("NativeLayer")
            26 -> {
                (target as ca.j).f(ca.e_2.a((target as ca.j).a))
                // After the result is reported to f, a message is logged only when f_2.n() returns
                // false.
                if (!com.bumptech.glide.f_2.n()) {
                    b8.a_2.q(
                        "RequestNotFilled called for AdView due to a missing context. ",
                        0,
                        0,
                        true
                    )
                }
            }

            27 -> {
                val container = target as ca.r0
                var index = 0
                // The loop runs once per entry of s and reads the type from t at the same index,
                // so t must hold at least as many entries as s. index advances inside the
                // synchronized block.
                while (index < container.s.size) {
                    val type = container.t.get(index) as String
                    val handler = container.s.get(index) as r1_2
                    val dispatcher = com.bumptech.glide.f_2.m().o()
                    synchronized(dispatcher.c) {
                        val handlers = dispatcher.c.get(type) as ArrayList<Any?>?
                        if (handlers != null) {
                            handlers.remove(handler)
                        }
                        index++
                    }
                }

                container.t.clear()
                container.s.clear()
                container.removeAllViews()
                container.z = null
                container.y = null

                // Web views of type a1_2 are left as they are. q0 instances are unregistered from
                // the controller by module id. Any other is scheduled once for kind-24 cleanup,
                // and k stops a second teardown from posting it again.
                for (webView in container.c.values as Collection<g0_2>) {
                    if (webView !is a1_2) {
                        if (webView is ca.q0) {
                            val controller = com.bumptech.glide.f_2.m()
                            controller.v.remove(Integer.valueOf(webView.getModuleId()))
                            val moduleRegistry = controller.a
                            moduleRegistry.c(webView.getAdcModuleId())
                            continue
                        }
                        if (!webView.k) {
                            webView.k = true
                            v3_2.p(TaskDispatcher(webView, 24))
                        }
                    }
                }

                // Each view in a gets e() and is flagged t before the maps are emptied.
                for (view in container.a.values as Collection<ca.w_2>) {
                    view.e()
                    view.t = true
                }

                container.a.clear()
                container.b.clear()
                container.c.clear()
                container.e.clear()
                container.g.clear()
                container.d.clear()
                container.f.clear()
                // m is set only after every collection has been cleared.
                container.m = true
            }

            // Passes the target to the static a1_2.w.
            28 -> a1_2.w((target as a1_2))
            else -> (target as th.f_2).l()
        }
    }
}
