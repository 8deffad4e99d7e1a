package editor

import android.content.Context
import android.view.View
import app.auth.ApiService
import app.config2.ApiClient
import app.editor.core.SubscriptionViewModel
import app.layer.MenuItemFactory
import editormenu.EditorMenuItem
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.config2.ApiService as SubscriptionRepository

/**
 * The layer editor's view model: the template being edited and its layers, top layer first with
 * the background last, and how many edits were made.
 */
class EditorViewModel(
    apiClient: ApiClient,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    apiService: ApiService,
) : SubscriptionViewModel(apiClient, subscriptionRepository, context, apiService) {

    val template = MutableStateFlow<Template?>(null)
    val layers = MutableStateFlow<List<EditorMenuItem>>(emptyList())
    val editCount = MutableStateFlow<Int?>(null)

    /**
     * Makes the layers of [template] once: its concepts (listed bottom first in the template, so
     * reversed here) over its background. A concept with neither picture nor text makes none.
     */
    fun loadTemplate(context: Context, template: Template) {
        if (this.template.value != null) return
        this.template.value = template
        val ratio = template.aspectRatio
        val concepts = template.nonNullConcepts.mapNotNull { MenuItemFactory.createConceptItem(it, ratio) }.reversed()
        val background = template.background?.let {
            MenuItemFactory.createBackgroundItem(it, ratio, View.generateViewId(), context.getString(R.string.layer_background))
        }
        layers.value = concepts + listOfNotNull(background)
    }

    /** Puts [item] on top of the other layers and counts the edit. */
    fun addLayer(item: EditorMenuItem) {
        layers.update { listOf(item) + it }
        editCount.update { (it ?: 0) + 1 }
    }

    /** Puts [item] in place of the layer with its id and counts the edit. */
    fun updateLayer(item: EditorMenuItem) {
        layers.update { list -> list.map { if (it.layerId == item.layerId) item else it } }
        editCount.update { (it ?: 0) + 1 }
    }

    /** Takes the layer [layerId] away and counts the edit. */
    fun removeLayer(layerId: Int) {
        layers.update { list -> list.filter { it.layerId != layerId } }
        editCount.update { (it ?: 0) + 1 }
    }
}
