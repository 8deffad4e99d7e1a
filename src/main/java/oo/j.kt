/*
 * A zero-argument function object that does one of thirty unrelated jobs, chosen by mode when it
 * is built and applied to subject when it is invoked. Most jobs obtain a screen's ViewModel
 * through o0_2.j0, using the host's viewModelStore and default creation extras. Others cast or
 * unwrap subject, flip a flag, build a string array or, in mode 24, gather the members a class
 * inherits from its supertypes. subject must have the type its mode casts to, or invoke throws
 * ClassCastException. Nothing is cached, so each call repeats the work.
 */
package oo

import androidx.work.WorkerParameters
import app.ai.skin.AiSkinViewModel
import app.editor.core.BaseEditorActivity
import app.editor.core.SubmenuActions
import app.editor.core.SubscriptionViewModel
import app.host.HostScreen
import app.owner.OwnerScreen
import norvitra.NorviTraEditorViewModel
import app.minebex.listener.MineBexViewModel
import app.removebg.DetectAndRemoveBackgroundViewModel
import app.melvovan.home.TemplateBaseFragment
import com.facebook.internal.o0_2
import types.r0
import types.y0_2
import types.y_2
import app.iter.w_2
import qo.q0
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.BlurBgViewModel
import ixvelio.app.remove.screen.crop.CropActivity
import ixvelio.app.remove.screen.crop.CropViewModel
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputViewModel
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.profilephoto.PassportPhotoViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.selective.SelectiveEditorActivity
import ixvelio.app.remove.screen.selective.SelectiveEditorViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryFragment
import wo.b0_2
import wo.v_2
import kotlin.jvm.internal.Lambda

/**
 * subject is stored untyped and mode selects the branch in invoke. Any mode outside 0 to 28, for
 * example 29 or -1, falls to the AiSkinActivity branch.
 */
class j(@JvmField val subject: Any?, @JvmField val mode: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * The when is an expression, so invoke returns each branch's last value, and the side-effect
     * branches return Unit.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> (subject as k_2).let { sync ->
            sync.a.i(sync.b).g()
        }

        // Each ViewModel branch passes the activity's own viewModelStore and
        // defaultViewModelCreationExtras, plus the value com.facebook.appevents.o_2.q gives for
        // the activity, and leaves the three null slots unset. The same call shape is repeated for
        // modes 2, 6, 13 through 19 and 23 and for the fallback, and only the ViewModel class
        // differs.
        1 -> (subject as NorviTraEditorPreviewActivity).run {
            o0_2.j0(
                NorviTraEditorViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        2 -> (subject as MineBexActivity).run {
            o0_2.j0(
                MineBexViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        3 -> (subject as r0).b()

        // Mode 4 wraps the WorkerParameters in a one-element array, converts it with kn.m_2.j1 and
        // returns the ys.a_2 built from that.
        4 -> ys.a_2(
            kn.m_2.j1(
                arrayOf<Any>(subject as WorkerParameters),
            ),
        )

        // Modes 5, 10 and 21 only cast subject and return it, so a wrong type fails here rather
        // than later at the caller.
        5 -> subject as SubmenuActions

        // Mode 6 accepts any BaseEditorActivity subclass and resolves SubscriptionViewModel from
        // that activity's own store.
        6 -> (subject as BaseEditorActivity).run {
            o0_2.j0(
                SubscriptionViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        // Mode 7 reads the current value of q0.l and requires it to be a List, so a null value
        // fails the cast.
        7 -> (subject as q0).l.value as List<*>

        8 -> {
            subject as qp.m_2
            throw NullPointerException()
        }

        // Modes 9 and 20 return the fragment's host activity, and requireActivity throws
        // IllegalStateException when the fragment is not attached.
        9 -> (subject as TemplateBaseFragment).requireActivity()

        10 -> subject as OwnerScreen

        // Mode 11 flips the Boolean in j.value, so true becomes false and false becomes true, and
        // returns Unit. A null or non-Boolean value makes the cast throw.
        11 -> (subject as s0.a_2).run {
            this.j.value = !(this.j.value as Boolean)
        }

        12 -> (subject as s0.b_2).run {
            // Mode 12 hands the object to h2.g_2.f, drops any result and returns Unit.
            h2.g_2.f(this)
            Unit
        }

        13 -> (subject as BlurBgActivity).run {
            o0_2.j0(
                BlurBgViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        14 -> (subject as CropActivity).run {
            o0_2.j0(
                CropViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        15 -> (subject as EditorTextInputActivity).run {
            o0_2.j0(
                EditorTextInputViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        // In mode 16 the activity is ProfilePhotoActivity but the ViewModel requested is
        // PassportPhotoViewModel.
        16 -> (subject as ProfilePhotoActivity).run {
            o0_2.j0(
                PassportPhotoViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        17 -> (subject as SelectiveEditorActivity).run {
            o0_2.j0(
                SelectiveEditorViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        18 -> (subject as SkyWizardActivity).run {
            o0_2.j0(
                SkyWizardViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        19 -> (subject as BackgroundGenerationActivity).run {
            o0_2.j0(
                BackgroundGenerationViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        20 -> (subject as TemplateCategoryFragment).requireActivity()

        21 -> subject as HostScreen

        22 -> (subject as d3.b_2).k0(125)

        23 -> (subject as DetectAndRemoveBackgroundActivity).run {
            o0_2.j0(
                DetectAndRemoveBackgroundViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }

        // Mode 24 starts from the members scope.h declares, then collects the callables each
        // supertype yields and groups them. Each group goes to op.m_2.c.h together with the
        // declared members of the same name, the containing class and a vp.h_2 built over result
        // and scope.
        24 -> {
            val scope = subject as vp.i_2
            val declared = scope.h()
            // This code never adds to result directly: it changes only through the vp.h_2 object
            // passed to op.m_2.c.h below.
            val result = ArrayList<Any?>(3)
            val containingClass = scope.b
            val supertypes = containingClass.n().f()
            // Collect the members contributed by all supertypes
            val inherited = ArrayList<Any?>()
            // For each supertype, vp.q_2.e is called with null and 3, and its items are appended
            // to inherited in supertype order.
            for (supertype in supertypes as Iterable<y_2>) {
                kn.u_2.V(vp.q_2.e(supertype.A(), null, 3) as Iterable<*>, inherited)
            }
            val callables = ArrayList<Any?>()
            // Only no.c_2 items are kept, and anything else the supertypes yield is dropped here.
            for (item in inherited) {
                if (item is no.c_2) {
                    callables.add(item)
                }
            }
            // LinkedHashMap keeps the order in which names were first seen, so the groups are
            // handled in the order the supertypes produced them.
            val byName = LinkedHashMap<lp.f_2, MutableList<Any?>>()
            for (item in callables) {
                val name = (item as no.c_2).getName()
                byName.getOrPut(name) { ArrayList() }.add(item)
            }
            for ((name, group) in byName) {
                // Each name group is split again by whether the member is a no.t_2. Two members
                // named x, one no.t_2 and one not, therefore reach op.m_2.c.h in two separate
                // calls, ordered by which kind was seen first.
                val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                for (item in group) {
                    byKind.getOrPut(item is no.t_2) { ArrayList() }.add(item)
                }
                for ((isFunction, members) in byKind) {
                    // Only the no.t_2 group is checked against declared members of the same name,
                    // and the other group gets w_2.a in their place.
                    val declaredWithName: Collection<*> = if (isFunction) {
                        (declared as Iterable<*>).filter { (it as qo.n_2).getName() == name }
                    } else {
                        w_2.a
                    }
                    op.m_2.c.h(name, members, declaredWithName, containingClass, vp.h_2(result, scope))
                }
            }
            // result passes through com.facebook.appevents.o_2.n and is combined with declared by
            // kn.o_2.B0, whose value is what mode 24 returns.
            kn.o_2.B0(com.facebook.appevents.o_2.n(result) as Iterable<*>, declared as Collection<*>)
        }

        // Mode 25 gives scope.h the items vp.q_2.e yields for scope.b, using the same null and 3
        // arguments as mode 24.
        25 -> (subject as vp.u_2).let { scope ->
            scope.h(vp.q_2.e(scope.b, null, 3))
        }

        // Mode 26 builds a new y0_2 from f() of the given one, so the caller gets a fresh instance
        // rather than subject itself.
        26 -> y0_2((subject as y0_2).f())

        // Mode 27 passes the coroutine context of the pq.c0_2 scope to vf.f_2.q and returns its
        // result.
        27 -> vf.f_2.q((subject as pq.c0_2).getCoroutineContext())

        // Mode 28 flattens v_2 into a string array. It puts a.a first, then an under-migration
        // entry if b is set, then one @key:value entry for each entry of c, in c's iteration
        // order.
        28 -> (subject as v_2).run {
            buildList {
                add(a.a)
                // A null b adds nothing, so with b null and two entries in c the array holds three
                // strings.
                b?.let { add("under-migration:${it.a}") }
                for (entry in c.entries) {
                    add("@${entry.key}:${(entry.value as b0_2).a}")
                }
            }.toTypedArray()
        }

        else -> (subject as AiSkinActivity).run {
            // Fallback for every mode not listed above, and it assumes subject is an
            // AiSkinActivity.
            o0_2.j0(
                AiSkinViewModel::class,
                viewModelStore,
                null,
                defaultViewModelCreationExtras,
                null,
                com.facebook.appevents.o_2.q(this),
                null,
            )
        }
    }

}
