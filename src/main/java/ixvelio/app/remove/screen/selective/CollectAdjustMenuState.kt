/*
 * Pushes every emitted adjustment-range value from the view model into the bottom adjust menu.
 */
package ixvelio.app.remove.screen.selective

internal class CollectAdjustMenuState(
    private val activity: SelectiveEditorActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.adjustmentRanges
            .collect(activity.binding.bottomMenu.adjustMenu::setAdjusts)
    }
}
