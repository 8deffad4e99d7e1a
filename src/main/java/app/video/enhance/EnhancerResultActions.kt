package app.video.enhance

import app.binding.EditorActionInvoker
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/** The save button: EnhancerActionClick's premium, free-first and daily-limit checks, then the save. */
fun EnhanceVideoViewModel.saveVideo(activity: VideoEnhancerActivity) {
    EnhancerActionClick(activity, 1).invoke()
}

/** A saved video opens SaveResultBottomSheetFragment with its URI (EditorActionInvoker kind 14); the result is then consumed. */
fun EnhanceVideoViewModel.onSaveResult(activity: VideoEnhancerActivity, result: SaveImageResult?) {
    val uri = result?.outputUri ?: return
    EditorActionInvoker(14, activity, uri).invoke()
    saveResultState.value = null
}
