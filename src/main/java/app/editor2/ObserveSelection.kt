/*
 * Reacts to the current SelectImageAction. Started calls label. Success waits 300 ms, then reads
 * the value again and passes its template and items to onReady. Any other state returns after the
 * Started check.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.template.Template

class ObserveSelection(
    val label: () -> Unit,
    val onReady: (Template, List<*>) -> Unit,
    val onSuccess: MutableState<SelectImageAction>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (onSuccess.value is SelectImageAction.Started) {
            label()
        }
        if (onSuccess.value !is SelectImageAction.Success) {
            return
        }
        delay(300L)
        val success = onSuccess.value as SelectImageAction.Success
        val template = success.template
        val items = success.items
        onReady(template, items)
    }
}
