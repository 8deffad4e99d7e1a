/*
 * Bundles many zero-argument bodies into one function type. Each instance holds a captured target
 * and an integer kind, and invoke casts the target to the type that kind expects and runs the
 * matching branch. Three branches pass a view-model class, with the activity's view-model store
 * and default creation extras, to one shared helper. Others recover a suspend callable's result
 * type, hash a map by array contents, run a stored computation once, or copy delegated fields by
 * reflection. A target of the wrong type makes the cast throw ClassCastException, and any kind not
 * matched falls through to the final cast.
 */
package app.restyle

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.enhance.ui.EnhanceViewModel
import app.login.LoginViewModel
import app.ui.ActivityViewModelFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity

/**
 * Zero-argument function shared by several captured lambdas; [kind] selects which body runs on [target].
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Returns whatever the chosen branch yields: a computed value, a Boolean, or Unit for branches
     * run only for their effects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 8 and 25 differ only in the activity type and the view-model class handed
            // to the same helper, together with a value computed from the activity.
            0 -> {
                val componentActivity = target as RestyleActivity
                val viewModelStore = componentActivity.viewModelStore
                val creationExtras = componentActivity.defaultViewModelCreationExtras
                val scope = com.facebook.appevents.o_2.q(componentActivity)
                com.facebook.internal.o0_2.j0(
                    RestyleViewModel::class, viewModelStore, null, creationExtras, null, scope, null
                )
            }
            1 -> {
                val node = target as h0.d_2
                node.I.invoke(!node.H)
                Unit
            }
            2 -> {
                val popup = target as h3.y_2
                val coordinates = h3.y_2.i(popup)
                // True only when coordinates exist, g() holds on them and the popup content size
                // is known; a null coordinates result short-circuits before g() is called.
                coordinates != null && coordinates.g() && popup.getPopupContentSize_bOM6tXw() != null
            }
            // For a suspend callable the result type is taken from its Continuation parameter
            // type; in every other case the declared returnType is used.
            3 -> {
                val callable = target as ho.r_2<*>
                val descriptor = callable.n() as? no.t_2
                // Stays null unless every check below succeeds, which sends control to the
                // returnType fallback.
                var type: Type? = null
                if (descriptor != null && descriptor.isSuspend) {
                    val continuationType = kn.o_2.v0(callable.k().a()) as? ParameterizedType
                    if (continuationType != null && continuationType.rawType == Continuation::class.java) {
                        // Continuation declares its type parameter as contravariant, so through
                        // Java reflection a suspend function's result type shows up as the lower
                        // bound of a wildcard argument, as in Continuation<? super T>.
                        val wildcardType = kn.m_2.Z0(continuationType.actualTypeArguments) as? WildcardType
                        val lowerBounds = wildcardType?.lowerBounds
                        if (lowerBounds != null) {
                            type = kn.m_2.O0(lowerBounds) as Type
                        }
                    }
                }
                // Reached with null for a non-suspend descriptor, a non-parameterized or
                // non-Continuation type, a non-wildcard argument, or missing lower bounds.
                type ?: callable.k().returnType
            }
            4 -> ho.h0_2(target as ho.i0_2)
            5 -> ho.l0_2(target as ho.m0_2)
            6 -> android.support.v4.media.session.a_2.t((target as ho.r0).b)
            // Yields one l1_2 per upper bound of a, each built with a null second argument.
            7 -> (target as ho.m1_2).a.upperBounds.map { ho.l1_2(it, null) }
            8 -> {
                val componentActivity = target as EnhanceImageActivity
                val viewModelStore = componentActivity.viewModelStore
                val creationExtras = componentActivity.defaultViewModelCreationExtras
                val scope = com.facebook.appevents.o_2.q(componentActivity)
                com.facebook.internal.o0_2.j0(
                    EnhanceViewModel::class, viewModelStore, null, creationExtras, null, scope, null
                )
            }
            9 -> {
                pq.e0_2.h((target as i2.y0_2).c, null)
                Unit
            }
            // The reference is read when invoke runs, so whichever function was stored in element
            // last is the one called.
            10 -> {
                ((target as Ref.ObjectRef<*>).element as () -> Any?).invoke()
                Unit
            }
            11 -> {
                // Content-aware hash: arrays contribute their element hashes
                var hashCode = 0
                for ((key, value) in target as Map<String, Any>) {
                    // Each entry adds its value hash xor (key.hashCode() * 127), and addition
                    // ignores order, so maps with equal keys and equal array contents hash the
                    // same; for example key "a" (hash 97) contributes 12319 xor the value's hash.
                    hashCode += when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    } xor (key.hashCode() * 127)
                }
                hashCode
            }
            12 -> target as q2.f_2
            13 -> {
                (target as y.n_2).a.value = y.k_2.a
                Unit
            }
            14 -> (target as j0.h1_2).d()
            15 -> j0.k2_2(target as z.x0_2, 0.0f)
            16 -> d3.h_2((target as d3.i_2).a())
            17 -> kotlin.jvm.internal.m_2.k(target as Array<Any?>)
            18 -> (target as Iterable<*>).iterator()
            19 -> (target as ActivityViewModelFragment).requireActivity()
            // b must be a View; the service is looked up through that view's context.
            20 -> ((target as l0.u_2).b as View).context.getSystemService("input_method") as InputMethodManager
            // Passing false makes the connection a non-full editor for the view held in a.
            21 -> BaseInputConnection((target as l0.a0_2).a, false)
            // Kinds 22 and 23 run the same steps on two node types: clear the stored field, call
            // h, g and f on the node in that order, and report true.
            22 -> {
                val node = target as m0.h_2
                node.C = null
                h2.g_2.h(node)
                h2.g_2.g(node)
                h2.g_2.f(node)
                true
            }
            23 -> {
                val node = target as m0.k_2
                node.y = null
                h2.g_2.h(node)
                h2.g_2.g(node)
                h2.g_2.f(node)
                true
            }
            // Hands out the stored computation's result once: f is cleared afterwards, so a second
            // invoke on the same settings finds null and throws AssertionError.
            24 -> {
                val settings = target as mo.i_2
                val computation = settings.f
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val builtIns = computation.invoke() as mo.h_2
                // Reached only if the computation returned normally; a throwing computation leaves
                // f in place.
                settings.f = null
                builtIns
            }
            25 -> {
                val componentActivity = target as LoginActivity
                val viewModelStore = componentActivity.viewModelStore
                val creationExtras = componentActivity.defaultViewModelCreationExtras
                val scope = com.facebook.appevents.o_2.q(componentActivity)
                com.facebook.internal.o0_2.j0(
                    LoginViewModel::class, viewModelStore, null, creationExtras, null, scope, null
                )
            }
            26 -> {
                n0.f0_2.a
                // The value read from n0.f0_2.a just above is discarded; the result is a new b_2
                // built from a_5 of the target's current value.
                val offset = (target as w0.m2_2<*>).value as o1.b_2
                o1.b_2(offset.a_5)
            }
            // b must be a one-argument function whose result is a vp.o_2, or a cast throws
            // ClassCastException.
            27 -> ((target as no.l0_2).b as (Any?) -> Any?).invoke(dq.f_2.a) as vp.o_2
            // Builds a fresh l_2: every non-static field whose value in the source's a is a zn.a_2
            // delegate is read through a property reference and stored in the copy wrapped with
            // np.k_2. Fields that hold anything else keep the copy's own values. np.d_2.o then
            // runs on the copy before a is set and the copy is wrapped.
            28 -> {
                val configure = np.d_2.o
                val source = target as np.h_2
                val sourceValues = source.a
                val copy = np.l_2()
                val declaredFields = np.l_2::class.java.declaredFields
                for (field in declaredFields) {
                    // Only instance fields (8 is Modifier.STATIC)
                    if ((field.modifiers and 8) == 0) {
                        // Lets the loop read and write private fields.
                        field.isAccessible = true
                        val delegate = field.get(sourceValues) as? zn.a_2<Any?, Any?>
                        if (delegate != null) {
                            val name = field.name
                            nq.o_2.E(name, "is", false)
                            val owner = np.l_2::class
                            val propertyName = field.name
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                // A field named "scale" gives the getter name "getScale"; an empty
                                // name stays empty and yields just "get".
                                getterSuffix = Character.toUpperCase(getterSuffix[0]) + getterSuffix.substring(1)
                            }
                            val getterName = "get$getterSuffix"
                            val value = delegate.getValue(
                                sourceValues,
                                kotlin.jvm.internal.t_2(owner, propertyName, getterName)
                            )
                            field.set(copy, np.k_2(value, copy))
                        }
                    }
                }
                configure.invoke(copy)
                // a is set only after the configure step has run on the copy.
                copy.a = true
                np.h_2(copy)
            }
            else -> target as nw.y_2
        }
    }
}
