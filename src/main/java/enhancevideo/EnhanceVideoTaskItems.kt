/*
 * Draws one row of an enhance-video task list: TaskItem for a task still processing, TaskCard for
 * a finished one. In TaskItem, one remembered count of seconds is shared by the LaunchedEffect,
 * which hands it to EnhanceVideoTaskLauncher to write, and by the text that reads it.
 */
package enhancevideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.enhance.task.EnhanceVideoTaskLauncher
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.CoroutineScope

/**
 * A task still processing: its progress and, once it can be told, the time left (counted down by
 * EnhanceVideoTaskLauncher); [visible] shows the progress bar.
 */
@Composable
fun TaskItem(visible: Boolean, task: EnhanceVideoTask) {
    // Keyed on task, so a new task starts again from 0, which hides the time-left text until the
    // launcher writes a value.
    val timeLeft = remember(task) { mutableIntStateOf(0) }
    // The effect restarts when task changes and is cancelled when the item leaves composition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(task, block = EnhanceVideoTaskLauncher(task, timeLeft, null) as suspend CoroutineScope.() -> Unit)
    Text(stringResource(R.string.video_enhancer_task_processing, task.progress), color = Color.White, fontSize = 12.sp)
    val seconds = timeLeft.intValue
    // Zero or less hides the line; 125 seconds is passed to the string as 2 minutes and 5 seconds.
    if (seconds > 0) {
        Text(stringResource(R.string.video_enhancer_task_time_left, seconds / 60, seconds % 60), color = Color.Gray, fontSize = 11.sp)
    }
    if (visible) {
        // task.progress is a percent, so 45 fills the bar to 0.45.
        LinearProgressIndicator(progress = { task.progress / 100f }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
    }
}

/** A finished task with its quality; [visible] marks a result not opened yet. */
@Composable
fun TaskCard(visible: Boolean, task: EnhanceVideoTask) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.video_enhancer_task_done), color = Color.White, fontSize = 12.sp)
        // The quality text is left out when the task has none.
        task.quality?.let { Text(it, Modifier.padding(start = 6.dp), color = Color.Gray, fontSize = 11.sp) }
        if (visible) {
            // The 8 dp dot is drawn only while visible is true.
            Box(Modifier.padding(start = 6.dp).size(8.dp).background(Color(0xFFFF4D6D), CircleShape))
        }
    }
}
