package app.widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ixvelio.app.remove.R

/**
 * A bar's action button, [onAction] on a tap. Kinds 4 and 8 (the pager bars of EditorSheetContent)
 * are its back arrow.
 */
class ActionContent(val onAction: () -> Unit, val kind: Int) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onAction) {
            Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = stringResource(R.string.templates_back))
        }
    }
}
