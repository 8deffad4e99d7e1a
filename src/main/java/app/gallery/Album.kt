package app.gallery

import android.net.Uri

/**
 * One album tab: a MediaStore bucket, or the combined entry with id "-1000L".
 */
data class Album(
    val id: String,
    val title: String,
    val cover: Uri?,
    val count: Int,
)
