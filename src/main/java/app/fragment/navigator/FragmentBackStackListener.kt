/*
 * Matches fragments reported by a FragmentManager to back-stack entries whose f equals the
 * fragment's tag. a() searches two entry lists from state, consumes any pending (tag, flag) pair
 * for that tag from navigator.g, rejects unknown fragments and hands matched entries to f_2.l. b()
 * acts only when a view was recreated: it updates the set held in state.c and moves the entry to
 * STARTED.
 */
package app.fragment.navigator

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e1_2
import androidx.lifecycle.Lifecycle
import java.util.Objects
import app.iter.j0_2
import app.iter.o_2
import sq.w1_2
import u7.n_2
import u7.p_2
import app.fragment.navigator.f_2

class FragmentBackStackListener(
    public val state: p_2,
    public val navigator: f_2,
) : e1_2 {
    override fun a(fragment: Fragment, created: Boolean) {
        // Search the back stack together with the second entry list for the
        // last entry that belongs to this fragment's tag.
        val backStack = (state.e.a as w1_2).value as Collection<*>
        // With duplicate tags the later entry wins, and a fragment with a null tag matches only an
        // entry whose f is null.
        val entry = o_2.B0((state.f.a as w1_2).value as Iterable<*>, backStack)
            .lastOrNull { (it as n_2).f == fragment.tag } as n_2?

        val initialNavigation = created && navigator.g.isEmpty() &&
                fragment.isRemoving

        // initialNavigation was computed before this removal, so a collection holding only this
        // fragment's pair had already made it false.
        val initialEntry = navigator.g.find { it.first == fragment.tag }
        if (initialEntry != null) {
            navigator.g.remove(initialEntry)
        }

        if (!initialNavigation && FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            fragment.toString()
            Objects.toString(entry)
        }

        val popped = initialEntry?.second == true
        // Example: created false, no pending pair with a true flag and no entry throws, while a
        // created fragment passes even without an entry.
        if (!created && !popped && entry == null) {
            throw IllegalArgumentException(
                "The fragment $fragment is unknown to the FragmentNavigator." +
                        " Please use the navigate() function to add fragments" +
                        " to the FragmentNavigator managed FragmentManager."
            )
        }

        if (entry != null) {
            f_2.l(fragment, entry, state)
            if (initialNavigation) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    fragment.toString()
                    entry.toString()
                }
                state.f(entry, false)
            }
        }
    }

    override fun b(fragment: Fragment, viewRecreated: Boolean) {
        if (viewRecreated) {
            // Find the matching entry in the back stack
            val entry = ((state.e.a as w1_2).value as List<*>)
                .lastOrNull { (it as n_2).f == fragment.tag } as n_2?
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                fragment.toString()
                Objects.toString(entry)
            }
            if (entry != null) {
                val transitions = state.c
                transitions.l(null, j0_2.D(transitions.value as Set<*>, entry))
                // The state.c update above has already happened when this check throws.
                if (!state.h.g.contains(entry)) {
                    error("Cannot transition entry that is not in the back stack")
                }
                entry.b(Lifecycle.State.STARTED)
            }
        }
    }
}
