package app.editor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import app.ui.state.UiEventString
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Used as the collectLatest action, so it is invoked once per loading message (maskState) emission.
 */
class CounterBadgeCollector(
    private val scope: CoroutineScope,
    private val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (UiEventString?) -> Unit {

    /**
     * A null event hides the block view, and any non-null event, zero included, shows it.
     */
    override suspend fun invoke(value: UiEventString?) {
        if (value != null) {
            // A message id of zero shows the block view without text
            val count = if (value.resId == 0) null else value.resId
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = BadgeUpdateCoroutine(count, fragment))
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch(block = HideBlockViewCoroutine(fragment))
        }
    }
}
