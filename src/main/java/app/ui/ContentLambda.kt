/*
 * Stores the arguments of one of two composable calls so that the call can be replayed with a new
 * composer. Each constructor sets `kind` and places its arguments into shared untyped fields, and
 * `invoke` casts them back by `kind`. The slot each constructor writes must match the cast
 * `invoke` uses for that kind.
 */
package app.ui

import androidx.compose.foundation.lazy.layout.g1_2
import components.ItemContent
import graphics.IconImage
import kotlin.jvm.internal.Lambda
import modifier.LayoutModifier
import recompose.ChangedFlags
import runtime.ComposeContext

/** Restart callback shared by two composables; [kind] picks the one that runs again. */
class ContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {

    /**
     * The icon constructor sets 0 and the label constructor sets 1; `invoke` treats any non-zero
     * value as the label case.
     */
    val kind: Int
    /**
     * Holds the label `String` or the `InitOwner`, depending on `kind`.
     */
    val subject: Any
    val enabled: Boolean
    /**
     * Holds the `SectionStyle` for kind 1 or the action for kind 0.
     */
    val target: Any
    val modifier: LayoutModifier
    /**
     * Holds the content lambda for kind 1 or the layout state for kind 0.
     */
    val content: Any
    /**
     * Holds the action for kind 1 or the icon for kind 0.
     */
    val trailing: Any
    /**
     * These are the change flags from the original call, reused on each replay.
     */
    val changed: Int

    constructor(
        label: String,
        enabled: Boolean,
        style: SectionStyle,
        modifier: LayoutModifier,
        content: (Any?, Any?, Any?) -> Unit,
        action: () -> Unit,
        changed: Int
    ) : super(2) {
        kind = 1
        subject = label
        this.enabled = enabled
        target = style
        this.modifier = modifier
        this.content = content
        trailing = action
        this.changed = changed
    }

    constructor(
        owner: InitOwner,
        action: () -> Unit,
        layoutState: g1_2,
        modifier: LayoutModifier,
        enabled: Boolean,
        icon: IconImage,
        changed: Int
    ) : super(2) {
        kind = 0
        subject = owner
        target = action
        content = layoutState
        this.modifier = modifier
        this.enabled = enabled
        trailing = icon
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                // Sets the lowest bit before updating; for example, `changed` 6 becomes 7 and 7
                // stays 7.
                val flags = ChangedFlags.update(changed or 1)
                val icon = trailing as IconImage
                val layoutState = content as g1_2
                ItemContent.IconContent(subject as InitOwner, target as () -> Unit, layoutState, modifier, enabled, icon, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as ComposeContext
                (p2 as Number).toInt()
                // This is the same flag step as in the kind 0 branch, so both replays pass updated
                // flags.
                val flags = ChangedFlags.update(changed or 1)
                val action = trailing as () -> Unit
                val style = target as SectionStyle
                RestorePurchasesContinuation.content(
                    subject as String,
                    enabled,
                    style,
                    modifier,
                    content as (Any?, Any?, Any?) -> Unit,
                    action,
                    composer,
                    flags
                )
                return Unit
            }
        }
    }
}
