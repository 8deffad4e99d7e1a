package app.editor2

import app.status.ProcessingStatus
import app.gallery.MediaAsset
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/**
 * individual asset processing.
 */
data class AssetProcessingState(
    val asset: MediaAsset,
    val conceptIndex: Int,
    val needsRemoveBg: Boolean,
    val status: ProcessingStatus,
    val removedImageData: RemovedImageData? = null,
    val error: String? = null
)
