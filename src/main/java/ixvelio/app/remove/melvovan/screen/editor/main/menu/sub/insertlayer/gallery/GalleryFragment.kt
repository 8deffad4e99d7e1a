package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import clicks.setOnSingleClickListener
import ixvelio.app.remove.R
import layer.LayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The gallery page of the insert-layer sheet: a picture picked from the device is the layer. */
class GalleryFragment : Fragment() {
    private val layerViewModel: LayerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onImagePicked(it) }
    }

    fun viewModel() = layerViewModel

    /** A picture picked from the device or taken by the camera (CallbackDispatcher's camera result) is the layer. */
    fun onImagePicked(uri: Uri) {
        layerViewModel.selectedData.tryEmit(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.insert_layer_gallery_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_pick_photo)!!.setOnSingleClickListener { pickPicture.launch("image/*") }
    }
}
