/*
 * Prepares a picked video for the enhancer editor. It copies the content URI to a file off the
 * main thread and reads the source's pixel size. When remote config limits resolution, it also
 * restricts the quality choices and warns about oversized videos. The trimmer is given the copied
 * file last, whether or not the warning dialog was shown.
 */
package app.video.enhance

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size
import android.view.View
import app.config2.RemoteConfigManager
import app.editor.core.showTwoButtonDialogFragment
import app.watermark2.unboxBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

suspend fun loadVideoMetadataCoroutine(activity: VideoEnhancerEditorActivity, videoUri: Uri) {
    val viewModel = activity.editorViewModel
    val videoFile = withContext(Dispatchers.IO) {
        UriToFileCopier(viewModel, videoUri).copy()
    }
    // A failed copy ends the load without setting anything on the trimmer.
    if (videoFile == null) return
    // Metadata is read from the original URI, not from the copy. A missing or non-numeric value
    // comes back as 0, which never counts as too large.
    val (width, height) = retrieveVideoMetadata(activity, videoUri)
    val videoSize = Size(width, height)
    if (RemoteConfigManager.getVideoEnhancerConfig().limitResolution.unboxBoolean()) {
        activity.binding.qualityView.setMinQuality(videoSize)
        // Larger than 1080x2048 in either orientation.
        val isTooLarge = (width > 1080 || height > 2048) && (height > 1080 || width > 2048)
        // For example, 1920x1080 is not too large, because the second test needs a height over
        // 1080 or a width over 2048. 1440x2560 is too large, because its width passes the first
        // test and its height passes the second.
        if (isTooLarge) {
            activity.run {
                binding.qualityView.setVisibility(View.GONE)
                // The negative action fetches the first frame and the positive action shows the
                // rewarded flow; nothing here makes the quality view visible again.
                showTwoButtonDialogFragment(
                    getString(R.string.high_video_quality),
                    getString(R.string.high_video_quality_message),
                    negFun = { fetchFirstFrame() },
                    onSuccessFun = { showRewardedAfterLoadVideoEditorProcessing() }
                )
            }

        }
    }
    activity.binding.trimmerView.setVideoUri(Uri.fromFile(videoFile))
}

/**
 * The retriever is released in finally, so it is freed even when setDataSource throws; the
 * exception still reaches the caller.
 */
private fun retrieveVideoMetadata(activity: Activity, videoUri: Uri): Pair<Int, Int> {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(activity, videoUri)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull() ?: 0
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull() ?: 0

        return width to height
    } finally {
        retriever.release()
    }
}
