package supererase.result

import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads demo picture [kind] into the locked editor's view model. */
class EditorSaveCoroutine(
    private val viewModel: SuperEraseViewModel,
    private val kind: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.image.value = viewModel.repository.loadDemo(kind)
    }
}

/** Shows the locked editor's picture on its pad once loaded. */
class EditorLoadCoroutine(
    private val fragment: SuperEraseEditorFragment,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.image.collect { bitmap ->
            if (bitmap != null) fragment.binding.vSnapPad.setImageBitmap(bitmap)
        }
    }
}

/** Loads demo picture [kind] before and after Super Erase. */
class ResultLoadCoroutine(
    private val viewModel: ResultViewModel,
    private val kind: Int,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.images.value = Pair(viewModel.repository.loadDemo(kind), viewModel.repository.loadResult(kind))
    }
}

/** Shows the result's pictures once loaded, then fades in the way home. */
class ObserveResultStateCoroutine(
    private val fragment: SuperEraseResultFragment,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.images.collect { images ->
            if (images != null) {
                fragment.binding.imgBefore.setImageBitmap(images.first)
                fragment.binding.imgAfter.setImageBitmap(images.second)
                fragment.binding.backToHome.animate().alpha(1f).setDuration(300L).start()
            }
        }
    }
}
