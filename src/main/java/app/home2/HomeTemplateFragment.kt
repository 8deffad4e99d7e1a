package app.home2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.video.ArgumentDelegate
import app.melvovan.home.MelvoVanRemoveBackgroundViewModel
import app.melvovan.home.TemplateBaseFragment
import app.melvovan.home.TemplateListViewModel
import ads.ConsentFormLoader
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import ixvelio.app.remove.melvovan.screen.home.view.HomeCutoutEpoxyController
/* wait with the lines that use them (see there):
import androidx.fragment.app.a1_2
import app.di.ViewModelLazyInitializer
import app.dispatch.ImageHelpers
import app.keys.ArgumentKeys
import app.templates.TemplateRepository
import app.ui.setOnClickAction
import binding.SnapbgFragmentHomeTemplateBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.android.billingclient.api.q_2
import template.TemplateCategoryFragment
import v2.ContentLoader
import v5.collectIn
*/

/**
 * Shares its view models with the parent fragment and binds the layout by hand. The image pickers
 * and editor are opened through result launchers that reinitialize registers.
 */
class HomeTemplateFragment : TemplateBaseFragment() {
    /**
     * Scoped to the parent fragment, so this screen shares selection and list state with it.
     * requireParentFragment throws if an activity hosts this fragment directly.
     */
    val viewModel: MelvoVanRemoveBackgroundViewModel by viewModel(ownerProducer = {
        requireParentFragment()
    })
    override val baseViewModel get() = viewModel
    /** The ads' consent loader that RemoveBgCleanupJob reads. */
    @JvmField val sharedState = lazy { ConsentFormLoader(requireContext(), get()) }
    /* wait for HomeTemplateProvider (kinds 1 and 2) and ViewModelLazyInitializer, which exist
       nowhere, and nothing tells what the two provide:
    /**
     * NONE skips locking, so this must only be read on the main thread. dependency below uses
     * SYNCHRONIZED and can be read from any thread.
     */
    val sharedViewModel: Any by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(27, this, HomeTemplateProvider(this, 1))
    )
    val dependency: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HomeTemplateProvider(this, 2))
    private val repository = TemplateRepository
    */
    private val controller by lazy { HomeCutoutEpoxyController() }
    private val item: MelvoVanRemoveBackgroundItem? by ArgumentDelegate("item", null)
    /* the binding, the launchers and the layout's views wait for SnapbgFragmentHomeTemplateBinding
       and melvovan_fragment_home_template, which exist nowhere, and for the handlers that every
       view and launcher is wired to (HomeClickHandler, ActivityResultHandler), whose bodies nothing
       tells:
    private lateinit var binding: SnapbgFragmentHomeTemplateBinding

    private lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    private lateinit var editorLauncher: ActivityResultLauncher<Intent>
    private lateinit var templateCategoryLauncher: ActivityResultLauncher<Intent>
    */
    /**
     * Same instance as viewModel, so the base class works on the parent-scoped model.
     */
    override val templateViewModel: TemplateListViewModel
        get() = viewModel

    fun processImage(
        uri: Uri,
        autoBack: Boolean = false,
        autoAdd: Boolean = false
    ) {
        // Bound to the view lifecycle: the job is cancelled when the view is destroyed, and
        // calling this while no view exists throws.
        viewLifecycleOwner.lifecycleScope.launch(
            block = RemoveBgTemplateJob(this, uri, autoBack, autoAdd, null) as suspend CoroutineScope.() -> Unit
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Local images are cleared before the argument item is selected, and again in onDestroy,
        // so nothing carries over from an earlier instance.
        /* waits for ImageHelpers.clearLocalImages, which exists nowhere (nothing tells which images):
        ImageHelpers.clearLocalImages()
        */
        // Without an "item" argument the parent's current selection is left unchanged.
        item?.let { item ->
            viewModel.selectItem(item)
        }
    }

    /* waits for the binding and its layout (see binding):
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.melvovan_fragment_home_template, container, false)
        // id is updated before each check, so the exception at the end names the first view that
        // is missing. layout_close, layout_top and title are only checked for presence and are not
        // kept in the binding.
        var id = R.id.cutout_image
        val cutoutImage = q_2.k(R.id.cutout_image, view) as ShapeableImageView?
        if (cutoutImage != null) {
            id = R.id.ic_color
            val icColor = q_2.k(R.id.ic_color, view) as CardView?
            if (icColor != null) {
                id = R.id.ic_cutout
                val icCutout = q_2.k(R.id.ic_cutout, view) as CardView?
                if (icCutout != null) {
                    id = R.id.iv_close
                    val ivClose = q_2.k(R.id.iv_close, view) as ImageView?
                    if (ivClose != null) {
                        id = R.id.layout_close
                        if ((q_2.k(R.id.layout_close, view) as ConstraintLayout?) != null) {
                            id = R.id.layout_top
                            if ((q_2.k(R.id.layout_top, view) as ConstraintLayout?) != null) {
                                id = R.id.rcv_home_service
                                val rcvHomeService = q_2.k(R.id.rcv_home_service, view) as EpoxyRecyclerView?
                                if (rcvHomeService != null) {
                                    id = com.inmobi.ads.R.id.title
                                    if ((q_2.k(com.inmobi.ads.R.id.title, view) as TextView?) != null) {
                                        binding = SnapbgFragmentHomeTemplateBinding(
                                            view as ConstraintLayout,
                                            cutoutImage,
                                            icColor,
                                            icCutout,
                                            ivClose,
                                            rcvHomeService
                                        )
                                        ContentLoader.of(repository).load()
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    */

    /**
     * Reads binding, so this must run after onCreateView. The three launchers are lateinit, and
     * openTemplateCategory throws UninitializedPropertyAccessException before this has run.
     */
    override fun reinitialize() {
        super.reinitialize()

        // Runs in the fragment scope and outlives a destroyed view. The list setup below uses the
        // view scope and stops with the view.
        lifecycleScope.launch(block = RemoveBgCleanupJob(this, null) as suspend CoroutineScope.() -> Unit)
        /* waits for HomeClickHandler, HomeListSetupCoroutine and ActivityResultHandler, which exist
           nowhere, and the binding (nothing tells what the nine clicks and three results do):

        controller.setCallback(HomeClickHandler(this, 8))
        controller.setSeeAllCallback(HomeClickHandler(this, 1))
        controller.setMoreCallback(HomeClickHandler(this, 2))
        binding.icColor.setOnClickAction(HomeClickHandler(this, 3))
        controller.setTopActionCallback(HomeClickHandler(this, 4))
        viewLifecycleOwner.lifecycleScope.launch(block = HomeListSetupCoroutine(this, null))
        binding.ivClose.setOnClickAction(HomeClickHandler(this, 5))
        controller.setGenerateBackgroundCallback(HomeClickHandler(this, 6))
        binding.icCutout.setOnClickAction(HomeClickHandler(this, 7))
        imagePickerLauncher = registerForActivityResult(a1_2(2), ActivityResultHandler(this, 0))

        editorLauncher = registerForActivityResult(a1_2(2), ActivityResultHandler(this, 1))

        templateCategoryLauncher = registerForActivityResult(a1_2(2), ActivityResultHandler(this, 2))
        */
    }

    override fun observeTemplates() {
        super.observeTemplates()
        /* waits for v5.collectIn and HomeClickHandler kind 0, which exist nowhere:
        viewModel.itemFlow.collectIn(viewLifecycleOwner, HomeClickHandler(this, 0))
        */
    }

    override fun showTemplates(categories: List<MelvoVanHomeTemplateCategory>) {
        // Nothing is shown until itemFlow holds a value. Categories that arrive earlier are
        // dropped, not queued.
        /* waits for ImageHelpers.copyTemplateCategoriesWithImages and the controller's setItems,
           which exist nowhere (nothing tells how the cut-out joins the categories):
        viewModel.itemFlow.value?.let {
            controller.setItems(
                ImageHelpers.copyTemplateCategoriesWithImages(
                    it,
                    categories
                )
            )
        }
        */
    }

    override fun onSettled() {
    }

    override fun onDestroy() {
        super.onDestroy()
        /* waits for ImageHelpers.clearLocalImages (see onCreate):
        ImageHelpers.clearLocalImages()
        */
    }

    /** The template made from the cut-out opens in the layer editor. */
    override fun openEditor(template: Template, isFavorite: Boolean, isUpload: Boolean) {
        startActivity(LayerEditorActivity.newIntent(requireContext(), template, isFavorite, isUpload))
    }

    /* waits for the category screen's Intent (l_2.U, q_2.e, ArgumentKeys, template.TemplateCategoryFragment
       as an activity) and its launcher, which exist nowhere:
    fun openTemplateCategory(category: MelvoVanHomeTemplateCategory) {
        val context = requireContext()
        // Null when nothing is selected; it is passed on unchanged. The result returns through
        // templateCategoryLauncher's handler.
        val image = viewModel.itemFlow.value
        val intent = kotlin.jvm.internal.l_2.U(
            context,
            TemplateCategoryFragment::class.java,
            q_2.e("KEY_IMAGE" to image, ArgumentKeys.CATEGORY_KEY to category)
        )
        templateCategoryLauncher.launch(intent)
    }
*/
}
