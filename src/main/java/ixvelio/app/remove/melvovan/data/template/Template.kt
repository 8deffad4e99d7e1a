package ixvelio.app.remove.melvovan.data.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/**
 * A layout template: its concepts (the image and text layers) over a background, on a canvas of
 * the given aspect ratio (the canvas size in pixels).
 */
@Parcelize
data class Template(
    @JsonKey("id") val id: String,
    @JsonKey("required_pro") val requiredPro: Boolean? = null,
    @JsonKey("aspect_ratio") val aspectRatio: AspectRatio = AspectRatio(1080, 1080),
    @JsonKey("concepts") val concepts: List<Concept?>? = null,
    @JsonKey("optimize_thumbnail_url") val optimizeThumbnailUrl: String? = null,
    @JsonKey("background") val background: Background? = null,
    @JsonKey("title") val title: String? = null,
    @JsonKey("title_id_name") val titleIdName: String? = null,
    @JsonKey("name_id") val nameId: String? = null,
) : Parcelable {
    /** The template's name: the string resource [nameId], else its title. */
    fun getName(context: android.content.Context): String =
        nameId?.let { context.resources.getIdentifier(it, "string", context.packageName) }?.takeIf { it != 0 }?.let(context::getString) ?: title.orEmpty()

    /** The concepts without the null entries. */
    val nonNullConcepts: List<Concept>
        get() = concepts.orEmpty().filterNotNull()

    /** File name of the rendered thumbnail in the image cache, one per template. */
    val cacheThumbnailName: String
        get() = "template_thumbnail_$id"
}
