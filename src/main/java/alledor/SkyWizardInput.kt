package alledor

import android.net.Uri
import app.processing.ProcessingStatus

/**
 * Input model for SkyWizard operations.
 * Contains the source image URI and an associated URL.
 *
 * @param inputUri Source image URI to process
 * @param url Associated URL
 */
data class SkyWizard(
    val inputUri: Uri,
    val url: String?
) : ProcessingStatus()
