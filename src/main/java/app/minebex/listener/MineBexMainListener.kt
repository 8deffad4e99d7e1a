/*
 * Turns the collage main toolbar and menu callbacks of one MineBexActivity into view model
 * changes, analytics events and dialogs. Undo and redo step the view model's undo history, restore
 * the snapshot they land on and refresh filter state. Save goes straight to saveCollage for
 * premium users; for everyone else it first shows a dialog that ends in either an upgrade or a
 * save. LUT picks and long-press adjustments are written to the selected item or to the whole
 * collage. Closing and finishing the adjust sub menu restore or push history in the same way as in
 * MineBexFilterListener.
 */
package app.minebex.listener

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.binding.LutFilterCommand
import fv.LutSelectListener
import kotlinx.coroutines.flow.update
import ui.border.BorderMenuBinder
import app.fenraro.CollageActionListener
import app.fenraro.CollageToolbarListener
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuItem
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentCallbacks
import ixvelio.app.remove.screen.minebex.MineBexActivity
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView
import ixvelio.app.remove.screen.minebex.bottommenu.adjust.CollageAdjustSubMenuView
import premium.IntentHelper
import app.watermark2.AppUtils.isPremiumUser
import app.dialog2.MessageDialogFragment
import app.dialog2.SelectTierDialog

/**
 * Handles the main toolbar, save flow and collage-wide filter and adjustment actions for one
 * MineBexActivity.
 */
class MineBexMainListener(
    private val activity: MineBexActivity
) : CollageToolbarListener, AdjustmentCallbacks, LutSelectListener,
    CollageActionListener, BorderMenuBinder {
    override fun onItemsSubmitted(items: List<Any>) {

    }

    /**
     * Always false, since this listener keeps no processing state of its own.
     */
    override fun isProcessing(): Boolean = false


    override fun onUndoClick() {
        val vm = activity.viewModel
        val history = vm.undoHistory
        // undo() is only reached when a step exists, so a click at the start of history changes
        // nothing, but it is still logged below.
        if (history.canUndo()) {
            vm.restoreSnapshot(history.undo())
            vm.refreshFilterState()
        }
        Firebase.analytics.logEvent("COLLAGE_CLICK_UNDO", Bundle())
    }

    override fun onRedoClick() {
        val vm = activity.viewModel
        val history = vm.undoHistory
        // Same guard as undo, and the redo event is logged either way.
        if (history.canRedo()) {
            vm.restoreSnapshot(history.redo())
            vm.refreshFilterState()
        }
        Firebase.analytics.logEvent("COLLAGE_CLICK_REDO", Bundle())
    }

    override fun onSaveClick() {
        Firebase.analytics.logEvent("COLLAGE_CLICK_SAVE", Bundle())
        val isPremium = isPremiumUser()
        // Premium users skip every dialog.
        if (isPremium) {
            activity.saveCollage()
            return
        }
        val template = activity.viewModel.editorState.value.template
        // Reached only by non-premium users. A template with requiredPro true takes the message
        // dialog path, while a null template or a false requiredPro falls through to the tier
        // dialog.
        if (template?.requiredPro == true && !isPremiumUser()) {
            val supportFragmentManager = activity.supportFragmentManager
            val title = activity.getString(R.string.pro_preset_popup_title_pro_layout)
            val onUpgrade = {
                activity.startActivity(IntentHelper.createIntent(activity, "pro_layout"))
            }
            val onLater = { activity.saveCollage() }
            // The listener is keyed with the same tag the dialog is shown under, with the activity
            // as lifecycle owner. A result with upgrade true opens the pro_layout upgrade intent,
            // and any other result saves, including one without the key, which getBoolean reads as
            // false.
            supportFragmentManager.setFragmentResultListener(
                "pro_preset_dialog",
                activity
            ) { _, result ->
                if (result.getBoolean("upgrade")) onUpgrade() else onLater()
            }
            val dialog = MessageDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            dialog.arguments = args
            dialog.show(supportFragmentManager, "pro_preset_dialog")
            return
        }
        val supportFragmentManager = activity.supportFragmentManager
        val dialog = SelectTierDialog()
        dialog.arguments = bundleOf("BUNDLE_SERVICE" to "remove_background")
        // The collage is saved only once the tier dialog invokes this listener.
        dialog.listener = { activity.saveCollage() }
        dialog.show(supportFragmentManager, "DownloadEnhanceImageFragment")
    }

    override fun onBackClick() {
        // finish() does not end this method, so the back event is still logged after it.
        activity.finish()
        Firebase.analytics.logEvent("COLLAGE_CLICK_BACK", Bundle())
    }

    override fun onLutSelected(item: LUTItem) {
        if (item.premium && !isPremiumUser()) {
            activity.startActivity(
                IntentHelper.createIntent(
                    activity,
                    "select_filter"
                )
            )
            return
        }
        // Unlike the filter sub menu, this writes the filter onto the selected item, and with no
        // selection it does nothing.
        val filterCommand = LutFilterCommand(item, 100f, null)
        val vm = activity.viewModel
        vm.findSelectedItem()?.let { vm.upsertItem(it.copy(filter = filterCommand)) }
    }

    override fun onSwatchClicked(adjustItem: AdjustMenuItem) {

    }

    override fun onSwatchLongClicked(item: AdjustMenuItem?) {
        // The state is read from the main menu's adjust view, not from the adjust sub menu.
        val oldState = (activity.binding.mainMenu as MineBexMainMenuView).adjustMenu.adjustState
        val newState = oldState.copy(adjustValues = oldState.adjustValues.toMap())

        val vm = activity.viewModel
        // The collage-wide adjustment replaces every per-item filter and adjustment.
        val items = vm.editorState.value.items.map {
            it.copy(
                filter = null,
                adjustMenuItem = null
            )
        }
        // The adjustment and the cleared items go in as one state update, and the snapshot is
        // pushed afterwards so that it holds both.
        vm.editorState.update { it.copy(adjustment = newState, items = items) }
        vm.pushHistorySnapshot()
    }

    override fun clearSelection() {
        val vm = activity.viewModel
        // Clears only the selected item's filter, whereas MineBexFilterListener.clearSelection
        // clears the selection itself.
        vm.findSelectedItem()?.let { vm.upsertItem(it.copy(filter = null)) }
    }

    // Hides the sub menu and restores the current history entry.
    override fun onCloseClicked() {
        (activity.binding.adjustSubMenu as CollageAdjustSubMenuView).animator.animateVisibility(null, false)
        val vm = activity.viewModel
        // Restores the last committed entry without moving through history.
        vm.restoreSnapshot(vm.undoHistory.current())
        vm.refreshFilterState()
    }

    override fun onApplyClick() {

    }

    override fun onDoneClick() {
        (activity.binding.adjustSubMenu as CollageAdjustSubMenuView).animator.animateVisibility(null, false)
        // Keeps the sub menu's changes by recording them as a history entry.
        activity.viewModel.pushHistorySnapshot()
    }


}
