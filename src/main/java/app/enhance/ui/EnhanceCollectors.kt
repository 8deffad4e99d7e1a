package app.enhance.ui

import android.net.Uri
import androidx.core.view.isVisible
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import kotlinx.coroutines.CoroutineScope

// The enhance screen's jobs that EnhanceLaunchLambda starts when the screen is created.

/** Shows the picture as sent on the "before" side and as the faces list's image row. */
class BeforeImageCollector(val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.beforeImage.collect { path ->
            if (path != null) {
                activity.binding.beforeAfterSlider.setBeforeImage(path)
                activity.faceController.originalImage = path
                activity.faceController.requestModelBuild()
            }
        }
    }
}

/** Lists the faces found; the unlock offer shows while some of them are locked. */
class FacesCollector(val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.faces.collect { faces ->
            activity.faceController.additionalFaces = faces
            activity.faceController.requestModelBuild()
            activity.binding.groupUnlock.isVisible = faces.any { !it.selectable }
        }
    }
}

/** Marks the zoom factor shown: its button is disabled, the other one enabled. */
class TitleCollector(val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.zoomFactor.collect { zoom ->
            activity.binding.btn2X.isEnabled = zoom != 2
            activity.binding.btn4X.isEnabled = zoom != 4
        }
    }
}

/** The faces list takes taps only while no enhance runs. */
class SelectableCollector(val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.selectable.collect { selectable ->
            activity.faceController.selectable = selectable
        }
    }
}

/** Loads the picture prepared for enhance (the upload's file) into the view model; without one the screen closes. */
class SplashInitTask(val activity: EnhanceImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri: Uri? = activity.viewModel.apiClient.originalFile?.let { Uri.fromFile(it) }
        if (activity.viewModel.loadBitmap(uri) == null) {
            activity.finish()
        }
    }
}
