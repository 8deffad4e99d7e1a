package alledor

import android.net.Uri

/** A picked image that a processing task works on. */
data class ImageItemState(val uri: Uri)
