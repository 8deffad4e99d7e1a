package ixvelio.app.remove.screen.blurbg

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Takes the subject edited in EditMaskActivity (the file at [uri]) into the blur. */
class BlurMaskJob(
    private val viewModel: BlurBgViewModel,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateMask(uri)
    }
}
