package videotask

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ads.AdStateLambda
import app.editor2.ActionLambda
import app.enhance.task.EnhanceVideoTaskContent
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask

/**
 * The video enhancer's tasks in a row (ads.AdStateLambda kind 9), each drawn by LazyTaskItemContent
 * (its kind 1), keyed by task id.
 */
@Composable
fun VideoTaskRow(tasks: List<EnhanceVideoTask>) {
    Text(stringResource(R.string.video_enhancer_my_videos), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Color.White)
    val list = remember(tasks) { mutableStateOf<Any?>(tasks) }
    @Suppress("UNCHECKED_CAST")
    LazyRow(Modifier.fillMaxWidth(), content = AdStateLambda(list, 9) as LazyListScope.() -> Unit)
}

/**
 * One task: a processing one as TaskItem, a finished one as TaskCard (through
 * EnhanceVideoTaskContent), under [thumbnail] when given. A tap runs [onClick] and opens the
 * enhancer's result screen on the task; a finished task then counts as opened.
 */
@Composable
fun ProcessingStatus(modifier: Modifier?, task: EnhanceVideoTask, thumbnail: Painter?, onClick: () -> Unit) {
    val context = LocalContext.current
    val opened = remember(task.taskId) { mutableStateOf(false) }
    Column(
        (modifier ?: Modifier).width(150.dp).background(Color(0xFF24242C), RoundedCornerShape(12.dp))
            .clickable(onClick = ActionLambda(onClick, task, context, opened))
            .padding(10.dp),
    ) {
        if (thumbnail != null) Image(thumbnail, null, Modifier.fillMaxWidth().height(84.dp))
        val content = if (task.isCompleted) {
            EnhanceVideoTaskContent(!opened.value, task, 0, 2)
        } else {
            EnhanceVideoTaskContent(true, task, 0, 0)
        }
        @Suppress("UNCHECKED_CAST")
        (content as @Composable () -> Unit)()
    }
}
