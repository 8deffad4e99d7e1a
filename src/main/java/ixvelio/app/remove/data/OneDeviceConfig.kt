package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/** Settings of the on-device models; text detection is off unless remote config turns it on. */
data class OneDeviceConfig(
    @SerializedName("text_detection") val textDetection: TextDetectionConfig? = null,
) {
    companion object {
        @JvmField
        val default_ = OneDeviceConfig()
    }
}

/** On-device text detection: whether it runs, and the score a text region needs. */
data class TextDetectionConfig(
    @SerializedName("enable") val enable: Boolean? = null,
    @SerializedName("accuracy") val accuracy: Float? = null,
)
