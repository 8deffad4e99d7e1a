/*
 * Shows PermissionSettingsPrompt in a lazy grid item with action as its confirm handler, and every
 * kind value produces the same prompt.
 */
package app.editor2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.asset.thumbnail.PermissionSettingsPrompt

class ItemContent(val action: () -> Unit, val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        when (kind) {
            0 -> PermissionSettingsPrompt(onConfirm = action)
            else -> PermissionSettingsPrompt(onConfirm = action)
        }
    }
}
