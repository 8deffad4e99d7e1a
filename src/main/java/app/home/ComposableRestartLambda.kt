package app.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
/* wait with the buttons below, as these view groups exist nowhere:
import app.analytics.TrackedViews
import app.ui.common.CommonViews
import app.ui.editor.EditorViews
import app.ui.main.MainViews
import app.ui.premium.PremiumViews
import app.ui.sheet.SheetViews
import app.ui.toolbar.ToolbarViews
*/

// re-invokes a composable with its modifier and callback when its scope recomposes
class ComposableRestartLambda(
    private val modifier: Modifier,
    private val content: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Same as the primary constructor with content and modifier swapped.
     */
    constructor(content: () -> Unit, modifier: Modifier, changed: Int, kind: Int) : this(modifier, content, changed, kind)

    override fun invoke(composer: Composer, changedFlags: Int) {
        /* waits: the buttons re-called here (CommonViews.actionButton, PremiumViews.upgradeButton, ToolbarViews.backButton,
        TrackedViews.trackedButton, MainViews.menuButton, l_2.n and l_2.l, SheetViews.closeButton, EditorViews.applyButton and
        cancelButton) exist nowhere, and no first-commit line draws them.
        // Kinds 0 to 8 each pick a view. Any other value falls through to cancelButton.
        when (kind) {
            0 -> {
                // Every branch sets the lowest bit of the captured changed value before passing it
                // on. modifier, composer and content are passed unchanged, so only the target
                // function differs between kinds.
                val flags = vh.a_2.k(changed or 1)
                CommonViews.actionButton(flags, modifier, composer, content)
            }

            1 -> {
                val flags = vh.a_2.k(changed or 1)
                PremiumViews.upgradeButton(flags, modifier, composer, content)
            }

            2 -> {
                val flags = vh.a_2.k(changed or 1)
                ToolbarViews.backButton(flags, modifier, composer, content)
            }

            3 -> {
                val flags = vh.a_2.k(changed or 1)
                TrackedViews.trackedButton(flags, modifier, composer, content)
            }

            4 -> {
                val flags = vh.a_2.k(changed or 1)
                MainViews.menuButton(flags, modifier, composer, content)
            }

            5 -> {
                val flags = vh.a_2.k(changed or 1)
                kotlin.jvm.internal.l_2.n(flags, modifier, composer, content)
            }

            6 -> {
                val flags = vh.a_2.k(changed or 1)
                kotlin.jvm.internal.l_2.l(flags, modifier, composer, content)
            }

            7 -> {
                val flags = vh.a_2.k(changed or 1)
                SheetViews.closeButton(flags, modifier, composer, content)
            }

            8 -> {
                val flags = vh.a_2.k(changed or 1)
                EditorViews.applyButton(flags, modifier, composer, content)
            }

            else -> {
                val flags = vh.a_2.k(changed or 1)
                EditorViews.cancelButton(flags, modifier, composer, content)
            }
        }
        */
    }
}
