/*
 * Builds the Epoxy list of blur filter options and routes taps on them. Each of items, thumbnails,
 * selectedItem and callback requests a model rebuild on every assignment, even of an equal value.
 * buildModels makes one filterOption per item, matched to its thumbnail and selection by id. A tap
 * on the selected filter toggles the intensity slider; a tap on another filter asks the view model
 * to select it.
 */
package ixvelio.app.remove.screen.blurbg

import android.content.Context
import android.net.Uri
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import options.filterOption
import app.blur.model.BlurFilterItem

class BlurEpoxyController(
    private val context: Context
) : EpoxyController() {

    var items: List<BlurFilterItem> by Delegates.observable<List<BlurFilterItem>>(emptyList()) { _, _, _ ->
        requestModelBuild()
    }
    var thumbnails: Map<String, Uri> by Delegates.observable<Map<String, Uri>>(emptyMap()) { _, _, _ ->
        requestModelBuild()
    }
    var selectedItem: BlurFilterItem? by Delegates.observable<BlurFilterItem?>(null) { _, _, _ ->
        requestModelBuild()
    }

    var callback: BlurBgListener? by Delegates.observable<BlurBgListener?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { item ->
            filterOption {
                id(item.id)
                text(context.getString(item.nameRes))
                // Selection compares ids, so a different item object with the same id still counts
                // as selected.
                selected(selectedItem?.id == item.id)
                disableBackground(false)
                hasAdjustment(item.adjustment != null)
                // Items without a thumbnail get null.
                thumbnailUri(thumbnails[item.id]?.toString())
                onButtonClick(ClickDispatcher(7, this@BlurEpoxyController, item))
            }
        }
    }

    companion object {
        /** A filter's tap (ClickDispatcher kind 7). */
        fun onItemClick(controller: BlurEpoxyController, item: BlurFilterItem, view: View?) {
            with(controller) {
                // Without a callback, taps are ignored; the callback is cast to
                // BlurBgActivityHolder to reach the activity.
                val callback = callback
                if (callback != null) {
                    val activity = (callback as BlurBgActivityHolder).activity
                    val current = activity.viewModel.uiState.value.filter
                    // Chọn lại filter đang dùng sẽ bật/tắt thanh cường độ.
                    if (current?.id == item.id) {
                        // With "box" selected and the slider group hidden, tapping "box" shows the
                        // group, while tapping "zoom" selects that filter instead.
                        val group = activity.binding.intensitySliderGroup
                        group.visibility = if (group.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    } else {
                        activity.viewModel.selectFilter(item)
                    }
                }
            }
        }
    }
}
