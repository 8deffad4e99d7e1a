/*
 * Runs RemoveBgResultLoader for one asset on the IO dispatcher, passing the id as a string; the
 * result may be null.
 */
package app.editor2

import app.gallery.MediaAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

suspend fun resolveIdCoroutine(viewModel: AssetProcessingViewModel, uri: MediaAsset): RemovedImageData? {
    val id = uri.id.toString()
    return withContext(Dispatchers.IO, RemoveBgResultLoader(viewModel, uri, id))
}
