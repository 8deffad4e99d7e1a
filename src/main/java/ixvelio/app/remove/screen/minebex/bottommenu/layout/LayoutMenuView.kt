/*
 * Hosts the collage layout menu: a row of aspect ratios and a list of layout templates, with
 * loading and error panels swapped in for the list. The constructor binds the views and wires two
 * Epoxy controllers. Each controller gets an object holding this view, and its click handler uses
 * that object to reach callbacks. Callers then feed state in through setSelectedRatioItem,
 * setSelectedTemplate and setTemplateUiState. Each of these setters writes a controller property
 * whose observer requests a new model build.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.actions.ClickDispatcher
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import minebex.TemplateError
import minebex.TemplateLoaded
import minebex.TemplateLoading
import minebex.TemplateUiState
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class LayoutMenuView : LinearLayout {

    private val layoutRecycler: EpoxyRecyclerView
    private val templatesError: LinearLayout
    private val templatesLayout: FrameLayout
    private val templatesLoading: LinearLayout

    private val ratioEpoxyController by lazy { MineBexRatioEpoxyController() }

    private val layoutEpoxyController by lazy { MineBexLayoutEpoxyController() }

    /**
     * Read by the controllers' click handlers through their wrapper objects; while it is null,
     * ratio and template clicks do nothing.
     */
    var callbacks: LayoutMenuCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.photo_collage_layout_menu_view, this)

        // Every required child view has to be present in the inflated layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        layoutRecycler = ViewBindings.findChildViewById<View>(this, R.id.rv_layout) as EpoxyRecyclerView? ?: missingView(R.id.rv_layout)
        val ratioRecycler = ViewBindings.findChildViewById<View>(this, R.id.rv_ratio) as EpoxyRecyclerView? ?: missingView(R.id.rv_ratio)
        templatesError = ViewBindings.findChildViewById<View>(this, R.id.templates_error) as LinearLayout? ?: missingView(R.id.templates_error)
        val templatesErrorRetry = ViewBindings.findChildViewById<View>(this, R.id.templates_error_retry) as MaterialButton?
            ?: missingView(R.id.templates_error_retry)
        templatesLayout = ViewBindings.findChildViewById<View>(this, R.id.templates_layout) as FrameLayout? ?: missingView(R.id.templates_layout)
        templatesLoading = ViewBindings.findChildViewById<View>(this, R.id.templates_loading) as LinearLayout?
            ?: missingView(R.id.templates_loading)

        orientation = VERTICAL

        ratioEpoxyController.callback = MineBexRatioCallback(this)
        // Items in both lists are spaced 12 dp apart.
        ratioRecycler.setItemSpacingDp(12)
        ratioRecycler.setController(ratioEpoxyController)
        // Every MineBexRatioItem entry is offered, in declaration order.
        ratioEpoxyController.items = MineBexRatioItem.entries

        layoutEpoxyController.callbacks = AdjustListener(this)
        layoutRecycler.setItemSpacingDp(12)
        layoutRecycler.setController(layoutEpoxyController)
        templatesErrorRetry.setOnClickListener(ClickDispatcher(this, 25))
    }

    /**
     * Only setTemplateUiState calls this, so the template list changes only when a loaded state
     * arrives.
     */
    private fun setTemplates(templates: List<Template>) {
        layoutEpoxyController.templates = templates
    }

    /**
     * Also passes the ratio's direction to the layout controller, so every template preview is
     * redrawn at the new aspect; the two selections always change together.
     */
    fun setSelectedRatioItem(item: MineBexRatioItem) {
        ratioEpoxyController.selectedItem = item
        layoutEpoxyController.direction = item.direction
    }

    /**
     * Rows are marked selected by equality with this template; null leaves every row unselected.
     */
    fun setSelectedTemplate(template: Template?) {
        layoutEpoxyController.selectedTemplate = template
    }

    /**
     * After each call exactly one of the error panel, the loading panel and the template list is
     * visible.
     */
    fun setTemplateUiState(uiState: TemplateUiState) {
        when (uiState) {
            is TemplateError -> {
                templatesError.visibility = View.VISIBLE
                templatesLoading.visibility = View.GONE
                layoutRecycler.visibility = View.GONE
            }

            // While loading, the controller keeps its last templates, hidden along with the list,
            // until a loaded state replaces them.
            TemplateLoading -> {
                templatesError.visibility = View.GONE
                templatesLoading.visibility = View.VISIBLE
                layoutRecycler.visibility = View.GONE
            }

            is TemplateLoaded -> {
                templatesError.visibility = View.GONE
                templatesLoading.visibility = View.GONE
                layoutRecycler.visibility = View.VISIBLE
                setTemplates(uiState.templates)
            }
        }
    }
}
