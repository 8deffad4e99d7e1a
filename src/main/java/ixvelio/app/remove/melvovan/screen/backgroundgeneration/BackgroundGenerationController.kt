/*
 * Keeps the latest templates, pro flag, remaining count and "more" visibility; each setter stores
 * its value and asks Epoxy for a rebuild, so setters can come in any order and the grid always
 * shows the last values set. Taps come back through the companion's functions, which forward to
 * the activity's callback properties. While a callback is null, its tap does nothing.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import android.view.ViewGroup
import app.analytics.MultiCallback
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The generated backgrounds, two a row (GenerateBackgroundItemViewModel), then "generate more"
 * once every shown style is done and more are left. A tapped one goes to [onTemplateClick], the
 * "more" tile to [onGenMoreClick].
 */
class BackgroundGenerationController : EpoxyController() {
    private var items: List<Template> = emptyList()
    private var isPro = false
    private var numGenMore = 0
    private var showGenMore = false
    var onTemplateClick: ((Template) -> Unit)? = null
    var onGenMoreClick: (() -> Unit)? = null

    fun setItems(categories: List<MelvoVanHomeTemplateCategory>) {
        // Only the first category's templates are shown; no categories, or a null item list,
        // leaves the grid with no background tiles.
        items = categories.firstOrNull()?.items.orEmpty()
        requestModelBuild()
    }

    fun setPro(isPro: Boolean) {
        this.isPro = isPro
        requestModelBuild()
    }

    fun setNumGenMore(numGenMore: Int) {
        this.numGenMore = numGenMore
        requestModelBuild()
    }

    fun setShowGenMore(showGenMore: Boolean) {
        this.showGenMore = showGenMore
        requestModelBuild()
    }

    override fun buildModels() {
        items.forEach { template ->
            GenerateBackgroundItemViewModel().apply {
                // Epoxy expects unique model ids, so two templates with the same id would clash.
                id(template.id)
                item = template
                gridCol = "2"
                clickListener = ClickDispatcher(19, this@BackgroundGenerationController, template)
                assignedParams.set(0)
                assignedParams.set(1)
            }.spanSizeOverride(MultiCallback(9)).addTo(this)
        }
        if (showGenMore) {
            // A fixed id keeps the "more" tile the same model across rebuilds, so only its count
            // or pro look changes.
            GenMoreModel(numGenMore, isPro, app.actions.ClickDispatcher(this, 26)).id("gen_more").spanSizeOverride(MultiCallback(10)).addTo(this)
        }
    }

    companion object {
        /** A generated background's tap (ClickDispatcher kind 19). */
        fun onTemplateClick(controller: BackgroundGenerationController, template: Template, view: View?) {
            // A null callback leaves the tap ignored.
            controller.onTemplateClick?.invoke(template)
        }

        /** A generated background's span (MultiCallback kind 9): two a row. */
        @JvmStatic
        fun templateSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount / 2

        /** The "generate more" tile's span (MultiCallback kind 10): a whole row. */
        @JvmStatic
        fun genMoreSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

        /** The "more" tile's tap (ClickDispatcher kind 26). */
        @JvmStatic
        fun onGenMoreClick(controller: BackgroundGenerationController, view: View) {
            controller.onGenMoreClick?.invoke()
        }
    }

    private class GenMoreModel(val numMore: Int, val isPro: Boolean, val onClick: View.OnClickListener) : EpoxyModel<GenerateBackgroundMoreItemView>() {
        /**
         * buildView makes the view in code, so no layout resource is needed.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup) = GenerateBackgroundMoreItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: GenerateBackgroundMoreItemView) {
            view.numMore = numMore
            view.setPro(isPro)
            view.clickListener = onClick
            // bind runs after the count, pro look and listener are set, so it reads this model's
            // values.
            view.bind()
        }

        /**
         * Equality ignores onClick, so a rebuild with a new listener but the same count and pro
         * flag does not rebind the view.
         */
        override fun equals(other: Any?) = other is GenMoreModel && other.numMore == numMore && other.isPro == isPro

        /**
         * Hash uses the same two fields as equals; for example, numMore 3 with isPro true gives 3
         * * 31 + 1231 = 1324.
         */
        override fun hashCode() = numMore * 31 + isPro.hashCode()
    }
}
