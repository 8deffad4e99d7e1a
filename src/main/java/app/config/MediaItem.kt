package app.config

import android.net.Uri

/**
 * One MediaStore row as the album query reads it: bucket or file name, date and content uri.
 */
data class MediaItem(
    val name: String,
    val uri: Uri,
    val dateTaken: Long,
)
