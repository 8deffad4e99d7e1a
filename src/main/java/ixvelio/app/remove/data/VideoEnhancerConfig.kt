package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * Remote settings of the video enhancer; a null value means the screen's own default.
 */
data class VideoEnhancerConfig(
    @SerializedName("task_check_interval") val taskCheckInterval: Int? = null,
    @SerializedName("task_check_repeat_time") val taskCheckRepeatTime: Int? = null,
    @SerializedName("limit_resolution") val limitResolution: Boolean? = null,
    @SerializedName("free_max_duration") val freeMaxDuration: Int? = null,
    @SerializedName("pro_max_duration") val proMaxDuration: Int? = null,
    @SerializedName("time_show_tooltip") val timeShowTooltip: Int? = null,
    @SerializedName("trim_command") val trimCommand: String? = null,
    /** How many tasks the task list shows at most. */
    @SerializedName("max_video") val maxVideo: Int? = null,
) {
    companion object {
        /** Every value unset. */
        @JvmField
        val default_ = VideoEnhancerConfig()
    }
}
