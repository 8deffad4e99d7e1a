/*
 * Shows a grid of six sample pictures bundled in the app's assets and makes each picture
 * clickable. onCreateView inflates the layout, checks that each required view exists and wraps
 * them in the binding. onViewCreated then loads each picture asynchronously into its view and
 * attaches one ImageClickListener per view, with indexes 0 to 5 for the pictures and 6 for the
 * toolbar's navigation button. navigateToStep wraps a step number in a StepNavigationAction and
 * hands it to the navigation controller. The binding exists only between onCreateView and
 * onDestroyView, so nothing may read it outside that window.
 */
package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.FragmentImageSelectionBinding
import com.google.android.material.imageview.ShapeableImageView
import androidx.navigation.fragment.findNavController
import coil.Coil as ImageLoaderFactory
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import ixvelio.app.remove.R
import supererase.result.ImageClickListener
import supererase.result.StepNavigationAction

class ImageSelectionFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view hierarchy while it stays alive, for example on the back stack.
     */
    private var _binding: FragmentImageSelectionBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException when this is read before onCreateView or
     * after onDestroyView, rather than returning a null binding.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Works only while the fragment sits in a navigation host, because findNavController throws
     * IllegalStateException otherwise. The step number is passed to StepNavigationAction
     * unchanged.
     */
    fun navigateToStep(step: Int) {
        val action = StepNavigationAction(step)
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_image_selection, container, false)
        // Each lookup fails fast with the resource name of the missing ID. A layout that drops or
        // renames one of these views therefore crashes here with a readable message rather than
        // later on a bare null.
        val image1: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image1) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image1)))
        val image2: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image2) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image2)))
        val image3: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image3) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image3)))
        val image4: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image4) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image4)))
        val image5: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image5) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image5)))
        val image6: ShapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.image6) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.image6)))
        val title: TextView? = ViewBindings.findChildViewById<View>(rootView, R.id.title) as TextView? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.title)))
        val toolbar: Toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar? ?: throw NullPointerException("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.toolbar)))
        // The root is cast to ConstraintLayout, so the layout's top-level element must be of that
        // type, or this line throws ClassCastException.
        _binding = FragmentImageSelectionBinding(rootView as ConstraintLayout, image1, image2, image3, image4, image5, image6, toolbar)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old views be garbage-collected. A later onCreateView
        // builds a fresh binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image1 = binding.image1
        ImageLoaderFactory.imageLoader(image1.context).enqueue(ImageRequestBuilder(image1.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_1.webp"); target(image1) }.build())
        val image2 = binding.image2
        ImageLoaderFactory.imageLoader(image2.context).enqueue(ImageRequestBuilder(image2.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_2.webp"); target(image2) }.build())
        val image3 = binding.image3
        ImageLoaderFactory.imageLoader(image3.context).enqueue(ImageRequestBuilder(image3.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_3.webp"); target(image3) }.build())
        val image4 = binding.image4
        ImageLoaderFactory.imageLoader(image4.context).enqueue(ImageRequestBuilder(image4.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_4.webp"); target(image4) }.build())
        val image5 = binding.image5
        ImageLoaderFactory.imageLoader(image5.context).enqueue(ImageRequestBuilder(image5.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_5.webp"); target(image5) }.build())
        val image6 = binding.image6
        // Each request is tied to its own view through target, so the six loads run independently
        // and may finish in any order. Click listeners are attached right after the loads are
        // queued, without waiting for them.
        ImageLoaderFactory.imageLoader(image6.context).enqueue(ImageRequestBuilder(image6.context).apply { data("file:///android_asset/supererase/images/super_earse_demo_6.webp"); target(image6) }.build())
        (binding.image1).setOnClickListener(ImageClickListener(this, 0))
        (binding.image2).setOnClickListener(ImageClickListener(this, 1))
        (binding.image3).setOnClickListener(ImageClickListener(this, 2))
        (binding.image4).setOnClickListener(ImageClickListener(this, 3))
        (binding.image5).setOnClickListener(ImageClickListener(this, 4))
        (binding.image6).setOnClickListener(ImageClickListener(this, 5))
        (binding.toolbar).setNavigationOnClickListener(ImageClickListener(this, 6))
    }
}
