/*
 * Reuses four untyped slots, first to fourth, for roles that vary by constructor and caller. In a
 * view binding, inflate fills them with a card and three of its children. In an animation spec,
 * first holds per-component specs or a t4.a_2 decay spec. The vector methods then compute each
 * component into output vectors that are cached lazily in the other slots: f and
 * getInitialVelocity share third, and k and getTargetValues share fourth. Other callers treat the
 * slots as the parts of a zl.v_2 for build, as a class lookup for l, or as state guarded by the
 * lock in fourth for update.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import java.net.InetSocketAddress
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import ixvelio.app.remove.R
import w.r1_2
import x.f2_2
import y7.h3_2
import yp.e_2

class ProxySettings : r1_2, e_2 {

    var fourth: Any? = null
    var third: Any? = null
    var second: Any? = null
    var first: Any? = null

    constructor()

    constructor(view: View, view1: View, view2: View, view3: View) {
        this.first = view
        this.second = view1
        this.third = view2
        this.fourth = view3
    }

    constructor(group: ViewGroup?, view: View, view1: View, view2: View, view3: View) {
        this.first = view
        this.second = view1
        this.third = view2
        this.fourth = view3
    }

    constructor(i: Int) : super()

    constructor(spec: w.c0_2) : this(t4.a_2(spec, 18))

    /**
     * Takes the largest per-component e result, starting from 0. A zero-length r gives 0, and
     * results of 120 and 300 give 300.
     */
    override fun b(r: w.r_2, r1: w.r_2, r3: w.r_2): Long {
        var l = 0L
        for (k in 0 until r.b()) {
            val v = (first as w.s_2).get(k)

            l = max(l, v.e(r.a(k), r1.a(k), r3.a(k)))
        }
        return l
    }

    constructor(o: Any?) : super() {
        first = o
    }

    override fun c(l: Long, r: w.r_2, r1: w.r_2, r3: w.r_2): w.r_2 {
        // The output is created once from r.c() and then reused, so each call overwrites and
        // returns the same object. Its size, fixed on the first call, bounds the loop.
        if (second == null) {
            second = r.c()
        }
        val valueVector = second as w.r_2
        for (i in 0 until valueVector.b()) {
            val p1 = r.a(i)
            val p2 = r1.a(i)
            val p3 = r3.a(i)
            val n = (first as w.s_2).get(i).c(l, p1, p2, p3)

            valueVector.e(n, i)
        }
        return valueVector
    }

    fun build(): zl.v_2 =
        zl.v_2(first as InetSocketAddress?, second as InetSocketAddress?, third as String?, fourth as String?)

    fun getTargetValues(
        r: w.r_2,
        r1: w.r_2
    ): w.r_2 {
        if (fourth == null) {
            fourth = r.c()
        }
        val targetVector = fourth as w.r_2
        for (i in 0 until targetVector.b()) {
            val initialValue = r.a(i)
            val initialVelocity = r1.a(i)
            val calculator = (first as t4.a_2).b as t4.e_2
            val deceleration = calculator.b(initialVelocity)
            val decelerationRate = v.r0.a
            val friction = calculator.a * calculator.b
            val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * deceleration) * friction).toFloat()

            // The distance is applied in the direction of the velocity. With an initial value of
            // 100 and a velocity of -500, the target is 100 minus the distance.
            targetVector.e(Math.signum(initialVelocity) * distance + initialValue, i)
        }
        return targetVector
    }

    override fun f(l: Long, r: w.r_2, r1: w.r_2, r3: w.r_2): w.r_2 {
        if (third == null) {
            third = r3.c()
        }
        val velocityVector = third as w.r_2
        for (i in 0 until velocityVector.b()) {
            val p1 = r.a(i)
            val p2 = r1.a(i)
            val p3 = r3.a(i)

            val n = (first as w.s_2).get(i).d(l, p1, p2, p3)
            velocityVector.e(n, i)
        }
        return velocityVector
    }

    fun getInitialVelocity(
        l: Long,
        r: w.r_2,
        r1: w.r_2
    ): w.r_2 {

        if (third == null) {
            third = r.c()
        }
        val velocityVector = third as w.r_2
        for (i in 0 until velocityVector.b()) {
            val initialVelocity = r1.a(i)
            val spec = first as t4.a_2
            // l is divided by 1,000,000 and taken as a fraction of info.c. For example,
            // 150,000,000 with info.c of 300 gives 0.5, and an info.c of 0 or less gives 1.
            val playTimeMillis = l / 1000000L
            val info = (spec.b as t4.e_2).a(initialVelocity)
            val duration = info.c
            val point = v.c_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)

            // The curve's b is scaled by info.b over info.c and by 1000, with its sign taken from
            // info.a.
            velocityVector.e(Math.signum(info.a) * point.b * info.b / duration * 1000.0f, i)
        }
        return velocityVector
    }

    override fun k(
        r: w.r_2,
        r1: w.r_2,
        r3: w.r_2
    ): w.r_2 {
        if (fourth == null) {
            fourth = r3.c()
        }
        val endVelocityVector = fourth as w.r_2
        for (i in 0 until endVelocityVector.b()) {
            val p1 = r.a(i)
            val p2 = r1.a(i)
            val p3 = r3.a(i)
            val n = (first as w.s_2).get(i).b(p1, p2, p3)
            endVelocityVector.e(n, i)
        }
        return endVelocityVector
    }

    @Suppress("UNCHECKED_CAST")
    override fun l(classId: lp.b_2): yp.d_2? {
        // An unknown class id gives null without calling the callback in third.
        val classProto = (fourth as LinkedHashMap<lp.b_2, gp.j>)[classId] ?: return null
        (third as f2_2).invoke(classId)
        val source: no.n0_2 = no.m0_2.S0
        // Each hit builds a new yp.d_2 from first, the found proto, second and the source
        // no.m0_2.S0.
        return yp.d_2(first as uu.e_2, classProto, second as hp.a_2, source)
    }

    fun update(state: h3_2?, block: (y7.e0_2?, y7.e0_2?) -> Unit) {
        (fourth as ReentrantLock).withLock {
            state?.let {
                this.third = it
            }
            block(first as y7.e0_2?, second as y7.e0_2?)
        }
    }

    fun setPassword(password: String?) {
        fourth = password
    }

    fun setProxyAddress(proxyAddress: InetSocketAddress?) {
        kn.e0_2.m(proxyAddress, "proxyAddress")
        first = proxyAddress
    }

    fun setTargetAddress(targetAddress: InetSocketAddress?) {
        kn.e0_2.m(targetAddress, "targetAddress")
        second = targetAddress
    }

    fun setUsername(username: String?) {
        third = username
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, view: CardView): ProxySettings {
            inflater.inflate(R.layout.snap_edit_color_item_view, view)
            var id = R.id.image_view
            // id follows the lookup in progress, so the exception names the first child that was
            // not found.
            val imageView = com.android.billingclient.api.q_2.k(R.id.image_view, view) as ShapeableImageView?
            if (imageView != null) {
                id = R.id.selected_bg1
                val selectedBg1 = com.android.billingclient.api.q_2.k(R.id.selected_bg1, view)
                if (selectedBg1 != null) {
                    id = R.id.selected_bg2
                    val selectedBg2 = com.android.billingclient.api.q_2.k(R.id.selected_bg2, view)
                    if (selectedBg2 != null) {
                        // The card becomes first, and the three children fill second to fourth in
                        // lookup order.
                        return ProxySettings(view, imageView, selectedBg1, selectedBg2)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
