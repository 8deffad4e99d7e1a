/*
 * Shows the restore's before/after comparison on a slider built in code. It shares the activity's
 * RestorationViewModel and follows its state for as long as the view lives, so each side of the
 * slider is filled as soon as the view model records that side's path.
 */
package restoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** A restore's result: the restored picture against the one sent, on a before/after slider. */
class RestorationImageResultFragment : Fragment() {

    private val viewModel: RestorationViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BeforeAfterImageSlider(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val slider = view as BeforeAfterImageSlider
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                state.originalPath?.let(slider::setBeforeImage)
                // Each side is set only when its path exists. After a failed retry the view model
                // keeps the earlier imagePath, so the after side is not cleared.
                state.imagePath?.let(slider::setAfterImage)
            }
        }
    }
}
