/*
 * Holds two untyped slots, `primary` and `secondary`, plus one boolean `qualifier`; `kind` decides
 * what those slots contain and so which methods can be called. Kind 6 gives a pair of stacks moved
 * between by `push`, `pollNext` and `peekSafe`. Kind 2 gives a `ScatterBag` and a
 * `TypeSwitchHolder` read by `getAction` and `isEnabled`, and kind 0 gives two strings. A slot
 * used as `Bounds` feeds `getSelectionState` and `toString`, and a `ScheduledFuture` slot is
 * guarded by `setFuture` and `getFuture`. Calling a method meant for another kind fails with a
 * `ClassCastException`.
 */
package app.dialog

import ad.bridge.ActionMessage
import ad.bridge.AlertShowCallback
import ad.bridge.AnimationHelper
import ad.bridge.BridgeTask
import ad.bridge.ButtonClickListener
import ad.bridge.CancelListener
import android.app.AlertDialog
import androidx.compose.foundation.lazy.layout.c0_2
import app.database.tasks.TypeSwitchHolder
import collections.scatter.ScatterBag
import com.bumptech.glide.f_2
import equivalence.Equivalence
import nodes.ListNode
import nodes.SortKey
import pointer.PointerChange
import pointer.PointerIds
import selection.Bounds
import sortorder.SortOrderHelper
import types.BaseViewModel
import util.ListUtils
import java.util.Stack
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

// Multi-purpose holder; kind selects which fields are in use (6 = undo/redo stacks, 4 = selection layout).
class StateHolder : Equivalence {
    val kind: Int
    var qualifier: Boolean = false
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // For kind 6, `qualifier` starts true, so each `push` clears the `secondary` stack; every
        // other kind passed to this constructor leaves the slots null and only makes the `f_2.g`
        // call.
        when (kind) {
            6 -> {
                qualifier = true
                primary = Stack<Any?>()
                secondary = Stack<Any?>()
            }
            else -> f_2.g("Alert.show", AlertShowCallback(this, 1))
        }
    }

    /**
     * Sets all four fields directly; `isEquivalent` needs `primary` and `secondary` to be
     * `SortKey`s, so this is the constructor that can supply them.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, qualifier: Boolean) {
        this.kind = kind
        this.qualifier = qualifier
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?) {
        this.kind = 1
        this.primary = primary
    }

    constructor(c: String?, d: String?, b: Boolean) {
        this.kind = 0
        this.primary = c
        this.secondary = d
        this.qualifier = b
    }

    constructor(c: ScatterBag?, d: TypeSwitchHolder?) {
        this.kind = 2
        this.primary = c
        this.secondary = d
    }

    /**
     * Identical view models are equivalent at once. Otherwise both declarations must be
     * `ListNode`s, and the comparison is passed to `SortOrderHelper` together with `qualifier` and
     * the two sort keys. Any other pair gives false.
     */
    override fun isEquivalent(c1: BaseViewModel, c2: BaseViewModel): Boolean {
        val start = primary as SortKey
        val end = secondary as SortKey
        val result: Boolean
        if (c1 == c2) {
            result = true
        } else {
            val left = c1.declaration()
            val right = c2.declaration()
            if (left is ListNode && right is ListNode) {
                result = SortOrderHelper.areEquivalent(left, right, qualifier, c0_2(9, start, end))
            } else {
                result = false
            }
        }
        return result
    }

    fun showDialog(request: ActionMessage) {
        // Returns without building a dialog when `f_2.a` is null.
        val activity = f_2.a ?: return

        val builder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)

        val variant = request.data
        val message = variant.getString("message")
        val title = variant.getString("title")
        val positive = variant.getString("positive")
        val negative = variant.getString("negative")

        builder.setMessage(message)
        builder.setTitle(title)
        builder.setPositiveButton(positive, ButtonClickListener(this, request, 0))
        // A negative button is added only when its label is non-empty; the positive button is
        // always added, and the two listeners differ only by their last argument, 0 or 1.
        if (negative != "") {
            builder.setNegativeButton(negative, ButtonClickListener(this, request, 1))
        }
        builder.setOnCancelListener(CancelListener(this, request))

        // The built dialog is not shown here; the builder is handed to `AnimationHelper.post`
        // wrapped in a `BridgeTask`.
        AnimationHelper.post(BridgeTask(7, this, builder))
    }

    // Reports whether the change with the given pointer id is pressed.
    fun isEnabled(l: Long): Boolean {
        // This is a linear scan that compares ids through `PointerIds.equal`. If no change
        // matches, `found` ends as null and the result is false.
        val changes = (secondary as TypeSwitchHolder).changes as ArrayList<*>
        val size = changes.size
        var i = 0
        var found: Any? = null
        while (true) {
            if (i >= size) {
                found = null
                break
            }
            found = changes[i]
            if (PointerIds.equal((found as PointerChange).id, l)) {
                break
            }
            i++
        }
        val change = found as PointerChange?
        return if (change != null) change.pressed else false
    }

    /**
     * This and the stack methods below assume the kind 6 layout, with a `Stack` in both slots.
     */
    fun hasPending() = !(secondary as Stack<*>).isEmpty()

    fun hasCurrent() = !(primary as Stack<*>).isEmpty()

    fun clearAll() {
        (primary as Stack<*>).clear()
        (secondary as Stack<*>).clear()
    }

    fun getStartTag() = primary as String?

    fun getEndTag() = secondary as String?

    fun getAction() = primary as ScatterBag?

    fun getSelectionState(): Int {
        // The result is 2 when start < end (NOT_CROSSED), 1 when start > end (CROSSED) and 3 when
        // they are equal (COLLAPSED). For example, start 5 and end 2 give 1.
        val info = secondary as Bounds
        val start = info.start
        val end = info.end
        return if (start < end) 2 else if (start > end) 1 else 3
    }

    /**
     * Returns the same flag as `isSelectionActive`; which meaning applies depends on the kind.
     */
    fun isStartHandle() = qualifier

    fun isSelectionActive() = qualifier

    fun getFuture(): Future<*>? {
        // Setting `qualifier` makes every later `setFuture` call a no-op, so the future returned
        // here cannot be replaced afterwards.
        qualifier = true
        return secondary as ScheduledFuture<*>?
    }

    fun peek(): Any? {
        val stack = primary as Stack<*>
        // Returns null for an empty stack instead of throwing as `Stack.peek` would.
        return if (!stack.isEmpty()) stack.peek() else null
    }

    @Suppress("UNCHECKED_CAST")
    fun push(v: Any?) {
        (primary as Stack<Any?>).add(v)
        // When `qualifier` is set, which is always the case for kind 6, a new entry discards
        // everything in the `secondary` stack.
        if (qualifier) {
            (secondary as Stack<*>).clear()
        }
    }

    /**
     * Moves the top of `secondary` back onto `primary` and returns the new top. If `secondary` is
     * empty, only the current top is returned, and if both are empty `Stack.peek` throws.
     */
    @Suppress("UNCHECKED_CAST")
    fun peekSafe(): Any {
        val pending = hasPending()
        val stack = primary as Stack<Any?>
        if (pending) {
            stack.add((secondary as Stack<*>).pop())
        }
        return stack.peek()
    }

    fun setFuture(future: ScheduledFuture<*>?) {
        // Locks on `primary`, which must therefore be non-null; the `!!` throws otherwise.
        synchronized(primary!!) {
            if (!qualifier) {
                secondary = future
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun pollNext(): Any? {
        val current = hasCurrent()
        val stack = primary as Stack<Any?>
        if (current) {
            (secondary as Stack<Any?>).add(stack.pop())
        }
        return ListUtils.lastElement(stack)
    }

    override fun toString(): String {
        when (kind) {
            4 -> {
                val builder = StringBuilder("SingleSelectionLayout(isStartHandle=").append(qualifier)
                    .append(", crossed=")
                val state = getSelectionState()
                return builder.append(
                    if (state != 1) if (state != 2) if (state != 3) "null" else "COLLAPSED" else "NOT_CROSSED" else "CROSSED"
                )
                    .append(", info=\n\t").append(secondary as Bounds).append(')').toString()
            }
            else -> return super.toString()
        }
    }
}
