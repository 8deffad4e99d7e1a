package app.video.enhance

import androidx.core.os.bundleOf
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity

/** The save button: EnhancerActionClick's premium, free-first and daily-limit checks, then the save. */
fun EnhanceVideoViewModel.saveVideo(activity: VideoEnhancerActivity) {
    EnhancerActionClick(activity, 1).invoke()
}

/** A saved video opens SaveResultBottomSheetFragment with its URI; the result is then consumed. */
fun EnhanceVideoViewModel.onSaveResult(activity: VideoEnhancerActivity, result: SaveImageResult?) {
    val uri = result?.outputUri ?: return
    SaveResultBottomSheetFragment().apply { arguments = bundleOf("data" to uri) }
        .show(activity.supportFragmentManager, "SaveResultBottomSheetFragment")
    saveResultState.value = null
}
