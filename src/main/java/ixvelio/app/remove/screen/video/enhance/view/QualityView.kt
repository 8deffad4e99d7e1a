package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.video.quality.VideoQuality
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The editor's choice of output quality (FHD or 2K). A quality whose shorter side is not above the
 * picked video's cannot be chosen (setMinQuality).
 */
class QualityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val quality = MutableStateFlow(VideoQuality.QUALITY_FHD.value)

    /** The chosen quality's server value. */
    val currentQuality: StateFlow<String> = quality

    val selectedQuality: VideoQuality
        get() = VideoQuality.of(quality.value)

    private val options = VideoQuality.entries.associateWith { option ->
        TextView(context).apply {
            text = option.value
            gravity = Gravity.CENTER
            setPadding(32, 16, 32, 16)
            setOnClickListener { select(option) }
        }
    }

    init {
        orientation = HORIZONTAL
        options.values.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        select(VideoQuality.QUALITY_FHD)
    }

    private fun select(option: VideoQuality) {
        quality.value = option.value
        options.forEach { (q, view) -> view.isSelected = q == option }
    }

    /** Only qualities above the video's shorter side stay enabled; the choice moves to one of them. */
    fun setMinQuality(size: Size) {
        val shortSide = minOf(size.width, size.height)
        options.forEach { (q, view) -> view.isEnabled = q.shortSide > shortSide }
        if (options[selectedQuality]?.isEnabled == false) {
            options.entries.firstOrNull { it.value.isEnabled }?.let { select(it.key) }
        }
    }
}
