/*
 * Holds a kind number and one untyped value, and implements many unrelated callback interfaces on
 * that pair: each method casts value to the type it needs. Constructors set the kind and either
 * take the value directly or build a starting one from the kind. Only i, l, e and toString branch
 * on kind; the other methods assume the holder was built with a matching value, and a mismatch
 * fails with a ClassCastException at the cast. The only state is kind, the mutable value and the
 * volatile static instance slot.
 */
package app.dispatch2

import ae.k_2

import app.dispatch.b3_2
import app.dispatch.t_2
import app.dispatch.u2_2

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.k4_2
import androidx.core.view.ViewCompat
import androidx.fragment.app.d2_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.r1_2

import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.data.n_2
import com.facebook.s_2
import com.facebook.stetho.R
import com.facebook.y_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.v1.TraceMetric

import e4.l2_2
import e4.x_2

import eb.p_2

import eo.j0_2

import g9.o_2

import ib.a0_2
import ib.b0_2
import ib.q_2
import ib.r_2
import ib.w_2

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap

import jm.e_2

import rg.l_2

import s3.h_2

import ixvelio.app.remove.IxveLioApplication

import tg.h0_2

import tm.i_2

import w0.m2_2
import w0.r0

import xi.k0_2

import yb.j

/**
 * The primary constructor is private, so every holder is made through one of the secondary
 * constructors below. Value stays mutable after construction.
 */
class TaggedValueHolder private constructor(val kind: Int, var value: Any?) :
    b3_2, x_2, InstallReferrerStateListener, zb.a_2, r_2, ib.a_2, b0_2, nm.c_2, e_2,
    OnCompleteListener<Any?> {
    /**
     * Builds the value from the kind alone through initialValue.
     */
    constructor(kind: Int) : this(kind, initialValue(kind))
    /**
     * Always kind 3, with value set to a t_2 built from the three arguments.
     */
    constructor(store: r1_2, factory: p1_2, defaultCreationExtras: d5.b_2) : this(3, t_2(store, factory, defaultCreationExtras))
    /**
     * Takes the value first and the kind second, the reverse of the primary constructor.
     */
    constructor(obj: Any?, kind: Int) : this(kind, obj)
    /**
     * Always kind 6, with the client as the value; the kind-6 branches of i and l depend on this.
     */
    constructor(client: wa.a_2, callback: kh.e_2) : this(6, client)
    companion object {
        @JvmField
        @Volatile
        var instance: TaggedValueHolder? = null
        // Kind 5 gives a SharedPreferences, 8 the map used by addMigrations, 10 a HashMap, 15 a
        // LinkedHashSet, 16 an empty ArrayDeque, 21 a y_2 and 24 null. Any other kind, for example
        // 7, gets a new HashSet.
        private fun initialValue(kind: Int): Any? = when (kind) {
            5 -> s_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            8 -> LinkedHashMap<Int, TreeMap<Int, i8.a_2>>()
            10 -> HashMap<Any?, Any?>()
            15 -> LinkedHashSet<Any?>()
            16 -> {
                // Read and discarded before the deque is created.
                j.a
                ArrayDeque<Any?>(0)
            }
            21 -> y_2()
            24 -> null
            else -> HashSet<Any?>()
        }
    }
    private fun noOp() {

    }
    /**
     * Places delegate.v below the top inset, keeps the status guard view D sized and coloured to
     * match, and passes on insets whose top may have been consumed.
     */
    override fun P(
        view: View,
        insets: l2_2,
    ): l2_2 {
        // Kept so the insets are rebuilt at the end only when the top value actually changed.
        val originalTop = insets.d()
        var newTop = originalTop
        var showGuard = false
        val delegate = value as c0_2
        newTop = insets.d()
        delegate.v?.let { v ->
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                var marginsChanged = false
                if (v.isShown) {
                    // Both rects are created together once and then reused on every later pass.
                    if (delegate.d0 == null) {
                        delegate.d0 = Rect()
                        delegate.e0 = Rect()
                    }
                    val insetsRect = delegate.d0
                    val localRect = delegate.e0
                    // Rect.set takes left, top, right, bottom, so b, d, c and a are read here as
                    // the left, top, right and bottom insets.
                    insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                    val group = delegate.B
                    // When k4_2.a is non-null it is invoked reflectively on B with both rects. Any
                    // exception is ignored, and insetsRect then keeps the raw inset values.
                    k4_2.a?.let { method ->
                        try {
                            method.invoke(group, insetsRect, localRect)
                        } catch (e: Exception) {}
                    }
                    val top = insetsRect.top
                    val left = insetsRect.left
                    val right = insetsRect.right
                    // The root window's left and right insets become the guard's side margins, and
                    // default to 0 when root insets are unavailable.
                    val rootWindowInsets = ViewCompat.getRootWindowInsets(delegate.B)
                    val insetLeft = rootWindowInsets?.b() ?: 0
                    val insetRight = rootWindowInsets?.c() ?: 0
                    if (layoutParams.topMargin != top || layoutParams.leftMargin != left ||
                        layoutParams.rightMargin != right
                    ) {
                        marginsChanged = true
                        layoutParams.topMargin = top
                        layoutParams.leftMargin = left
                        layoutParams.rightMargin = right
                    }
                    val context: Context = delegate.k
                    // The guard is created only once, on the first pass with a positive top. It
                    // spans the full width (-1), its height is the top margin, its gravity is 51
                    // (TOP|LEFT), and it starts GONE.
                    if (top > 0 && delegate.D == null) {
                        delegate.D = View(context)
                        delegate.D.visibility = View.GONE
                        val guardParams = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                        guardParams.leftMargin = insetLeft
                        guardParams.rightMargin = insetRight
                        delegate.B.addView(delegate.D, -1, guardParams)
                    } else {
                        // Also runs when top is 0 and a guard already exists, in which case the
                        // guard's height drops to 0.
                        delegate.D?.let { guard ->
                            val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                            val height = guardParams.height
                            val topMargin = layoutParams.topMargin
                            if (height != topMargin ||
                                guardParams.leftMargin != insetLeft ||
                                guardParams.rightMargin != insetRight
                            ) {
                                guardParams.height = topMargin
                                guardParams.leftMargin = insetLeft
                                guardParams.rightMargin = insetRight
                                delegate.D.layoutParams = guardParams
                            }
                        }
                    }
                    // 0 is View.VISIBLE, so the colour is set only while the guard is hidden. Flag
                    // 8192 is the light status bar flag and selects the light guard colour.
                    delegate.D?.let { guard ->
                        if (guard.visibility != 0) {
                            val guardView = delegate.D
                            guardView.setBackgroundColor(
                                if ((ViewCompat.getWindowSystemUiVisibility(guardView) and 8192) != 0) h_2.getColor(context, R.color.abc_decor_view_status_guard_light) else h_2.getColor(context, R.color.abc_decor_view_status_guard),
                            )
                        }
                        // the guard view consumes the top inset unless overlay mode is on
                        if (!delegate.I) {
                            newTop = 0
                        }
                        // Set whenever a guard exists and v is shown, even if its height is 0.
                        showGuard = true
                    }
                } else if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0
                    marginsChanged = true
                }
                if (marginsChanged) {
                    delegate.v.layoutParams = layoutParams
                }
            }
        }
        // 0 shows the guard and 8 (GONE) hides it, for example when v is not shown.
        if (delegate.D != null) {
            delegate.D?.visibility = if (showGuard) 0 else 8
        }
        // For example, with a top inset of 63 and overlay mode off, newTop is 0, so new insets
        // with top 0 and the other sides unchanged go to the default handler.
        val result =
            ViewCompat.onApplyWindowInsets(
                view,
                if (originalTop != newTop) insets.f(insets.b(), newTop, insets.c(), insets.a()) else insets,
            )
        return result
    }


    /**
     * Value must be the kind-8 map. Migrations are grouped by a and keyed by b, so (1,2) and (1,3)
     * give {1: {2, 3}}, with b in ascending order. A duplicate (a, b) pair replaces the earlier
     * one, and the toString results are discarded.
     */
    fun addMigrations(vararg migrations: i8.a_2) {
        for (migration in migrations) {
            val map = (value as LinkedHashMap<Int, TreeMap<Int, i8.a_2>>).getOrPut(migration.a) { TreeMap<Int, i8.a_2>() }
            if (map.containsKey(migration.b)) {
                map[migration.b].toString()
                migration.toString()
            }
            map[migration.b] = migration
        }
    }
    /**
     * Sorts the given mutable list in place with the value as comparator and returns that same
     * list.
     */
    override fun apply(obj: Any?): Any {
        val list = obj as MutableList<Any?>
        Collections.sort(list, value as b4.a_2 as Comparator<Any?>)
        return list
    }
    /**
     * Registers a listener that carries the emitter under the name "fiam" with source.a, and
     * stores the returned handle in source.c.
     */
    override fun b(emitter: i_2) {
        val source = value as wh.b_2

        val connector = source.a
        val listener = g9.m_2(23, false)
        listener.b = emitter
        source.c = connector.b("fiam", listener)
    }
    /**
     * Copies the Trace held in value into a TraceMetric: its name, the o timing fields, counters
     * and attributes. Each child trace in l is converted recursively through a kind-18 holder.
     */
    fun buildTraceMetric(): TraceMetric {
        val builder: k0_2 = TraceMetric.newBuilder()
        builder.l((value as Trace).h)
        builder.j((value as Trace).o.a)
        builder.k((value as Trace).o.b((value as Trace).p))
        for (counter in (value as Trace).i.values) {
            val name = counter.b()
            builder.h(counter.a(), name)
        }
        (value as Trace).l.let { list ->
            if (!list.isEmpty()) {
                list.forEach { trace ->
                    builder.e(TaggedValueHolder(trace, 18).buildTraceMetric())
                }
            }
        }
        builder.g((value as Trace).attributes)
        (value as Trace).let { trace ->
            synchronized(trace.k) {
                val list = ArrayList<Any?>()
                for (session in trace.k) {
                    if (session != null) {
                        list.add(session)
                    }
                }
                Collections.unmodifiableList(list as List<PerfSession>)
            }
        }.let { sessions ->
            PerfSession.b(sessions)
        }.let { perfSessionArr ->
            if (perfSessionArr != null) {
                // Sessions are added only when PerfSession.b returns a non-null array.
                builder.a(Arrays.asList(*perfSessionArr))
            }
        }
        return builder.build() as TraceMetric
    }
    /**
     * Unpacks the seven fields a through g of the k_2 in value and passes them to p_2 in that same
     * order.
     */
    override fun create(): Any? {
        val builder = p_2.w
        val holder = value as k_2
        val arg1 = holder.a as hb.e_2
        val arg5 = holder.e as eb.m_2
        val arg6 = holder.f as eb.m_2
        val arg2 = holder.b as hb.e_2
        val arg3 = holder.c as hb.e_2
        val arg4 = holder.d as hb.e_2
        val arg7 = holder.g as w9.r_2
        return p_2(arg1,  arg2,  arg3,  arg4,  arg5,  arg6, arg7)

    }
    /**
     * Creates a Glide data fetcher for the uri, using the ContentResolver in value.
     */
    override fun d(uri: Uri): com.bumptech.glide.load.data.e_2 = n_2(value as ContentResolver, uri)

    /**
     * Kind 9 reads from the AssetManager in value and kind 11 from the Resources in value. Every
     * other kind returns ib.c0_2 wrapping this holder.
     */
    override fun e(factory: w_2): q_2 = when (kind) {
        9 -> ib.b_2(0, (value as AssetManager), this)
        11 -> ib.b_2((value as Resources), a0_2.b)
        else -> ib.c0_2(this)
    }


    /**
     * If loader.b() is 1, returns y2.i_2(true) at once. Otherwise it returns a new state set to
     * false and registers a w4.c_2 callback that holds both the state and this holder.
     */
    fun rememberReferrerState(): m2_2 {
        val loader = u4.i_2.a()
        return if (loader.b() == 1) y2.i_2(true)
        else {
            val state = w0.p_2.N(false, r0.d)
            loader.g(w4.c_2(state, this))
            state
        }
    }


    /**
     * Gets a transport named "FIREBASE_APPQUALITY_SESSION" with "json" encoding and the d2_2
     * transformer, then sends the event with DEFAULT priority.
     */
    fun logSessionEvent(sessionEvent: cj.q_2) {
        ((value as bi.b_2).get()
            as yd.e_2 as be.r_2)
            .a("FIREBASE_APPQUALITY_SESSION", yd.b_2("json"), d2_2(this, 4))
            .j(yd.a_2(sessionEvent, yd.c_2.DEFAULT), ag.i_2(4))
    }

    /**
     * Ignores value and opens path with mode 1.
     */
    override fun h(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.k_2(manager, path, 1)

    override fun i(responseCode: Int) {
        when (kind) {
            6 -> {
                // Returns early when yc.a_2.b reports this holder.
                if (yc.a_2.b(this)) return
                val client = value as wa.a_2

                try {
                    // 0: connected, 2: feature not supported
                    if (responseCode == 0) {
                        // On a RemoteException the method returns before the flag is set and
                        // before the client is closed.
                        val details: ReferrerDetails = try {
                            client.b()
                        } catch (e: RemoteException) {
                            return
                        }
                        // The referrer is saved only when H matches "fb" or "facebook". The
                        // is_referrer_updated flag is still set for any code-0 result that gets
                        // this far.
                        val referrer = details.a()
                        if (referrer != null && (nq.h_2.H(referrer, "fb", false) || nq.h_2.H(
                                referrer,
                                "facebook",
                                false,
                            ))
                        ) {
                            s_2.a()
                                .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                                .edit()
                                .putString("install_referrer", referrer)
                                .apply()
                        }
                        s_2.a()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putBoolean("is_referrer_updated", true)
                            .apply()
                    } else if (responseCode == 2) {
                        // Code 2 marks the referrer as updated without saving one. Other codes
                        // write nothing.
                        s_2.a()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putBoolean("is_referrer_updated", true)
                            .apply()
                    }

                    try {
                        client.a()
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the steps above goes to yc.a_2.a instead of propagating.
                    yc.a_2.a(this, e)
                }
            }

            else -> {
                // Other kinds treat value as the application. A failure on code 0, and codes 1 and
                // 2, all lead to onReferrerUnavailable; any other code only closes the client.
                val app = value as IxveLioApplication
                when (responseCode) {
                    0 -> {
                        try {
                            val client = app.referrerClient
                            val referrer: String = client.b().a()
                            app.handleInstallReferrer(referrer)
                        } catch (e: Exception) {
                            IxveLioApplication.onReferrerUnavailable(app)
                        }
                    }

                    1 -> IxveLioApplication.onReferrerUnavailable(app)
                    2 -> IxveLioApplication.onReferrerUnavailable(app)
                }
                // Runs for every response code and sits outside any try, so an exception from it
                // propagates.
                app.referrerClient.a()
            }
        }
    }

    /**
     * Under the handler's lock, submits an rg.i_2 to worker e with the current time and waits on
     * the task through rg.w_2.a. Any exception from waiting is ignored.
     */
    fun recordUncaughtException(settingsProvider: h0_2, thread: Thread, e: Throwable) {
        val handler = value as l_2

        synchronized(handler) {
            e.toString()
            thread.getName()
            val currentTimeMillis = System.currentTimeMillis()
            val worker: o_2 = handler.e
            val callable = rg.i_2(handler, currentTimeMillis, e, thread, settingsProvider)
            val task = worker.f(callable)
            try {
                rg.w_2.a(task)
            } catch (unused: Exception) {
            }
        }
    }

    override fun l() {
        when (kind) {
            // Kind 6 does nothing here.
            6 -> return
            else -> {
                val app = value as IxveLioApplication
                // Handled the same as an unavailable referrer, and the client is closed
                // afterwards.
                IxveLioApplication.onReferrerUnavailable(app)
                app.referrerClient.a()
            }
        }
    }

    fun setOverlayVisibility(visible: Boolean) {
        val owner = value as u2_2
        // Passes owner.D and the flag to owner.W.h.
        owner.W.h(owner.D, visible)
    }

    /**
     * Resumes the continuation from the finished Task. The exception is checked first, so a failed
     * task resumes with that failure even if isCanceled is also true.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = value as pq.n_2<Any?>
        if (exception != null) {
            continuation.resumeWith(Result.failure(exception))
        } else if (task.isCanceled) {
            j0_2.B(continuation)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    /**
     * Kind 22 wraps the string value in angle brackets, so "abc" becomes "<abc>". Every other kind
     * uses the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> s8.a_2.k(StringBuilder("<"), value as String, '>')
            else -> super.toString()
        }
    }
}
