package app.binding

import android.net.Uri
import ixvelio.app.remove.screen.editor.adjustment.AdjustState
import ixvelio.app.remove.screen.editor.customview.StickerState
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Only editingUri has no default. Every other field starts as null, false or an empty list.
 */
data class EditorUiState(
    val editingUri: Uri,
    val initialService: SnapService? = null,
    val selectedService: String? = null,
    val currentAppliedTemplate: Template? = null,
    val selectedTemplate: Template? = null,
    val reachLimit: Boolean = false,
    val filterState: LutFilterCommand?= null,
    val filterTabs: List<LUTTabPackInfo?> = emptyList(),
    val adjustState: AdjustState?= null,
    val stickerState: StickerState?= null,
) {
    // True when the applied filter or template needs Pro and the user has none.
    val isProLocked: Boolean
        get() = !AppUtils.isPremiumUser() && (filterState?.lutItem?.premium == true || currentAppliedTemplate?.requiredPro == true)
}
