/*
 * Hosts the stock picker, which swaps between a collection list and a photo list under one search
 * box. Both view models are scoped to the parent fragment, so they are shared with the parent
 * rather than owned here. `binding` must be set in `onCreateView` before `initBase` wires the
 * controllers and search callbacks. `observeViewModels` feeds the view model streams into the same
 * `StockEventHandler` dispatch used for taps.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import base.MessageHost
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import databinding.BlurBgViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.customview.SearchView
import utils.observe
import viewmodel.StockViewModel

class StockFragment: MessageHost() {

    override val collectionViewModel: StockPhotoViewModel by viewModel(ownerProducer = { requireParentFragment() })
    val stockViewModel: StockViewModel by viewModel(ownerProducer = { requireParentFragment() })
    lateinit var binding: BlurBgViewBinding

    /**
     * Created on first use and kept for the fragment instance, not for its view.
     */
    val collectionController by lazy {
        StockCollectionController().apply { callback = StockEventHandler(this@StockFragment, 6) }
    }

    val photoController by lazy {
        StockPhotoController().apply { callback = StockEventHandler(this@StockFragment, 7) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root must be a `LinearLayout`, or the cast below throws.
        val view = inflater.inflate(R.layout.editor_sub_menu_stock_fragment, null, false)
        // Tracks the view id reported when a required child view is missing.
        var missingId = R.id.rcv_collection
        val collectionList = ViewBindings.findChildViewById<View>(view, R.id.rcv_collection) as EpoxyRecyclerView?
        if (collectionList != null) {
            missingId = R.id.rcv_photo
            val photoList = ViewBindings.findChildViewById<View>(view, R.id.rcv_photo) as EpoxyRecyclerView?
            if (photoList != null) {
                missingId = R.id.search_view
                val searchView = ViewBindings.findChildViewById<View>(view, R.id.search_view) as SearchView?
                if (searchView != null) {
                    val root = view as LinearLayout
                    binding = BlurBgViewBinding(root, collectionList, photoList, searchView)
                    return root
                }
            }
        }
        // This is reached when a lookup fails. `missingId` names the first absent view among the
        // collection list, photo list and search view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initBase() {
        initViews()
        with (binding) {
            collectionList.setItemSpacingDp(8)
            collectionList.setController(collectionController)
            photoList.setController(photoController)
            searchView.setTextChangeListener(StockEventHandler(this@StockFragment, 0))
            searchView.setPerformSearch(StockEventHandler(this@StockFragment, 1))
        }
        // Starting on collections also resets `searchActive` and clears the title.
        showCollectionList()
    }

    fun showCollectionList() {
        binding.collectionList.visibility = View.VISIBLE
        binding.photoList.visibility = View.GONE
        binding.searchView.visibility = View.VISIBLE
        stockViewModel.searchActive.tryEmit(false)
        stockViewModel.title.value = ""
    }

    fun showPhotoList() {
        binding.collectionList.visibility = View.GONE
        binding.photoList.visibility = View.VISIBLE
        val searchView = binding.searchView
        // For example, after tapping a collection with an empty box, the box is hidden and
        // `searchActive` becomes true. After a text search, the box stays visible and
        // `searchActive` becomes false.
        searchView.visibility = if (!searchView.text.isBlank()) View.VISIBLE else View.GONE
        stockViewModel.searchActive.tryEmit(binding.searchView.text.isBlank())
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // Indices 2 to 5 send these streams to the branches that refill both lists, reset the view
        // and start the first collection load.
        collectionViewModel.results.observe(viewLifecycleOwner, StockEventHandler(this, 2))
        collectionViewModel.photos.observe(viewLifecycleOwner, StockEventHandler(this, 3))
        stockViewModel.loading.observe(viewLifecycleOwner, StockEventHandler(this, 4))
        stockViewModel.selected.observe(viewLifecycleOwner, StockEventHandler(this, 5))
    }
}
