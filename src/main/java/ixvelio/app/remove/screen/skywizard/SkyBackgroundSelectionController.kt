/*
 * Builds one SkyBackgroundItemModel per address and marks the one equal to selectedUrl. The models
 * are rebuilt whenever backgrounds, selectedUrl or callbacks change. A click runs
 * CallbackDispatcher kind 16 with this controller and the model, and onItemClicked hands the
 * model's url to callbacks.
 */
package ixvelio.app.remove.screen.skywizard

import app.listeners.CallbackDispatcher
import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/** The sky wizard's list of skies; a click hands the sky's address to [callbacks]. */
class SkyBackgroundSelectionController : EpoxyController() {

    /**
     * Each assignment requests a new build, even when the value is unchanged, so every state that
     * SkyWizardActivity collects leads to a rebuild request.
     */
    var backgrounds: List<String> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedUrl: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((String) -> Unit)? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        backgrounds.forEach { url ->
            SkyBackgroundItemModel().apply {
                // The address is used as the model id, so the row for the same sky keeps its id
                // across rebuilds and is diffed rather than treated as new.
                id(url)
                url(url)
                itemSelected(url == selectedUrl)
                clickListener { model, view, clickedView, position -> CallbackDispatcher(this@SkyBackgroundSelectionController, 16).onClick(model, view, clickedView, position) }
            }.addTo(this)
        }
    }

    companion object {
        /** A sky tapped (CallbackDispatcher kind 16): the controller's callbacks get its address. */
        @JvmStatic
        fun onItemClicked(
            controller: SkyBackgroundSelectionController,
            model: SkyBackgroundItemModel,
            view: SkyBackgroundItemView,
            clickedView: View,
            position: Int,
        ) {
            // When callbacks is null, the click is dropped.
            controller.callbacks?.invoke(model.url)
        }
    }
}
