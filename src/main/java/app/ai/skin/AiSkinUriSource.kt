package app.ai.skin

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** The picture the screen retouches: the file the picker wrote for the tool. */
class AiSkinUriSource(
    private val viewModel: AiSkinViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Uri>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Uri>) {
        viewModel.apiClient.originalFile?.let { collector.emit(Uri.fromFile(it)) }
    }
}
