package alledor

import android.net.Uri
import app.processing.ProcessingStatus

/** Input of the anime style use case: the picture and the style id ("url") to apply. */
data class StyleTransferInput(
    val inputUri: Uri,
    val url: String
) : ProcessingStatus()
