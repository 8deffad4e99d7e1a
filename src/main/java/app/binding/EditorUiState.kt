package app.binding

import android.net.Uri
import app.config.SnapService
import app.watermark2.AppUtils
import ixvelio.app.remove.network.model.LUTItem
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
    val lutItems: List<LUTItem> = emptyList(),
    /** Set once the free user has removed this edit's watermark (the remove-watermark sheet). */
    val watermarkRemoved: Boolean = false,
) {
    fun isWatermarkRemoved(): Boolean = watermarkRemoved

    // True when the applied filter or template needs Pro and the user has none.
    val isProLocked: Boolean
        get() = !AppUtils.isPremiumUser() && (filterState?.lutItem?.premium == true || currentAppliedTemplate?.requiredPro == true)

    companion object {
        /**
         * copy() for Java callers: each bit of [mask] that is set keeps that field (bit 0 for
         * editingUri, in declaration order) and a clear bit takes the value given here.
         */
        @JvmStatic
        fun copy(
            state: EditorUiState,
            editingUri: Uri?,
            initialService: SnapService?,
            selectedService: String?,
            currentAppliedTemplate: Template?,
            selectedTemplate: Template?,
            reachLimit: Boolean,
            filterState: LutFilterCommand?,
            filterTabs: List<LUTTabPackInfo?>?,
            adjustState: AdjustState?,
            stickerState: StickerState?,
            mask: Int,
        ): EditorUiState = state.copy(
            editingUri = if (mask and 1 != 0) state.editingUri else editingUri!!,
            initialService = if (mask and 2 != 0) state.initialService else initialService,
            selectedService = if (mask and 4 != 0) state.selectedService else selectedService,
            currentAppliedTemplate = if (mask and 8 != 0) state.currentAppliedTemplate else currentAppliedTemplate,
            selectedTemplate = if (mask and 16 != 0) state.selectedTemplate else selectedTemplate,
            reachLimit = if (mask and 32 != 0) state.reachLimit else reachLimit,
            filterState = if (mask and 64 != 0) state.filterState else filterState,
            filterTabs = if (mask and 128 != 0) state.filterTabs else filterTabs!!,
            adjustState = if (mask and 256 != 0) state.adjustState else adjustState,
            stickerState = if (mask and 512 != 0) state.stickerState else stickerState,
        )
    }
}
