/*
 * An Epoxy model, written in the generated style, that drives a full-width TitleView. Chained
 * setters record values and mark required attributes, and addTo rejects a model lacking a title or
 * count. Bind copies the fields onto the view, only the changed ones when a previous model is
 * known, and handlePostBind then renders the view from those fields. Listener properties count
 * only by whether they are null in equals, hashCode and the diffing bind.
 */
package ixvelio.app.remove.melvovan.screen.home.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import clicks.onClick
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.R

class TitleViewModel : EpoxyModel<TitleView>(), GeneratedModel<TitleView> {

    // Bit 0 marks a set title, bit 1 a set count; both are required
    @JvmField
    val assignedAttributes = BitSet(6)

    @JvmField
    var clickListener: View.OnClickListener? = null

    @JvmField
    var hasMore: Boolean = false

    var title: String? = null

    var loadMore: (() -> Unit)? = null


    var count: String? = null

    var badge: String? = null


    /**
     * Runs after bind has copied the fields onto the view, so it reads the holder's state rather
     * than this model's.
     */
    override fun handlePostBind(holder: TitleView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        holder.binding.title.text = holder.title
        holder.binding.ivMore.isVisible = holder.hasMore
        holder.binding.tvBadge.isVisible = holder.badge.isNullOrBlank().not()
        // Only these four spellings pick an image; any other non-blank badge shows the badge view
        // with whatever image it already has.
        when (holder.badge) {
            "New", "new" -> {
                holder.binding.tvBadge.setImageResource(R.drawable.badge_new)
            }
            "Hot", "hot" -> {
                holder.binding.tvBadge.setImageResource(R.drawable.badge_hot)
            }
        }
        holder.binding.ivMore.onClick {
            holder.clickListener?.onClick(it)
        }
        holder.binding.title.onClick {
            holder.clickListener?.onClick(it)
        }
        // loadMore fires on every post-bind, that is, each time this row is bound.
        holder.loadMore?.invoke()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: TitleView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * The model is added before the checks run, so a missing title or count throws only after the
     * controller already holds it.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setTitle")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setCount")
        }
    }

    override fun bind(view: TitleView) {
        applyProperties(view)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (count != other.count) {
            return false
        }
        if (hasMore != other.hasMore) {
            return false
        }
        if (badge != other.badge) {
            return false
        }
        // Listeners compare by nullness only, so swapping one non-null listener for another does
        // not make the models differ.
        if ((clickListener == null) != (other.clickListener == null)) {
            return false
        }
        return (loadMore == null) == (other.loadMore == null)
    }

    // Only pushes the properties that differ from the previously bound model
    override fun bind(view: TitleView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is TitleViewModel) {
            applyProperties(view)
        } else {
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (hasMore != previouslyBoundModel.hasMore) {
                view.hasMore = hasMore
            }
            if (title != previouslyBoundModel.title) {
                // Title and count are required in addTo and their setters take non-null values, so
                // the !! holds for added models.
                view.title = title!!
            }
            if ((loadMore == null) != (previouslyBoundModel.loadMore == null)) {
                view.loadMore = loadMore
            }
            if (count != previouslyBoundModel.count) {
                view.count = count!!
            }
            if (badge != previouslyBoundModel.badge) {
                view.badge = badge
            }
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TitleView(parent.context, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * Mixes the same fields as equals, with the listeners again reduced to 0 or 1, so equal models
     * hash alike.
     */
    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        val withTitle = (result + (title?.hashCode() ?: 0)) * 31
        val withHasMore = ((withTitle + (count?.hashCode() ?: 0)) * 31 + (if (hasMore) 1 else 0)) * 31
        return ((withHasMore + (badge?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)) * 31 +
            (if (loadMore != null) 1 else 0)
    }

    /**
     * buildView creates the view in code, so there is no layout resource to return.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Spans every column of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun id(id: Long): TitleViewModel {
        super.id(id)
        return this
    }

    /**
     * Drops the listeners so a recycled view holds no reference to them.
     */
    override fun unbind(view: TitleView) {
        view.clickListener = null
        view.loadMore = null
    }

    override fun toString(): String =
        "HomeTemplateTitleItemViewModel_{title_String=" + title + ", count_String=" + count +
            ", hasMore_Boolean=" + hasMore + ", badge_String=" + badge +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()

    /**
     * The !! operators throw when title or count was never set.
     */
    fun applyProperties(view: TitleView) {
        view.clickListener = clickListener
        view.hasMore = hasMore
        view.title = title!!
        view.loadMore = loadMore
        view.count = count!!
        view.badge = badge
    }

    // The setters that BaseHomeEpoxyController chains, as Epoxy generates them.
    override fun id(id: CharSequence?): TitleViewModel = apply { super.id(id) }

    /**
     * Bit 0 records that the required title was given; onMutation runs first so Epoxy can reject
     * changes to a model that is already added.
     */
    fun title(title: String): TitleViewModel = apply {
        assignedAttributes.set(0)
        onMutation()
        this.title = title
    }

    fun count(count: String): TitleViewModel = apply {
        assignedAttributes.set(1)
        onMutation()
        this.count = count
    }

    /**
     * hasMore and clickListener set no bit, so they stay optional, with false and null as their
     * defaults.
     */
    fun hasMore(hasMore: Boolean): TitleViewModel = apply {
        onMutation()
        this.hasMore = hasMore
    }

    fun clickListener(clickListener: View.OnClickListener?): TitleViewModel = apply {
        onMutation()
        this.clickListener = clickListener
    }
}
