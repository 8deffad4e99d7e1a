package app.actions

import android.app.Activity
import android.graphics.RectF
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.otaliastudios.zoom.ZoomLayout
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.selective.AdjustType
import ixvelio.app.remove.screen.selective.ManualSelectiveAdjust
import ixvelio.app.remove.screen.selective.MaskPointBoardView
import ixvelio.app.remove.screen.selective.SelectiveEditorCallbacks
import java.util.UUID
/* the waiting kinds' imports (see onSingleTapUp):
import collage.ViewEventHandler
import app.binding.ApplyCancelAction
import app.binding.MenuTab
import extensions.setOnSingleClickListener
import graphics.GraphicItem
import graphics.StickerGraphicItem
import graphics.TextGraphicItem
import app.listener.ListenerAdapter
*/

/**
 * Gesture listener for views
 * Currently just handle onSingleTapUp, onLongPress and onDoubleTap
 * */
class ViewGestureListener(val target: ViewGroup, val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            EDITED_BITMAP_GESTURE -> {
                val parent = target as EditBackgroundView
                (parent.getObjectLayerView() as SnapLayerImageView).setBoundaryVisible(false)
            }

            USER_PHOTO_GESTURE -> {
                val imageView = target as SnapLayerImageView
                val callback = imageView.listener
                if (callback != null) {
                    imageView.boundaryView.visibility
                }
                imageView.setBoundaryVisible(true)
            }

            /* waits for: graphics.GraphicItem, TextGraphicItem and StickerGraphicItem, app.binding.ApplyCancelAction
               and MenuTab (3, the main editor's text and sticker items: EditorGraphicView selects its own items),
               the selective editor's other version (2: its binding's maskView.findMaskIndex, the view model's
               maskLimitReached, adjustmentItems, updateMaskOverlay and applyAdjustments, AdjustType.MANUAL and
               R.layout.selective_popup_menu; MaskPointBoardView handles its own taps) and collage.ViewEventHandler
               (else, the collage cells), which exist nowhere
            GRAPHIC_ITEM_GESTURE -> {
                val item = target as GraphicItem
                val listener = item.listener
                if (listener != null) {
                    listener as EditorGraphicView
                    val wasVisible = item.boundaryContainer.visibility == View.VISIBLE
                    // Everything is cleared first, so only this item shows a boundary afterwards.
                    listener.deselectAll()
                    item.boundaryContainer.visibility = View.VISIBLE
                    if (item is TextGraphicItem) {
                        val editorListener = listener.listener
                        if (editorListener != null) {
                            val activity = (editorListener as ApplyCancelAction).activity
                            val menuBinding = activity.binding.editorMenu.menuText.binding
                            menuBinding.btnFont.isEnabled = true
                            menuBinding.btnColor.isEnabled = true
                            menuBinding.btnStroke.isEnabled = true
                            menuBinding.btnShadow.isEnabled = true
                            menuBinding.btnAlign.isEnabled = true
                            // The tab position comes from where TEXT sits in MenuTab.tabs, so
                            // reordering that list moves the selected tab.
                            val tab = activity.binding.tabLayout.getTabAt(MenuTab.tabs.indexOf(MenuTab.TEXT))
                            activity.binding.tabLayout.selectTab(tab, true)
                        }
                    }
                    if (item is StickerGraphicItem) {
                        val editorListener = listener.listener
                        if (editorListener != null) {
                            val activity = (editorListener as ApplyCancelAction).activity
                            val tab = activity.binding.tabLayout.getTabAt(MenuTab.tabs.indexOf(MenuTab.STICKERS))
                            activity.binding.tabLayout.selectTab(tab, true)
                        }
                        val menuListener = listener.listener
                        if (menuListener != null) {
                            (menuListener as ApplyCancelAction).activity.binding.editorMenu.menuText.reset()
                        }
                    }
                }
                // This is set again outside the listener check, so the boundary shows even when
                // the item has no listener.
                item.boundaryContainer.visibility = View.VISIBLE
            }

            MASK_POINT_GESTURE -> {
                val boardView = target as MaskPointBoardView
                // This requires the board's grandparent to be a ZoomLayout; any other layout
                // throws ClassCastException here.
                val zoomLayout = boardView.parent.parent as ZoomLayout
                // Convert the touch position into the zoomed content's coordinates
                val location = IntArray(2)
                zoomLayout.getLocationOnScreen(location)
                val (left, top) = location
                // Example: ZoomLayout left edge at screen x 100, rawX 300, realZoom 2 and panX -50
                // give worldX (300 - 100) / 2 + 50 = 150.
                val worldX = (e.rawX - left) / zoomLayout.realZoom - zoomLayout.panX
                val worldY = (e.rawY - top) / zoomLayout.realZoom - zoomLayout.panY
                val touchedView =
                    boardView.maskPointViews.reversed().firstOrNull {
                        val bounds = RectF(it.x, it.y, it.x + it.width, it.y + it.height)
                        bounds.contains(worldX, worldY)
                    }
                // A tap on empty space adds a point only if it lands on a mask (findMaskIndex is
                // non-null). The tap is consumed either way.
                if (touchedView == null) {
                    val callbacks = boardView.callbacks
                    if (callbacks != null) {
                        val activity = (callbacks as SelectiveEditorCallbacks).activity
                        val maskIndex = activity.binding.maskView.findMaskIndex(worldX, worldY)
                        if (maskIndex != null) {
                            val viewModel = activity.viewModel
                            // At most 8 mask points can be placed
                            if (viewModel.uiState.value.maskPoints.size >= 8) {
                                viewModel.maskLimitReached.tryEmit(Unit)
                            } else {
                                val uuid = UUID.randomUUID()
                                // If two items share a type, associate keeps the later value.
                                val adjustments = viewModel.adjustmentItems.value.associate { it.type to it.value }
                                val maskPoint = ManualSelectiveAdjust(
                                    uuid,
                                    worldX,
                                    worldY,
                                    adjustments,
                                    AdjustType.MANUAL,
                                    maskIndex,
                                    0.5f,
                                )
                                val maskPoints = viewModel.uiState.value.maskPoints + maskPoint
                                // The new point and the selection change in one update, so
                                // observers never see the point without it being selected.
                                viewModel.mutableUiState.update {
                                    it.copy(maskPoints = maskPoints, selectedMaskPoint = maskPoint)
                                }
                                viewModel.updateMaskOverlay()
                                viewModel.applyAdjustments()
                            }
                        }
                    }
                    return true
                }
                // The first tap on a point selects it. A tap on a point that is already selecting
                // opens the copy/delete popup instead.
                if (!touchedView.selecting) {
                    val callbacks = boardView.callbacks
                    if (callbacks != null) {
                        val maskPoint = touchedView.maskPoint
                        val viewModel = (callbacks as SelectiveEditorCallbacks).activity.viewModel
                        viewModel.mutableUiState.update { it.copy(selectedMaskPoint = maskPoint) }
                    }
                } else {
                    // If the context is not an Activity, there is nothing to inflate from, so the
                    // tap is consumed and no popup is shown.
                    val activity = boardView.context as? Activity
                    if (activity == null) {
                        return true
                    }
                    val view = activity.layoutInflater.inflate(R.layout.selective_popup_menu, null, false)
                    val dividerId = R.id.divider
                    val divider = view.findViewById<View>(dividerId)
                    // Each lookup fails fast with the resource name if the layout lacks the view.
                    if (divider == null) {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(dividerId)}")
                    }
                    val copyId = R.id.tv_copy
                    val copyButton = view.findViewById<TextView>(copyId)
                    if (copyButton == null) {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(copyId)}")
                    }
                    val deleteId = R.id.tv_delete
                    val deleteButton = view.findViewById<TextView>(deleteId)
                    if (deleteButton == null) {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(deleteId)}")
                    }
                    val root = view as LinearLayout
                    // -2 is WRAP_CONTENT for both width and height. The layout is inflated without
                    // a parent, so the popup sets its size.
                    val popupWindow = PopupWindow(root, -2, -2)
                    popupWindow.isOutsideTouchable = true
                    popupWindow.isTouchable = true
                    // Copy is offered only for manual points. The divider is hidden with it so no
                    // separator is left dangling.
                    val isManual = touchedView.maskPoint is ManualSelectiveAdjust
                    copyButton.visibility = if (isManual) View.VISIBLE else View.GONE
                    divider.visibility = if (isManual) View.VISIBLE else View.GONE
                    copyButton.setOnSingleClickListener {
                        boardView.callbacks?.onCopyMaskPoint(touchedView.maskPoint)
                        popupWindow.dismiss()
                    }
                    deleteButton.setOnSingleClickListener {
                        boardView.callbacks?.onDeleteMaskPoint(touchedView.maskPoint)
                        popupWindow.dismiss()
                    }
                    // The popup opens 20 px right of and below the point view's bottom-left
                    // corner.
                    popupWindow.showAsDropDown(touchedView, 20, 20)
                }
                return true
            }

            else -> {
                // Any kind not matched above, including the collage canvas kind, must be a
                // ViewEventHandler. Otherwise the cast throws.
                val handler = target as ViewEventHandler
                handler.onClick?.invoke()
                return true
            }
            */
        }
        // Only the edited bitmap, user photo and graphic item kinds reach this.
        return super.onSingleTapUp(e)
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            /* waits for: graphics.GraphicItem, which exists nowhere (see onSingleTapUp)
            GRAPHIC_ITEM_GESTURE -> {
                val item = target as GraphicItem
                if (item.listener != null) {
                }
            }

            */
            USER_PHOTO_GESTURE -> {
                val imageView = target as SnapLayerImageView
                if (imageView.listener != null) {
                }
            }

            /* waits for: collage.ViewEventHandler, which exists nowhere, and app.listener.ListenerAdapter (out:
               library internals); MineBexCanvasView starts its own cell drags
            PHOTO_COLLAGE_CANVAS_GESTURE -> {
                val cellView = target as ViewEventHandler
                val swapListener = cellView.onSwapListener
                if (swapListener != null) {
                    swapListener as ListenerAdapter
                    val canvas = swapListener.target as MineBexCanvasView
                    // The drag preview copies the cell's bitmap, size and position at 70% opacity,
                    // then grows to 110%.
                    val dragView = ImageView(canvas.context).apply {
                        setImageBitmap(cellView.displayBitmap)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = FrameLayout.LayoutParams(cellView.width, cellView.height)
                        this.x = cellView.x
                        this.y = cellView.y
                        this.alpha = 0.7f
                    }
                    canvas.dragView = dragView
                    canvas.addView(dragView)
                    // FLAG_IGNORE_VIEW_SETTING vibrates even when the view has haptic feedback
                    // turned off.
                    canvas.dragView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
                    canvas.dragView?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.start()
                    canvas.onDragStarted()
                    canvas.swapSource = cellView
                }
                // Returns without calling super once the collage long-press is handled.
                return
            }
            */
        }
        super.onLongPress(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            PHOTO_COLLAGE_CANVAS_GESTURE -> {
                // A double tap on the collage canvas is never consumed here.
                return false
            }
        }
        return super.onDoubleTap(e)
    }

    private companion object {
        /**
         * These values are passed as kind. Unknown values fall to the ViewEventHandler branch on
         * single tap.
         */
        const val EDITED_BITMAP_GESTURE = 0
        const val USER_PHOTO_GESTURE = 1
        const val MASK_POINT_GESTURE = 2
        const val GRAPHIC_ITEM_GESTURE = 3
        const val PHOTO_COLLAGE_CANVAS_GESTURE = 4
    }
}
