/*
 * Describes one app tool entry as an immutable data class, with its service key, icon and label
 * resources, section, tag, portrait, editor and AI flags, and an optional SVG or Lottie icon
 * string. The companion object provides one shared "see all" entry that has no section and no tag.
 */
package app.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

data class SnapService(
    val service: String,
    @DrawableRes val iconRes: Int,
    @StringRes val shortLabelRes: Int,
    @StringRes val fullLabelRes: Int,
    val showInSavedSuccessPopup: Boolean,
    val section: ServiceSection,
    val isPortrait: Boolean,
    val isEditorTools: Boolean,
    val svgIcon: String? = null,
    val lottieIcon: String? = null,
    val tag: ServiceTag,
    val mediaType: AdjustItem = AdjustItem.PHOTO,
    val isAiTool: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT = SnapService(
            service = "service_all",
            iconRes = R.drawable.ic_see_all_blue_32,
            shortLabelRes = R.string.common_see_all,
            fullLabelRes = R.string.common_see_all,
            showInSavedSuccessPopup = false,
            section = ServiceSection.NONE,
            isPortrait = false,
            isEditorTools = false,
            tag = ServiceTag.NONE,
            isAiTool = false,
        )
    }
}
