/*
 * Keeps the arguments of an `ItemContent.Content` call so it can be replayed with a fresh
 * composer.
 */
package app.ui

import androidx.compose.foundation.lazy.layout.g1_2
import components.ItemContent
import kotlin.jvm.internal.Lambda
import modifier.LayoutModifier
import recompose.ChangedFlags
import runtime.ComposeContext

/** Restart callback that runs [ItemContent.Content] again on recomposition. */
class LazyLayoutLambda(
    val owner: InitOwner,
    val action: () -> Unit,
    val modifier: LayoutModifier,
    val layoutState: g1_2,
    val changed: Int,
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both branches make the same call, so `kind` does not change the outcome.
        when (kind) {
            0 -> {
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                // Sets the lowest bit of the stored flags; for example, 4 becomes 5 before
                // `ChangedFlags.update`.
                val flags = ChangedFlags.update(changed or 1)
                ItemContent.Content(owner, action, modifier, layoutState, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                val flags = ChangedFlags.update(changed or 1)
                ItemContent.Content(owner, action, modifier, layoutState, composer, flags)
                return Unit
            }
        }
    }
}
