package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * App-wide settings from remote config.
 */
data class AppConfig(
    @SerializedName("enable_water_mark") val enableWaterMark: Boolean? = null,
    @SerializedName("request_timeout_in_second") val requestTimeoutInSecond: Long? = null,
    /** The tools whose free uses are counted. */
    @SerializedName("limit_usage_services") val limitUsageServices: List<String>? = null
)
