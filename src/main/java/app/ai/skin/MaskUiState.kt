package app.ai.skin

import android.graphics.Bitmap
import android.net.Uri

/** The face mask of the AI skin screen: asked of the server ([PaywallSyncer]), or [MaskReady]. */
sealed class MaskUiState

/** The face mask is being asked for; the screen shows it is loading. */
object PaywallSyncer : MaskUiState()

/** The faces' skin mask at the picture's size (white for skin); null when no face was found. */
data class MaskReady(val mask: Bitmap?) : MaskUiState()

/** The retouched picture: none yet ([RestorePurchasesContinuation]), or [CutoutSaved]. */
sealed class CutoutState

object RestorePurchasesContinuation : CutoutState()

/** The retouched picture, saved at [uri]. */
data class CutoutSaved(val uri: Uri) : CutoutState()
