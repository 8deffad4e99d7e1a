package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** List reply of the server: {"data": [...]}. */
data class DataResponse<T>(
    @SerializedName("data") val data: T? = null
)
