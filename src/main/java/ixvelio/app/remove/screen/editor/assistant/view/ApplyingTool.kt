/*
 * Pairs a tool group with a suggested tool as an IntentFactory data class whose toString prints
 * both fields and ends with a shared constant.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import intent.IntentFactory
import app.assistant.SuggestedTool as AssistantTool
import app.assistant.SuggestionItem as ToolGroup
import yp.LK.FcDCd

data class ApplyingTool(val toolGroup: ToolGroup, val assistantTool: AssistantTool) : IntentFactory() {
    override fun toString(): String {
        return "ApplyingTool(toolGroup=" + toolGroup + ", assistantTool=" + assistantTool + FcDCd.tVfEr
    }
}
