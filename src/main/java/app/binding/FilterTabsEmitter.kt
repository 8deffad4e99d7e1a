/*
 * Emits the result of JsonUtils.loadFilterTabs() once to the given collector.
 */
package app.binding

import kotlinx.coroutines.flow.FlowCollector

internal class FilterTabsEmitter {
    suspend fun emitTo(
        collector: FlowCollector<List<LUTTabPackInfo?>>,
    ) {
        collector.emit(JsonUtils.loadFilterTabs())
    }
}
