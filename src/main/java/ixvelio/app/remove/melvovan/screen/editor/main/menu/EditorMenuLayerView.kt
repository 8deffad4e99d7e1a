/*
 * Shows the editor's layer list in a RecyclerView run by an Epoxy controller and adds gestures to
 * it. Dragging a layer or sublayer row reorders the controller's layers, and swiping a row reports
 * its position. addLayer clamps the requested index, inserts the layer through the controller,
 * then scrolls to that index. The controller is public so the host can read and feed it directly.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyTouchHelper
import editormenu.EditorMenuItem
import kotlinx.coroutines.launch
import scopes.viewScope
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import app.editor.EditorProviderFactory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.LayerItemModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.LayerSubItemModel
import viewbinding.EditorMenuLayerBinding
import viewext.onSingleClick

class EditorMenuLayerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = EditorMenuLayerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created lazily, but init attaches it to rcvLayer, so it exists from construction on.
     */
    val layerItemController by lazy { EditorProviderFactory(12).invoke() as EditorMainMenuEpoxyController }

    init {
        binding.rcvLayer.let {
            it.setController(layerItemController)
        }
    }

    /**
     * Each call sets up dragging on rcvLayer again. Only LayerItemModel and LayerSubItemModel rows
     * can be dragged, and only vertically.
     */
    fun setDraggingListener(callback: () -> Unit) {
        val controller = layerItemController
        val onMoved: () -> Unit = { callback() }

        // Vertical drag only, limited to the layer item models
        EpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.rcvLayer)
            .forVerticalList()
            .withTargets(LayerItemModel::class.java, LayerSubItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>() {
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: EpoxyModel<*>,
                    itemView: View
                ) {
                    // The controller's layer order is changed before the callback runs, so the
                    // callback sees the new order. The callback gets no positions.
                    controller.moveLayer(fromPosition, toPosition)
                    onMoved()
                }
            })
    }

    /**
     * Despite the name, both left and right swipes on layer rows trigger the callback. Only the
     * adapter position is passed on, and direction is ignored.
     */
    fun setSwipeLeftListener(callback: (Int) -> Unit) {
        val onSwiped: (Int) -> Unit = { callback(it) }

        EpoxyTouchHelper.initSwiping(binding.rcvLayer)
            .leftAndRight()
            .withTargets(LayerItemModel::class.java, LayerSubItemModel::class.java)
            .andCallbacks(object : EpoxyTouchHelper.SwipeCallbacks<EpoxyModel<*>>() {
                override fun onSwipeCompleted(
                    model: EpoxyModel<*>,
                    itemView: View,
                    position: Int,
                    direction: Int
                ) {
                    onSwiped(position)
                }
            })
    }

    fun setDoneClickListener(listener: View.OnClickListener) {
        binding.btnDone.onSingleClick { listener.onClick(it) }
    }

    /**
     * An index from 0 to the current size is used as is, and size itself means append. Null or any
     * other value becomes 0. With 3 items, 3 inserts at 3, while 5 or -1 inserts at 0.
     */
    fun addLayer(layer: EditorMenuItem, index: Int?) {
        val j = if (index != null) {
            if (index < 0 || index > layerItemController.items.size) {
                DEFAULT_INDEX
            } else {
                index
            }
        } else {
            DEFAULT_INDEX
        }
        layerItemController.addLayer(layer, j)
        // The list scrolls to the same index used for the insert, launched in viewScope.
        viewScope.launch {
            binding.rcvLayer.scrollToPosition(j)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
