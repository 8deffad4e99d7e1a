/*
 * Trims the video in the trimmer view and builds an enhance task from the trimmed path and the
 * current quality. It then launches the enhancer screen with that task. A null trim result ends
 * the call without launching anything.
 */
package app.video.enhance

import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

suspend fun trimVideoCoroutine(activity: VideoEnhancerEditorActivity) {
    val trimmedUri = activity.binding.trimmerView.trimVideo() ?: return
    val enhanceTask = EnhanceVideoTask(
        originPath = trimmedUri.path,
        quality = activity.binding.qualityView.currentQuality.value
    )
    val intent = VideoEnhancerActivity.newIntent(activity, enhanceTask)
    activity.editorViewModel.clearUiState()
    activity.resultLauncher.launch(intent)
}
