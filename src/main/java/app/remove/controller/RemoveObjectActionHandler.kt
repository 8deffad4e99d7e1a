/*
 * Routes several callbacks of the remove object screen through one Function1 whose integer type
 * picks the branch, so one class serves as click handler, fragment result listener and selection
 * callback. When a non-premium user's click is refused, the code builds a second instance with
 * type 1 and registers it for the "premium_result" key, so the dialog's answer comes back into
 * invoke on that branch. Each branch casts the argument to its own fixed type, so a wrong argument
 * throws ClassCastException.
 */
package app.remove.controller

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHolder
import app.brush.ManualTool as BrushType
import app.premium.PremiumDialog
import app.premium.PremiumResultListener
import app.watermark2.AppUtils
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

/**
 * Handles several actions of the remove object screen, selected by [type]:
 * - 0: a premium feature click; premium users start it, others see the premium dialog
 * - 1: the premium dialog result, which sets the super erase switch
 * - 2: a brush type change on the drawing pad
 * - otherwise: a lasso/brush mode change, which is logged to analytics
 */
class RemoveObjectActionHandler(
    val activity: RemoveObjectActivity,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?): Unit {
        when (type) {
            0 -> {
                val viewArgument = p as View
                if (AppUtils.isPremiumUser()) {
                    val premiumState = activity.viewModel
                    premiumState.viewModelScope.launch {
                        LaunchStateCoroutine(premiumState, null).invoke(this)
                    }
                } else {
                    val premiumManager = activity.supportFragmentManager
                    val premiumState = RemoveObjectActionHandler(activity, 1)
                    PremiumDialog().apply {
                        // The listener is registered before the dialog is shown, with the activity
                        // as lifecycle owner, so the result key is already being listened for when
                        // the dialog sets it.
                        premiumManager.setFragmentResultListener(
                            "premium_result",
                            this@RemoveObjectActionHandler.activity,
                            PremiumResultListener(premiumState)
                        )
                    }.show(premiumManager, null)
                }
            }

            1 -> {
                val superErasePressed = p as Boolean
                // The switch takes the dialog's result whether it is true or false, and only a
                // true result also opens the unlock dialog.
                activity.binding.superEraseSwitch.setSuperEraseChecked(superErasePressed)
                if (superErasePressed) {
                    val unlockManager = activity.supportFragmentManager
                    SuperEraseUnlockDialog().show(unlockManager, null)
                }
            }

            2 -> {
                val toolType = p as BrushType
                val promiseView = activity.binding.vSnapPad
                // Restore mode follows from the new type: RESTORE turns it on and every other
                // brush type turns it off.
                promiseView.binding.drawingView.brushType = toolType
                (promiseView.binding.drawingView as SnapDrawingView).setRestoreMode(toolType == BrushType.RESTORE)
            }

            else -> {
                val selection = p as Int
                if (selection == 2) {
                    val drawingView = activity.binding.vSnapPad.binding.drawingView as SnapDrawingView
                    // Selection 2 discards all drawn paths and the stroke in progress, then
                    // rebuilds the mask from the now empty paths and drops the pad's image cache.
                    drawingView.paths.clear()
                    drawingView.currentPath = null
                    drawingView.rebuildMask()
                    drawingView.invalidate()
                    activity.binding.vSnapPad.clearImageCache()
                }
                // Only selection 1 is logged as a lasso click; every other value, including 2, is
                // logged as a brush click.
                if (selection == 1) {
                    val sessionIds = activity.getStateKey()
                    AnalyticsHolder.getInstance().logEvent(
                        "REMOVE_OBJECT_MANUAL_CLICK_LASSO",
                        Bundle().apply { putString("session_id", sessionIds) }
                    )
                } else {
                    val sessionIds = activity.getStateKey()
                    AnalyticsHolder.getInstance().logEvent(
                        "REMOVE_OBJECT_MANUAL_CLICK_BRUSH",
                        Bundle().apply { putString("session_id", sessionIds) }
                    )
                }
            }
        }
        return Unit
    }
}
