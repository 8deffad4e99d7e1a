package app.editor.core

import app.binding.EditorViewModel

/**
 * Publishes the free uses left of [type]: 0 once the day's limit is reached,
 * else null (no limit reached).
 */
fun UsageCheckTask(viewModel: EditorViewModel, type: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    viewModel.sourceFlow.value = if (viewModel.isDailyLimitReached(type)) 0 else null
}
