package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/**
 * One layer of a template: an image slot (a replaceable one takes a picture of the user) or a
 * text, placed at [position].
 */
@Parcelize
data class Concept(
    @JsonKey("is_replaceable") val isReplaceable: Boolean? = null,
    @JsonKey("is_not_remove_bg") val isNotRemoveBg: Boolean? = null,
    @JsonKey("label") val label: String? = null,
    @JsonKey("image") val image: Image? = null,
    @JsonKey("text") val text: Text? = null,
    @JsonKey("position") val position: Position = Position(),
    @JsonKey("is_flip_horizontal") val isFlipHorizontal: Boolean = false,
    @JsonKey("is_flip_vertical") val isFlipVertical: Boolean = false,
    @JsonKey("is_locked") val isLocked: Boolean? = null,
    @JsonKey("is_masking") val isMasking: Boolean? = null,
    @JsonKey("is_show") val isShow: Boolean? = null,
    @JsonKey("was_replaced") val wasReplaced: Boolean? = null,
    @JsonKey("is_graphic") val isGraphic: Boolean = false,
    @JsonKey("color") val color: String? = null,
    @JsonKey("is_auto_light_on") val isAutoLightOn: Boolean? = null,
    @JsonKey("auto_light_image") val autoLightImage: String? = null,
    @JsonKey("shadow") val shadow: Attributes? = null,
    @JsonKey("outline") val outline: Attributes? = null,
    @JsonKey("adjusts") val adjusts: Map<String, Float>? = null,
    @JsonKey("is_main") val isMain: Boolean? = null,
) : Parcelable
