/*
 * Builds an Epoxy list with one row per adjustment tool in `items`, and highlights the row equal
 * to `selectedItem`. All three properties are observable, so assigning any of them requests a new
 * model build. Tapping a row sets `selectedItem`, which triggers a rebuild, and then calls
 * `callbacks` with that row's item.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import app.util3.Converter

class AdjustMenuEpoxyController(val context: Context) :
    EpoxyController() {

    /**
     * Only reassigning the list triggers a rebuild. Changing the values inside the existing
     * FilterItem objects does not.
     */
    var items: List<FilterItem> by Delegates.observable(Converter.createAdjustmentTools()) { _, _, _ -> requestModelBuild() }
        private set

    var selectedItem: FilterItem? by Delegates.observable<FilterItem?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((FilterItem) -> Unit)? by Delegates.observable<((FilterItem) -> Unit)?>(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        items.forEach { item ->
            with(AdjustMenuItemViewModel_()) {
                id(item.id)
                icon(item.iconRes)
                title(context.getString(item.titleRes))
                // The highlighted row is picked with `==`, so FilterItem's equality decides which
                // row matches.
                itemSelected(selectedItem == item)
                clickListener(View.OnClickListener { _ ->
                    run {
                        // Selection is stored before `callbacks` runs, so the callback already
                        // sees the new `selectedItem`.
                        selectedItem = item
                        callbacks?.invoke(item)
                    }
                })
                addTo(this@AdjustMenuEpoxyController)
            }
        }
    }
}
