/*
 * Draws one of two title texts by kind, with isPro changing each. Kind 0 shows the app name in
 * white and adds the diamond icon after it for pro users. Any other kind shows the bold recommend
 * label, black for pro users and white otherwise.
 */
package app.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ixvelio.app.remove.R as AppR

class TitleContent(
    val isPro: Boolean,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Row node holding the app name and, for pro users, the diamond icon
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(AppR.string.app_name), color = Color.White)
                    // A tint of Color.Unspecified leaves the diamond drawable in its own colours
                    // rather than tinting it white like the text.
                    if (isPro) {
                        Icon(
                            painterResource(AppR.drawable.ic_pro_title_diamond),
                            null,
                            Modifier.padding(start = 8.dp),
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
            else -> {
                Text(
                    stringResource(AppR.string.recommend),
                    Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                    color = if (isPro) Color.Black else Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
