/*
 * Shows the pager's position as a "current/total" title. Variant 0 reads the total from the
 * template screens' state, and any other variant reads it from the picker's state. Both fall back
 * to the loaded item count when their state has no pageInfo.
 */
package app.editor2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.paging.compose.LazyPagingItems
import app.asset.thumbnail.PickerUiState
import app.colors.ColorValues
import app.paging.PageInfo

class TemplateTitleLambda(
    val pagerState: PagerState,
    val pagingItems: LazyPagingItems<*>,
    val uiState: State<*>,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                    // currentPage counts from zero, so the first page shows as 1: page 0 of 12
                    // reads "1/12".
                    val i = this.pagerState.currentPage + 1
                    val pageInfo: PageInfo? = (this.uiState.value as LifecycleScopes).pageInfo
                    // Without pageInfo, the total comes from pagingItems.itemCount instead.
                    val total = pageInfo?.totalCount ?: this.pagingItems.itemCount
                    Text("$i/$total", color = ColorValues.textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            }
            else -> {
                    val i2 = this.pagerState.currentPage + 1
                    // Variants other than 0 expect uiState to hold a PickerUiState.
                    val pageInfo2: PageInfo? = (this.uiState.value as PickerUiState).pageInfo
                    val total2 = pageInfo2?.totalCount ?: this.pagingItems.itemCount
                    Text("$i2/$total2", color = ColorValues.textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
