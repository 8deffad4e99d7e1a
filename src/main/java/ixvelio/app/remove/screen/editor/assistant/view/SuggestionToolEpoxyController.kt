/*
 * Turns the current tool groups into Epoxy item models, marks the one equal to selectedItem, and
 * appends two shimmer placeholders while isLoading is true. Each item gets a ClickDispatcher of
 * kind 11 that leads to onToolItemClick. That handler walks from callbacks, through the menu view,
 * to its AssistantCallbacks, then selects the group in the host view model and logs an analytics
 * event.
 */
package ixvelio.app.remove.screen.editor.assistant.view

import analytics.AnalyticsHolder
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import androidx.core.os.bundleOf
import editor.EditorAssistantCallbacks
import app.assistant.SuggestedTool as AssistantTool
import app.assistant.SuggestionItem as ToolGroup

class SuggestionToolEpoxyController : EpoxyController() {
    /**
     * Each property is delegated to AdjustItem with its own index; the last two also pass false.
     */
    var toolGroups: List<ToolGroup> by AdjustItem(this, 0)
    var isLoading: Boolean by AdjustItem(this, 1)
    var selectedItem: ToolGroup? by AdjustItem(this, 2, false)
    var callbacks: Callbacks? by AdjustItem(this, 3, false)

    /**
     * Empty marker interface; onToolItemClick expects the instance to be a SubmenuActions.
     */
    interface Callbacks

    companion object {
        fun toDisplayName(tool: AssistantTool): CharSequence {
            return tool.toolName
        }

        /** A tool group's tap (ClickDispatcher kind 11). */
        fun onToolItemClick(
            controller: SuggestionToolEpoxyController,
            toolGroup: ToolGroup,
            view: View?
        ) {
            // Nothing happens unless both the controller's callbacks and the menu view's
            // menuCallbacks are set; menuCallbacks must be an EditorAssistantCallbacks.
            val callbacks = controller.callbacks
            if (callbacks != null) {
                val menuCallbacks = (callbacks as SubmenuActions).menuView.menuCallbacks
                if (menuCallbacks != null) {
                    (menuCallbacks as EditorAssistantCallbacks).host.viewModel.selectToolGroup(toolGroup)
                    val bundle = bundleOf(Pair("item_name", toolGroup.text))
                    AnalyticsHolder.getInstance().logEvent("ASSIST_CLICK_SUGGESTION", bundle)
                }
            }
        }
    }

    /**
     * Joins tool names with the default ", " separator, then adds "-" and the group text; tools A
     * and B with text Fix give "A, B-Fix".
     */
    private fun displayId(toolGroup: ToolGroup): String {
        return toolGroup.tools.joinToString(transform = Companion::toDisplayName) + "-" + toolGroup.text
    }

    override fun buildModels() {
        toolGroups.forEach {
            val model = SuggestionToolItemViewModel()
            model.id(displayId(it))
            if (it == null) {
                throw IllegalArgumentException("toolGroup cannot be null")
            }
            // Setting bit 0 marks toolGroup as assigned, which SuggestionToolItemViewModel.addTo
            // requires.
            model.assignedAttributes.set(0)
            model.toolGroup = it
            val selected = selectedItem == it
            model.itemSelected = selected
            val listener = ClickDispatcher(11, this@SuggestionToolEpoxyController, it)
            model.clickListener = listener
            add(model)
        }

        // Placeholders come after all real items and use fixed ids, so the two loading cells keep
        // the same identity across rebuilds.
        if (isLoading) {
            val firstLoadingModel: EpoxyModel<*> = SuggestionToolLoadingItemViewModel()
            firstLoadingModel.id("loading1")
            add(firstLoadingModel)
            val secondLoadingModel: EpoxyModel<*> = SuggestionToolLoadingItemViewModel()
            secondLoadingModel.id("loading2")
            add(secondLoadingModel)
        }
    }
}
