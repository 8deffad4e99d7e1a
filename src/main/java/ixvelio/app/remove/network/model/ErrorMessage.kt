package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Error body of the server: {"error_code": 400001, "message": "..."}. */
data class ErrorMessage(
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("message") val message: String? = null
)
