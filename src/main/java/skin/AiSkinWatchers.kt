/*
 * Three suspend functions of a CoroutineScope follow the AI skin screen's view model, and each
 * ignores its completion argument. One runs the face-mask collector. One shows each new picture
 * Uri. One hands the saved cutout back as the screen's result.
 */
package skin

import android.net.Uri
import app.ai.skin.AiSkinMaskCollector
import app.ai.skin.AiSkinUriSetter
import app.ai.skin.CutoutSaved
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlin.coroutines.Continuation

/** Follows the face mask (AiSkinMaskCollector into updateUiWithMask) while the screen is started. */
class AiSkinStateWatcher(
    private val activity: AiSkinActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The unchecked cast lets AiSkinMaskCollector run as a suspend function of this same scope.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (AiSkinMaskCollector(activity, null) as suspend (CoroutineScope) -> Unit).invoke(scope)
    }
}

/** Shows the picture being retouched (AiSkinUriSetter) while the screen is started. */
class AiSkinImageWatcher(
    private val activity: AiSkinActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Uri.EMPTY is skipped, so the setter gets only a real Uri. collectLatest cancels a setter
        // that is still running when a newer Uri comes.
        activity.viewModel.getUiState().filter { it != Uri.EMPTY }
            .collectLatest(AiSkinUriSetter(activity, null) as suspend (Uri) -> Unit)
    }
}

/** Returns the retouched picture once it is saved. */
class AiSkinEventWatcher(
    private val activity: AiSkinActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Events other than CutoutSaved are ignored. Each saved cutout returns its Uri tagged
        // "ai_skin".
        activity.viewModel.cutoutFlow.collect { if (it is CutoutSaved) activity.returnResult(it.uri, "ai_skin") }
    }
}
