package app.editor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import model.UiEventString
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Used as the collectLatest action, so it is invoked once per counter emission.
 */
class CounterBadgeCollector(
    private val scope: CoroutineScope,
    private val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (UiEventString?) -> Unit {

    /**
     * A null event hides the block view, and any non-null event, zero included, updates the badge.
     */
    override suspend fun invoke(value: UiEventString?) {
        if (value != null) {
            // A count of zero hides the badge
            val count = if (value.value == 0) null else value.value
            fragment.viewLifecycleOwner.lifecycleScope.d(BadgeUpdateCoroutine(count, fragment))
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.d(HideBlockViewCoroutine(fragment))
        }
    }
}
