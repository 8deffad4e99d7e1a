/*
 * Reads the common_select string resource and shows it in semibold with the theme's titleMedium
 * style, so the label follows the current locale and typography.
 */
package app.editor2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ixvelio.app.remove.R

/** Label shown inside the "select" button. */
object SelectButtonContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        val text = stringResource(R.string.common_select)
        val style = MaterialTheme.typography.titleMedium
        Text(text, fontWeight = FontWeight.SemiBold, style = style)
    }
}
