/*
 * Sends a tap on a collage sub-menu button to one of seven actions, chosen by the integer `type`
 * given at construction. The menu view's callback is cast to `CollageMenuHandler` to reach the
 * hosting activity's binding and view model. Types 0 and 1 log an analytics event. Type 0 clears
 * the canvas selection, and type 1 opens the asset picker. Types 2 and 3 fill the adjust or filter
 * sub-menu from the selected item and slide it in. Types 4, 5 and any other value change the
 * selected item, then record a history snapshot.
 */
package app.collage.menu

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import collage.CollageMenuHandler
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.gallery.AssetFilter
import presets.collageAdjusts
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

class MineBexClickListener(
    val menuView: MineBexSubMenuView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no callback attached, the tap does nothing at all, not even logging.
        val controller = menuView.callback ?: return

        when (type) {
            0 -> {
                // Every branch requires the callback to be a `CollageMenuHandler`; any other type
                // makes the `as` cast throw `ClassCastException`.
                val c = controller as CollageMenuHandler
                val binding = c.activity.binding
                (binding.canvasView as MineBexCanvasView).clearSelection()
                Firebase.analytics.logEvent("COLLAGE_FRAME_CLICK_DONE", Bundle())
            }

            1 -> {
                val c = controller as CollageMenuHandler
                // Asks the picker for a single photo, tagged "photo_collage".
                val config = AssetPickerConfig("photo_collage", AssetFilter.PHOTO, SelectionType.Single, true, true)
                val intent = Intent(
                    c.activity,
                    AssetPickerActivity::class.java
                ).apply {
                    putExtra("config", config)
                    // The cast to `Parcelable?` picks the `Parcelable` overload of `putExtra`,
                    // since a bare null would be ambiguous among the overloads.
                    putExtra("template", null as Parcelable?)
                }
                // The chosen photo comes back through the activity's `pickerLauncher` callback,
                // not here.
                c.activity.pickerLauncher.launch(intent)
                Firebase.analytics.logEvent("COLLAGE_FRAME_CLICK_REPLACE", Bundle())
            }

            2 -> {
                val c = controller as CollageMenuHandler
                // The adjust list is rebuilt on every tap. Saved slider state is restored only
                // when an item is selected and carries an `adjustMenuItem`; otherwise the list
                // shows without it.
                val items = collageAdjusts()
                val item = c.activity.viewModel.findSelectedItem()
                val binding = c.activity.binding
                (binding.adjustSubMenu as CollageAdjustSubMenuView).adjustMenuView.apply {
                    setAdjusts(items)
                    item?.adjustMenuItem?.let { setAdjustState(it) }
                }
                (binding.adjustSubMenu as CollageAdjustSubMenuView).animator.animateVisibility(null, true)
            }

            3 -> {
                val c = controller as CollageMenuHandler
                val binding = c.activity.binding
                (binding.filterSubMenu as CollageFilterSubMenuView).filterMenuView.apply {
                    val item = c.activity.viewModel.findSelectedItem()
                    // Passes null, clearing the highlight, when nothing is selected or the
                    // selected item has no filter.
                    setSelectedFilter(item?.filter?.lutItem)
                    // Tabs come from whatever `categoryState` holds at tap time, so they may still
                    // be empty if categories have not loaded.
                    setFilterTabs(c.activity.viewModel.categoryState.value)
                }
                (binding.filterSubMenu as CollageFilterSubMenuView).animator.animateVisibility(null, true)
            }

            4 -> {
                val c = controller as CollageMenuHandler
                val viewModel = c.activity.viewModel
                val item = viewModel.findSelectedItem()
                if (item != null) {
                    // Rotation grows by 90 without wrapping: an item at 270 becomes 360, not 0.
                    viewModel.upsertItem(item.copy(rotation = item.rotation + 90))
                    // The snapshot is taken after the upsert so history holds the changed item.
                    // With no selected item, neither step runs and nothing is recorded.
                    viewModel.pushHistorySnapshot()
                }
            }

            5 -> {
                val c = controller as CollageMenuHandler
                val viewModel = c.activity.viewModel
                val item = viewModel.findSelectedItem()
                if (item != null) {
                    // Toggles, so two taps restore the original orientation.
                    viewModel.upsertItem(item.copy(flipHorizontal = !item.flipHorizontal))
                    viewModel.pushHistorySnapshot()
                }
            }

            else -> {
                // Reached by any type other than 0–5, not only 6, so an unexpected value silently
                // flips vertically.
                val c = controller as CollageMenuHandler
                val viewModel = c.activity.viewModel
                val item = viewModel.findSelectedItem()
                if (item != null) {
                    viewModel.upsertItem(item.copy(flipVertical = !item.flipVertical))
                    viewModel.pushHistorySnapshot()
                }
            }
        }
    }
}
