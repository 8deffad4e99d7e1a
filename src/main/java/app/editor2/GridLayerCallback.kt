package app.editor2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.paging.compose.LazyPagingItems
import app.asset.thumbnail.CameraItem
import app.gallery.MediaAsset

/**
 * In mode 0 the fields hold grid items and callbacks. In any other mode they hold gesture refs, as
 * the casts in each branch show.
 */
class GridLayerCallback(
    val viewModel: Any?,
    val previousEditTime: Any?,
    val imageMargins: Any?,
    val imageMarginBottom: Any?,
    val imageWidth: Any?,
    val imageHeight: Any?,
    val mode: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Each cast throws ClassCastException if the caller passes the wrong shape for
                // this mode.
                val gridScope = arg as LazyGridScope
                val onCameraClick = previousEditTime as () -> Unit
                // The camera tile is added first, under the key CameraItem, so it comes before the
                // media items.
                gridScope.item(
                    "CameraItem",
                    null,
                    null,
                ) { CameraItem(onCameraClick) }
                val pagingItems = viewModel as LazyPagingItems<*>
                val itemCount = pagingItems.itemCount
                val firstCallback = imageWidth as (MediaAsset) -> Unit
                val secondCallback = imageHeight as (MediaAsset) -> Unit
                val selectedItems = imageMargins as List<*>
                val selectCallback = imageMarginBottom as (MediaAsset) -> Unit
                val itemContent = ComposeRouteLambda(
                    pagingItems,
                    selectedItems,
                    selectCallback,
                    firstCallback,
                    secondCallback,
                    1
                )
                // Adds one grid item per entry counted by pagingItems.itemCount.
                gridScope.items(itemCount) { itemContent(it) }
            }
            /* The layer editor's touch end waits for EditorPreviewView's touch members
               (isTouchDisabled, findLayerTransformInfo, onLayerTransform, finishTouch, the
               binding's layerBoundaryView), LayerBoundaryView and app.layer.LayerAction, which
               exist nowhere; the layer editor in the build ends its own gestures.
            else -> {
                val view = arg as View
                val previewView = viewModel as EditorPreviewView
                // While touch is disabled, all touch-end handling is skipped, including the reset
                // of the drag flags.
                if (!previewView.isTouchDisabled) {
                    val info = previewView.findLayerTransformInfo(view.id)
                    val currentInfo = previousEditTime as Ref.ObjectRef<LayerTransformInfo?>
                    // The end info is stored before onTouchEnd runs, so that callback sees it.
                    // onTouchEnd may be null.
                    currentInfo.element = info
                    val onTouchEnd = (imageMargins as Ref.ObjectRef<(() -> Unit)?>).element
                    onTouchEnd?.invoke()
                    val startInfo = imageMarginBottom as Ref.ObjectRef<LayerTransformInfo?>
                    val startValue = startInfo.element
                    val hasUpdated = imageHeight as Ref.BooleanRef
                    if (startValue != null) {
                        val endValue = currentInfo.element
                        // Report only a real change made on the view that started the gesture
                        if (endValue != null && startValue != endValue
                            && (imageWidth as Ref.ObjectRef<View?>).element == view
                        ) {
                            // hasUpdated selects UPDATE over TRANSFORM. It is cleared below after
                            // every handled gesture.
                            val action = if (hasUpdated.element) LayerAction.UPDATE else LayerAction.TRANSFORM
                            val onLayerTransform = previewView.onLayerTransform
                            if (onLayerTransform != null) {
                                // The !! assertions rest on the null checks just above.
                                onLayerTransform(view, action, startInfo.element!!, currentInfo.element!!)
                            }
                        }
                    }
                    // Touch is finished and the drag flags are reset whether or not a transform
                    // was reported.
                    previewView.finishTouch()
                    val layerBoundaryView: LayerBoundaryView = previewView.binding.layerBoundaryView
                    layerBoundaryView.isDragging = false
                    layerBoundaryView.isTransforming = false
                    hasUpdated.element = false
                }
            }
            */
            else -> Unit
        }
    }
}
