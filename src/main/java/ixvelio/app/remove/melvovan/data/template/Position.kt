package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/** Where a layer sits on the canvas: its centre, scale, rotation in degrees and flips. */
@Parcelize
data class Position(
    @JsonKey("center") val center: Center = Center(0f, 0f),
    @JsonKey("scl_x") val sclX: Float = 1f,
    @JsonKey("scl_y") val sclY: Float = 1f,
    @JsonKey("rotation") val rotation360: Float = 0f,
    @JsonKey("flip_horizontal") val flipHorizontal: Boolean = false,
    @JsonKey("flip_vertical") val flipVertical: Boolean = false,
) : Parcelable
