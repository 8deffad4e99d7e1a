package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Restyle styles reply. */
data class RestyleEffectsResponse(
    @SerializedName("styles") val styles: List<AnimeEffect>? = null
)
