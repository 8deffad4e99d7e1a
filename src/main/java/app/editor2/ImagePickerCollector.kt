package app.editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

class ImagePickerCollector(
    private val activity: TemplateImagePickerActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of the previous access state when a new one arrives.
        activity.viewModel.conceptsStateFlow
            .collectLatest(
                PermissionCheckCoroutine(activity, null) as suspend (ScopeHolder?) -> Unit
            )
    }
}
