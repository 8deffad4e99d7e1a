package ixvelio.app.remove.norvitra.screen.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where a layer (the face or the outfit) sits on the photo: its scale and rotation about the
 * centre, and its offset in units of [imageWidth] (rescaled to the output's width).
 */
@Parcelize
data class NorviTraLayerTransformInfo(
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val rotation: Float = 0f,
    val translateX: Float = 0f,
    val translateY: Float = 0f,
    val imageWidth: Float = 1f
) : Parcelable
