/*
 * Draws one of four close icons, chosen by mode. The companion holds one shared instance per mode,
 * and callers invoke it inside a composition. Mode 0 fills its parent and pins a 12 dp untinted
 * icon to the top-end corner. Modes 1 and 3 tint with IconColors.closeTint, while mode 2 keeps
 * Icon's default tint. Any mode other than 0, 1 or 2 draws exactly what mode 3 draws.
 */
package app.editor2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.palette.IconColors
import ixvelio.app.remove.R

class CloseIconContent(val mode: Int) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // The box itself gets fillMaxSize. The plain modifier is kept for the icon inside
                // it.
                Box(Modifier.fillMaxSize()) {
                    // Color.Unspecified draws the drawable in its own colors. The null
                    // contentDescription gives accessibility services no label for any of these
                    // icons.
                    Icon(
                        painterResource(R.drawable.circle_close_button),
                        null,
                        Modifier.align(Alignment.TopEnd).size(12.dp),
                        tint = Color.Unspecified,
                    )
                }
            }
            1 -> {
                Icon(painterResource(R.drawable.ic_close_black_24dp), null, tint = IconColors.closeTint)
            }
            2 -> {
                // Unlike modes 1 and 3, this keeps the default tint.
                Icon(painterResource(R.drawable.ic_close), null)
            }
            else -> {
                Icon(painterResource(R.drawable.ic_close), null, tint = IconColors.closeTint)
            }
        }
    }


    /**
     * The mode passed to each instance fixes which branch of invoke runs every time it is called.
     */
    companion object {
        @JvmField val closeButtonLarge: CloseIconContent = CloseIconContent(0)
        @JvmField val closeIconBlack: CloseIconContent = CloseIconContent(1)
        @JvmField val closeIcon: CloseIconContent = CloseIconContent(2)
        @JvmField val closeIconTinted: CloseIconContent = CloseIconContent(3)
    }
}
