package ixvelio.app.remove.screen.crop

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** The picture to crop: the file the editor's router wrote for the tool. */
class CropFlowSource(
    private val viewModel: CropViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Uri>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Uri>) {
        viewModel.apiClient.originalFile?.let { collector.emit(Uri.fromFile(it)) }
    }
}
