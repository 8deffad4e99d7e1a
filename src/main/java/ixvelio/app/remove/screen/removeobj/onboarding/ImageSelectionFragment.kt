package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.android.billingclient.api.q_2
import com.google.android.material.datepicker.c_2
import com.google.android.material.imageview.ShapeableImageView
import imageloading.ImageLoaderFactory
import imagerequest.ImageRequestBuilder
import navigation.findNavController
import ixvelio.app.remove.R
import supererase.result.ImageClickListener
import supererase.result.StepNavigationAction

/**
 * Onboarding screen that shows six demo pictures from the app's assets; each picture and the
 * toolbar's navigation icon gets its own listener index, 0 to 6.
 */
class ImageSelectionFragment : Fragment() {

    /**
     * Holds the views only between onCreateView and onDestroyView; it is null at any other time.
     */
    private var _binding: c_2? = null

    /**
     * requireNotNull throws IllegalArgumentException if this is used outside that window, for
     * example from a callback that fires after the view is gone.
     */
    private val binding get() = requireNotNull(_binding)

    fun navigateToStep(step: Int) {
        val action = StepNavigationAction(step)
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container is still passed so the root gets its layout params.
        val rootView = inflater.inflate(R.layout.fragment_image_selection, container, false)
        // Each required view is checked at inflation, so a layout missing an ID fails here with
        // the resource name instead of later on first use.
        val image1: ShapeableImageView = q_2.k(R.id.image1, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image1)))
        val image2: ShapeableImageView = q_2.k(R.id.image2, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image2)))
        val image3: ShapeableImageView = q_2.k(R.id.image3, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image3)))
        val image4: ShapeableImageView = q_2.k(R.id.image4, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image4)))
        val image5: ShapeableImageView = q_2.k(R.id.image5, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image5)))
        val image6: ShapeableImageView = q_2.k(R.id.image6, rootView) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.image6)))
        val title: TextView? = q_2.k(R.id.title, rootView) as TextView? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.title)))
        val toolbar: Toolbar = q_2.k(R.id.toolbar, rootView) as Toolbar? ?: throw NullPointerException("Missing required view with ID: ".concat(rootView.resources.getResourceName(R.id.toolbar)))
        // The layout root must be a ConstraintLayout, or this cast throws.
        _binding = c_2(rootView as ConstraintLayout, image1, image2, image3, image4, image5, image6, toolbar)
        return binding.a as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the views are released here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val image1 = binding.b as ShapeableImageView
        ImageLoaderFactory.imageLoader(image1.context).enqueue(ImageRequestBuilder(image1.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_1.webp"; target(image1) }.build())
        val image2 = binding.c as ShapeableImageView
        ImageLoaderFactory.imageLoader(image2.context).enqueue(ImageRequestBuilder(image2.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_2.webp"; target(image2) }.build())
        val image3 = binding.d as ShapeableImageView
        ImageLoaderFactory.imageLoader(image3.context).enqueue(ImageRequestBuilder(image3.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_3.webp"; target(image3) }.build())
        val image4 = binding.e as ShapeableImageView
        ImageLoaderFactory.imageLoader(image4.context).enqueue(ImageRequestBuilder(image4.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_4.webp"; target(image4) }.build())
        val image5 = binding.f as ShapeableImageView
        ImageLoaderFactory.imageLoader(image5.context).enqueue(ImageRequestBuilder(image5.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_5.webp"; target(image5) }.build())
        val image6 = binding.g as ShapeableImageView
        ImageLoaderFactory.imageLoader(image6.context).enqueue(ImageRequestBuilder(image6.context).apply { data = "file:///android_asset/supererase/images/super_earse_demo_6.webp"; target(image6) }.build())
        (binding.b as ShapeableImageView).setOnClickListener(ImageClickListener(this, 0))
        (binding.c as ShapeableImageView).setOnClickListener(ImageClickListener(this, 1))
        (binding.d as ShapeableImageView).setOnClickListener(ImageClickListener(this, 2))
        (binding.e as ShapeableImageView).setOnClickListener(ImageClickListener(this, 3))
        (binding.f as ShapeableImageView).setOnClickListener(ImageClickListener(this, 4))
        (binding.g as ShapeableImageView).setOnClickListener(ImageClickListener(this, 5))
        (binding.h as Toolbar).setNavigationOnClickListener(ImageClickListener(this, 6))
    }
}
