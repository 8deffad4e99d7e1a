/*
 * Holds one untyped value and implements many unrelated callback interfaces over it, with each
 * method casting value to the single type it needs. The constructor that ran decides what value
 * holds, and so which methods can work; any other method fails on its cast. Some methods share the
 * held object: k, setExtras and v fill a ContentInfo.Builder that build() finishes, j() and c()
 * rewind and release the stream wrapper, and setProductList stores the list that buildParams()
 * requires.
 */
package app.support.bridge

import app.dispatch.g2_2
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.a1_2
import androidx.lifecycle.n1_2
import androidx.lifecycle.p1_2
import androidx.recyclerview.widget.u0_2
import androidx.viewpager2.widget.ViewPager2
import brush.BrushType
import ad.bridge.c1_2
import ad.bridge.d1_2
import ad.bridge.e2
import ad.bridge.h1_2
import ad.bridge.o2_2
import ad.bridge.r3_2
import ad.bridge.v3_2
import ad.bridge.y2_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.api.strings.qSNauS
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import d0.b0_2
import eo.j0_2
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.EnumMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicLong
import lb.w_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import premium.PremiumDialogFragment
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.brushview.RestoreDrawingView
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import app.support.bridge.m_2
import app.support.bridge.s_2
import app.constants3.gDspHj
import z.x1_2

class ObjectHolder : WebMessageListenerBoundaryInterface, a0.b_2, g2_2, m.v_2, m.h_2,
    androidx.appcompat.widget.q_2, f4.u_2, qt.l_2, r3_2, OnCompleteListener<Any?>, vj.d_2, al.b_2,
    com.bumptech.glide.load.data.g_2, androidx.compose.foundation.lazy.layout.m_2, p1_2, u0_2,
    OnUserEarnedRewardListener, e4.c_2 {

    @JvmField
    var value: Any? = null

    /**
     * Kind 9 holds a y0.d_2 over an array of 16 nulls, 13 a StringBuilder and 17 ck.f_2(0); any
     * other kind, such as 0, holds an AtomicLong starting at 0 that u() increments.
     */
    constructor(kind: Int) {
        value = when (kind) {
            9 -> y0.d_2(arrayOfNulls<androidx.compose.foundation.lazy.layout.n_2>(16))
            13 -> StringBuilder()
            17 -> ck.f_2(0)
            else -> AtomicLong()
        }
    }

    constructor(data: ClipData, flags: Int) {
        value = b9.a_2.h(data, flags)
    }

    /**
     * value becomes the wrapper, not the raw stream, so j() and c() act on the marked wrapper.
     */
    constructor(stream: InputStream, arrayPool: fb.f_2) {
        val bufferedStream = w_2(stream, arrayPool)
        value = bufferedStream
        // Allow rewinding within the first 5 MB of the stream
        bufferedStream.mark(5242880)
    }

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * value stays null until setProductList runs.
     */
    constructor()

    /**
     * Does nothing once the ad view's module is initialized. Width and height are divided by the
     * density from y2_2.g() and truncated, e.g. a width of 1080 at density 2.75 gives 392.
     */
    fun collectLayoutInfo() {
        val adView = value as e2
        if (!adView.moduleInitialized) {
            com.bumptech.glide.f_2.m().l()
            val density = y2_2.g()
            val info = adView.info
            j0_2.u(v3_2.u(v3_2.y()), info, "app_orientation")
            j0_2.u(v3_2.b(adView), info, "x")
            j0_2.u(v3_2.k(adView), info, "y")
            j0_2.u((adView.currentWidth / density).toInt(), info, "width")
            j0_2.u((adView.currentHeight / density).toInt(), info, gDspHj.YSp)
            j0_2.m(info, "ad_session_id", adView.adSessionId)
        }
    }

    /**
     * Throws while value is still null; this holder itself is passed to a0.c_2.
     */
    fun buildParams(): a0.c_2 {
        if ((value as zzbt?) == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return a0.c_2(this)
    }

    /**
     * A null result throws NullPointerException before Q runs.
     */
    fun onBillingResult(result: com.android.billingclient.api.e_2?) {
        (value as pq.t_2).Q(result!!)
    }

    /**
     * RESTORE sends the restore actions to the restore drawing view, and every other type sends
     * the draw actions to the snap view; onBrushChange, when set, runs in both cases.
     */
    fun onBrushTypeChanged(brushType: BrushType) {
        val padView = value as IxveLioPadView
        if (brushType == BrushType.RESTORE) {
            val binding = padView.binding
            val actions = padView.brushActions.restoreActions()
            (binding.restoreDrawingView as RestoreDrawingView).setBrushActions(actions)
        } else {
            val binding = padView.binding
            val actions = padView.brushActions.drawActions()
            (binding.snapDrawingView as SnapDrawingView).setBrushActions(actions)
        }
        padView.onBrushChange?.invoke()
    }

    /**
     * Both checks run before value is replaced, so a rejected list leaves the old value.
     * play_pass_subs is left out of the type count: types [X, play_pass_subs, X] give the set {X}
     * and pass, while [X, Y] give two types and throw.
     */
    fun setProductList(list: ArrayList<com.android.billingclient.api.p_2>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<Any?>()
        for (product in list) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        value = zzbt.zzj(list)
    }

    /**
     * F, K, d and e each build a da.i_2 for the target with their own code (0, 2, 1 and 3) and run
     * it while holding the target's monitor, so the event cannot overlap other code synchronized
     * on that target.
     */
    override fun F(position: Int, count: Int, payload: Any?) {
        val target = value as da.j
        val event = da.i_2(target, position, count, 0)
        synchronized(target) {
            event.invoke()
        }
    }

    override fun K(position: Int, count: Int) {
        val target = value as da.j
        val event = da.i_2(target, position, count, 2)
        synchronized(target) {
            event.invoke()
        }
    }

    override fun a(): Int {
        return (value as b0_2).h().m
    }

    /**
     * A null result still sends a c1_2 payload, only without the odt entry.
     */
    override fun a(o: Any?) {
        val result = o as o2_2?
        val payload = c1_2()
        if (result != null) {
            j0_2.l(payload, "odt", result.a())
        }
        (value as h1_2).a(payload).b()
    }

    override fun b(menu: m.j, allMenusAreClosing: Boolean) {
        (value as c0_2).p(menu)
    }

    /**
     * Works only when value is a ContentInfo.Builder, the type that k, setExtras and v also
     * expect; the built result goes through b9.a_2.i and then cw.h_2.
     */
    override fun build(): e4.f_2 {
        return e4.f_2(cw.h_2(b9.a_2.i(value as ContentInfo.Builder)))
    }

    override fun c() {
        (value as w_2).release()
    }

    /**
     * Unlike F and K, second goes before first into the event.
     */
    override fun d(first: Int, second: Int) {
        val target = value as da.j
        val event = da.i_2(target, second, first, 1)
        synchronized(target) {
            event.invoke()
        }
    }

    override fun e(first: Int, second: Int) {
        val target = value as da.j
        val event = da.i_2(target, second, first, 3)
        synchronized(target) {
            event.invoke()
        }
    }

    /**
     * Takes the first initializer in array order whose a equals the Kotlin class of modelClass, so
     * later duplicates are never used. A missing match and a null result from b both end in the
     * same exception.
     */
    override fun f(modelClass: Class<*>, extras: d5.c_2): n1_2 {
        val kClass = pj.m_2.n(modelClass)
        val initializers = value as Array<d5.d_2>
        var initializer: d5.d_2? = null
        for (candidate in initializers) {
            if (candidate.a == kClass) {
                initializer = candidate
                break
            }
        }
        var model: n1_2? = null
        if (initializer != null) {
            model = initializer.b.invoke(extras) as n1_2?
        }
        if (model == null) {
            throw IllegalArgumentException("No initializer set for given class " + kClass.g())
        }
        return model
    }

    override fun g(menu: m.j) {
        val callback = (value as ActionMenuView).u
        callback?.g(menu)
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    /**
     * The initial velocity handed on has velocity's magnitude but target's sign: velocity -3 with
     * target 10 gives 3, and target 0 gives 0. velocity itself is also passed unchanged.
     */
    override fun h(scope: x1_2, velocity: Float, target: Float, state: a0.g_2, continuation: a0.j): Any? {
        val spec = w.d_2.b(28, 0.0f, target)
        val speed = Math.abs(velocity)
        return a0.o_2.b(scope, Math.signum(target) * speed, velocity, spec, value as w.l_2, state, continuation)
    }

    /**
     * Feature id 108 is passed along with the menu, and true is returned even when no callback is
     * set.
     */
    override fun i(menu: m.j): Boolean {
        val callback = (value as c0_2).l.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Rewinds to the mark set by the stream constructor and returns the same wrapper, not a new
     * stream.
     */
    override fun j(): Any {
        val stream = value as w_2
        stream.reset()
        return stream
    }

    override fun k(uri: Uri) {
        b9.a_2.y(value as ContentInfo.Builder, uri)
    }

    override fun m(): Int {
        val item = kn.o_2.v0((value as b0_2).h().j as List<*>) as d0.s_2?
        return item?.a ?: 0
    }

    override fun n(index: Int, offset: Int) {
        (value as b0_2).j(index, offset)
    }

    override fun onAdLoaded() {
        val request = value as a9.e_2
        (request.d as cl.a_2).b.put((request.c as al.c_2).a, request.b as dl.f_2)
    }

    /**
     * On success the AppSet id goes into client.e. On failure the exception's stack trace follows
     * a fixed prefix into b8.a_2.q; a placeholder Throwable is used when no exception is attached.
     * client.c's b(true) runs in both cases.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val client = value as y2_2
        if (successful) {
            client.e = (task.result as AppSetIdInfo).id
        } else {
            val error = task.exception ?: Throwable("Task failed with unknown exception.")
            b8.a_2.q(StringBuilder(qSNauS.YppObsnlKKHJH).append(Log.getStackTraceString(error)).toString(), 0, 1, true)
        }
        (client.c as d1_2).b(true)
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundary = zr.a_2.A(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = messageBoundary.ports
        // Each incoming port becomes its own vt.c1_2, so the message carries as many ports as it
        // arrived with.
        val messagePorts = Array(ports.size) { index ->
            val port = vt.c1_2()
            port.b = zr.a_2.A(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            port
        }
        val webMessage: w8.d_2?
        if (s_2.d.b()) {
            val payload = zr.a_2.A(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundary.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            // Payload type 0 gives a string message and 1 an array buffer; any other type gives
            // null, which drops the message. When s_2.d.b() is false, the data string is used
            // instead.
            webMessage = when (payload.type) {
                0 -> w8.d_2(payload.asString, messagePorts)
                1 -> w8.d_2(payload.asArrayBuffer, messagePorts)
                else -> null
            }
        } else {
            webMessage = w8.d_2(messageBoundary.data, messagePorts)
        }
        if (webMessage != null) {
            val proxyBoundary: IsomorphicObjectBoundaryInterface =
                zr.a_2.A(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            val replyPeer = proxyBoundary.getOrCreatePeer(ab.b_2(proxyBoundary, 6)) as m_2
            val bridge = value as com.unity3d.services.core.webview.a_2
            val kind = bridge.a
            val bridgeInterface = bridge.b
            // The bridge's a picks the handler: 0 for onHandleInvocation, and any other value for
            // onHandleCallback.
            when (kind) {
                0 -> bridgeInterface.onHandleInvocation(view, webMessage, sourceOrigin, isMainFrame, replyPeer)
                else -> bridgeInterface.onHandleCallback(view, webMessage, sourceOrigin, isMainFrame, replyPeer)
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (value as dl.k_2).c.onUserEarnedReward()
    }

    /**
     * Any format except 15 throws before value is touched. Example: contents 12345678901 become
     * 012345678901, which is encoded with format 8.
     */
    override fun p(contents: String?, format: Int, hints: EnumMap<*, *>?): yj.b_2 {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + v.a_2.n(format))
        }
        // UPC-A is encoded as EAN-13 with a leading zero
        val padded = "0" + contents
        return (value as ck.f_2).p(padded, 8, hints)
    }

    /**
     * Returns 0 when no items are visible. A visible index gives that item's m. Otherwise the
     * average of the items' n (integer division) plus layoutInfo.p is scaled by the distance from
     * z(), less x(): sizes 100 and 140 with p 10 give 130, so index 7 with z() 2 and x() 30 gives
     * 5 × 130 − 30 = 620.
     */
    override fun q(index: Int): Float {
        val layoutInfo = (value as b0_2).h()
        if ((layoutInfo.j as List<*>).isEmpty()) {
            return 0.0f
        }
        val items = layoutInfo.j as List<*>
        val item = items.firstOrNull { (it as d0.s_2).a == index } as d0.s_2?
        val offset: Float
        if (item == null) {
            // Estimate the offset from the average size of the visible items
            var totalSize = 0
            for (position in 0 until items.size) {
                totalSize += (items[position] as d0.s_2).n
            }
            val averageSize = totalSize / items.size + layoutInfo.p
            offset = ((index - z()) * averageSize).toFloat() - x()
        } else {
            offset = item.m.toFloat()
        }
        return offset
    }

    /**
     * The target index comes from the view passed in, while the pager moved is the one held in
     * value. The move happens only when its r is set, yet true is always returned.
     */
    override fun r(view: View): Boolean {
        val previousItem = (view as ViewPager2).currentItem - 1
        val pager = (value as a1_2).e as ViewPager2
        if (pager.r) {
            pager.c(previousItem)
        }
        return true
    }

    override fun s() {
        (value as RemoveBackgroundMainEditorFragment).cancelEdit()
    }

    override fun setExtras(bundle: Bundle?) {
        b9.a_2.z(value as ContentInfo.Builder, bundle)
    }

    /**
     * When premium is required, PremiumDialogFragment is shown in the child manager with service
     * and media_type arguments. Otherwise binding must be non-null, and the editor view is asked
     * for its result.
     */
    override fun t() {
        val fragment = value as RemoveBackgroundMainEditorFragment
        if (fragment.viewModel.requiresPremium()) {
            val childFragmentManager = fragment.childFragmentManager
            val dialog = PremiumDialogFragment()
            dialog.arguments = com.android.billingclient.api.q_2.e(
                Pair("service", "editor_preview"),
                Pair("media_type", "photo")
            )
            dialog.show(childFragmentManager, null)
        } else {
            val binding = fragment.binding!!
            (binding.editorView as RemoveBackgroundEditorView).requestResult(bw.j(fragment, 4))
        }
    }

    /**
     * Needs value to be the AtomicLong from the int constructor; each call adds one.
     */
    override fun u() {
        (value as AtomicLong).getAndAdd(1L)
    }

    override fun v(flags: Int) {
        b9.a_2.x(value as ContentInfo.Builder, flags)
    }

    /**
     * z must itself be an ObjectHolder wrapping a Toolbar. The item goes to that toolbar's G, and
     * false comes back when z is null.
     */
    override fun w(menu: m.j, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).z
        return listener != null && ((listener as ObjectHolder).value as Toolbar).G.a(item)
    }

    override fun x(): Int {
        return (value as b0_2).d.c.l()
    }

    override fun y() {}

    override fun z(): Int {
        return (value as b0_2).d.b.l()
    }
}
