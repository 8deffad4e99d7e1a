/*
 * Builds one service item per SnapService and redraws when its services, callbacks, limit flag or
 * selection change. Each property's observable delegate requests a model build on every
 * assignment, even of an equal value. Taps go through ClickDispatcher to the companion's
 * onServiceClick, which passes the service to callbacks if they are set.
 */
package ixvelio.app.remove.screen.editor.customview

import a.Mwnn.VugOYxnsPovfgl
import android.view.View
import app.editor.ClickDispatcher
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import app.config.SnapService

class ServicesEpoxyController : EpoxyController() {
    var services: List<SnapService> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }
    var reachLimit: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }
    var selectedService: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }

    interface Callbacks {
        fun onServiceClick(service: SnapService)
    }

    companion object {
        /** A service's tap (ClickDispatcher kind 12). */
        fun onServiceClick(controller: ServicesEpoxyController, service: SnapService, view: View?) {
            with(controller) {
                callbacks?.onServiceClick(service)
            }
        }
    }

    override fun buildModels() {
        services.forEach { service ->
            serviceItem {
                // The service string is the model id, so it also keys the diffing between builds.
                id(service.service)
                service(service)
                showLimitBadge(shouldShowLimitBadge(service.service))
                highlighted(shouldHighlightService(service.service))
                clickListener(ClickDispatcher(12, this@ServicesEpoxyController, service))
            }
        }
    }

    private fun shouldShowLimitBadge(service: String): Boolean {
        // The badge shows only while the limit is reached, and only for these two services.
        return reachLimit && (service == "remove_text" || service == "remove_wire")
    }

    private fun shouldHighlightService(service: String): Boolean {
        // A highlight needs both a match with selectedService and one of these two services; a
        // null selection highlights nothing.
        return selectedService == service && (service == "remove_text" || service == VugOYxnsPovfgl.ksXnVHYbqW)
    }
}
