/*
 * Shows the restoration picture in a zoomable view built in code, with no layout file. The view
 * model is shared through the activity, so this view follows the same state that
 * RestorationViewModel updates, and every new state loads its picture again with Coil.
 */
package restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.otaliastudios.zoom.ZoomImageView
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The picture of the restoration screen: the restored one once it exists, else the original. */
class RestorationFragment : Fragment() {

    private val viewModel: RestorationViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZoomImageView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = view as ZoomImageView
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection ends with the view's lifecycle, and a new view collects again from the
            // current state. The picture switches to the restored file once a path arrives.
            viewModel.uiState.collect { state ->
                image.load(state.imagePath?.let(::File) ?: state.originalUri)
            }
        }
    }
}
