/*
 * Suspends while forwarding each detectedPoints value to an EditorStateCollector.
 */
package ixvelio.app.remove.screen.selective

class SelectionCollector(private val activity: SelectiveEditorActivity) {

    suspend fun collect() {
        activity.viewModel.detectedPoints.collect(EditorStateCollector(activity))
    }
}
