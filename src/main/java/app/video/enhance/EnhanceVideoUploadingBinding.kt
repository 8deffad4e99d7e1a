package app.video.enhance

import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of fragment_enhance_video_uploading (bound by hand in the dialog): the root, the action
 * button (btn_action), the progress text (tv_progress) and the title (tv_title).
 */
class EnhanceVideoUploadingBinding(
    val proxyAddress: LinearLayout,
    val password: TextView,
    val targetAddress: TextView,
    val username: TextView,
)
