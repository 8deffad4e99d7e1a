package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Settings of the object remover: the largest picture side that free users get. */
data class RemoveObjectConfig(
    @SerializedName("high_dimension") val highDimension: Int? = null,
) {
    companion object {
        @JvmField
        val default_ = RemoveObjectConfig()
    }
}
