/*
 * Shows a message with the maximum number of photos that can be selected, either as bare text or
 * wrapped in a dark rounded surface.
 */
package app.editor2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R

class MaxSelectedLambda(val maxCount: Int, val kind: Int) {
    @Composable
    operator fun invoke() {

        if (kind == 0) {
            // maxCount is passed as the format argument of the string resource.
            val content = stringResource(R.string.max_selected_photos, maxCount)
            val textStyle = MaterialTheme.typography.bodyMedium
            Text(
                content,
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        } else {
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = Color.Black.copy(alpha = 0.8f),
            ) {
                // The surface branch draws the kind-0 text inside itself, so both kinds share one
                // text style and padding.
                MaxSelectedLambda(maxCount, 0)()
            }
        }
    }
}
