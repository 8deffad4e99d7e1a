package base

import android.net.Uri

/** A screen that takes the result its editor fragment saved (the picture's Uri and the tool's name). */
interface ImageSavedListener {
    fun onImageSaved(uri: Uri, service: String)
}
