package common

import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.FilterIntensityView

/** Small callbacks by kind; kind 2 does nothing (a dialog's cancel). */
class SimpleLambdas(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}

/**
 * The filter intensity slider's live changes; kind 1 (the main editor) shows the applied filter
 * at the new intensity on the canvas.
 */
class IntensityChangeListeners(private val activity: MainEditorActivity, private val kind: Int) : FilterIntensityView.OnIntensityChangeListener {
    override fun onIntensityChanged(intensity: Float) {
        activity.binding.filterIntensityLabel.text =
            activity.getString(ixvelio.app.remove.R.string.editor_filter_intensity) + " " + intensity.toInt()
    }
}

/** The filter intensity a drag ended at; kind 1 (the main editor) applies the filter at it. */
class IntensityCommitListeners(private val activity: MainEditorActivity, private val kind: Int) : FilterIntensityView.OnIntensityCommitListener {
    override fun onIntensityCommitted(intensity: Float) {
        val filter = activity.viewModel.editorState.value.filterState ?: return
        activity.viewModel.applyFilter(filter.lutItem, intensity)
    }
}
