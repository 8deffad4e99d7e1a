/*
 * Handles clicks on the remove-object screen. Action 0 shows a loading message and sends the snap
 * pad's selection, object types, brush and restore masks and both erase modes to the view model;
 * any other action dismisses the onboarding sheet when one is set.
 */
package app.remove.controller

import android.view.View
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView

class RemoveObjectClickListener(
    val activity: RemoveObjectActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {
            0 -> {
                activity.showLoading(activity.getString(R.string.popup_loading_remove_objects))
                // All six values are read at click time, so the request matches the pad's state
                // when the click happens.
                activity.viewModel.submitRemoval(
                    activity.binding.vSnapPad.getSelectedIds(),
                    activity.binding.vSnapPad.getSelectedObjectTypes(),
                    activity.binding.vSnapPad.getBrushBitmap(),
                    activity.binding.vSnapPad.getRestoreMaskBitmap(),
                    (activity.binding.vSnapPad.binding.drawingView as SnapDrawingView).isFreeErase(),
                    (activity.binding.vSnapPad.binding.drawingView as SnapDrawingView).isSuperErase()
                )
                activity.refreshControls()
            }

            else -> {
                activity.onboardingSheet?.dismiss(false)
            }
        }
    }
}
