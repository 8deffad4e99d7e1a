package app.editor2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

class ItemContent(val action: () -> Unit, val kind: Int) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyGridItemScope, p2: Composer, p3: Int) {
        // Every kind value shows the permission settings prompt with the same action.
        when (kind) {
            // When nothing changed and the composer is skipping, the prompt is not recomposed.
            0 -> if ((p3 and 17) == 16 && p2.skipping)
                p2.skipToGroupEnd()
            else
                PermissionSettingsPrompt(0, null, p2, action)
            else -> if ((p3 and 17) == 16 && p2.skipping)
                p2.skipToGroupEnd()
            else
                PermissionSettingsPrompt(0, null, p2, action)
        }
    }
}
