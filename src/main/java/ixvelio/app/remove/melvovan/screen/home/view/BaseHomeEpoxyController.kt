package ixvelio.app.remove.melvovan.screen.home.view

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The home's template sections: per category a title row (its arrow asks for the whole category)
 * and the category's templates in its grid columns (two when the category names none).
 */
open class BaseHomeEpoxyController : EpoxyController() {
    private var items: List<MelvoVanHomeTemplateCategory> = emptyList()
    private var callback: ((Template) -> Unit)? = null
    private var seeAllCallback: ((MelvoVanHomeTemplateCategory) -> Unit)? = null

    fun setItems(items: List<MelvoVanHomeTemplateCategory>) {
        this.items = items
        requestModelBuild()
    }

    /** Called with the tapped template. */
    fun setCallback(callback: (Template) -> Unit) {
        this.callback = callback
    }

    /** Called with the category whose title or arrow was tapped. */
    fun setSeeAllCallback(callback: (MelvoVanHomeTemplateCategory) -> Unit) {
        seeAllCallback = callback
    }

    override fun buildModels() {
        items.forEach { category ->
            val templates = category.items.orEmpty()
            add(
                TitleViewModel().id("title/" + category.id)
                    .title(category.name.orEmpty())
                    .count(templates.size.toString())
                    .hasMore(templates.isNotEmpty())
                    .clickListener { seeAllCallback?.invoke(category) }
            )
            templates.forEach { template ->
                add(
                    TemplateItemViewModel().id(category.id + "/" + template.id)
                        .item(template)
                        .gridCol(category.gridCol ?: "2")
                        .clickListener { callback?.invoke(template) }
                )
            }
        }
    }
}
