/*
 * Emits the view model's loadStickerTabs result once to the collector.
 */
package app.binding

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitProcessedResult(viewModel: EditorViewModel) {
    emit(viewModel.loadStickerTabs())
}
