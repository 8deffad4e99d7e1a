/*
 * Turns source into a flow through w0.p_2.V on an EditorSourceLambda in mode 1. It then suspends
 * while that flow is collected into collector through a mode-3 CollectorAdapter.
 */
package app.editor2

import app.flow.CollectorAdapter
import kotlinx.coroutines.CoroutineScope

class ItemCollectorCoroutine(
    val source: e0.z_2,
    val collector: GalleryController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = w0.p_2.V(
            EditorSourceLambda(source, 1)
        )
        flow.collect(CollectorAdapter(collector, 3))
    }
}
