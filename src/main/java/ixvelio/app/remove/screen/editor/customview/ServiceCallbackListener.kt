/*
 * Passes a selected service on to the menu view's current menuListener, cast to ServiceConsumer.
 * Both index branches do the same thing, and nothing happens when no listener is set.
 */
package ixvelio.app.remove.screen.editor.customview

import app.config.SnapService
import editor.EditorViewCallbacks as ServiceConsumer

class ServiceCallbackListener(
    private val menuView: EditorMenuView,
    private val index: Int
) : ServiceListener {

    override fun onServiceSelected(service: SnapService) {
        when (index) {
            0 -> {
                // The listener is read at selection time, so one set after construction is still
                // used.
                val listener = menuView.menuListener
                if (listener != null) {
                    (listener as ServiceConsumer).accept(service)
                }
            }
            else -> {
                val listener = menuView.menuListener
                if (listener != null) {
                    (listener as ServiceConsumer).accept(service)
                }
            }
        }
    }
}
