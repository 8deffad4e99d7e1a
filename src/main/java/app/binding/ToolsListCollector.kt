/*
 * Collects a flow of tool lists into an EditorMenuView, calling setAllTools when kind is 0 and
 * setPortraitTools for any other kind. As a FunctionAdapter, its equality and hash follow the
 * adapted method reference rather than the instance.
 */
package app.binding

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.editor.customview.EditorMenuView

class ToolsListCollector(
    val kind: Int,
    val menuView: EditorMenuView
) : FlowCollector<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> AdaptedFunctionReference(2, menuView, EditorMenuView::class.java, "setAllTools", "setAllTools(Ljava/util/List;)V", 4)
        else -> AdaptedFunctionReference(2, menuView, EditorMenuView::class.java, "setPortraitTools", "setPortraitTools(Ljava/util/List;)V", 4)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast is unchecked, so a value that isn't a List throws ClassCastException.
            0 -> menuView.setAllTools(value as List<Nothing>)
            else -> menuView.setPortraitTools(value as List<Nothing>)
        }
    }

    /**
     * Two collectors are equal when both report equal function delegates, meaning the same menu
     * view and the same setter.
     */
    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
