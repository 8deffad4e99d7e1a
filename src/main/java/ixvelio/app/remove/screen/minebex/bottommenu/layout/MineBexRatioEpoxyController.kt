/*
 * Builds one ratio-picker row per MineBexRatioItem and rebuilds whenever items, selectedItem or
 * callback is assigned. onRatioClick records a chosen ratio in the editor state of the activity's
 * view model, then pushes a history snapshot.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.view.View
import androidx.core.os.bundleOf
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.update
import app.minebex.listener.MineBexFilterListener

class MineBexRatioEpoxyController : EpoxyController() {

    var items: List<MineBexRatioItem> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    var selectedItem: MineBexRatioItem? by Delegates.observable<MineBexRatioItem?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var callback: MineBexRatioCallback? by Delegates.observable<MineBexRatioCallback?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {

        // Rows are keyed by the entry name, which is unique within the enum; a null selectedItem
        // marks no row.
        items.forEach { item ->
            add(
                CollageRatioItemViewModel_()
                    .id(item.name)
                    .ratioItem(item)
                    .itemSelected(selectedItem == item)
                    .clickListener(ClickDispatcher(15, this, item))
            )
        }
    }

    companion object {

        fun onRatioClick(controller: MineBexRatioEpoxyController, item: MineBexRatioItem, view: View?) {
            controller.callback?.let { callbacks ->
                (callbacks as MineBexRatioCallback).layoutMenuView.callbacks?.let { listener ->
                    val viewModel = (listener as MineBexFilterListener).activity.viewModel
                    // The layout is written into the editor state before pushHistorySnapshot is
                    // called. If either callback is unset, neither step runs, and the menu
                    // callbacks must be a MineBexFilterListener, or the cast throws.
                    viewModel.editorState.update {
                        it.copy(layout = item)
                    }
                    viewModel.pushHistorySnapshot()
                    bundleOf("item_name" to item.name)
                }
            }
        }
    }
}
