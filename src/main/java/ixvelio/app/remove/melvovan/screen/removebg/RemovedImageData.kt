package ixvelio.app.remove.melvovan.screen.removebg

import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture prepared for a template: the original, its cut-out (Uri.EMPTY while the background is
 * still there), the picture to place, its mask and sizes.
 */
@Parcelize
data class RemovedImageData(
    val originUri: Uri,
    val cutoutUri: Uri,
    val assetUri: Uri?,
    val previewUri: Uri,
    val maskUri: Uri,
    val originalSize: Rect,
    val renderSize: Rect,
    val originalRemoveResolution: String,
    val editingPhotoUri: Uri? = null,
) : Parcelable
