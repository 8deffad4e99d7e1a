/*
 * Shows template categories in one list above a two-column staggered grid of all their templates,
 * and hands the tapped template back to the calling activity as its result. In onCreate,
 * categories passed in the arguments seed the view model's templates flow, and then paged loading
 * starts. When showTemplates gets a category list, it fills both Epoxy controllers from that one
 * list, so every grid item knows its category id. scrollToCategory uses those ids to find the
 * block of grid rows for a category. The first non-empty delivery picks a category once, after a
 * short delay, and sets scrollLocked a second later.
 */
package ixvelio.app.remove.melvovan.screen.home.list

import app.actions.SwitchLambda
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import arguments.IntentFactory
import ad.bridge.BrushPadBinding
import clicks.ClickUtils
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.video.DimensionUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.watermark2.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.TemplateRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.selective.SelectiveActionHandler
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.CategoryScrollListener
import app.melvovan.home.TemplateBaseFragment
import insets.Flows
import v2.TemplateLoading
import kotlin.math.abs

open class TemplateCategoryFragment : TemplateBaseFragment() {
    private val viewModel: TemplateCategoryViewModel by viewModel()
    /**
     * One view model is returned for both base properties, so the base class and this fragment
     * read and write the same state.
     */
    final override val baseViewModel get() = viewModel
    final override val templateViewModel get() = viewModel
    internal lateinit var binding: BrushPadBinding
    /**
     * Set when the automatic selection is scheduled, so later category deliveries never select or
     * scroll again.
     */
    private var autoSelectDone = false
    private var pendingJob: Job? = null
    /**
     * scrollToCategory clears this before each programmatic scroll. It becomes true one second
     * after the automatic selection.
     */
    internal var scrollLocked = false

    /**
     * Used once by the automatic selection and then set to null, so a preselected category is
     * applied a single time.
     */
    private var selectedCategoryId: String? by IntentFactory.argument("selectedCategory")
    private var categories: List<MelvoVanHomeTemplateCategory>? by IntentFactory.argument("categories")

    internal val categoryController by lazy {
        TemplateCategoryController()
    }

    internal val templateController by lazy {
        TemplateController()
    }

    internal val templateLoader = TemplateRepository

    final override fun close() {
        requireActivity().finish()
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeding happens before loadPagingTemplates, so supplied categories are in the flow
        // first. Without the argument, the flow keeps its own starting value.
        categories?.let { list ->
            viewModel.templates.update { list }
        }
        viewModel.loadPagingTemplates(TemplateCategoryViewModel.DEFAULT_SOURCE)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_template_list, container, false)
        // Remembers which view was being looked up so a missing one can be reported
        var missingId = R.id.ibBack
        // Views are looked up in order: ibBack, loading, rcv_category, rcvList, toolbar. The first
        // one not found stops the chain, and missingId names it.
        val ibBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibBack)
        if (ibBack != null) {
            missingId = R.id.loading
            val loading = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.loading)
            if (loading != null) {
                missingId = R.id.rcv_category
                val rcvCategory = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcv_category)
                if (rcvCategory != null) {
                    missingId = R.id.rcvList
                    val rcvList = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rcvList)
                    if (rcvList != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val root = view as ConstraintLayout
                            binding = BrushPadBinding(
                                root,
                                ibBack,
                                loading,
                                rcvCategory,
                                rcvList,
                                toolbar,
                                20
                            )
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Needs binding, so it can only work once onCreateView has run.
     */
    final override fun reinitialize() {
        super.reinitialize()
        categoryController.setCallback(AdjustCallbacks(this, 1))
        binding.rcvCategory.setItemSpacingDp(8)
        binding.rcvCategory.setController(categoryController)

        // GAP_HANDLING_NONE keeps the layout manager from moving items to close gaps between the
        // two columns.
        binding.rcvList.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        })
        binding.rcvList.setItemSpacingDp(12)
        // The top padding is kept as it is, while left, right and bottom are set to 16, 4 and 16
        // dp.
        binding.rcvList.setPadding(
            DimensionUtils.dp(16f),
            binding.rcvList.paddingTop,
            DimensionUtils.dp(4f),
            DimensionUtils.dp(16f),
        )
        val dividerDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        dividerDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_horizontal_12dp)!!
        )
        binding.rcvList.addItemDecoration(dividerDecoration)

        templateController.setCallback(AdjustCallbacks(this, 0))
        binding.rcvList.setController(templateController)
        binding.rcvList.addOnScrollListener(CategoryScrollListener(this, 1))
        templateController.setLoadMoreCallback(
            SwitchLambda(this, 25)
        )
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Flows.applyTopInset(binding.toolbar)
        ClickUtils.setClickListener(binding.ibBack, SelectiveActionHandler(this, 2))
        AppUtils.launchInView(this, GenerateMoreItemView(this, null))
        TemplateLoading.of(templateLoader).start()
    }

    /**
     * Example: category A with 3 templates and B with 2 give 5 grid items, A's three first. A null
     * items list adds none, and a null section becomes an empty string.
     */
    final override fun showTemplates(categories: List<MelvoVanHomeTemplateCategory>) {
        categoryController.setItems(categories)
        templateController.setItems(
            categories.flatMap { category ->
                category.items.orEmpty().map { template ->
                    TemplateItem(category.id, category.section.orEmpty(), template)
                }
            }
        )
        // An empty list, or a selection that already exists, is left alone, so a category the user
        // picked is never replaced.
        if (categories.isEmpty() || categoryController.selectedItem != null) {
            return
        }
        if (autoSelectDone) {
            return
        }
        // The id from the arguments wins; otherwise the first category's id is used.
        val categoryId = selectedCategoryId ?: categories.firstOrNull()?.id ?: return
        // Both are changed before the coroutine starts, so another call during the delay cannot
        // schedule a second selection.
        this.selectedCategoryId = null
        autoSelectDone = true
        lifecycleScope.launch {
            delay(20)
            // Example: ids [a, b, c]. Asking for c gives index 2, so the grid scrolls to c's
            // templates, c is selected, and the category list scrolls to position 2. Asking for a
            // only selects it and does not scroll.
            val categoryId2 = if (categoryId == categories.firstOrNull()?.id) {
                null
            } else {
                categoryId
            }
            if (categoryId2 != null) {
                // An id missing from the list selects nothing and scrolls nothing, but
                // scrollLocked is still set after the delay.
                val category = categories.firstOrNull { it.id == categoryId2 }
                if (category != null) {
                    val index = categories.indexOfFirst { it.id == categoryId2 }
                    scrollToCategory(category, index)
                    categoryController.selectedItem = category
                    binding.rcvCategory.scrollToPosition(index)
                }
            } else {
                categoryController.selectedItem = categories.firstOrNull()
            }
            delay(1_000)
            scrollLocked = true
        }
    }

    /**
     * Scrolls the grid to a category's templates. It smooth-scrolls for a neighbouring category
     * and jumps for a distant one. Here it runs before selectedItem changes, so selectedIndex is
     * the previous selection, or 0 when there is none.
     */
    internal fun scrollToCategory(newCategory: MelvoVanHomeTemplateCategory, newIndex: Int) {
        scrollLocked = false
        val selectedItem = categoryController.selectedItem
        // A selection that is missing from the controller's items counts as index 0.
        val selectedIndex = selectedItem?.let { categoryController.items.indexOf(selectedItem) }.takeIf { it != -1 } ?: 0

        val layoutManager = binding.rcvList.layoutManager
        // This relies on the StaggeredGridLayoutManager set in reinitialize.
        val spanCount = (layoutManager as StaggeredGridLayoutManager).spanCount

        val items = templateController.items
        // A category with no templates makes it return here without scrolling, which leaves
        // scrollLocked false.
        val endIndex = items.indexOfLast { it.category == newCategory.id }.takeIf { it != -1 }?: return
        val startIndex = items.indexOfFirst {
            it.category == newCategory.id
        }.takeIf { it != -1 } ?: return

        // Example: templates 10..19 with spanCount 2 give middle 14 and position 12. A negative
        // position is raised to 0, the top of the list.
        val middleIndex = (startIndex + endIndex) / 2
        val position = (middleIndex - spanCount).coerceAtLeast(0)
        if (position < 0) return
        // Example: with the selection at index 3, a new index of 4 smooth-scrolls, while 7 jumps
        // straight to the position.
        if (abs(newIndex - selectedIndex) <= 1) {
            binding.rcvList.smoothScrollToPosition(position)
        } else {
            binding.rcvList.scrollToPosition(position)
        }
    }

    /**
     * Returns the template as a RESULT_OK extra under "selectedTemplate" and finishes, rather than
     * opening an editor here. bundleOf only accepts values a Bundle can hold.
     */
    override fun openEditor(template: Template, isFavorite: Boolean, isUpload: Boolean) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(
            "selectedTemplate" to template,
        )))
        close()
    }

    companion object
}
