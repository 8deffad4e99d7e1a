package app.binding

import android.net.Uri
import app.assistant.SuggestionItem
import intent.IntentFactory
import ixvelio.app.remove.screen.editor.assistant.view.ApplyingTool

/**
 * The assistant's state: the picture it analysed, the tool groups it suggests for it and the one
 * picked, what it shows while it works (the loading of its suggestions, the tool it applies),
 * whether more suggestions are on their way, and whether the analysis ended without any
 * (showActions).
 */
data class AssistUiState(
    val editingUri: Uri? = null,
    @JvmField val suggestions: List<SuggestionItem>? = null,
    val selectedToolGroup: SuggestionItem? = null,
    val assistantEnable: IntentFactory? = null,
    val applyingTool: ApplyingTool? = null,
    val isLoading: Boolean = false,
    val showActions: Boolean = false,
    val isDetectingTextDialogShowing: Boolean = false,
) {
    companion object {
        /**
         * copy() for Java callers: each bit of [mask] that is set keeps that field (bit 0 for
         * editingUri, in declaration order) and a clear bit takes the value given here.
         */
        @JvmStatic
        fun copy(
            state: AssistUiState,
            editingUri: Uri?,
            suggestions: List<SuggestionItem>?,
            selectedToolGroup: SuggestionItem?,
            assistantEnable: IntentFactory?,
            applyingTool: ApplyingTool?,
            isLoading: Boolean,
            showActions: Boolean,
            mask: Int,
        ): AssistUiState = state.copy(
            editingUri = if (mask and 1 != 0) state.editingUri else editingUri,
            suggestions = if (mask and 2 != 0) state.suggestions else suggestions,
            selectedToolGroup = if (mask and 4 != 0) state.selectedToolGroup else selectedToolGroup,
            assistantEnable = if (mask and 8 != 0) state.assistantEnable else assistantEnable,
            applyingTool = if (mask and 16 != 0) state.applyingTool else applyingTool,
            isLoading = if (mask and 32 != 0) state.isLoading else isLoading,
            showActions = if (mask and 64 != 0) state.showActions else showActions,
        )
    }
}
