package app.melvovan.home

import android.net.Uri
import app.config2.ApiClient

/** Gives a picture as a scaled-down copy in the app's cache (RemoveBgTemplateJob's background). */
class UriResolver(private val apiClient: ApiClient) {
    /** A copy of the picture at [uri] with its largest side at most [maxDimension]; null when it can't be read. */
    fun resize(uri: Uri, maxDimension: Int): Uri? = runCatching {
        val file = apiClient.createTempFile()
        apiClient.resizeImage(uri, maxDimension, file)
        Uri.fromFile(file)
    }.getOrNull()
}
