/*
 * Routes the sub menu callbacks of one MineBexActivity into its view model. Closing the filter sub
 * menu drops pending changes by restoring the current undo history entry. Done keeps them by
 * pushing a new history snapshot, so edits made while the menu is open last only until one of the
 * two is called. A picked LUT becomes the view model's selection, unless it is premium and the
 * user is not, in which case the upgrade intent opens instead. A long press on an adjust swatch
 * writes the adjust sub menu's state onto the selected item, and selectFilter sets or clears the
 * background.
 */
package app.minebex.listener

import app.binding.LutFilterCommand
import fv.LutSelectListener
import kotlinx.coroutines.flow.update
import app.fenraro.CollageToolbarListener
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentCallbacks
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.background.BackgroundMenuCallback
import ixvelio.app.remove.screen.minebex.bottommenu.filter.CollageFilterSubMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.layout.LayoutMenuCallback
import premium.IntentHelper
import tv.FilterMenuCallback
import app.watermark2.AppUtils.isPremiumUser

/**
 * Handles the filter, adjust, layout and background sub menu callbacks for one
 * MineBexActivity.
 */
class MineBexFilterListener(
    val activity: MineBexActivity
) : LutSelectListener, AdjustmentCallbacks, FilterMenuCallback, CollageToolbarListener,
    LayoutMenuCallback, BackgroundMenuCallback {

    // Hides the sub menu and restores the current history entry.
    override fun onCloseClicked() {
        (activity.binding.filterSubMenu as CollageFilterSubMenuView).animator.animateVisibility(null, false)
        val vm = activity.viewModel
        // current() leaves the history position where it is, so the last committed state comes
        // back without stepping back one entry.
        vm.restoreSnapshot(vm.undoHistory.current())
        vm.refreshFilterState()
    }

    /**
     * Records the state as a new history entry, which later Close calls restore.
     */
    override fun onDoneClick() {
        (activity.binding.filterSubMenu as CollageFilterSubMenuView).animator.animateVisibility(null, false)
        activity.viewModel.pushHistorySnapshot()
    }

    override fun onApplyClick() {

    }

    override fun onLutSelected(item: LUTItem) {
        // Premium LUTs are gated for non-premium users, who are sent to the upgrade screen with
        // the select_filter source, and nothing is applied.
        if (item.premium && !isPremiumUser()) {
            activity.startActivity(
                IntentHelper.createIntent(
                    activity,
                    "select_filter"
                )
            )
            return
        }
        // The command is built at strength 100f, and here it only becomes the view model's
        // selection rather than being written onto an item.
        val filterCommand = LutFilterCommand(item, 100f, null)
        activity.viewModel.updateSelection(filterCommand)
    }

    override fun onSwatchClicked(adjustItem: AdjustMenuItem) {

    }

    override fun onSwatchLongClicked(item: AdjustMenuItem?) {
        // The item argument is ignored and the state is read from the adjust sub menu view.
        val oldState = (activity.binding.adjustSubMenu as CollageAdjustSubMenuView).adjustMenuView.adjustState
        // toMap() gives the copy its own map of adjust values, so later changes to the sub menu's
        // map do not alter the stored item.
        val newState = oldState.copy(adjustValues = oldState.adjustValues.toMap())
        val vm = activity.viewModel
        // With no selected item nothing is stored.
        vm.findSelectedItem()?.let { vm.upsertItem(it.copy(adjustMenuItem = newState)) }
    }

    override fun selectFilter(filter: String?) {
        val vm = activity.viewModel
        // A null filter clears the background and records a history entry, while any other string
        // is handed to setBackgroundColor.
        if (filter == null) {
            vm.editorState.update { it.copy(background = NoBackground) }
            vm.pushHistorySnapshot()
        } else {
            vm.setBackgroundColor(filter)
        }
    }

    override fun clearSelection() {
        activity.viewModel.updateSelection(null)
    }

    override fun onItemsSubmitted(items: List<Any>) {

    }
}
