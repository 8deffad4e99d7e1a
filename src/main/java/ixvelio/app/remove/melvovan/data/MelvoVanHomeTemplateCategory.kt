package ixvelio.app.remove.melvovan.data

import android.os.Parcelable
import ixvelio.app.remove.melvovan.data.template.Template
import kotlinx.parcelize.Parcelize
import serialization.JsonKey

/**
 * A template category with its templates ([items]); [section] names where it shows, [gridCol] how
 * many columns its grid has and [ratio] the tiles' aspect ratio, when set.
 */
@Parcelize
data class MelvoVanHomeTemplateCategory(
    @JsonKey("id") val id: String? = null,
    @JsonKey("name") val name: String? = null,
    @JsonKey("section") val section: String? = null,
    @JsonKey("thumbnail_url") val thumbnailUrl: String? = null,
    @JsonKey("items") val items: List<Template>? = null,
    @JsonKey("grid_col") val gridCol: String? = null,
    @JsonKey("ratio") val ratio: Float? = null,
) : Parcelable
