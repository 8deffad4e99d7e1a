/*
 * Builds a sheet header: a Material 3 top app bar over a divider drawn in AppColors.dividerColor.
 * The bar's title slot runs a TemplateTitleLambda built from the pager state, paging items and
 * composer state. Its navigation slot runs an ActionContent that forwards onAction.
 */
package app.editor2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import app.theme.AppColors
import app.widgets.ActionContent

/**
 * Both mode branches build the same column. Mode 0 passes 0 to TemplateTitleLambda and 4 to
 * ActionContent; any other mode passes 1 and 8.
 */
class EditorSheetContent(
    val pagerState: PagerState,
    val items: LazyPagingItems<*>,
    val composerState: State<*>,
    val onAction: () -> Unit,
    val mode: Int
) {
    /**
     * TopAppBar is an experimental Material 3 API, so the opt-in is required for this call to
     * compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Column {
                    // The title and action objects are created again on each recomposition,
                    // because they are not remembered. They only run when TopAppBar composes its
                    // slots.
                    val content = TemplateTitleLambda(pagerState, items, composerState, 0)
                    val action = ActionContent(onAction, 4)
                    // Wrapping the calls in lambdas lets TopAppBar decide where and when each slot
                    // is composed.
                    TopAppBar(title = { content() }, navigationIcon = { action() })
                    HorizontalDivider(color = AppColors.dividerColor)
                }
            }
            else -> {
                Column {
                    // The structure matches mode 0. Only the lambda mode (1), the action mode (8)
                    // differ.
                    val content = TemplateTitleLambda(pagerState, items, composerState, 1)
                    val action = ActionContent(onAction, 8)
                    TopAppBar(title = { content() }, navigationIcon = { action() })
                    HorizontalDivider(color = AppColors.dividerColor)
                }
            }
        }
    }
}
