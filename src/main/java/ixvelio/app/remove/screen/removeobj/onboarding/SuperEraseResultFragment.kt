/*
 * Shows the result of a Super Erase run for the kind given in the navigation arguments, with
 * before and after images that the user compares by holding the picture. onCreate starts
 * ResultLoadCoroutine in the view model's scope and creates a StoragePermissionHelper from the
 * activity. onCreateView builds the binding, and onViewCreated attaches three ResultClickListener
 * instances with indexes 0 to 2 plus a CompareTouchListener, then starts
 * ObserveResultStateCoroutine. The helper exists from onCreate to onDestroy, the binding only from
 * onCreateView to onDestroyView.
 */
package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.actions.CompareTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.button.MaterialButton
import databinding.FragmentSuperEraseResultBinding
import app.watermark2.AppUtils
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import app.edit.upload.StoragePermissionHelper
import supererase.result.ObserveResultStateCoroutine
import supererase.result.ResultArgs
import supererase.result.ResultClickListener
import supererase.result.ResultLoadCoroutine
import supererase.result.ResultViewModel
import insets.Flows

class SuperEraseResultFragment : Fragment() {

    private var _binding: FragmentSuperEraseResultBinding? = null

    val binding get() = requireNotNull(_binding)

    val viewModel: ResultViewModel by viewModel()

    /**
     * The ResultArgs are read lazily from the fragment's arguments on first access, and reading
     * them throws if no arguments were set.
     */
    private val argsViewModel by navArgs<ResultArgs>()

    /**
     * Public and nullable: it is non-null only between onCreate and onDestroy, so any code holding
     * this fragment must check it before use.
     */
    var storagePermissionHelper: StoragePermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        val nullable = argsViewModel.kind
        // Runs in the view model's scope, so loading continues while the view is recreated and
        // stops only when the view model is cleared.
        viewModel.viewModelScope.launch(block = ResultLoadCoroutine(viewModel, nullable, null))
        // requireActivity cannot fail here, because onCreate runs only after the fragment is
        // attached. The helper is built from the activity rather than the fragment.
        storagePermissionHelper = StoragePermissionHelper(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_super_erase_result, container, false)
        val backToHome: TextView = ViewBindings.findChildViewById<View>(rootView, R.id.back_to_home) as TextView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.back_to_home)))
        val imageContainer: FrameLayout = ViewBindings.findChildViewById<View>(rootView, R.id.image_container) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image_container)))
        // Both the before and the after image are required, and each lookup throws with the
        // missing resource name if its view is absent.
        val imgAfter: ImageView? = ViewBindings.findChildViewById<View>(rootView, R.id.img_after) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.img_after)))
        val imgBefore: ImageView? = ViewBindings.findChildViewById<View>(rootView, R.id.img_before) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.img_before)))
        val resultSubtitle: TextView = ViewBindings.findChildViewById<View>(rootView, R.id.result_subtitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.result_subtitle)))
        val save: TextView? = ViewBindings.findChildViewById<View>(rootView, R.id.save) as TextView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.save)))
        val selectPhoto: MaterialButton? = ViewBindings.findChildViewById<View>(rootView, R.id.select_photo) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.select_photo)))
        val title: TextView? = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.title)))
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        _binding = FragmentSuperEraseResultBinding(rootView as ConstraintLayout, backToHome, imageContainer, imgAfter!!, imgBefore!!, save!!, selectPhoto!!, title!!)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView because it is created in onCreate and is
        // not tied to the view.
        storagePermissionHelper = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding frees the old views. A later onCreateView creates a new binding,
        // and onViewCreated attaches the listeners again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.backToHome as TextView).setOnClickListener(ResultClickListener(this, 0))
        (binding.selectPhoto as MaterialButton).setOnClickListener(ResultClickListener(this, 1))
        // Holding the picture shows it before Super Erase.
        (binding.imageContainer as FrameLayout).setOnTouchListener(CompareTouchListener(this, 6))
        (binding.save as TextView).setOnClickListener(ResultClickListener(this, 2))
        // The title is hidden and back_to_home's alpha is set to 0 through Flows after the
        // listeners are attached.
        Flows.hide(binding.title as TextView)
        Flows.setViewAlpha(binding.backToHome as TextView, 0f)
        // Started last, once the listeners and view states are in place, with this fragment handed
        // to ObserveResultStateCoroutine.
        with(AppUtils) { launchInFragmentScope(ObserveResultStateCoroutine(this@SuperEraseResultFragment, null)) }
    }
}
