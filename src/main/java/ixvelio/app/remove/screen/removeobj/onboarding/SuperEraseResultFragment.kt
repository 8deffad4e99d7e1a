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
import com.android.billingclient.api.q_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.c_2
import app.watermark2.AppUtils
import kotlinx.coroutines.launch
import app.lambda.SwitchedLambda
import navargs.ArgsLazy
import ixvelio.app.remove.R
import ixvelio.app.remove.base.BaseActivity
import app.edit.upload.StoragePermissionHelper
import supererase.result.FragmentArgumentsProvider
import supererase.result.ObserveResultStateCoroutine
import supererase.result.ResultArgs
import supererase.result.ResultClickListener
import supererase.result.ResultLoadCoroutine
import supererase.result.ResultViewModel
import app.actions.CompareTouchListener
import viewutils.Flows

/**
 * Onboarding result screen with before and after images, a save action and a photo picker button.
 */
class SuperEraseResultFragment : Fragment() {

    private var _binding: c_2? = null

    private val binding get() = requireNotNull(_binding)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must only be read from the main
     * thread.
     */
    private val viewModel: ResultViewModel by lazy(LazyThreadSafetyMode.NONE, SwitchedLambda(12, this, FragmentArgumentsProvider(this, 1)))

    private val argsViewModel = ArgsLazy(ResultArgs::class, FragmentArgumentsProvider(this, 0))

    private var storagePermissionHelper: StoragePermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        val nullable = argsViewModel.value.kind
        // Launched in onCreate on viewModelScope, so it is not started again each time only the
        // view is recreated.
        viewModel.viewModelScope.launch(block = ResultLoadCoroutine(viewModel, nullable, null))
        // The host activity must be a BaseActivity, or this cast throws.
        storagePermissionHelper = StoragePermissionHelper(requireActivity() as BaseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_super_erase_result, container, false)
        val backToHome: TextView = q_2.k(R.id.back_to_home, rootView) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.back_to_home)))
        val imageContainer: FrameLayout = q_2.k(R.id.image_container, rootView) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image_container)))
        val imgAfter: ImageView? = q_2.k(R.id.img_after, rootView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.img_after)))
        val imgBefore: ImageView? = q_2.k(R.id.img_before, rootView) as ImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.img_before)))
        val resultSubtitle: TextView = q_2.k(R.id.result_subtitle, rootView) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.result_subtitle)))
        val save: TextView? = q_2.k(R.id.save, rootView) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.save)))
        val selectPhoto: MaterialButton? = q_2.k(R.id.select_photo, rootView) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.select_photo)))
        val title: TextView? = q_2.k(R.id.title, rootView) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.title)))
        // The layout root must be a ConstraintLayout, or this cast throws.
        _binding = c_2(rootView as ConstraintLayout, backToHome, imageContainer, imgAfter, imgBefore, save, selectPhoto, title)
        return binding.a as ConstraintLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy to drop the activity reference the helper was built with.
        storagePermissionHelper = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.b as TextView).setOnClickListener(ResultClickListener(this, 0))
        (binding.g as MaterialButton).setOnClickListener(ResultClickListener(this, 1))
        (binding.c as FrameLayout).setOnTouchListener(CompareTouchListener(this, 6))
        (binding.f as TextView).setOnClickListener(ResultClickListener(this, 2))
        Flows.hide(binding.h as TextView)
        // Alpha 0 makes the view invisible while it keeps its layout space.
        Flows.setViewAlpha(binding.b as TextView, 0f)
        // Observation starts only after all listeners above are in place.
        AppUtils.launchInFragmentScope(this, ObserveResultStateCoroutine(this, null))
    }
}
