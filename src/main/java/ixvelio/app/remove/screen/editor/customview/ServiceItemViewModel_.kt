/*
 * Carries a tool cell's props through Epoxy's cycle. The setters record them, addTo checks that
 * the tool is set, bind copies them onto ServiceItemView's fields, and handlePostBind draws the
 * cell from those fields. equals and hashCode cover the same props, so Epoxy's diff binds a cell
 * again only when one of them changed.
 */
package ixvelio.app.remove.screen.editor.customview

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.config.SnapService
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ixvelio.app.remove.R

/**
 * Epoxy model of ServiceItemView in the generated style: the tool, its limit badge, whether it is
 * highlighted, and its click listener. After the props are set the cell shows the tool's icon and
 * short label.
 */
class ServiceItemViewModel_ : EpoxyModel<ServiceItemView>(), GeneratedModel<ServiceItemView> {
    private var service: SnapService? = null
    private var showLimitBadge = false
    private var highlighted = false
    private var clickListener: View.OnClickListener? = null

    override fun id(id: CharSequence?): ServiceItemViewModel_ = apply { super.id(id) }

    /**
     * This prop is required, and addTo throws if it was never called.
     */
    fun service(service: SnapService): ServiceItemViewModel_ = apply {
        onMutation()
        this.service = service
    }

    fun showLimitBadge(show: Boolean): ServiceItemViewModel_ = apply {
        onMutation()
        showLimitBadge = show
    }

    fun highlighted(highlighted: Boolean): ServiceItemViewModel_ = apply {
        onMutation()
        this.highlighted = highlighted
    }

    fun clickListener(listener: View.OnClickListener?): ServiceItemViewModel_ = apply {
        onMutation()
        clickListener = listener
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model was added to the controller, so a model without a tool
        // fails while buildModels adds it.
        if (service == null) throw IllegalStateException("A value is required for setService")
    }

    override fun buildView(parent: ViewGroup): View = ServiceItemView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * bind only stores the props on the view, and handlePostBind, which Epoxy calls after it,
     * reads them back to set the icon, label, badge, selection and click.
     */
    override fun bind(view: ServiceItemView) {
        view.service = service!!
        view.reachLimit = showLimitBadge
        view.itemSelected = highlighted
        view.onItemClick = clickListener
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ServiceItemView, position: Int) {
        // Compares the model's hashCode with the one taken when it was added and throws if they
        // differ.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: ServiceItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = view.binding
        binding.iconImg.setImageResource(view.service.iconRes)
        // The Lottie icon is hidden so that only the static icon shows.
        binding.iconLottie.isVisible = false
        binding.title.setText(view.service.shortLabelRes)
        binding.tag.setImageResource(R.drawable.ic_pro_title_diamond)
        binding.tag.isVisible = view.reachLimit
        binding.root.isSelected = view.itemSelected
        binding.root.setOnClickListener(view.onItemClick)
    }

    override fun unbind(view: ServiceItemView) {
        view.onItemClick = null
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0: Epoxy tells the view type by the model's class.
    override fun getViewType(): Int = 0

    /**
     * The cell takes the whole row of a grid, so with 4 spans it returns 4.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * The listener counts only by whether one is set, so a new lambda on each build does not make
     * the model differ, while setting or clearing one does.
     */
    override fun equals(other: Any?): Boolean =
        other is ServiceItemViewModel_ && super.equals(other) && service == other.service &&
            showLimitBadge == other.showLimitBadge && highlighted == other.highlighted &&
            (clickListener == null) == (other.clickListener == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), service, showLimitBadge, highlighted, clickListener != null).hashCode()
}

/** Adds a ServiceItemView model built by [modelInitializer] to this controller. */
inline fun EpoxyController.serviceItem(modelInitializer: ServiceItemViewModel_.() -> Unit) {
    // modelInitializer runs before the model is added, and addTo requires service to have been set
    // by then.
    add(ServiceItemViewModel_().apply(modelInitializer))
}
