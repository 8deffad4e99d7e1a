package app.editor2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import app.dispatch.ImageHelpers
import app.enhance.task.EmptyAction
import ixvelio.app.remove.network.model.EnhanceVideoTask
import videotask.ProcessingStatus

/**
 * Type 0 draws ImageItemState cards in a grid item scope; any other type draws EnhanceVideoTask
 * rows in a LazyItemScope.
 */
class LazyTaskItemContent(val items: List<*>, val type: Int) : Function4<Any, Int, w0.o_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any, index: Int, composer: w0.o_2, changed: Int) {
        if (type == 0) {
            val gridScope = itemScope as e0.j
            var dirty = changed
            // These bits are filled only when the caller left them zero: 4 or 2 depending on
            // composer.f.
            if ((changed and 6) == 0) {
                dirty = dirty or (if (composer.f(gridScope)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            // 146 is 0x92. Under mask 0x93 this needs bits 2, 16 and 128 set and bit 1 clear.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                // Any list entry that is not an ImageItemState throws ClassCastException here.
                val imageUri = items[index] as ImageItemState
                // Each composer.R in this method is matched by a composer.p(false) before the
                // branch ends. Keep them paired.
                composer.R(-1718513470)
                ImageHelpers.ImageCard(
                    imageUri.asset,
                    imageUri.status,
                    imageUri.removedImageData,
                    Modifier,
                    composer,
                    3072,
                )
                composer.p(false)
            }
        } else {
            val lazyItemScope = itemScope as LazyItemScope
            var dirty = changed
            if ((changed and 6) == 0) {
                dirty = dirty or (if (composer.f(lazyItemScope)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                // For any type other than 0, the entries must be EnhanceVideoTask.
                val task = items[index] as EnhanceVideoTask
                composer.R(495244456)
                // The same 8f spacer goes before and after the status row.
                val spacing = 8f
                com.facebook.appevents.o_2.b(androidx.compose.foundation.layout.d_2.c(Modifier, spacing), composer)
                composer.R(-538210809)
                var onAction = composer.G()
                // EmptyAction is created only when composer.G() returns w0.l_2.a. It is then
                // handed to composer.b0.
                if (onAction === w0.l_2.a) {
                    onAction = EmptyAction
                    composer.b0(onAction)
                }
                composer.p(false)
                ProcessingStatus(null, task, null, onAction as () -> Unit, composer, 3072)
                com.facebook.appevents.o_2.b(androidx.compose.foundation.layout.d_2.c(Modifier, spacing), composer)
                composer.p(false)
            }
        }
    }
}
