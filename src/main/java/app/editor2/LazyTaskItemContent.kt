package app.editor2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.ImageHelpers
import app.enhance.task.EmptyAction
import ixvelio.app.remove.network.model.EnhanceVideoTask
import videotask.ProcessingStatus

/**
 * Type 0 draws AssetProcessingState cards in a grid item scope; any other type draws EnhanceVideoTask
 * rows in a LazyItemScope.
 */
class LazyTaskItemContent(val items: List<*>, val type: Int) : Function4<Any, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any, index: Int, composer: Composer, changed: Int) {
        if (type == 0) {
            val gridScope = itemScope as LazyGridItemScope
            var dirty = changed
            // These bits are filled only when the caller left them zero: 4 or 2 depending on
            // composer.changed.
            if ((changed and 6) == 0) {
                dirty = dirty or (if (composer.changed(gridScope)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            // 146 is 0x92. Under mask 0x93 this needs bits 2, 16 and 128 set and bit 1 clear.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Any list entry that is not an AssetProcessingState throws ClassCastException here.
                val imageUri = items[index] as AssetProcessingState
                // Each startReplaceGroup in this method is matched by an endReplaceGroup before
                // the branch ends. Keep them paired.
                composer.startReplaceGroup(-1718513470)
                compose(composer) {
                    ImageHelpers.ImageCard(
                        imageUri.asset,
                        imageUri.status,
                        imageUri.removedImageData,
                        Modifier,
                    )
                }
                composer.endReplaceGroup()
            }
        } else {
            val lazyItemScope = itemScope as LazyItemScope
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = dirty or (if (composer.changed(lazyItemScope)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(index)) 32 else 16)
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // For any type other than 0, the entries must be EnhanceVideoTask.
                val task = items[index] as EnhanceVideoTask
                composer.startReplaceGroup(495244456)
                // The same 8f spacer goes before and after the status row.
                val spacing = 8f
                compose(composer) { Spacer(Modifier.width(spacing.dp)) }
                composer.startReplaceGroup(-538210809)
                var onAction = composer.rememberedValue()
                // EmptyAction is remembered only when nothing is remembered yet (Composer.Empty).
                if (onAction === Composer.Empty) {
                    onAction = EmptyAction.INSTANCE
                    composer.updateRememberedValue(onAction)
                }
                composer.endReplaceGroup()
                compose(composer) { ProcessingStatus(null, task, null, onAction as () -> Unit) }
                compose(composer) { Spacer(Modifier.width(spacing.dp)) }
                composer.endReplaceGroup()
            }
        }
    }

    /** Runs a composable part of the row in this composer. */
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
