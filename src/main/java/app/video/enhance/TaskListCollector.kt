/*
 * Receives flow values for the enhancer view model. Index 0 treats each value as a list of tasks
 * and picks the entry whose id equals the current non-blank task id. That entry is either written
 * straight into taskState or handed to a freshly launched progress tracker. Any other index
 * ignores the value and starts status polling.
 */
package app.video.enhance

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.EnhanceVideoTask

class TaskListCollector(
    private val viewModel: VideoEnhancerViewModel,
    private val collectorIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (collectorIndex) {
            0 -> {                      // task list
                @Suppress("UNCHECKED_CAST")
                val task = (value as List<EnhanceVideoTask>)
                    .firstOrNull { it.taskId == viewModel.currentTaskId() && !viewModel.currentTaskId().isBlank() }
                if (task != null) {
                    // The task replaces state directly only if progress is still 0 and it is not
                    // processing; otherwise progress tracking restarts.
                    if (viewModel.taskState.value.progress == 0 && !task.isProcessing) {
                        // Retries until compareAndSet succeeds, so a concurrent change to
                        // taskState between read and write is not lost.
                        while (true) {
                            val cur = viewModel.taskState.value
                            val s = viewModel.taskState
                            if (s.compareAndSet(cur, task)) break
                        }
                    } else {
                        // Cancelling the old job first keeps at most one tracker launched from
                        // here running per view model.
                        viewModel.uploadJob?.cancel()
                        viewModel.uploadJob = viewModel.viewModelScope.launch(block = TaskProgressCoroutine(viewModel, task))
                    }
                }
            }
            else -> {                   // Boolean updates
                viewModel.pollTaskStatus()
            }
        }
    }
}
