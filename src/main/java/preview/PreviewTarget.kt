package preview

import android.net.Uri

/** The photo selected on the collage canvas. */
data class PreviewTarget(val uri: Uri)
