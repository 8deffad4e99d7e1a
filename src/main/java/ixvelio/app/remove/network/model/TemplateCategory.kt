package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** A template category of the home screen; [section] names where it shows. */
data class TemplateCategory(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("section") val section: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
)
