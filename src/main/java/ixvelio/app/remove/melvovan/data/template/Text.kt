package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/** A text layer of a template: its words, font, size in canvas pixels, colour and box width. */
@Parcelize
data class Text(
    @JsonKey("text") val text: String? = null,
    @JsonKey("font") val font: String? = null,
    @JsonKey("size") val size: Float = 0f,
    @JsonKey("color") val color: String? = null,
    @JsonKey("width") val width: Float = 0f,
    @JsonKey("alignment") val alignment: String? = null,
) : Parcelable
