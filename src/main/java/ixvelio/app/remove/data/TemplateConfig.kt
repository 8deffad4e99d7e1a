package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Templates: the largest side of the picture exported for free users.
 */
data class TemplateConfig(
    @SerializedName("free_dimension") val freeDimension: Int = 2000
)
