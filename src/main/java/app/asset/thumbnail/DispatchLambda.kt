/*
 * One zero-argument function class whose invoke chooses one of twenty branches by kind and applies
 * it to target, cast to the type that branch expects. Some branches resolve a dependency or a
 * ViewModel for an activity or sheet, and some return the target itself. One branch walks a node
 * tree, and one builds and restores a NavController for a NavHostFragment. Others build maps, a
 * serial descriptor or a filtered list. Every cast throws if target is null or of another type, so
 * kind and target must match.
 */
package app.asset.thumbnail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.layout.k1_2
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Lambda
import ui.loader.AssetPickerDependency
import ui.loader.RemoveWatermarkDependency
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import app.config2.ApiClient
import ww.MessageHost
import premium.PremiumBottomSheet
import premium.PremiumDialogFragment
import premium.PremiumPlanViewModel
import app.dialog2.RemoveWatermarkBottomSheet
import app.dialog2.SelectTierDialog
import app.removebg.editor.RemoveBackgroundViewModel

/**
 * Several small lambdas sharing one class; [kind] selects the one that runs on [target].
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Any kind outside 0 to 18, negatives included, falls to the else branch, which treats target
     * as a RemoveBackgroundActivity.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0, 11 and 17 look up a class by type on the object that o_2.q returns for the
            // target, passing null for the two remaining arguments.
            0 -> com.facebook.appevents.o_2.q(target as AssetPickerActivity)
                .a(AssetPickerDependency::class, null, null)
            // Kinds 1, 13, 14 and 18 only check the type of target and return it unchanged.
            1 -> target as MessageHost
            2 -> {
                (target as x.j).u.invoke()
                true
            }
            3 -> {
                val function0 = (target as x.c0_2).I
                function0?.invoke()
                true
            }
            4 -> {
                val owner: i1.n_2 = target as x.o0_2
                // The search starts at owner.a and its delegates. Only when h2.g_2.c yields null
                // does node become null and the loop turn to scanning children.
                var node: i1.n_2? = owner.a
                var delegates: y0.d_2<i1.n_2>? = null
                var focusTarget: n1.s_2? = null
                // Find the first matching node among the node's own delegates, then among its children.
                search@ while (true) {
                    if (node == null) {
                        val self = owner.a
                        if (!self.m) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // A stack backed by a 16-slot array, seeded with self.f or, when that is
                        // null, through h2.g_2.a.
                        val branches = y0.d_2(arrayOfNulls<i1.n_2>(16))
                        val child = self.f
                        if (child == null) {
                            h2.g_2.a(branches, self)
                        } else {
                            branches.b(child)
                        }
                        // Entries are popped from the top (index c - 1), so the scan is depth
                        // first. An entry whose d field lacks bit 0x400 is not examined itself but
                        // handed back to h2.g_2.a with the stack.
                        while (branches.l()) {
                            val popped: i1.n_2 = branches.n(branches.c - 1)
                            if (popped.d and 0x400 == 0) {
                                h2.g_2.a(branches, popped)
                                continue
                            }
                            var branch: i1.n_2? = popped
                            while (branch != null) {
                                // Along the f chain, the first entry whose own c field has bit
                                // 0x400 is searched through its delegates. The break after that
                                // search then leaves the sibling chain.
                                if (branch.c and 0x400 != 0) {
                                    var stack: y0.d_2<i1.n_2>? = null
                                    var current: i1.n_2? = branch
                                    while (current != null) {
                                        if (current is n1.s_2) {
                                            focusTarget = current
                                            break@search
                                        }
                                        if (current.c and 0x400 != 0 && current is h2.o_2) {
                                            var delegate = current.o
                                            // A single flagged delegate replaces current without
                                            // any allocation. From the second flagged delegate on,
                                            // current and each further one go onto stack. For
                                            // example, delegates A (flagged), B (unflagged) and C
                                            // (flagged) leave A and C on the stack and current
                                            // null.
                                            var count = 0
                                            while (delegate != null) {
                                                if (delegate.c and 0x400 != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = y0.d_2(arrayOfNulls<i1.n_2>(16))
                                                        }
                                                        if (current != null) {
                                                            stack.b(current)
                                                            current = null
                                                        }
                                                        stack.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.f
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = h2.g_2.c(stack)
                                    }
                                    break
                                }
                                branch = branch.f
                            }
                        }
                        // Reached only when the child scan ends without a match, so focusTarget
                        // stays null.
                        break@search
                    }
                    val candidate: i1.n_2 = node
                    if (candidate is n1.s_2) {
                        focusTarget = candidate
                        break@search
                    }
                    if (candidate.c and 0x400 != 0 && candidate is h2.o_2) {
                        var delegate = candidate.o
                        var count = 0
                        while (delegate != null) {
                            if (delegate.c and 0x400 != 0) {
                                count++
                                if (count == 1) {
                                    node = delegate
                                } else {
                                    if (delegates == null) {
                                        delegates = y0.d_2(arrayOfNulls<i1.n_2>(16))
                                    }
                                    if (node != null) {
                                        delegates.b(node)
                                        node = null
                                    }
                                    delegates.b(delegate)
                                }
                            }
                            delegate = delegate.f
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    node = h2.g_2.c(delegates)
                }
                // With no match this kind returns false. Otherwise found.F0().a decides which
                // n1.d_2 call runs, and its result is returned.
                val found = focusTarget ?: return false
                if (found.F0().a) {
                    n1.d_2.C(found)
                } else {
                    n1.d_2.i(found, 7, n1.j.h)
                }
            }
            5 -> {
                val navHostFragment = target as NavHostFragment
                val context = navHostFragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = u7.j0_2(context)
                navController.x(navHostFragment)
                navController.y(navHostFragment.viewModelStore)
                val navigatorD = x7.d_2(navHostFragment.requireContext(), navHostFragment.childFragmentManager)
                val navigatorProvider = navController.v
                navigatorProvider.a(navigatorD)
                val id = navHostFragment.id
                // Ids 0 and -1 fall back to R.id.nav_host_fragment_container as the container for
                // the second navigator.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                navigatorProvider.a(x7.f_2(navHostFragment.requireContext(), navHostFragment.childFragmentManager, containerId))
                // Saved controller state is restored before any graph is set, and x7.m_2 is then
                // registered under the same key.
                val bundleA = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (bundleA != null) {
                    navController.t(bundleA)
                }
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", x7.m_2(navController, 0))
                val bundleA2 = navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (bundleA2 != null) {
                    navHostFragment.c = bundleA2.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", x7.m_2(navHostFragment, 1))
                // A nonzero c, restored just above when saved, wins. Otherwise the graphId
                // argument is used with startDestinationArgs. For example, saved 0 and argument 5
                // inflate graph 5. If both are 0, the controller is returned with no graph.
                val graphId = navHostFragment.c
                val navInflater = navController.C
                if (graphId != 0) {
                    navController.w((navInflater.value as u7.k0_2).b(graphId), null)
                } else {
                    val arguments = navHostFragment.arguments
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val bundle = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        navController.w((navInflater.value as u7.k0_2).b(argumentGraphId), bundle)
                    }
                }
                navController
            }
            6 -> {
                val argument = (target as xo.i_2).d
                // Only a to.s_2 argument whose mapped entry exists in xo.e_2.b yields a one-entry
                // map under xo.c_2.c. Every other path returns an empty map.
                val enumArgument = if (argument is to.s_2) argument else null
                val kotlinTarget = if (enumArgument != null) {
                    (xo.e_2.b as Map<*, *>)[lp.f_2.e(enumArgument.b.name).b()] as oo.n_2?
                } else {
                    null
                }
                val value = if (kotlinTarget != null) {
                    qp.i_2(lp.b_2.j(ko.m_2.v), lp.f_2.e(kotlinTarget.name))
                } else {
                    null
                }
                if (value != null) mapOf(xo.c_2.c to value) else emptyMap<Any?, Any?>()
            }
            7 -> {
                val argument = (target as xo.j).d
                // Both to.g_2 and to.s_2 arguments go through xo.e_2.a. Any other argument, or a
                // null result, gives an empty map.
                val value = if (argument is to.g_2) {
                    xo.e_2.a(argument.a())
                } else if (argument is to.s_2) {
                    xo.e_2.a(g9.g_2.n(argument))
                } else {
                    null
                }
                if (value != null) mapOf(xo.c_2.b to value) else emptyMap<Any?, Any?>()
            }
            8 -> {
                // The element picked by kn.o_2.n0 is returned only when it is a y7.u0_2 whose a is
                // REFRESH; otherwise the result is null.
                val last = kn.o_2.n0((((target as y7.p0).b.b as k1_2).c as y7.v_2).b()) as y7.x0_2?
                if (last is y7.u0_2 && last.a == y7.l0_2.REFRESH) last else null
            }
            9 -> {
                (target as y7.e_2).m.a(Unit)
                Unit
            }
            10 -> {
                // Keeps the keys whose b.e().d() holds and that are not in yp.g_2.c, then maps
                // each through i(). LinkedHashMap keys keep insertion order, so the result does
                // too.
                val classIds = ((target as zp.c_2).i.a as LinkedHashMap<*, *>).keys
                classIds.filter {
                    val classId = it as lp.b_2
                    classId.b.e().d() && !yp.g_2.c.contains(classId)
                }.map { (it as lp.b_2).i() }
            }
            11 -> com.facebook.appevents.o_2.q(target as EditMaskActivity)
                .a(ApiClient::class, null, null)
            12 -> {
                val componentActivity: ComponentActivity = target as PremiumPlanActivity
                // Kind 12 and the else branch build the named ViewModel from the activity's own
                // viewModelStore and default creation extras, so the ViewModel is scoped to that
                // activity.
                com.facebook.internal.o0_2.j0(PremiumPlanViewModel::class, componentActivity.viewModelStore, null, componentActivity.defaultViewModelCreationExtras, null, com.facebook.appevents.o_2.q(componentActivity), null)
            }
            13 -> target as PremiumBottomSheet
            14 -> target as PremiumDialogFragment
            15 -> {
                val node = target as z.u1_2
                val density = h2.g_2.e(node, i2.q1_2.f) as d3.b_2
                // Replaces node.B.a with a value derived from the density that h2.g_2.e reads from
                // the node.
                node.B.a = w.x_2(t4.a_2(density))
                Unit
            }
            16 -> {
                val serializer = target as zq.d_2
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no type
                // parameters, then wraps it together with serializer.a.
                val descriptor = qr.d_2.Y("kotlinx.serialization.Polymorphic", br.c_2.b, arrayOf<br.g_2>(), x.f2_2(serializer, 14))
                br.b_2(descriptor, serializer.a)
            }
            17 -> com.facebook.appevents.o_2.q(target as RemoveWatermarkBottomSheet)
                .a(RemoveWatermarkDependency::class, null, null)
            18 -> target as SelectTierDialog
            else -> {
                val componentActivity2: ComponentActivity = target as RemoveBackgroundActivity
                com.facebook.internal.o0_2.j0(RemoveBackgroundViewModel::class, componentActivity2.viewModelStore, null, componentActivity2.defaultViewModelCreationExtras, null, com.facebook.appevents.o_2.q(componentActivity2), null)
            }
        }
    }
}
