/*
 * Routes values from the remove object view model into the activity's views, with the
 * constructor's kind choosing how each value is cast and handled. Screen states drive loading
 * dialogs, control refreshes, mask clearing, analytics, closing and returning a result, and then
 * the state is reset to Idle. Preview bitmaps go onto the snap pad. Sets of removed mask ids are
 * copied into both the drawing view and the object list adapter. ScreenStateJob creates kind 0 and
 * BitmapObserveJob creates kind 1.
 */
package app.remove.controller

import analytics.AnalyticsHolder
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import core.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import screenstate.Empty
import screenstate.Erased
import screenstate.Failed
import screenstate.Idle
import screenstate.Loading
import screenstate.MaskReset
import screenstate.NoNetwork
import screenstate.ObjectsDetected
import screenstate.Redone
import screenstate.Restored
import screenstate.Saved
import screenstate.ScreenState
import screenstate.Undone
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView
import app.watermark2.AppUtils

// kind 0 handles screen states, 1 preview bitmaps, anything else the set of removed mask ids
class RemoveObjectCollector(
    private val activity: RemoveObjectActivity,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * The suppression is needed because the Set<String> cast cannot check its element type at
     * runtime; a value of the wrong type for the kind throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(it: Any?) {
        if (kind == 0) {
            it as ScreenState

            val message = "handleScreenState $it"
            val logger = Logger.tree
            logger.tag(activity.TAG)
            logger.debug(message)
            when (it) {
                Empty -> {
                    activity.clearLocalImages()
                    activity.binding.autoAiToolView.setEmpty(true)
                    activity.binding.autoAiToolView.setLoadingVisibility(false)
                }

                ObjectsDetected -> {
                    activity.clearLocalImages()
                    activity.refreshControls()
                    activity.binding.autoAiToolView.setEmpty(false)
                    activity.binding.autoAiToolView.setLoadingVisibility(false)
                }

                Redone, Undone, Restored -> {
                    activity.clearLocalImages()
                    activity.refreshControls()
                }

                // Drops every brush path, the in-progress path and the pad's cached images, then
                // rebuilds the mask from the empty path list and redraws.
                MaskReset -> {
                    activity.clearLocalImages()
                    activity.binding.vSnapPad.clearImageCache()
                    activity.refreshControls()
                    val drawingView = activity.binding.vSnapPad.binding.drawingView as SnapDrawingView
                    drawingView.paths.clear()
                    drawingView.currentPath = null
                    drawingView.rebuildMask()
                    drawingView.invalidate()
                }

                Erased -> {
                    activity.clearLocalImages()
                    activity.binding.vSnapPad.clearImageCache()
                    activity.refreshControls()
                    AppUtils.run { activity.vibrateShort() }
                }

                // The error popup event is logged with the state key as session_id, and then the
                // screen closes.
                Failed -> {
                    val sessionId = activity.getStateKey()
                    val bundle = Bundle().apply {
                        putString("session_id", sessionId)
                    }
                    AnalyticsHolder.getInstance()
                        .logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle)
                    activity.close()
                }

                NoNetwork -> {
                    activity.hideLoading()
                    activity.binding.autoAiToolView.setLoadingVisibility(false)
                }

                is Loading -> {
                    // Message resource ids become strings joined one per line, so two ids give a
                    // two-line text.
                    if (it.show) {
                        val listMsg =
                            it.messageIds.map { activity.getString(it) }
                        // Below STARTED the dialog is not shown, and because the state then resets
                        // to Idle, the request is dropped rather than retried.
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            activity.showLoading(listMsg.joinToString("\n"))
                        }
                    } else {
                        activity.hideLoading()
                    }
                }

                is Saved -> {
                    // The count is read and written in two steps: a stored 4 becomes 5 before the
                    // result is returned under the remove_object name.
                    val curCount = AppUtils.run {
                        AppContextHolder.appContext().getInt2("SAVED_REMOVE_IMAGE_COUNT")
                    }
                    AppUtils.run {
                        AppContextHolder.appContext().putInt2("SAVED_REMOVE_IMAGE_COUNT", curCount + 1)
                    }
                    activity.returnResult(it.result, "remove_object")
                }

                Idle -> Unit
            }
            // A StateFlow ignores a value equal to its current one, so resetting to Idle lets the
            // same state, such as two Erased in a row, be handled again. The Idle value that
            // follows reaches the no-op branch.
            activity.viewModel.screenState.update { Idle }
        } else if (kind == 1) {
            // Null bitmaps, including the flow's starting null, are ignored.
            it as Bitmap?
            if (it != null) {
                activity.binding.vSnapPad.setImageBitmap(it)
                val pad = activity.binding.vSnapPad
                // Runs in the activity's lifecycle scope, so emit returns at once and the work is
                // cancelled along with the activity.
                activity.lifecycleScope.launch {
                    activity.updatePadBitmap(pad, it)
                }
            }
        } else {
            // The set replaces the drawing view's selected mask ids as a whole, and every drawn
            // path is dropped.
            val mapId = it as Set<String>
            activity.binding.vSnapPad.apply {
                val drawingView = binding.drawingView as SnapDrawingView
                drawingView.selectedMaskId.apply {
                    clear()
                    addAll(mapId)
                }
                drawingView.paths.clear()
                drawingView.invalidate()
            }

            // removedIds is replaced by the set, and then each item is checked against it: with
            // {a}, item a is removed and item b is not.
            activity.binding.autoAiToolView.apply {
                objectAdapter.removedIds.clear()
                objectAdapter.removedIds.addAll(mapId)
                for (model in objectAdapter.items) {
                    model.isRemoved = objectAdapter.removedIds.contains(model.requiredMaskId)
                }
                // Selection is emptied, so this loop sets isSelected false on every item before
                // the whole list is rebound.
                objectAdapter.selectedIds.clear()
                for (model in objectAdapter.items) {
                    model.isSelected = objectAdapter.selectedIds.contains(model.requiredMaskId)
                }
                objectAdapter.notifyDataSetChanged()
                refreshActions()
            }
        }
    }
}
