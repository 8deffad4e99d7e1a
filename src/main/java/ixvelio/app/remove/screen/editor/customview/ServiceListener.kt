package ixvelio.app.remove.screen.editor.customview

import app.config.SnapService

/** A tools list's pick as the editor menu takes it (ServiceCallbackListener); the list hands it on as onServiceClick. */
interface ServiceListener : ServicesEpoxyController.Callbacks {
    fun onServiceSelected(service: SnapService)

    override fun onServiceClick(service: SnapService) = onServiceSelected(service)
}
