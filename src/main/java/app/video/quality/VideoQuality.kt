package app.video.quality

/** Output qualities of the video enhancer: the server's quality value and the shorter side. */
enum class VideoQuality(val value: String, val shortSide: Int) {
    QUALITY_FHD("FHD", 1080),
    QUALITY_2K("2K", 1440);

    companion object {
        fun of(value: String): VideoQuality = entries.firstOrNull { it.value == value } ?: QUALITY_FHD
    }
}
