package ixvelio.app.remove.melvovan.screen.home.list

/**
 * The template list's tap callbacks, by [kind]: 0 a template (opens it), 1 a category (selects it
 * and scrolls the grid to its templates).
 */
class AdjustCallbacks(private val fragment: TemplateCategoryFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            0 -> fragment.openEditor((item as TemplateItem).template, false, false)
            else -> {
                val category = item as ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
                val index = fragment.categoryController.items.indexOf(category)
                fragment.scrollToCategory(category, index)
                fragment.categoryController.selectedItem = category
            }
        }
    }
}
