/*
 * Small Compose pieces for the home list: the content of a "create new" button and four fixed
 * spacers. The receiver scopes limit where each piece can be called, but the bodies do not use
 * them.
 */
package passport.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ixvelio.app.remove.R

// Content of the "create new" button.
@Composable
fun RowScope.CreateNewButton() {
    // The icon and the label are centred on the same vertical line.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Coil loads the drawable resource id as its model and shows it at 24 dp.
        AsyncImage(
            model = R.drawable.ic_add_circle_white_20dp,
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        // Puts 8 dp of space between the icon and the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.create_new_one),
            color = Color.White,
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
fun LazyItemScope.SpacerMedium() {
    // The Spacer has no size of its own, so its start padding is its width: 16 dp of horizontal
    // gap.
    Spacer(modifier = Modifier.padding(start = 16.dp))
}

@Composable
fun LazyItemScope.SpacerSmall() {
    // Gives 8 dp of horizontal gap, half of SpacerMedium.
    Spacer(modifier = Modifier.padding(start = 8.dp))
}

@Composable
fun LazyItemScope.SpacerTiny() {
    // Gives 4 dp of horizontal gap.
    Spacer(modifier = Modifier.padding(start = 4.dp))
}

@Composable
fun LazyItemScope.SpacerLarge() {
    // Unlike the other three spacers, this one sets a height and so gives 48 dp of vertical gap.
    Spacer(modifier = Modifier.height(48.dp))
}
