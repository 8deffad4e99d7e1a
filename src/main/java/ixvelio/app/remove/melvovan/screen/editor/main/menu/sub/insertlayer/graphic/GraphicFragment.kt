/*
 * Shows the insert-graphic page: a category bar over a four-column grid of graphics read from the
 * app's assets. When the view is made, the two Epoxy controllers are attached, their callbacks are
 * wired and the first category, if any, is shown. Picking a category lists the files of its asset
 * folder. Picking a graphic emits it to the layer view model shared with the parent fragment.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.layer.ComponentFactory
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import layer.LayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The graphics page of the insert-layer sheet: the categories (ComponentFactory kind 16) over the
 * graphics of the chosen one, the pictures in its folder of the app's graphics assets; a picked
 * graphic is the layer.
 */
class GraphicFragment : Fragment() {
    /**
     * Owned by the parent fragment, so this page and the parent use the same LayerViewModel
     * instance.
     */
    private val layerViewModel: LayerViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val categoryController = ComponentFactory(16)() as GraphicCategoryEpoxyController
    private val graphicController = GraphicEpoxyController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.insert_layer_graphic_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EpoxyRecyclerView>(R.id.rcv_graphic_category)!!.setController(categoryController)
        view.findViewById<EpoxyRecyclerView>(R.id.rcv_graphic)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            setController(graphicController)
        }
        categoryController.callback = { showCategory(it) }
        graphicController.callback = { layerViewModel.selectedData.tryEmit(it) }
        // With no categories nothing is shown and the grid stays empty.
        categoryController.items.firstOrNull()?.let { showCategory(it) }
    }

    private fun showCategory(category: ImageGraphicCategory) {
        categoryController.selectedItem = category
        val folder = "graphics/${category.id}"
        // A folder that lists as null becomes an empty grid. Files are sorted by name, and a file
        // "heart.png" becomes a shape with id "category/heart.png" that carries "heart", the name
        // cut at its last dot.
        graphicController.setItems(requireContext().assets.list(folder).orEmpty().sorted().map { file ->
            val url = "file:///android_asset/$folder/$file"
            ImageGraphicShape("${category.id}/$file", category.width, url, category.height, file.substringBeforeLast('.'), false, url, category.id)
        })
    }
}
